// Stand-in for the game's class (Minecraft is not served here): 6 px a character, and a formatting
// code (§ and the character after it) takes no room.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && width(text.substring(0, end + 1)) <= maxWidth) end++;
        return text.substring(0, end);
    }
}
