package fr.evbeno.pvpswitch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Each test drives the stand-in console with the mod loaded, as the README starts it, in its own folder. */
abstract class GameTest {
    @TempDir
    File dir;
    private final List<String> out = new ArrayList<>();
    private Console console;

    /** Starts the server, or starts it again in the same folder. */
    @BeforeEach
    void start() throws Exception {
        // out survives restarts, so run() slices from its current size.
        console = new Console(dir, out::add);
        console.start();
    }

    /** Runs console lines and gives what they printed. */
    String run(String... lines) {
        // Returns only the lines printed by these commands, joined with newlines.
        int from = out.size();
        for (String line : lines) console.run(line);
        return String.join("\n", out.subList(from, out.size()));
    }
}
