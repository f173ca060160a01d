package me.melleria.simplebottler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/**
 * The stand-in server, started in a temporary folder on the plug-in of the test class path, and
 * driven with the console lines of the README.
 */
public class StandIn {
    public final StandInServer server;
    private final Path folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Starts the server; a config.yml given here is in the data folder before the plug-in is enabled. */
    public StandIn(Path folder, String... configLines) throws Exception {
        this.folder = folder;
        if (configLines.length > 0) {
            Files.createDirectories(dataFile("config.yml").getParent());
            Files.write(dataFile("config.yml"), String.join("\n", configLines).getBytes(StandardCharsets.UTF_8));
        }
        server = new StandInServer(folder.toFile(), new PrintStream(out, true, "UTF-8"));
        server.enable(StandIn.class.getClassLoader());
    }

    /** Runs the lines, and gives what was printed since the last call (or the start). */
    public String run(String... lines) throws UnsupportedEncodingException {
        for (String line : lines) {
            server.run(line);
        }
        String printed = out.toString("UTF-8");
        out.reset();
        return printed;
    }

    /** What the player reads, a line a message, each behind the plug-in's tag. */
    public static String toPlayer(String... messages) {
        StringBuilder lines = new StringBuilder();
        for (String message : messages) {
            lines.append("[Player] [SimpleBottler] ").append(message).append(System.lineSeparator());
        }
        return lines.toString();
    }

    public Path dataFile(String name) {
        return folder.resolve("plugins").resolve("SimpleBottler").resolve(name);
    }
}
