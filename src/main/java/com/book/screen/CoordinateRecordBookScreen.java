/*
 * Client-side book screen that shows coordinate entries from a held book item, six per page split
 * across two columns, and turns clicks into network payloads sent to the server. init asks the
 * server for a sync, and updateEntries replaces the local list and pulls the page back into range.
 * Each render pass rebuilds clickAreas, the hit rectangles that both tooltips and mouseClicked
 * read, so a click can only hit something drawn in the previous frame. Page changes are sent as
 * SetPagePayload, and the nested EditNameScreen edits one entry's name and color before returning
 * to this screen.
 */
package com.book.screen;

import com.book.CoordinateRecordBookMod;
import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.network.DeleteCoordinatePayload;
import com.book.network.EditCoordinateNamePayload;
import com.book.network.MoveCoordinatePayload;
import com.book.network.RecordCoordinatePayload;
import com.book.network.RequestSyncPayload;
import com.book.network.SetPagePayload;
import com.book.network.TeleportPayload;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class CoordinateRecordBookScreen extends Screen {

    private static final ResourceLocation BOOK_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            CoordinateRecordBookMod.MODID, "textures/gui/book.png"
    );

    private static final ResourceLocation PREV_BTN = ResourceLocation.fromNamespaceAndPath(
            CoordinateRecordBookMod.MODID, "textures/gui/page_prev.png"
    );
    private static final ResourceLocation PREV_BTN_HOVER = ResourceLocation.fromNamespaceAndPath(
            CoordinateRecordBookMod.MODID, "textures/gui/page_prev_hover.png"
    );
    private static final ResourceLocation NEXT_BTN = ResourceLocation.fromNamespaceAndPath(
            CoordinateRecordBookMod.MODID, "textures/gui/page_next.png"
    );
    private static final ResourceLocation NEXT_BTN_HOVER = ResourceLocation.fromNamespaceAndPath(
            CoordinateRecordBookMod.MODID, "textures/gui/page_next_hover.png"
    );

    /**
     * All sizes are in GUI pixels; the book is drawn from the texture's top-left 146 by 180
     * region.
     */
    private static final int BOOK_WIDTH = 146;
    private static final int BOOK_HEIGHT = 180;
    /**
     * Six entries per page go three to the left column and three to the right; MAX_PAGES caps
     * maxPage at 9, so page 9 holds indices 54 to 59 and no page shows a higher index.
     */
    private static final int ENTRIES_PER_PAGE = 6;
    private static final int MAX_PAGES = 10;

    private static final int TOP_OFFSET = 0;
    private static final int LEFT_COL_X = 14;
    private static final int RIGHT_COL_X = 86;
    private static final int COL_WIDTH = 60;
    private static final int ROW_HEIGHT = 30;
    private static final int FIRST_ROW_Y = 20;

    private static final int PAGE_BTN_WIDTH = 23;
    private static final int PAGE_BTN_HEIGHT = 13;

    /**
     * The hand is read only in the constructor, to pick up the page saved on that stack.
     */
    private final InteractionHand hand;
    /**
     * Local copy that only updateEntries replaces; until a sync arrives it is empty, which leaves
     * maxPage at 0 and draws no entries.
     */
    private List<CoordinateEntry> allEntries = new ArrayList<>();
    /**
     * Zero-based page; the constructor takes it from the book, and updateEntries lowers it to
     * maxPage if it is higher.
     */
    private int currentPage = 0;
    private int maxPage = 0;

    /**
     * Filled in draw order during render, cleared at the start of each frame, and scanned in that
     * same order by clicks and tooltips.
     */
    private final List<ClickArea> clickAreas = new ArrayList<>();

    /**
     * A hit rectangle tagged with an action string; index is the entry's position in the full
     * list, or -1 for the record and page-turn controls.
     */
    private static class ClickArea {
        final int index;
        final String action;
        final int x, y, width, height;

        ClickArea(int index, String action, int x, int y, int width, int height) {
            this.index = index;
            this.action = action;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * Half-open bounds: the left and top edges count but the right and bottom edges do not, so
         * areas placed side by side never share a pixel.
         */
        boolean contains(double mx, double my) {
            return mx >= x && mx < x + width && my >= y && my < y + height;
        }
    }

    public CoordinateRecordBookScreen(InteractionHand hand) {
        super(Component.translatable("item.coordinaterecordbook.coordinate_record_book"));
        this.hand = hand;
        // 打开时读取书上保存的页码
        if (Minecraft.getInstance().player != null) {
            ItemStack book = Minecraft.getInstance().player.getItemInHand(hand);
            this.currentPage = CoordinateRecordBookItem.getCurrentPage(book);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Minecraft runs init again on a resize and when this screen is set again, as when
        // EditNameScreen returns to it, so each of those requests a fresh list as well.
        PacketDistributor.sendToServer(new RequestSyncPayload());
    }

    public void updateEntries(List<CoordinateEntry> entries) {
        this.allEntries = new ArrayList<>(entries);
        // Integer division truncates toward zero: 13 entries give 12 / 6 = 2, so maxPage is 2; 0
        // entries give -1 / 6 = 0, so maxPage is 0; 70 entries give 11, which the next line cuts
        // to 9.
        this.maxPage = Math.max(0, (allEntries.size() - 1) / ENTRIES_PER_PAGE);
        this.maxPage = Math.min(this.maxPage, MAX_PAGES - 1);
        // The page is sent to the server only when it had to be lowered.
        if (currentPage > maxPage) {
            currentPage = maxPage;
            savePage();
        }
    }

    private void savePage() {
        // Only the server is told; nothing on the client stack is changed here.
        PacketDistributor.sendToServer(new SetPagePayload(currentPage));
    }

    private void goToPage(int page) {
        // Out-of-range or same-page requests do nothing, so they play no sound and send no packet.
        if (page >= 0 && page <= maxPage && page != currentPage) {
            currentPage = page;
            if (Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.playSound(SoundEvents.BOOK_PAGE_TURN, 0.8f, 1.0f);
            }
            savePage();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);

        // The book is centered horizontally and pinned to the top of the window.
        int left = (this.width - BOOK_WIDTH) / 2;
        int top = TOP_OFFSET;

        // ===== 1. 先画书本背景 =====
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1, 1, 1, 1);
        graphics.blit(BOOK_TEXTURE, left, top, 0, 0, BOOK_WIDTH, BOOK_HEIGHT);
        RenderSystem.disableBlend();

        // Cleared after the background and before any control is drawn, so the list holds only
        // this frame's controls.
        this.clickAreas.clear();

        // ===== 2. 再画“记录”文字 =====
        String pageText = "§9" + Component.translatable("gui.coordinaterecordbook.record").getString();
        int pageTextX = left + 100;
        int pageTextY = top + 10;
        graphics.drawString(this.font, pageText, pageTextX, pageTextY, 0xAA, false);
        // The record label's hit box is exactly its text width by one line of height.
        clickAreas.add(new ClickArea(-1, "record", pageTextX, pageTextY, font.width(pageText), font.lineHeight));

        // ===== 3. 画翻页按钮贴图（绘制完后恢复深度测试） =====
        int btnY = top + BOOK_HEIGHT - 26;
        int prevBtnX = left + 18;
        int nextBtnX = left + BOOK_WIDTH - PAGE_BTN_WIDTH - 18;

        // 绘制按钮时关闭深度测试
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);// 关闭深度写入

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // 上一页按钮
        if (currentPage > 0) {
            boolean hover = mouseX >= prevBtnX && mouseX < prevBtnX + PAGE_BTN_WIDTH
                    && mouseY >= btnY && mouseY < btnY + PAGE_BTN_HEIGHT;
            ResourceLocation texture = hover ? PREV_BTN_HOVER : PREV_BTN;
            graphics.blit(texture, prevBtnX, btnY, 0.0f, 0.0f, PAGE_BTN_WIDTH, PAGE_BTN_HEIGHT,
                    PAGE_BTN_WIDTH, PAGE_BTN_HEIGHT);
            clickAreas.add(new ClickArea(-1, "prev", prevBtnX, btnY, PAGE_BTN_WIDTH, PAGE_BTN_HEIGHT));
        }

        // 下一页按钮（仅当不是最后一页时显示）
        if (currentPage < maxPage) {
            boolean hover = mouseX >= nextBtnX && mouseX < nextBtnX + PAGE_BTN_WIDTH
                    && mouseY >= btnY && mouseY < btnY + PAGE_BTN_HEIGHT;
            ResourceLocation texture = hover ? NEXT_BTN_HOVER : NEXT_BTN;
            graphics.blit(texture, nextBtnX, btnY, 0.0f, 0.0f, PAGE_BTN_WIDTH, PAGE_BTN_HEIGHT,
                    PAGE_BTN_WIDTH, PAGE_BTN_HEIGHT);
            clickAreas.add(new ClickArea(-1, "next", nextBtnX, btnY, PAGE_BTN_WIDTH, PAGE_BTN_HEIGHT));
        }

        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();

        // ===== 4. 繪製條目與按鈕 =====
        int startIdx = currentPage * ENTRIES_PER_PAGE;
        int endIdx = Math.min(startIdx + ENTRIES_PER_PAGE, allEntries.size());

        for (int i = startIdx, row = 0; i < endIdx; i++, row++) {
            CoordinateEntry entry = allEntries.get(i);
            // Rows 0 to 2 fill the left column and rows 3 to 5 the right; row 4 gives rowIdx 1 and
            // baseY = top + 20 + 30 = top + 50.
            boolean isLeftPage = row < 3;
            int baseX = left + (isLeftPage ? LEFT_COL_X : RIGHT_COL_X);
            int rowIdx = isLeftPage ? row : (row - 3);
            int baseY = top + FIRST_ROW_Y + (rowIdx * ROW_HEIGHT);

            String displayName = entry.name();
            // Names wider than 44 pixels are cut to 36 pixels plus "...", which leaves room for
            // the up arrow drawn after the name.
            if (font.width(displayName) > COL_WIDTH - 16) {
                displayName = font.plainSubstrByWidth(displayName, COL_WIDTH - 24) + "...";
            }
            graphics.drawString(font, displayName, baseX, baseY, entry.color(), false);
            int nameWidth = font.width(displayName);

            // The first entry in the whole list has no up arrow, but the first entry of a later
            // page does.
            if (i > 0) {
                String upBtn = "§a↑";
                int upX = baseX + nameWidth + 2;
                graphics.drawString(font, upBtn, upX, baseY, 0xAA00, false);
                clickAreas.add(new ClickArea(i, "move_up", upX, baseY, font.width(upBtn), font.lineHeight));
            }

            String coordText = String.format("%d,%d,%d", entry.x(), entry.y(), entry.z());
            graphics.drawString(font, coordText, baseX, baseY + 10, 0xFF000000, false);

            int btnX = baseX;
            int actionRowY = baseY + 20;
            // The label, color and action arrays are read by the same index j; each label starts 2
            // pixels after the previous one.
            String[] btnLabels = {"[T]", "[E]", "[X]"};
            int[] btnColors = {0xAA, 0xAA, 0xAA0000};
            String[] actions = {"teleport", "edit", "delete"};

            for (int j = 0; j < 3; j++) {
                // The section-sign codes give T and E blue and X red.
                String label = (j == 0 ? "§9" : j == 1 ? "§9" : "§c") + btnLabels[j];
                graphics.drawString(font, label, btnX, actionRowY, btnColors[j], false);
                int w = font.width(label);
                clickAreas.add(new ClickArea(i, actions[j], btnX, actionRowY, w, font.lineHeight));
                btnX += w + 2;
            }

            // The last entry in the whole list has no down arrow; for other entries it sits right
            // after [X].
            if (i < allEntries.size() - 1) {
                String downBtn = "§b↓";
                graphics.drawString(font, downBtn, btnX, actionRowY, 0xAAAA, false);
                clickAreas.add(new ClickArea(i, "move_down", btnX, actionRowY, font.width(downBtn), font.lineHeight));
            }
        }

        // ===== 5. 页码 =====
        String pageInfo = (currentPage + 1) + " / " + (maxPage + 1);
        int pageInfoX = left + (BOOK_WIDTH - font.width(pageInfo)) / 2;
        graphics.drawString(font, pageInfo, pageInfoX, top + BOOK_HEIGHT - 18, 0x000000, false);

        // ===== 6. 提示 =====
        for (ClickArea area : clickAreas) {
            if (area.contains(mouseX, mouseY)) {
                graphics.renderTooltip(this.font, getTooltip(area.action), mouseX, mouseY);
                break;
            }
        }
    }

    private Component getTooltip(String action) {
        return switch (action) {
            case "prev" -> Component.translatable("gui.coordinaterecordbook.prev_page");
            case "next" -> Component.translatable("gui.coordinaterecordbook.next_page");
            case "teleport" -> Component.translatable("gui.coordinaterecordbook.teleport.tooltip");
            case "edit" -> Component.translatable("gui.coordinaterecordbook.edit.tooltip");
            case "delete" -> Component.translatable("gui.coordinaterecordbook.delete.tooltip");
            case "move_up" -> Component.translatable("gui.coordinaterecordbook.move_up.tooltip");
            case "move_down" -> Component.translatable("gui.coordinaterecordbook.move_down.tooltip");
            case "record" -> Component.translatable("gui.coordinaterecordbook.record.tooltip");
            // An unknown action gets an empty tooltip.
            default -> Component.empty();
        };
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; the first area containing the point wins, and the
        // click is consumed even when the action does nothing.
        if (button == 0) {
            for (ClickArea area : clickAreas) {
                if (area.contains(mouseX, mouseY)) {
                    switch (area.action) {
                        case "record" -> PacketDistributor.sendToServer(new RecordCoordinatePayload());
                        case "prev" -> goToPage(currentPage - 1);
                        case "next" -> goToPage(currentPage + 1);
                        // area.index is the entry's position in the full list, not its row on the
                        // page, and the same value goes into teleport, delete and move payloads.
                        case "teleport" -> PacketDistributor.sendToServer(new TeleportPayload(area.index));
                        case "edit" -> {
                            CoordinateEntry entry = allEntries.get(area.index);
                            // The edit dialog gets this screen as its parent, so Done, Cancel and
                            // Escape all come back here.
                            Minecraft.getInstance().setScreen(new EditNameScreen(this, area.index, entry.name(), entry.color()));
                        }
                        case "delete" -> PacketDistributor.sendToServer(new DeleteCoordinatePayload(area.index));
                        case "move_up" -> {
                            if (Minecraft.getInstance().player != null)
                                Minecraft.getInstance().player.playSound(SoundEvents.ITEM_PICKUP, 1.0f, 1.0f);
                            // The move is sent as a delta of -1 or +1; the local list is not
                            // reordered here and changes only when updateEntries receives a new
                            // one.
                            PacketDistributor.sendToServer(new MoveCoordinatePayload(area.index, -1));
                        }
                        case "move_down" -> {
                            if (Minecraft.getInstance().player != null)
                                Minecraft.getInstance().player.playSound(SoundEvents.ITEM_PICKUP, 1.0f, 1.0f);
                            PacketDistributor.sendToServer(new MoveCoordinatePayload(area.index, 1));
                        }
                    }
                    return true;
                }
            }
        }
        // Other buttons, and clicks that miss every area, go to the default handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The arrow keys are consumed only when a turn is possible; other keys, including Escape,
        // reach super.
        if (keyCode == GLFW.GLFW_KEY_LEFT && currentPage > 0) { goToPage(currentPage - 1); return true; }
        if (keyCode == GLFW.GLFW_KEY_RIGHT && currentPage < maxPage) { goToPage(currentPage + 1); return true; }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up turns back and scrolling down turns forward; scroll input is always
        // consumed, even at the first or last page.
        if (scrollY > 0) { if (currentPage > 0) goToPage(currentPage - 1); }
        else if (scrollY < 0) { if (currentPage < maxPage) goToPage(currentPage + 1); }
        return true;
    }

    @Override
    public void onClose() {
        // The page is sent again on close, even if it has not changed.
        savePage();
        super.onClose();
    }

    // 编辑名字弹窗
    public static class EditNameScreen extends Screen {
        private final Screen lastScreen;
        private final int entryIndex;
        private EditBox nameField;
        private static final int COLOR_BLOCK_SIZE = 10;
        private static final int COLOR_BLOCK_GAP = 2;
        // 可选的名字颜色
        private static final int[] COLOR_OPTIONS = {
                0xFF000000, // 黑色
                0xFFFFC300, // 金黄
                0xFFFF7A00, // 橙色
                0xFFFF5555, // 红色
                0xFFFF55FF, // 粉紫
                0xFFAA00AA, // 紫色
                0xFF5555FF, // 蓝色
                0xFF00AAAA, // 青色
                0xFF55FF55, // 亮绿
                0xFF00AA00, // 深绿
                0xFFAAAAAA, // 灰色
                0xFF555555  // 深灰
        };
        /**
         * If the entry's color is not in COLOR_OPTIONS, the index stays 0 but selectedColor keeps
         * that color, so the first swatch is outlined while the preview and Done use the original
         * color until a swatch is clicked.
         */
        private int selectedColor;
        private int selectedColorIndex;
        private int colorBarX;
        private int colorBarY;

        protected EditNameScreen(Screen lastScreen, int entryIndex, String currentName, int currentColor) {
            super(Component.translatable("gui.coordinaterecordbook.edit_name"));
            this.lastScreen = lastScreen;
            this.entryIndex = entryIndex;
            this.selectedColor = currentColor;
            this.selectedColorIndex = 0;
            for (int i = 0; i < COLOR_OPTIONS.length; i++) {
                if (COLOR_OPTIONS[i] == currentColor) { this.selectedColorIndex = i; break; }
            }
        }

        @Override
        protected void init() {
            super.init();
            // The name is re-read from the parent's list rather than the constructor argument. An
            // index outside the list gives an empty field. A resize runs init again and keeps the
            // text typed so far.
            String typed = this.nameField == null ? null : this.nameField.getValue();
            // The field is 200 wide and centered, 40 pixels above the middle of the screen.
            this.nameField = new EditBox(this.font, this.width / 2 - 100, this.height / 2 - 40, 200, 20, Component.empty());
            if (typed != null) {
                nameField.setValue(typed);
            } else if (lastScreen instanceof CoordinateRecordBookScreen cs) {
                if (entryIndex >= 0 && entryIndex < cs.allEntries.size()) {
                    nameField.setValue(cs.allEntries.get(entryIndex).name());
                } else {
                    nameField.setValue("");
                }
            } else {
                nameField.setValue("");
            }
            // Called after setValue, so a longer loaded name is trimmed to 32 characters.
            nameField.setMaxLength(32);
            this.addRenderableWidget(nameField);
            this.setFocused(nameField);

            // Twelve swatches at a 12-pixel pitch span 12 * 12 - 2 = 142 pixels, starting at the
            // field's left edge.
            this.colorBarX = this.width / 2 - 100;
            this.colorBarY = this.height / 2 - 10;

            this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), btn -> {
                // Sends the index, the typed text and the chosen color, then returns to the
                // parent, whose init asks the server for a fresh list.
                PacketDistributor.sendToServer(new EditCoordinateNamePayload(entryIndex, nameField.getValue(), selectedColor));
                Minecraft.getInstance().setScreen(lastScreen);
            }).pos(this.width / 2 - 100, this.height / 2 + 20).size(200, 20).build());

            this.addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), btn -> {
                // Cancel sends nothing and discards the typed name and the chosen color.
                Minecraft.getInstance().setScreen(lastScreen);
            }).pos(this.width / 2 - 100, this.height / 2 + 45).size(200, 20).build());
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
            this.renderBackground(graphics, mouseX, mouseY, partialTicks);
            // Widgets are drawn first; the title, swatches and preview are drawn over them.
            super.render(graphics, mouseX, mouseY, partialTicks);
            graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 60, 0xFFFFFF);

            for (int i = 0; i < COLOR_OPTIONS.length; i++) {
                int x = colorBarX + i * (COLOR_BLOCK_SIZE + COLOR_BLOCK_GAP);
                int y = colorBarY;
                graphics.fill(x, y, x + COLOR_BLOCK_SIZE, y + COLOR_BLOCK_SIZE, COLOR_OPTIONS[i]);
                if (i == selectedColorIndex) {
                    // The outline is a white square one pixel larger on each side, then the swatch
                    // is drawn again over it, leaving a one-pixel border.
                    graphics.fill(x - 1, y - 1, x + COLOR_BLOCK_SIZE + 1, y + COLOR_BLOCK_SIZE + 1, 0xFFFFFFFF);
                    graphics.fill(x, y, x + COLOR_BLOCK_SIZE, y + COLOR_BLOCK_SIZE, COLOR_OPTIONS[i]);
                }
            }

            String preview = Component.translatable("gui.coordinaterecordbook.color_preview").getString() + " " + nameField.getValue();
            // The preview line sits between the swatch row, which ends at height / 2, and the Done
            // button at height / 2 + 20, and uses the chosen color.
            graphics.drawString(this.font, preview, this.width / 2 - 100, this.height / 2 + 5, selectedColor, false);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            if (button == 0) {
                for (int i = 0; i < COLOR_OPTIONS.length; i++) {
                    // Same pitch as render, so swatch 3 starts at colorBarX + 36 and its hit box
                    // covers 10 by 10 pixels.
                    int x = colorBarX + i * (COLOR_BLOCK_SIZE + COLOR_BLOCK_GAP);
                    int y = colorBarY;
                    if (mouseX >= x && mouseX < x + COLOR_BLOCK_SIZE && mouseY >= y && mouseY < y + COLOR_BLOCK_SIZE) {
                        selectedColorIndex = i;
                        selectedColor = COLOR_OPTIONS[i];
                        return true;
                    }
                }
            }
            // Clicks outside the swatches reach the text field and buttons through the default
            // handling.
            return super.mouseClicked(mouseX, mouseY, button);
        }

        @Override
        public void onClose() {
            // Escape returns to the parent book screen without sending any change.
            Minecraft.getInstance().setScreen(lastScreen);
        }
    }
}
