// Stand-in.
package net.minecraft.world.item;

/**
 * EMPTY holds a plain new Item here, not air as in Minecraft.
 */
public record ItemStack(Item getItem) { public static final ItemStack EMPTY = new ItemStack(new Item()); }
