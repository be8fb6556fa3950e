/*
 * Checks the plug-in as a whole: enabling and disabling across a server restart, the bStats
 * config, the reload command, what joining does for ops and for auto tool, and the update check
 * against a local HTTP server. Tests set static state such as Swapper.isLatestVersion and
 * UpdateChecker.updateUrl directly, and put the URL and config.yml back in finally blocks.
 */
package com.welravex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welravex.Service.UpdateChecker;
import com.welravex.auto_tools.Handler.AutoToolManager;
import com.welravex.template.myConfig;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SwapperTest extends ServerTest {

    static final Path CONFIG = Path.of("plugins/Swapper/config.yml");

    @Test
    void enableWritesConfigAndDisableSavesEverySet() throws Exception {
        // A marker appended to config.yml shows later whether enabling keeps an existing file
        // instead of writing a new one.
        Files.writeString(CONFIG, Files.readString(CONFIG) + "# kept\n");
        String name = join("give NAME 39 IRON_HELMET", "cmd NAME setitem save kit");
        String uuid = player(name).getUniqueId().toString();

        out.reset();
        // Stopping saves the sets of online players, so the helmet saved to kit is in the player's
        // file.
        server.stop();
        assertTrue(out.toString(UTF_8).contains("Swapper disabled"));
        assertTrue(Files.readString(Path.of("plugins/Swapper/Data/SetItems/" + uuid + ".yml")).contains("IRON_HELMET"));

        assertTrue(start().contains("[INFO] [Swapper] Swapper enabled"));
        assertTrue(Files.readString(CONFIG).endsWith("# kept\n"), "an existing config.yml is kept");
        name = join();
        // After the restart a new player starts with auto tool on, so the first toggle reports it
        // disabled.
        assertTrue(play("cmd " + name + " autotool").contains("Automatic tool selection is disabled"));
        assertEquals("", play("cmd " + name + " setitem create pvp"));
        assertTrue(page(name).getItem(2).getItemMeta().hasCustomModelData(), "placeholder items are built");
    }

    @Test
    void metricsWriteTheBStatsConfig() throws Exception {
        String bStats = Files.readString(Path.of("plugins/bStats/config.yml"));
        assertTrue(bStats.contains("enabled: true") && bStats.contains("serverUuid:"), bStats);
    }

    @Test
    void reloadReadsTheConfigAgainForAdminPlayersOnly() throws Exception {
        String config = Files.readString(CONFIG);
        String admin = newName();
        // An op passes the admin check that reload makes.
        play("join " + admin + " op");
        try {
            // The file is put back in finally so that the read after each test sees the old value
            // again.
            Files.writeString(CONFIG, config.replace("max_set_items: 5", "max_set_items: 7"));
            assertEquals("to " + admin + ": Reload config complete\n", play("cmd " + admin + " swapper reload"));
            assertEquals(7, myConfig.i().maxSetItems);
        } finally {
            Files.writeString(CONFIG, config);
        }
        String player = join();
        assertEquals("to " + player + ": /swapper\n", play("cmd " + player + " swapper reload"));
        assertEquals("to CONSOLE: Only player can use that command\nto CONSOLE: /swapper\n", play("console swapper reload"));
    }

    @Test
    void joinEnablesAutoToolAndTellsOpsOfAnUpdate() {
        // false makes each op who joins get the new version notice.
        Swapper.isLatestVersion = false;
        String op = newName();
        String printed = play("join " + op + " op");
        assertTrue(printed.contains("Swapper has a new version"));
        assertTrue(printed.contains("Automatic tool selection is enabled"));
        assertTrue(AutoToolManager.enabledPlayers.containsKey(player(op).getUniqueId()));

        Swapper.isLatestVersion = true;
        myConfig.i().defaultEnabled = false;
        String name = newName();
        // With the version current and defaultEnabled off, only the join line is printed.
        assertEquals(name + " joined (op)\n", play("join " + name + " op"));
        assertFalse(AutoToolManager.enabledPlayers.containsKey(player(name).getUniqueId()));
    }

    @Test
    void updateCheckConfirmsTheSameVersionAndLogsAFailure() throws Exception {
        // A one-element array lets the handler serve a version the test changes later.
        String[] latest = {"0.1"};
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = latest[0].getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String unreachable = UpdateChecker.updateUrl;
        try {
            UpdateChecker.updateUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/?resource=";
            // 0.1 differs from the plug-in's version, so a warning is logged.
            assertTrue(checkUpdate().contains("[WARNING] [Swapper] Swapper has a new version"));
            assertFalse(Swapper.isLatestVersion);

            // Serving the plug-in's own version ends the check with isLatestVersion true and no
            // notice.
            latest[0] = Swapper.i.getDescription().getVersion();
            assertFalse(checkUpdate().contains("new version"));
            assertTrue(Swapper.isLatestVersion);
        } finally {
            http.stop(0);
            UpdateChecker.updateUrl = unreachable;
        }
        assertTrue(checkUpdate().contains("[INFO] [Swapper] Could not check for updates"));
    }

    /** Starts the services and gives what was printed once the update check has answered. */
    static String checkUpdate() throws InterruptedException {
        out.reset();
        // Reset first so a true left from an earlier check cannot end the wait at once.
        Swapper.isLatestVersion = false;
        Swapper.i.ServiceInit();
        // Polls every 100 ms up to 50 times, about 5 s, until the asynchronous check sets the flag
        // or prints either message.
        for (int i = 0; i < 50 && !Swapper.isLatestVersion && !out.toString(UTF_8).matches("(?s).*(new version|Could not check).*"); i++) Thread.sleep(100);
        return out.toString(UTF_8);
    }
}
