/*
 * Downloads a file with OkHttp on an RxJava io thread, writes it to a fixed temp file in the APK
 * directory, renames it after the link's last path segment, and opens the system package
 * installer. downloadApp checks the storage paths first and installs straight away when the final
 * file already exists. Otherwise it stores the callback and starts the chain in downLoadBefore.
 * Byte progress reaches the callback from the io thread, while success and failure arrive on the
 * main thread. stop, resume and cancle contain no logic.
 */
package com.valrono.mastermarket.utlis.downloadApp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.storage.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppDownloader {


    /**
     * Every link is written to this same temp name before being renamed.
     */
    private final static String TEMP_NAME = "/temp.temp";

    /**
     * Set by downloadApp before the chain starts, then read by saveAsFile and the subscriber.
     */
    private AppDownloadCallback callback;

    private Context context;

    public AppDownloader(Context context) {

        this.context = context;
    }

    /**
     * 下载app
     *
     * @param link app下载链接
     */
    public void downloadApp(String link, AppDownloadCallback callback) {
        String storePath = getStorePath(link);
        String tempPath = getStoreTempPath();
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(storePath)) {
            ToastUtil.showCenterToast("SD卡不可用");
            return;
        }

        File targetFile = new File(storePath);
        // When the file already exists, it is installed and reported as success without onStart or
        // onLoading, and the callback is not stored.
        if (targetFile != null && targetFile.exists()) {
            install(targetFile);
            if (callback != null) {
                callback.onSuccess(targetFile);
            }
            return;
        }

        this.callback = callback;
        callback.onStart();
        downLoadBefore(link);
    }

    private void downLoadBefore(final String url) {
        // Emits a single Response. A RuntimeException thrown by download or saveAsFile ends the
        // chain in onError.
        Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call(Subscriber<? super Response> subscriber) {
                Response response = download(url);
                subscriber.onNext(response);
            }
        }).map(new Func1<Response, String>() {
            @Override
            public String call(Response response) {
                String tempPath = getStoreTempPath();

                // Writing happens on the io thread, and only the temp path travels on to the main
                // thread.
                saveAsFile(response, tempPath);
                return tempPath;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is String.valueOf(e), which is the exception class name
                        // followed by its message.
                        callback.onFailure(String.valueOf(e));
                    }

                    @Override
                    public void onNext(String tempPath) {
                        // The temp file is renamed before install, so the installer receives the
                        // file under its final name.
                        if (callback != null) {
                            File tempFile = new File(getStorePath(url));
                            doRename(new File(tempPath), tempFile);
                            install(tempFile);
                            callback.onSuccess(tempFile);
                        }
                    }
                });
    }

    /**
     * 保存文件
     */
    private void saveAsFile(Response response, String path) {
        ResponseBody body = response.body();
        InputStream is = body.byteStream();
        // OkHttp reports -1 when the length is unknown, and that value is passed as the total
        // unchanged.
        long total = body.contentLength();
        long current = 0;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                if (callback != null) {
                    // Runs on the io thread, so a callback that touches the UI must switch to the
                    // main thread itself.
                    callback.onLoading(total, current);
                }
            }
            fos.flush();
        } catch (Exception e) {
            // Wrapping the exception lets the Rx map stage turn it into onError.
            throw new RuntimeException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private Response download(final String url) {

        // A new client is built for each download, with a 5-second read timeout; other timeouts
        // keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call call = okHttpClient.newCall(request);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A non-2xx status closes the body and fails with a message such as "HTTP 404".
        if (!response.isSuccessful()) {
            response.body().close();
            throw new RuntimeException("HTTP " + response.code());
        }
        return response;
    }

    private void doRename(File sourceFile, File targetFile) {
        sourceFile.renameTo(targetFile);
    }

    private String getStoreTempPath() {
        return FileUtils.getApkPath().getPath() + TEMP_NAME;
    }

    private String getStorePath(String link) {
        return FileUtils.getApkPath().getPath() + splitLink(link);
    }

    private String splitLink(String link) {
        int index = link.lastIndexOf("/");
        return link.substring(index, link.length());
    }

    private void install(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public void stop() {

    }

    public boolean resume() {
        return false;
    }

    public void cancle() {

    }


    public interface AppDownloadCallback {
        void onSuccess(File file);

        void onStart();

        void onResume();

        void onStop();

        void onCancel();

        /**
         * t is the total byte count, or -1 when it is unknown, and l is the number of bytes
         * written so far.
         */
        void onLoading(long t, long l);

        void onFailure(String message);
    }
}
