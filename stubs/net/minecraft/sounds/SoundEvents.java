// Stand-in of the host: Minecraft's SoundEvents, with only the sounds this project plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /** ui.button.click */
    public static final Holder.Reference<SoundEvent> f_12490_ =
            new Holder.Reference<>(new SoundEvent(new ResourceLocation("ui.button.click")));

    private SoundEvents() {}
}
