// Stand-in for ModMenu's ConfigScreenFactory: makes a mod's options screen over the screen that opened it.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
