// Stand-in for Fabric API's creative tab events.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;

public final class CreativeModeTabEvents {
    private static final Map<String, List<Consumer<Consumer<Item>>>> LISTENERS = new HashMap<>();

    private CreativeModeTabEvents() {
    }

    public static Event modifyOutputEvent(String tab) {
        return listener -> LISTENERS.computeIfAbsent(tab, key -> new ArrayList<>()).add(listener);
    }

    // The host's call: the items that the listeners put in the tab, in order.
    public static List<Item> buildTab(String tab) {
        List<Item> items = new ArrayList<>();
        LISTENERS.getOrDefault(tab, List.of()).forEach(listener -> listener.accept(items::add));
        return items;
    }

    public interface Event {
        void register(Consumer<Consumer<Item>> listener);
    }
}
