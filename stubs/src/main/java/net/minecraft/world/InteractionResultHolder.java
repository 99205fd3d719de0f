// Stand-in for the game's class (Minecraft is not served here): a use's result and the stack after it.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object) {
    /** The use succeeded on whichever side asked. */
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }
}
