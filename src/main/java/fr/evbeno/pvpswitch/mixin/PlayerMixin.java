/*
 * Adds one PvpData field to each player and exposes it through PvpDataHolder, which lets
 * PvpAttachments.get cast a player to reach it. After the player's own save and load methods
 * finish, the data is written into, or read back from, that same tag through PvpAttachments.
 */
package fr.evbeno.pvpswitch.mixin;

import fr.evbeno.pvpswitch.attachment.PvpAttachments;
import fr.evbeno.pvpswitch.attachment.PvpData;
import fr.evbeno.pvpswitch.attachment.PvpDataHolder;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Attach PvP data as a field on the player class. */
@Mixin(class_1657.class)
public abstract class PlayerMixin implements PvpDataHolder {

    /**
     * The field is final, so the data lives as long as the player object and the reference is
     * never swapped.
     */
    @Unique
    private final PvpData pvpswitch$data = new PvpData();

    @Override
    public PvpData pvpswitch$getData() {
        return pvpswitch$data;
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void pvpswitch$save(class_2487 tag, CallbackInfo ci) {
        PvpAttachments.write(pvpswitch$data, tag);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void pvpswitch$load(class_2487 tag, CallbackInfo ci) {
        PvpAttachments.read(pvpswitch$data, tag);
    }
}
