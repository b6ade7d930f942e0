// Stand-in of the host: Minecraft's Options.
package net.minecraft.client;

public class Options {
    /** hideGui (F1) */
    public boolean f_92062_;
}
