/*
 * Keeps a shop's anchor location, the block type it should have and its display, and rebuilds that
 * block once it has become air.
 */
package me.belrimex.normalshops.shop;

import me.belrimex.normalshops.NormalShops;
import me.belrimex.normalshops.shop.display.ShopDisplay;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * A shop anchored to a block, with an optional display.
 */
public class ItemShop {

    private final Location location;
    private final Material material;
    private final ShopDisplay display;

    public ItemShop(Location location, Material material, ShopDisplay display) {
        this.location = location;
        this.material = material;
        this.display = display;
    }

    public static ItemShop get(Location location) {
        return NormalShops.getInstance().getShopManager().getShop(location);
    }

    public ShopDisplay getDisplay() {
        return display;
    }

    /**
     * True once the manager maps this location to no shop, or to a different object.
     */
    public boolean isDeleted() {
        return get(location) != this;
    }

    public void repairMissingAnchorBlockIfNeededSync() {
        Block block = location.getBlock();
        // Deleted shops are never rebuilt, and only air is replaced, so a different block placed
        // on the anchor stays.
        if (!isDeleted() && block.getType().isAir()) {
            block.setType(material);
        }
    }
}
