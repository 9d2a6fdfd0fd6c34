// Stand-in for Minecraft's Items: air and a few plain items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item GOLD_INGOT = new Item(new Item.Properties());
    public static final Item ENDER_PEARL = new Item(new Item.Properties().stacksTo(16));

    private Items() {
    }
}
