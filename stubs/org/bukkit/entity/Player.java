// Stand-in: a player, who keeps the messages sent to them.
package org.bukkit.entity;

import java.util.*;

public class Player {
    private final String name;
    private final List<String> messages = new ArrayList<>();

    public Player(String name) { this.name = name; }
    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); messages.add(message); }
    public List<String> messages() { return messages; }
}
