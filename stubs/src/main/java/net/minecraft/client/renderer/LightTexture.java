// Stand-in for the game's class.
package net.minecraft.client.renderer;

public final class LightTexture {
    /** Full block and sky light. */
    public static final int FULL_BRIGHT = 0xF000F0;
    private LightTexture() {}
}
