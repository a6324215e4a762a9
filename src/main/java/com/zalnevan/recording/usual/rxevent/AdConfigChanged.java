/*
 * Empty event type that carries no data; the type alone signals the change.
 */
package com.zalnevan.recording.usual.rxevent;

import java.io.Serializable;

public final class AdConfigChanged implements Serializable {
    public AdConfigChanged() {

    }
}
