// Stand-in for NeoForge's class.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
    /** Posted after the server's levels have ticked. */
    public static class Post extends ServerTickEvent {
    }
}
