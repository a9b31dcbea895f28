// Stand-in for the game's class.
package net.minecraft.core;

/** A registry of {@code T}; the stand-in keeps entries in {@code RegisterEvent}. */
public interface Registry<T> {
}
