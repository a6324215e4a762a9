/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by Maven Central). It behaves as on a
 * phone without an OAID provider: a certificate is taken only if one is given, and InitSdk answers
 * "device not supported" with an empty identifier.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** InfoCode.INIT_ERROR_DEVICE_NOSUPPORT */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    /** InfoCode.INIT_ERROR_CERT_ERROR */
    private static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certSet;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        // Any non-empty string counts as a valid certificate here.
        certSet = cert != null && !cert.isEmpty();
        return certSet;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!certSet) {
            return INIT_ERROR_CERT_ERROR;
        }
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
