package com.welravex;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.welravex.Service.UpdateChecker;
import com.welravex.template.myConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_16_R3.Console;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in server once in the working folder target/server, which loads the plug-in
 * from the plugin.yml of the classpath, and plays console lines on it. Each test has players of
 * its own; settings a test changes are read again from config.yml after it.
 */
abstract class ServerTest {
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static CraftServer server;
    static Console console;
    private static int players;

    @BeforeAll
    static void startOnce() throws IOException {
        if (server != null) return;
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Nothing listens on this port, so the update check fails without leaving this machine.
        UpdateChecker.updateUrl = "http://127.0.0.1:1/?resource=";
        start();
    }

    /** Starts a new server and gives what it printed. */
    static String start() {
        out.reset();
        server = new CraftServer(new PrintStream(out, true, UTF_8));
        server.start();
        console = new Console(server);
        return out.toString(UTF_8);
    }

    @AfterEach
    void readSettingsAgain() {
        myConfig.i().LoadConfig();
    }

    /** Plays the lines and gives what the server printed meanwhile. */
    static String play(String... lines) {
        out.reset();
        for (String line : lines) console.run(line);
        return out.toString(UTF_8);
    }

    /** A name no player has had yet. */
    static String newName() {
        return "P" + ++players;
    }

    /** A new player joins; lines may follow, with NAME standing for the player. */
    static String join(String... lines) {
        String name = newName();
        play("join " + name);
        for (String line : lines) play(line.replace("NAME", name));
        return name;
    }

    static CraftPlayer player(String name) {
        return server.getPlayer(name);
    }

    static Inventory page(String name) {
        return player(name).getOpenInventory().getTopInventory();
    }
}
