// Stand-in for Fabric Loader's start: reads fabric.mod.json, calls the entrypoints in the game's order
// (main, client, then ModMenu's) and prints what the mod registered.
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTabs;

public final class Launcher {
    public static final Map<String, ConfigScreenFactory<?>> CONFIG_SCREENS = new HashMap<>();
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        JsonObject mod = read("fabric.mod.json");
        String id = mod.get("id").getAsString();
        read("assets/" + id + "/lang/en_us.json").entrySet().forEach(entry -> Component.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entrypoint list must be present here, and each entry must be a plain class name
        // built by its no-argument constructor; Fabric Loader treats an absent list as empty and
        // also accepts other entry forms.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            CONFIG_SCREENS.put(id, ((ModMenuApi) create(name)).getModConfigScreenFactory());
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.ENTITY_TYPE)) {
            System.out.println(registry.keySet());
        }
        CreativeModeTabEvents.buildTab(CreativeModeTabs.REDSTONE_BLOCKS).forEach(item -> System.out.println("redstone tab: " + BuiltInRegistries.ITEM.getKey(item)));
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(String resource) throws Exception {
        try (var reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream(resource), "UTF-8")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
