// Stand-in for the game's start (Minecraft is not served here). It does the host's part and no more:
// loads the mods, makes a world with a player holding the book and ink, right-clicks the book,
// clicks the screen's Record label and prints what the screen then shows.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

public class Main {
    /** Arguments: the player's x y z (default 0 64 0). */
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        Registry<Item> items = Registry.of(Registries.ITEM);
        System.out.println("Registered items: " + items.keySet());
        System.out.println("Tools & Utilities tab: "
                + ModLoader.TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES).stream().map(items::getKey).toList());

        double[] at = {0, 64, 0};
        for (int i = 0; i < args.length && i < 3; i++) at[i] = Double.parseDouble(args[i]);
        ServerPlayer player = startWorld(new MinecraftServer(Level.OVERWORLD, Level.NETHER, Level.END), at[0], at[1], at[2],
                new ItemStack(items.get(ResourceLocation.parse("coordinaterecordbook:coordinate_record_book"))),
                new ItemStack(items.get(ResourceLocation.parse("coordinaterecordbook:ender_ink"))));
        rightClick(player, InteractionHand.MAIN_HAND);
        click("Record", 0);

        System.out.println("The screen shows:");
        for (GuiGraphics.Drawn drawn : render(-1, -1).drawn) {
            System.out.println("  " + drawn.kind() + " \"" + drawn.text().replaceAll("§.", "") + "\" at " + drawn.x() + "," + drawn.y());
        }
        System.out.println("Action bar: " + (player.actionBar == null ? "" : player.actionBar.getString()));
    }

    /** One player in the server's overworld; it is also the client's player. */
    public static ServerPlayer startWorld(MinecraftServer server, double x, double y, double z, ItemStack mainHand, ItemStack offHand) {
        ServerPlayer player = new ServerPlayer(server, server.getLevel(Level.OVERWORLD), x, y, z, 0, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand);
        player.setItemInHand(InteractionHand.OFF_HAND, offHand);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.player = player;
        minecraft.level = new Level(Level.OVERWORLD, true);
        return player;
    }

    /** The client side uses the item first, then the server side, whose answer is returned. */
    public static InteractionResultHolder<ItemStack> rightClick(Player player, InteractionHand hand) {
        player.getItemInHand(hand).getItem().use(Minecraft.getInstance().level, player, hand);
        return player.getItemInHand(hand).getItem().use(player.level(), player, hand);
    }

    public static GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    /** The nth (from 0) text or texture the screen drew as label, formatting codes left out. */
    public static GuiGraphics.Drawn find(String label, int nth) {
        return render(-1, -1).drawn.stream()
                .filter(drawn -> !drawn.kind().equals("tooltip") && drawn.text().replaceAll("§.", "").equals(label))
                .skip(nth).findFirst().orElseThrow(() -> new IllegalStateException("Not on screen: " + label));
    }

    public static void click(String label, int nth) {
        GuiGraphics.Drawn target = find(label, nth);
        Minecraft.getInstance().screen.mouseClicked(target.x() + 1, target.y() + 1, 0);
    }
}
