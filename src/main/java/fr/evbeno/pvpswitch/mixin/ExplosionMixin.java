package fr.evbeno.pvpswitch.mixin;

import fr.evbeno.pvpswitch.server.PvpCombatEvents;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1927;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Hook de PvP : filtre la liste d'entités affectées par une explosion via {@link PvpCombatEvents#filterExplosionTargets(class_1927, List)}, quelle que soit la source de l'explosion.
 *
 * <p>
 * {@code require = 0} : si la méthode cible est introuvable, le mixin dégrade en silence (pas de crash), juste sans filtrage PvP.
 */
@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    /**
     * Captures the first List stored in the method; the list is filtered in place and the same
     * instance returned, so removals must mutate it.
     */
    @ModifyVariable(method = "method_8348", at = @At("STORE"), ordinal = 0, require = 0)
    private List<class_1297> pvpswitch$filterTargets(List<class_1297> affected) {
        // The cast through Object is needed because the mixin class is not declared as class_1927.
        PvpCombatEvents.filterExplosionTargets((class_1927) (Object) this, affected);
        return affected;
    }
}
