// Stand-in for the Hyphenate (Easemob) chat SDK's EMImageMessageBody; the SDK itself cannot run here.
package com.hyphenate.chat;

/**
 * An image. A received image's file serves as its own thumbnail, so thumbnailLocalPath is that
 * file's path; a sent image has none (""). It is never null.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    volatile String thumbnailLocalPath = "";
    volatile EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }
}
