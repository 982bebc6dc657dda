// Stand-in for the iConomy plug-in: accounts by player name, balances kept in memory.
package com.iConomy;

import com.iConomy.system.Account;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class iConomy extends JavaPlugin {

    private static final Map<String, Account> accounts = new HashMap<String, Account>();

    /** The account of that name, opened with 0 on first use. */
    public static Account getAccount(String name) {
        return accounts.computeIfAbsent(name, key -> new Account());
    }

    /** The amount with the currency's name. */
    public static String format(double amount) {
        return String.format(Locale.ROOT, "%.2f Coins", amount);
    }
}
