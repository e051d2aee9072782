// Stand-in: the server's part of a short scene with NormalShops.
package example;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockPlaceEvent;

public class ExampleServer {
    public static final World world = new World("world");
    public static final Player player = new Player("Alex");

    public static void main(String[] args) throws Exception {
        Bukkit.getWorlds().add(world);
        world.loadedChunks.add(List.of(0, 0));
        world.blocks.put(List.of(1, 64, 1), Material.CHEST);
        world.blocks.put(List.of(3, 64, 1), Material.BARREL);
        File plugins = Files.createTempDirectory("plugins").toFile();
        new File(plugins, "NormalShops").mkdir();
        Files.writeString(new File(plugins, "NormalShops/shops.yml").toPath(), """
                11111111-1111-1111-1111-111111111111: {world: world, x: 1, y: 64, z: 1, block: CHEST, display: glass}
                22222222-2222-2222-2222-222222222222: {world: world, x: 3, y: 64, z: 1, block: BARREL}
                """);
        var plugin = Bukkit.getPluginManager().loadPlugin(plugins);

        var place = new BlockPlaceEvent(new Location(world, 1, 65, 1).getBlock(), player);
        Bukkit.getPluginManager().callEvent(place);
        System.out.println("Block on the glass display cancelled: " + place.isCancelled());
        world.blocks.remove(List.of(1, 64, 1));
        new ItemDisplay(new Location(world, 3, 65, 1)).getScoreboardTags().add("normalshops:anchor:world,3,64,1");
        new ItemDisplay(new Location(world, 5, 65, 1)).getScoreboardTags().add("normalshops:anchor:world,5,64,1");
        for (int i = 0; i < 300; i++, Thread.sleep(5)) Bukkit.getScheduler().tick();
        System.out.println("Chest shop's block after the ticks: " + new Location(world, 1, 64, 1).getBlock().getType());
        System.out.println("Displays left at x: " + world.entities.stream().map(e -> e.getLocation().x()).toList() + " (barrel shop at 3, orphan at 5)");
        plugin.onDisable();
    }
}
