package com.renretra.ninefold.port;

import java.util.ArrayList;
import java.util.List;

/** The listeners of one event, kept in the order they were registered. */
public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> all() {
        return listeners;
    }
}
