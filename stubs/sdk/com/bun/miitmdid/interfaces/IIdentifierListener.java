/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by Maven Central): called with the
 * device identifiers once the SDK has them.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
