package fr.evbeno.pvpswitch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Console;

/** The stand-in console with the mod loaded, as the README starts it; run() gives the lines printed. */
final class Game {
    final File dir;
    private final List<String> out = new ArrayList<>();
    private Console console;

    Game(File dir) throws Exception {
        this.dir = dir;
        restart();
    }

    void restart() throws Exception {
        console = new Console(dir, out::add);
        console.start();
    }

    String run(String... lines) {
        int from = out.size();
        for (String line : lines) console.run(line);
        return String.join("\n", out.subList(from, out.size()));
    }
}
