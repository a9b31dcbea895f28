// Stand-in for NeoForge's class.
package net.neoforged.fml.event;

/** Marks the events that go on a mod's own bus. */
public interface IModBusEvent {
}
