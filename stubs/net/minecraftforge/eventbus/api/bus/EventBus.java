package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for Forge's bus of one event type: listeners are added, and the host posts events to
 * them in order.
 */
public final class EventBus<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void addListener(final Consumer<T> listener) {
        this.listeners.add(listener);
    }

    public void post(final T event) {
        this.listeners.forEach(listener -> listener.accept(event));
    }
}
