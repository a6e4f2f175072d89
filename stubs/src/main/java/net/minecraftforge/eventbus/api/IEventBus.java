// Stand-in for Forge's event bus: listeners by event type, priority and cancelled flag.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/**
 * Forge's IEventBus is an interface that can also register annotated handler objects; this stub is
 * a class without that.
 */
public class IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCancelled, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // The event type comes from the lambda's generic signature, as Forge finds it.
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot find the event type of " + consumer);
        }
        listeners.add(new Listener(type, priority, receiveCancelled, (Consumer<Event>) consumer));
    }

    /** Calls matching listeners HIGHEST to LOWEST; returns whether the event ended cancelled. */
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event)) matching.add(listener);
        }
        matching.sort(Comparator.comparing(Listener::priority));
        for (Listener listener : matching) {
            if (!event.isCanceled() || listener.receiveCancelled) listener.consumer.accept(event);
        }
        return event.isCanceled();
    }

    /** Host: forgets every listener before a new game starts. */
    public void clear() {
        listeners.clear();
    }
}
