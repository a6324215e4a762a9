/* Stand-in for the one-key login SDK's token listener (see PhoneNumberAuthHelper): answers come as TokenRet JSON. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
