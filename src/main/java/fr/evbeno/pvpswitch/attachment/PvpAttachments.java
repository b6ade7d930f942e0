package fr.evbeno.pvpswitch.attachment;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/**
 * Static helper around {@link PvpData}. The accessor returns the player's own {@link PvpData} instance; serialization stores it under namespaced keys in the player tag.
 */
public final class PvpAttachments {

    public static final String ROOT_KEY = "neoforge:attachments";
    public static final String DATA_KEY = "pvpswitch:pvp_data";

    private PvpAttachments() {}

    public static PvpData get(class_1657 player) {
        return ((PvpDataHolder) player).pvpswitch$getData();
    }

    public static void write(PvpData data, class_2487 playerTag) {
        // method_10562 yields an empty compound when the key is absent, so the first save creates
        // the root; re-putting it keeps other mods' entries under the same root.
        class_2487 root = playerTag.method_10562(ROOT_KEY);
        root.method_10566(DATA_KEY, data.serializeNBT());
        playerTag.method_10566(ROOT_KEY, root);
    }

    public static void read(PvpData data, class_2487 playerTag) {
        // 10 = compound tag type
        if (!playerTag.method_10573(ROOT_KEY, 10)) return;
        class_2487 root = playerTag.method_10562(ROOT_KEY);
        if (root.method_10573(DATA_KEY, 10)) {
            data.deserializeNBT(root.method_10562(DATA_KEY));
        }
    }
}
