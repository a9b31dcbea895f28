// Stand-in for the game's class.
package net.minecraft.client;

/** A named key; each press counts a click until it is consumed. */
public class KeyMapping {
    private final String name;
    private boolean down;
    private int clickCount;
    public KeyMapping(String name, int keyCode, String category) { this.name = name; }
    public String getName() { return name; }
    public boolean isDown() { return down; }
    /** Presses or releases the key; a press counts one click. */
    public void setDown(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
