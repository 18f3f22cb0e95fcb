// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions; the SDK itself cannot run here.
package com.hyphenate.chat;

public class EMOptions {

    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
    }
}
