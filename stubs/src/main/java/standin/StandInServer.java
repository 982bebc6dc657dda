// Stand-in for the Bukkit server, the host of the plug-in: it loads the plug-in that plugin.yml on
// the class path names, beside stand-ins named Citizens and iConomy, and turns console lines into
// what players do. Players are told things as "[NAME] text", the host's own lines start "[Server]".
package standin;

import com.citizens.events.NPCRightClickEvent;
import com.citizens.resources.npclib.HumanNPC;
import com.iConomy.iConomy;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plug-in of plugin.yml under a host driven by console lines, each of which becomes a
 * command, a player action fired as an event, or a change to the world.
 */
public class StandInServer {

    private final Server server = new Server();
    private final World world = server.getWorld();
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final CommandSender console = message -> say("[CONSOLE] " + ChatColor.stripColor(message));

    /** Loads and enables the stand-in plug-ins asked for, then the plug-in of plugin.yml. */
    @SuppressWarnings("unchecked")
    public StandInServer(boolean citizens, boolean iconomy) throws Exception {
        Bukkit.setServer(server);
        // A server folder always has plugins/, where plug-ins keep their own folders.
        new File("plugins").mkdir();
        if (citizens) {
            // Citizens is only an empty JavaPlugin under that name here, so it registers no
            // listeners or commands of its own.
            enable(new JavaPlugin(), "Citizens");
        }
        if (iconomy) {
            enable(new iConomy(), "iConomy");
        }
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Plugin plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        if (commands != null) {
            for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
                // Only the usage key of a command is read, whereas Bukkit also takes a command's
                // aliases, description and permission from plugin.yml.
                Object usage = command.getValue() == null ? null : command.getValue().get("usage");
                server.addCommand(new PluginCommand(command.getKey(), (String) usage, plugin));
            }
        }
        enable(plugin, (String) description.get("name"));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
        List<String> options = Arrays.asList(args);
        StandInServer host = new StandInServer(!options.contains("--no-citizens"), !options.contains("--no-iconomy"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && host.handle(line)) {
        }
        host.stop();
    }

    private void enable(Plugin plugin, String name) {
        plugin.initialize(server, name);
        server.getPluginManager().addPlugin(plugin);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Disables the plug-ins, the last enabled first. */
    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.get(i).onDisable();
        }
    }

    /** Carries out one console line; false when the line says stop. */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length > 1 && words[1].startsWith("/")) {
                command(words[0].equals("console") ? console : player(words[0]), words);
                return true;
            }
            switch (words[0]) {
                case "":
                    break;
                case "join": {
                    Player player = new Player(words[1], new Location(world, 0, 64, 0));
                    server.addPlayer(player);
                    fire(new PlayerJoinEvent(player));
                    break;
                }
                case "quit": {
                    Player player = player(words[1]);
                    fire(new PlayerQuitEvent(player));
                    server.removePlayer(player);
                    break;
                }
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "give":
                    player(words[1]).getInventory().addItem(new ItemStack(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                    break;
                case "hold": {
                    int id = Integer.parseInt(words[2]);
                    player(words[1]).setItemInHand(new ItemStack(id, id == 0 ? 0 : 1));
                    break;
                }
                case "money":
                    iConomy.getAccount(player(words[1]).getName()).getHoldings().set(Double.parseDouble(words[2]));
                    break;
                case "inv": {
                    Player player = player(words[1]);
                    say("[Server] " + player.getName() + " has " + player.getInventory().getContents() + " and "
                            + iConomy.format(iConomy.getAccount(player.getName()).getHoldings().balance()));
                    break;
                }
                case "sign": {
                    String[] parts = line.trim().split("\\s+", 6);
                    String[] lines = Arrays.copyOf((parts.length > 5 ? parts[5] : "").split("\\|", -1), 4);
                    for (int i = 0; i < lines.length; i++) {
                        lines[i] = lines[i] == null ? "" : lines[i];
                    }
                    Block block = block(words, 2);
                    SignChangeEvent event = new SignChangeEvent(block, player(words[1]), lines);
                    if (fire(event)) {
                        block.setSign(event.getLines());
                    }
                    break;
                }
                case "click":
                    fire(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block(words, 2)));
                    break;
                case "move": {
                    Player player = player(words[1]);
                    Location to = location(words, 2);
                    if (fire(new PlayerMoveEvent(player, to))) {
                        player.setLocation(to);
                    }
                    break;
                }
                case "npc":
                    fire(new NPCRightClickEvent(new HumanNPC(words[2], location(words, 3)), player(words[1])));
                    break;
                case "break": {
                    Block block = block(words, 2);
                    if (fire(new BlockBreakEvent(block, player(words[1])))) {
                        block.setType(Material.AIR);
                    }
                    break;
                }
                case "physics":
                    fire(new BlockPhysicsEvent(block(words, 1)));
                    break;
                case "tnt":
                    explode(location(words, 1), Float.parseFloat(words[4]));
                    break;
                case "look": {
                    BlockState state = block(words, 1).getState();
                    say("[Server] " + state.getType() + (state instanceof Sign ? " " + String.join("|", ((Sign) state).getLines()) : ""));
                    break;
                }
                case "ticks":
                    // Time passes only on a ticks line, unlike a running Bukkit server, whose
                    // clock moves on by itself about twenty times a second.
                    server.getScheduler().tick(Long.parseLong(words[1]));
                    break;
                case "stop":
                    return false;
                default:
                    say("[Server] Unknown action: " + words[0]);
            }
        } catch (RuntimeException e) {
            // A bad line or a fault in a plug-in is reported, and the server goes on.
            say("[Server] Could not do \"" + line.trim() + "\": " + e);
            e.printStackTrace();
        }
        return true;
    }

    public Server getServer() {
        return server;
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[1].substring(1);
        PluginCommand command = server.getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
    }

    /** TNT primes; unless cancelled it explodes, and unless that is cancelled the blocks within the radius go. */
    private void explode(Location at, float radius) {
        Entity tnt = new Entity(at);
        if (!fire(new ExplosionPrimeEvent(tnt, radius))) {
            return;
        }
        List<Block> blocks = new ArrayList<Block>();
        int r = (int) Math.ceil(radius);
        for (int x = at.getBlockX() - r; x <= at.getBlockX() + r; x++) {
            for (int y = at.getBlockY() - r; y <= at.getBlockY() + r; y++) {
                for (int z = at.getBlockZ() - r; z <= at.getBlockZ() + r; z++) {
                    Block block = world.getBlockAt(x, y, z);
                    // Every block that is not air within the radius goes here, whatever it is made
                    // of, whereas Minecraft explosions cast rays and weigh each block's blast
                    // resistance.
                    if (block.getType() != Material.AIR && block.getLocation().distance(at) <= radius) {
                        blocks.add(block);
                    }
                }
            }
        }
        if (fire(new EntityExplodeEvent(blocks))) {
            for (Block block : blocks) {
                block.setType(Material.AIR);
            }
        }
    }

    /** Hands the event to the plug-ins' listeners and prints what it came to; true unless cancelled. */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        say("[Server] " + event.getType() + (event.isCancelled() ? " cancelled" : " done"));
        return !event.isCancelled();
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Location location(String[] words, int at) {
        return new Location(world, Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
    }

    private Block block(String[] words, int at) {
        return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    private static void say(String text) {
        System.out.println(text);
    }
}
