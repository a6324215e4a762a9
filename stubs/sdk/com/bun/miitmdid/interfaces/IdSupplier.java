/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by Maven Central): the identifiers
 * the SDK hands to its listener.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
