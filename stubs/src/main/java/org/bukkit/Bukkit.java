// Stand-in for Bukkit's static server holder: the stand-in server sets it before it loads plug-ins.
package org.bukkit;

public class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
