// Stand-in for Forge's IEventBus (not shipped).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener for the event type its parameter names. */
    <T extends Event> void addListener(Consumer<T> listener);

    void post(Event event);
}
