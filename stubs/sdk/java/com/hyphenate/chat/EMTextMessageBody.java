// Stand-in for the Hyphenate (Easemob) chat SDK's EMTextMessageBody; the SDK itself cannot run here.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
