/* Stand-in for the one-key login SDK's reporter (see PhoneNumberAuthHelper): only the log switch. */
package com.mobile.auth.gatewayauth;

public final class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
