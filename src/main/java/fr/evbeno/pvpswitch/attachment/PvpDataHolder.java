package fr.evbeno.pvpswitch.attachment;

/** Implemented on {@code net.minecraft.class_1657} by {@code PlayerMixin}. */
public interface PvpDataHolder {
    /**
     * Prefixed name avoids clashing with members on the player class it is mixed into.
     */
    PvpData pvpswitch$getData();
}
