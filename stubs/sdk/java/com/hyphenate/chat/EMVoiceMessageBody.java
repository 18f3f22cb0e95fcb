// Stand-in for the Hyphenate (Easemob) chat SDK's EMVoiceMessageBody; the SDK itself cannot run here.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    /** Length in seconds. */
    public int getLength() {
        return length;
    }
}
