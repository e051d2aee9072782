/*
 * Finds display entities tied to a shop by a scoreboard tag that starts with the anchor prefix,
 * and parses the rest of that tag back into the anchor block's location.
 */
package me.belrimex.normalshops.shop.display;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the tag {@code normalshops:anchor:WORLD,X,Y,Z} that ties a display entity to its shop.
 */
public final class ShopDisplayEntityTags {

    public static final String ANCHOR_PREFIX = "normalshops:anchor:";

    public static boolean isAnchoredShopDisplay(Entity entity) {
        return entity.getScoreboardTags().stream().anyMatch(tag -> tag.startsWith(ANCHOR_PREFIX));
    }

    @Nullable
    public static Location readAnchorBlock(Entity entity) {
        for (String tag : entity.getScoreboardTags()) {
            if (!tag.startsWith(ANCHOR_PREFIX)) continue;
            // For normalshops:anchor:world,3,64,1 this gives world, 3, 64 and 1; any parts past
            // the fourth are ignored.
            String[] parts = tag.substring(ANCHOR_PREFIX.length()).split(",");
            try {
                return new Location(Bukkit.getWorld(parts[0]),
                        Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // A malformed tag ends the search with null, even if another tag with the prefix
                // would parse.
                return null;
            }
        }
        return null;
    }
}
