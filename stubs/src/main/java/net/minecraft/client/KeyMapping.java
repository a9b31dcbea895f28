// Stand-in.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private boolean down;
	private int clickCount;
	public KeyMapping(String name, int keyCode, String category) { this.name = name; }
	public String getName() { return name; }
	public boolean isDown() { return down; }
	/**
	 * A press counts a click here on each change from up to down; in Minecraft setDown only sets
	 * the flag.
	 */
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
