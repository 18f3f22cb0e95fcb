/*
 * Callback pair reporting an upload's resulting URL or a failure message.
 */
package com.valrono.mastermarket.oss;

public interface UploadCallBack {
    void UploadSuccess(String url);

    void UploadFail(String msg);
}
