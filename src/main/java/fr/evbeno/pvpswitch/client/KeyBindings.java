/*
 * Creates the single toggle key mapping when RegisterKeyMappingsEvent fires and keeps it in a
 * static field for client code to read. toggle stays null until that event has run.
 */
package fr.evbeno.pvpswitch.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

/**
 * Keybind configurable dans Options > Contrôles.
 */
public final class KeyBindings {

    public static KeyMapping toggle;

    private KeyBindings() {}

    public static void register(RegisterKeyMappingsEvent event) {
        toggle = new KeyMapping("key.pvpswitch.toggle",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                InputConstants.f_84822_.m_84873_(),
                "key.categories.pvpswitch");
        event.register(toggle);
    }
}
