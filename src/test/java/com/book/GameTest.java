/*
 * Each test starts from freshly loaded mods and a new server with the overworld, nether and end,
 * and gets the player that start returns. The helpers fill the book with entries, open it by
 * right-clicking, list the stored names and drawn texts, type into the open screen and check the
 * action-bar message. assertMessage clears the message after checking it, so the next check in the
 * same test starts empty.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.item.ModItems;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod as the stand-in game loads it, with one player standing on block 10,64,-4 of the
 * overworld, the book in the main hand and fresh ink in the off hand.
 */
abstract class GameTest {
    /**
     * The page buttons draw no text, so tests find them by texture id, which Drawn stores as the
     * text of a texture.
     */
    static final String NEXT = "coordinaterecordbook:textures/gui/page_next.png";
    static final String PREV = "coordinaterecordbook:textures/gui/page_prev.png";

    ServerPlayer player;

    @BeforeEach
    void startGame() throws Exception {
        ModLoader.loadMods();
        player = start(new MinecraftServer(Level.OVERWORLD, Level.NETHER, Level.END));
    }

    static ServerPlayer start(MinecraftServer server) {
        // An x of 10.7 is also what several tests compare against to show that a teleport did not
        // happen.
        return Main.startWorld(server, 10.7, 64, -3.2,
                new ItemStack(ModItems.COORDINATE_RECORD_BOOK.get()), new ItemStack(ModItems.MAGIC_INK.get()));
    }

    /**
     * The hand is read again on every call, so after the hands change this returns what is in the
     * main hand now, which may be ItemStack.EMPTY.
     */
    ItemStack book() {
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    static CoordinateEntry entry(String name, ResourceKey<Level> dimension, int x, int y, int z) {
        // Every entry made here gets the gold colour 0xFFFFC300, the same colour the record tests
        // expect for new recordings.
        return new CoordinateEntry(name, dimension.location(), x, y, z, 0xFFFFC300);
    }

    /** Entries E0, E1, ... in the overworld, ten blocks apart. */
    void fill(int count) {
        // Replaces any entries already on the book. For a count of 3 this gives E0 at 0,70,0, E1
        // at 10,70,0 and E2 at 20,70,0.
        CoordinateRecordBookItem.setCoordinates(book(),
                IntStream.range(0, count).mapToObj(i -> entry("E" + i, Level.OVERWORLD, i * 10, 70, 0)).toList());
    }

    void open() {
        Main.rightClick(player, InteractionHand.MAIN_HAND);
    }

    List<String> names() {
        return CoordinateRecordBookItem.getCoordinates(book()).stream().map(CoordinateEntry::name).toList();
    }

    /** The texts the open screen draws, formatting codes left out. */
    static List<String> shown() {
        // The replaceAll removes § and the one character after it, so "§eE1" compares as "E1".
        return Main.render(-1, -1).drawn.stream()
                .filter(drawn -> drawn.kind().equals("text")).map(drawn -> drawn.text().replaceAll("§.", "")).toList();
    }

    static void type(String text) {
        // Each character goes to charTyped on its own. Keys such as Backspace or Escape must be
        // sent through keyPressed instead.
        text.chars().forEach(c -> Minecraft.getInstance().screen.charTyped((char) c, 0));
    }

    void assertMessage(String key) {
        // The key gets the message.coordinaterecordbook prefix before it is translated and
        // compared.
        assertEquals(Component.translatable("message.coordinaterecordbook." + key).getString(), player.actionBar.getString());
        player.actionBar = null;
    }
}
