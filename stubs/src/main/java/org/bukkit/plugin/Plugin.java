// Stand-in for Bukkit's Plugin: a plug-in the server loaded under a name.
package org.bukkit.plugin;

import org.bukkit.Server;

public class Plugin {

    private Server server;
    private String name;

    /** Called by the server when it loads the plug-in, before onEnable. */
    public final void initialize(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
