/*
 * Fixed player messages; each constant keeps its text, and send delivers that text unchanged to
 * the given player.
 */
package me.belrimex.normalshops.data;

import org.bukkit.entity.Player;

/**
 * Messages sent to players.
 */
public enum Message {

    BLOCK_PLACE("You cannot build on a shop's glass display.");

    private final String text;

    Message(String text) {
        this.text = text;
    }

    public void send(Player player) {
        player.sendMessage(text);
    }
}
