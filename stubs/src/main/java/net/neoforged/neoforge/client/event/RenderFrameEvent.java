// Stand-in for NeoForge's class.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event {
    /** Posted before anything of the frame is drawn. */
    public static class Pre extends RenderFrameEvent {
    }
}
