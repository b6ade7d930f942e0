package fr.evbeno.pvpswitch.mixin;

import fr.evbeno.pvpswitch.server.PvpCombatEvents;

import net.minecraft.class_1686;
import net.minecraft.class_239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hook de PvP : on injecte dans {@code method_7488(class_239)} AVANT l'effet de la potion lancée, et si {@link PvpCombatEvents#shouldFizzle} le demande, la potion est retirée sans effet.
 *
 * <p>
 * {@code require = 0} : dégradation silencieuse si la méthode cible est introuvable (pas de crash au démarrage).
 */
@Mixin(class_1686.class)
public abstract class ThrownPotionMixin {

    /**
     * HEAD plus cancellable lets the check run before any splash or lingering effect is applied.
     */
    @Inject(method = "method_7488", at = @At("HEAD"), cancellable = true, require = 0)
    private void pvpswitch$fizzle(class_239 hitResult, CallbackInfo ci) {
        class_1686 self = (class_1686) (Object) this;
        if (PvpCombatEvents.shouldFizzle(self)) {
            // The entity is discarded before cancelling, otherwise the potion would stay in the
            // world without impacting.
            self.method_31472();
            ci.cancel();
        }
    }
}
