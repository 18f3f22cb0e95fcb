// Stand-in for the Hyphenate (Easemob) chat SDK's EMFileMessageBody; the SDK itself cannot run here.
package com.hyphenate.chat;

/**
 * A body with a file: its path on this device and, once uploaded or received, its url on the
 * chat relay.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    volatile String localUrl;
    volatile String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
