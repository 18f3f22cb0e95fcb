/*
 * Plays a voice clip given by URL through a single MediaPlayer, caching the audio under the app
 * cache directory in a file named by the MD5 of the URL. start() picks a source in order: an
 * explicit local path, then an existing cache file, otherwise a download that runs on an RxJava io
 * thread and starts playback on the main thread once the file is saved. Playback state lives in
 * mediaPlayer, dataSourceSetted and isPlaying; release() clears all three and cancels a pending
 * download, and the end of a clip calls release() itself. PlayerListener receives start, stop and
 * download-progress events.
 */
package com.valrono.mastermarket.utlis.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.valrono.mastermarket.utlis.MD5Utils;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 语音 播放工具类
 * <p/>
 */
public class VoicePlayer {

    /**
     * Computed once when the class loads, so it holds the cache directory of that moment with a
     * trailing separator.
     */
    private static final String PATH = FileUtils.getCachePath().getPath() + File.separator;
    private final Context context;
    private String url;
    private boolean isPlaying;
    private MediaPlayer mediaPlayer;
    private boolean dataSourceSetted;
    private String localPath;
    private PlayerListener playerListener;
    private Subscription subscription;

    public VoicePlayer(Context context) {
        this.context = context;
    }

    public VoicePlayer(Context context, String url) {
        this(context);
        this.url = url;
    }

    /** 开始播放 */
    public void start() {
        // A path set through setLocalPath wins over the URL; the URL is only used while localPath
        // is empty.
        if (TextUtils.isEmpty(localPath)) {
            File targetFile = new File(PATH + getFileName(url));
            if (targetFile.exists()) {
                // Remembering the cache hit lets later start() calls skip the file check.
                localPath = targetFile.getAbsolutePath();
                start(localPath);
            } else {
                downLoadBefore(url);
            }
        } else {
            start(localPath);
        }
    }

    /** 先下载到缓存目录，完成后开始播放 */
    private void downLoadBefore(final String url) {
        subscription = Observable.create(new Observable.OnSubscribe<Response>() {

            @Override
            public void call(Subscriber<? super Response> subscriber) {
                // RuntimeExceptions from download or saveAsFile reach onError below, so a failed
                // fetch only prints a stack trace and nothing plays.
                subscriber.onNext(download(url));
            }
        })
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        String targetFilePath = PATH + getFileName(url);

                        // Runs on the io thread because of subscribeOn, so onLoadProgress is also
                        // called off the main thread.
                        saveAsFile(response, targetFilePath);
                        return targetFilePath;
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String filePath) {
                        // onNext arrives on the main thread, which is where the MediaPlayer is
                        // created and started.
                        start(filePath);
                    }
                });
    }

    private String getFileName(String url) {
        // Hashing the URL gives a stable file name, so the same URL maps to the same cache file
        // across runs.
        return MD5Utils.getStringMD5(url);
    }

    private void saveAsFile(Response response, String targetFilePath) {
        ResponseBody body = response.body();
        InputStream is = body.byteStream();
        // OkHttp reports -1 when the length is unknown, and listeners then receive that value as
        // total.
        long total = body.contentLength();
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFilePath);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (playerListener != null) {
                    // Each call adds at most 2048 bytes, e.g. a 5000-byte body reports 2048, 4096,
                    // then 5000 when each read fills the buffer.
                    playerListener.onLoadProgress(total, sum);
                }
            }
            fos.flush();
        } catch (Exception e) {
            // Removes the partial file so a later start() does not find it in the cache and play
            // truncated audio; the rethrow ends up in the subscriber's onError.
            new File(targetFilePath).delete();
            throw new RuntimeException(e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /** 下载文件 */
    private Response download(String url) {
        // A new client per download with a 5-second read timeout, so a stalled transfer fails with
        // an IOException instead of holding the io thread indefinitely.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        Call call = httpClient.newCall(request);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (!response.isSuccessful()) {
            // Closing the body frees the connection before throwing, since no caller will ever see
            // this response.
            response.body().close();
            throw new RuntimeException("HTTP " + response.code());
        }
        return response;
    }

    /** 播放指定路径的文件 */
    private void start(String localPath) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = createMediaPlayer();
            }
            // A MediaPlayer takes a data source only once per instance, so the flag prevents a
            // second setDataSource on repeated starts; the path passed in is ignored until
            // release() resets the flag.
            if (!dataSourceSetted) {
                mediaPlayer.setDataSource(localPath);
                dataSourceSetted = true;
            }
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion means the next start() builds a fresh player and
                    // sets the data source again.
                    release();
                }
            });
            mediaPlayer.start();
            isPlaying = true;
            if (playerListener != null) {
                playerListener.onStartPlay();
            }
        } catch (Exception e) {
            // On any failure isPlaying is not set to true and onStartPlay is not called.
            e.printStackTrace();
        }
    }

    /** 获得MediaPlayer实例，并且设置播放模式 */
    private MediaPlayer createMediaPlayer() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Speakerphone on plus the ring stream send the clip to the loudspeaker at ring volume
        // rather than to the earpiece.
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        return mediaPlayer;
    }

    /** 停止播放 */
    public void stop() {
        // Keeps the player and its data source, so a later start() prepares the same file again
        // instead of reloading it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            if (playerListener != null) {
                playerListener.onStopPlay();
            }
        }
        isPlaying = false;
    }

    /** 释放资源 */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (playerListener != null) {
                playerListener.onStopPlay();
            }
        }
        dataSourceSetted = false;
        isPlaying = false;
        // Unsubscribing stops a pending download from calling start() after the player was
        // released.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** 设置语音地址 */
    public void setUrl(String url) {
        this.url = url;
    }

    /** 是否正在播放 */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** 设置语音播放的监听 */
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /** 语音播放监听 */
    public interface PlayerListener {

        /** 开始播放 */
        void onStartPlay();

        /** 停止播放 */
        void onStopPlay();

        /**
         * 下载播放语音文件时使用
         *
         * @param total 总长度
         * @param cur   当前已下载的长度
         */
        void onLoadProgress(long total, long cur);
    }
}
