/*
 * Checks that the book's stored data survives a JSON save and reload, that its coordinate list
 * comes back intact through the network payload codec, that an entry missing a field fails to
 * decode, and that the cooldown helpers count from the stored last-teleport time.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.*;

import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.network.SyncCoordinatesPayload;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BookDataTest extends GameTest {
    @Test
    void bookDataSurvivesSaveLoadAndSync() {
        fill(3);
        CoordinateRecordBookItem.setCurrentPage(book(), 2);
        CoordinateRecordBookItem.setLastTeleportTime(book(), 1234L);
        // The stack goes through JSON text and back, so the check covers the full string round
        // trip and not just the in-memory tree.
        ItemStack loaded = ItemStack.parse(JsonParser.parseString(book().save().toString()).getAsJsonObject());
        List<CoordinateEntry> entries = CoordinateRecordBookItem.getCoordinates(book());
        assertEquals(entries, CoordinateRecordBookItem.getCoordinates(loaded));
        assertEquals(2, CoordinateRecordBookItem.getCurrentPage(loaded));
        assertEquals(1234L, CoordinateRecordBookItem.getLastTeleportTime(loaded));

        // One buffer is written and then read, so decoding starts where encoding began.
        ByteBuf bytes = Unpooled.buffer();
        SyncCoordinatesPayload.STREAM_CODEC.encode(bytes, new SyncCoordinatesPayload(entries));
        assertEquals(entries, SyncCoordinatesPayload.STREAM_CODEC.decode(bytes).entries());
    }

    @Test
    void entryMissingAFieldFailsToDecode() {
        JsonObject json = CoordinateEntry.CODEC.encode(entry("A", Level.NETHER, 1, 2, 3)).getAsJsonObject();
        // Without z, only five of the six fields remain, and the decode must reject the entry
        // rather than fill in a value.
        json.remove("z");
        assertThrows(IllegalStateException.class, () -> CoordinateEntry.CODEC.decode(json));
    }

    @Test
    void cooldownHelpersCountFromTheLastTeleport() {
        Level level = player.level();
        CoordinateRecordBookItem.setLastTeleportTime(book(), 1000);
        level.gameTime = 1130;
        // At 130 ticks after the teleport, 270 of the 400 ticks are left, and the helper reports
        // 14 for them, which matches 270 / 20 = 13.5 rounded up.
        assertTrue(CoordinateRecordBookItem.isOnCooldown(book(), level));
        assertEquals(14, CoordinateRecordBookItem.getCooldownRemaining(book(), level));
        level.gameTime = 1399;
        assertTrue(CoordinateRecordBookItem.isOnCooldown(book(), level));
        // Exactly 400 ticks after the teleport the cooldown is over, so 1400 is the first free
        // tick.
        level.gameTime = 1400;
        assertFalse(CoordinateRecordBookItem.isOnCooldown(book(), level));
        level.gameTime = 2000;
        // Long after the end, the remaining time stays at 0 rather than going negative.
        assertEquals(0, CoordinateRecordBookItem.getCooldownRemaining(book(), level));
    }
}
