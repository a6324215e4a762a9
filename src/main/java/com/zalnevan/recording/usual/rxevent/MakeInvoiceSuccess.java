/*
 * Empty event type that carries no data; the type alone signals the outcome.
 */
package com.zalnevan.recording.usual.rxevent;

import java.io.Serializable;

/**
 * 开票成功
 */
public final class MakeInvoiceSuccess implements Serializable {

    public MakeInvoiceSuccess() {
        super();
    }

}
