/*
 * Defines an EventBus subscriber contract with one callback, which receives an immutable Event
 * carrying an optional name, a fresh flag and a timestamp.
 */
package com.lorradex.request;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.lorradex.meta.ClassInfo;

public interface EventListener {
    @Subscribe
    void onEvent(@NonNull EventListener.Event event);

    @ClassInfo(value = {0, 1, 1211, 383})
    public final class Event {
        public final long timestamp;
        public final boolean fresh;
        @Nullable
        public final String name;

        // All three fields are final, so an Event cannot change after construction; only name may
        // be null.
        public Event(@Nullable String name, boolean fresh, long timestamp) {
            this.name = name;
            this.fresh = fresh;
            this.timestamp = timestamp;
        }
    }
}
