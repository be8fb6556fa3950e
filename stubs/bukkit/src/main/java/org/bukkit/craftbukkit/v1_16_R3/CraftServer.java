// Stand-in server (not the real CraftBukkit or a Minecraft server): loads the plug-ins of the
// working folder's plugins/ (or the plugin.yml of the classpath when there is no jar), dispatches
// commands and events, runs the scheduler tick by tick and prints messages, log lines and drops.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Acts as the server, the plug-in manager and the scheduler at once, so getPluginManager and
 * getScheduler return this same object, where Bukkit hands out separate ones.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler {
    private record RegisteredHandler(Listener listener, Method method, Plugin plugin) {
    }

    private record Task(long due, Runnable task) {
    }

    private final PrintStream out;
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final Map<Class<?>, List<RegisteredHandler>> handlers = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private final World world = (location, item) -> {
        print("dropped " + item + " at " + location);
        return new CraftItem(this);
    };
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("to CONSOLE: " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            // The console holds every permission here, even one whose plugin.yml default is false;
            // Bukkit's console is an op, so such a permission is false for it.
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
        Logger root = Logger.getLogger("");
        for (java.util.logging.Handler handler : root.getHandlers()) root.removeHandler(handler);
        root.addHandler(new java.util.logging.Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void print(String text) {
        out.println(text);
        out.flush();
    }

    /** Loads and enables every plug-in. */
    public void start() {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        try {
            if (jars == null || jars.length == 0) load(getClass().getClassLoader());
            else for (File jar : jars) load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        } catch (Exception e) {
            log("Could not load a plug-in", e);
        }
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.setEnabled(true);
            } catch (Throwable e) {
                log("Error occurred while enabling " + plugin.getName(), e);
            }
        }
    }

    private void load(ClassLoader loader) throws Exception {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("no plugin.yml");
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(this, description, loader);
            // Only plugin.yml's command names are registered, so their aliases and the names
            // prefixed with the plug-in's name reach no command here, unlike Bukkit.
            description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand()));
            description.getPermissionSettings().forEach((node, settings) -> permissionDefaults.put(node, settings.get("default")));
            plugins.add(plugin);
        }
    }

    /** Disables every plug-in and forgets its listeners and commands. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.setEnabled(false);
            } catch (Throwable e) {
                log("Error occurred while disabling " + plugin.getName(), e);
            }
        }
        plugins.clear();
        handlers.clear();
        commands.clear();
    }

    private void log(String message, Throwable e) {
        Logger.getLogger("Server").log(Level.SEVERE, message, e);
        e.printStackTrace(out);
    }

    /** plugin.yml's default of a permission (true, false, op, not op); op only when it has none. */
    public boolean getDefaultPermission(String node, boolean op) {
        Object value = permissionDefaults.get(node);
        if (Boolean.TRUE.equals(value) || "true".equals(value)) return true;
        if (Boolean.FALSE.equals(value) || "false".equals(value)) return false;
        // Other names Bukkit accepts for a default, such as "notop" or "!op", are not read here;
        // each falls back to op.
        return "not op".equals(value) ? !op : op;
    }

    public CraftPlayer join(String name, boolean op) {
        CraftPlayer player = new CraftPlayer(this, name, op);
        players.put(name, player);
        print(name + " joined" + (op ? " (op)" : ""));
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(CraftPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        print(player.getName() + " left");
    }

    public CraftPlayer getPlayer(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " is online");
        return player;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld() {
        return world;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            log("Unhandled exception executing command '" + commandLine + "'", e);
            return false;
        }
    }

    /** Completes the last word of a command line; the names of the players online when the command offers nothing. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || words.length < 2) return Collections.emptyList();
        List<String> completions = command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return completions != null ? completions : players.values().stream().map(Player::getName).collect(Collectors.toList());
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, so a non-public @EventHandler method is never called,
        // while Bukkit also registers the listener class's declared methods.
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(new RegisteredHandler(listener, method, plugin));
    }

    /** Hands the event to the handlers of exactly its class. */
    public <T extends Event> T callEvent(T event) {
        // Handlers run in registration order with no regard to priority or ignoreCancelled, both
        // of which Bukkit honours.
        for (RegisteredHandler handler : new ArrayList<>(handlers.getOrDefault(event.getClass(), Collections.emptyList()))) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                log("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }

    @Override
    public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + Math.max(1, delay), task));
        return new BukkitTask() {
        };
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // The task starts at once on a new thread, while Bukkit queues it and starts it on a
        // pooled thread at the next tick.
        Thread thread = new Thread(task, plugin.getName() + " async task");
        thread.setDaemon(true);
        thread.start();
        return new BukkitTask() {
        };
    }

    /** One server tick: runs the tasks that are due. */
    public void tick() {
        List<Task> due;
        synchronized (this) {
            currentTick++;
            due = tasks.stream().filter(task -> task.due() <= currentTick).collect(Collectors.toList());
            tasks.removeAll(due);
        }
        for (Task task : due) {
            try {
                task.task().run();
            } catch (Throwable e) {
                log("A scheduled task failed", e);
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is not passed on, while Bukkit keeps it as the inventory's holder.
        return new CraftInventory(size, title);
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.16.5)";
    }

    @Override
    public String getName() {
        return "Stand-in";
    }
}
