/*
 * Runs the example scene once before all tests, then checks the refusal message, the rebuilt chest
 * and which display entities survive.
 */
package me.belrimex.normalshops;

import static org.junit.Assert.assertEquals;

import java.util.List;

import example.ExampleServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.BeforeClass;
import org.junit.Test;

public class NormalShopsTest {

    @BeforeClass
    public static void playScene() throws Exception {
        ExampleServer.main(new String[0]);
    }

    @Test
    public void blockOnGlassDisplayIsRefused() {
        assertEquals(List.of("You cannot build on a shop's glass display."), ExampleServer.player.messages());
    }

    @Test
    public void missingChestIsPutBack() {
        assertEquals(Material.CHEST, new Location(ExampleServer.world, 1, 64, 1).getBlock().getType());
    }

    @Test
    public void onlyTheShopsDisplayIsLeft() {
        // The display anchored to 5,64,1 has no shop there and is expected to be gone; the one at
        // 3,65,1 points at the barrel shop.
        assertEquals(List.of(new Location(ExampleServer.world, 3, 65, 1)),
                ExampleServer.world.entities.stream().map(e -> e.getLocation()).toList());
    }
}
