/* Stand-in for Bukkit's API (the real one is not served here): only the members this project calls. */
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
