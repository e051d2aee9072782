/*
 * Blocks a player from placing any block directly on top of a shop whose display is a
 * GlassDisplay. The placement is cancelled and the block-place message is sent. Placements above
 * shops with other displays, or above non-shop blocks, go through.
 */
package me.belrimex.normalshops.events;

import me.belrimex.normalshops.data.Message;
import me.belrimex.normalshops.shop.ItemShop;
import me.belrimex.normalshops.shop.display.GlassDisplay;
import me.belrimex.normalshops.shop.display.ShopDisplay;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceEvent implements Listener {


    @EventHandler(ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        // The shop lookup uses the block one below the block being placed.
        Location shopLoc = event.getBlock().getLocation().add(0, -1, 0);

        ItemShop shop = ItemShop.get(shopLoc);
        if (shop == null) return;

        ShopDisplay display = shop.getDisplay();
        if (display == null) return;

        if (display instanceof GlassDisplay) {
            event.setCancelled(true);
            Message.BLOCK_PLACE.send(event.getPlayer());
        }
    }
}
