// Stand-in of the host: a small working replacement of Brigadier's Message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
