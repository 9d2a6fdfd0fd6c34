/*
 * Keeps a single process-wide dark-mode flag and mirrors it to a properties file in the loader's
 * config directory. load reads the file when it exists and otherwise writes one with the current
 * value. setDarkMode and toggleDarkMode write the file back at once.
 */
package tech.jalledor.redstonehopper.client.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stores client-side options for redstone hopper containers.
 */
public final class RedstoneHopperConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("redstonehopper.properties");
    /**
     * The default is true, and it stays true when the file cannot be read.
     */
    private static boolean darkMode = true;

    private RedstoneHopperConfig() {
    }

    public static void load() {
        Properties properties = new Properties();
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                properties.load(reader);
                // A missing key falls back to true, but parseBoolean gives false for any value
                // other than "true" in any letter case.
                darkMode = Boolean.parseBoolean(properties.getProperty("darkMode", "true"));
            } catch (IOException ignored) {
                darkMode = true;
            }
        } else {
            // When there is no file yet, one is written so the default appears on disk.
            save();
        }
    }

    public static void save() {
        Properties properties = new Properties();
        properties.setProperty("darkMode", Boolean.toString(darkMode));

        try {
            // If a directory or write step fails, the file is left as it was and the value in
            // memory still holds.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                properties.store(writer, "Redstone Hopper client options");
            }
        } catch (IOException ignored) {
            // Rendering still has a safe default if the config directory is not writable.
        }
    }

    public static boolean isDarkMode() {
        return darkMode;
    }

    public static void setDarkMode(boolean darkMode) {
        RedstoneHopperConfig.darkMode = darkMode;
        save();
    }

    public static void toggleDarkMode() {
        setDarkMode(!darkMode);
    }
}
