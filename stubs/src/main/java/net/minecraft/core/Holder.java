// Stand-in for the game's class.
package net.minecraft.core;

/** A reference to a registered value. */
public interface Holder<T> {
    T value();
}
