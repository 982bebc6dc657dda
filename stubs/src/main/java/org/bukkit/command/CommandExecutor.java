// Stand-in for Bukkit's CommandExecutor: runs a command; false asks for its usage to be shown.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
