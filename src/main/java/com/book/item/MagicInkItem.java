/*
 * Plain item with no behaviour beyond the properties it is built with.
 */
package com.book.item;

import net.minecraft.world.item.Item;

public class MagicInkItem extends Item {
    public MagicInkItem(Properties properties) {
        super(properties);
    }
}
