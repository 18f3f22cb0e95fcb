/*
 * A compound view for recording, uploading and replaying a short voice clip of at most 30 seconds.
 * Pressing the panel starts the inner recorder when no clip is held. Releasing or cancelling the
 * press goes through voiceUp. That either stops the recording and uploads it through saveVoice, or
 * starts and stops playback of the held clip. The field resource is the current clip, isRecording
 * is shared by the recorder, its timer thread and voiceUp, and isReRecording forces a fresh player
 * after a new upload. Background counter threads post to Handlers so the time label changes on the
 * thread that built the view. The owner seeds it with setVoiceData, reads it back with
 * getUpdateResources and calls release when leaving.
 */
package com.valrono.mastermarket.module.providerSet.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Resource;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.storage.FileUtils;
import com.valrono.mastermarket.utlis.voice.VoicePlayer;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class ProviderVoiceSetView extends RelativeLayout {

    @BindView(R.id.tv_re_recording)
    TextView reRecording;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.tv_voice_explain)
    TextView tv_voice_explain;

    /**
     * Created on first use in showProgress and reused for every later upload.
     */
    private ProgressDialog pd;
    private Context context;
    /**
     * Fixed local path: the recorder writes here and saveVoice uploads from here, so each new
     * recording overwrites the last.
     */
    private String url;
    /**
     * The current clip, or null when there is none. Null makes a press record; non-null makes a
     * release play.
     */
    private Resource resource;
    private ProviderSetVoice vioceSet = new ProviderSetVoice();
    private VoicePlayer voicePlayer;

    /**
     * Set true only after prepare and start succeed in record, and cleared by stop(true). The
     * recorder's timer thread polls it.
     */
    private boolean isRecording = false;
    private boolean isReRecording = false;

    public ProviderVoiceSetView(Context context) {
        super(context);
        initView(context);
    }

    public ProviderVoiceSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProviderVoiceSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProviderVoiceSetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.provider_voice_set_view, this);
        ButterKnife.bind(this, view);

        // Built once per view, so every recording of this view shares one file.
        url = FileUtils.getVideoImageCapturePath().getFile().toString() + "/providerVoice.amr";

        //录音监听事件
        reRecording.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the clip makes the next press record again instead of playing.
                resource = null;
                tv_time.setText("0:00");
                tv_voice_explain.setText(getResources().getString(R.string.up_start_voice));
                if (voicePlayer != null && voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                }
            }
        });
        //长按录音
        rl_voice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // True for down, move, up and cancel keeps the whole gesture coming to this
                // listener; other actions report false.
                boolean handled = true;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // With a clip already held, the press only highlights the panel; playback
                        // happens on release.
                        if (resource == null) {
                            vioceSet.record(url);
                        }
                        view.setSelected(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        voiceUp(view);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        voiceUp(view);
                        break;
                    default:
                        handled = false;
                }
                return handled;
            }
        });

        // Runs on the main thread through the recorder's handler. stopVoice(false) arrives when
        // the recording timer runs out.
        vioceSet.setVoiceListener(new IVoiceListener() {
            @Override
            public void updateTime(String value) {
                tv_time.setText(value);
            }

            @Override
            public void stopVoice(boolean isUp) {
                // With false, stop skips the elapsed-time sum and returns 30, or -1 if the
                // recorder's stop throws.
                int time = vioceSet.stop(isUp);
                tv_time.setText(String.valueOf(time));
            }
        });
    }

    //松开播放，录音，录音播放监听
    private void voiceUp(View view) {
        if (isRecording) {
            // Elapsed whole seconds; a 12.4 second hold gives 12.
            int time = vioceSet.stop(true);
            if (time < 0) {
                // Nothing usable was recorded, so there is nothing to upload.
                tv_time.setText("0:00");
                ToastUtil.showCenterToast(R.string.chat_recording_failed);
            } else {
                tv_time.setText(String.valueOf(time));
                saveVoice(time);
            }
        } else if (resource != null) {
            // The player is rebuilt after a new upload so it points at the new URL, and the old
            // one is released first.
            if (voicePlayer == null || isReRecording) {
                if (voicePlayer != null) {
                    voicePlayer.release();
                }
                voicePlayer = null;
                voicePlayer = new VoicePlayer(context, resource.getResourceUrl());
                isReRecording = false;
            }
            // A release while the clip plays stops it, so each release toggles playback.
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
            } else {
                // Only onStartPlay is used, to start the on-screen countdown.
                voicePlayer.setPlayerListener(new VoicePlayer.PlayerListener() {
                    @Override
                    public void onStartPlay() {
                        startPlayTime();
                    }

                    @Override
                    public void onStopPlay() {
                    }

                    @Override
                    public void onLoadProgress(long loadProgress, long allLoad) {
                    }
                });
                voicePlayer.start();
            }
        }
        // Undoes the highlight set on press, whatever branch ran.
        view.setSelected(false);
    }

    //退出时释放播放控制
    public void release() {
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    private final int SET_VOICE_TIME = 1;
    private final int CLOSE_PALY = 2;
    /**
     * A Handler built with no Looper binds to the constructing thread's Looper, so label updates
     * run there and not on the counter threads.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_VOICE_TIME:
                    tv_time.setText(String.valueOf(msg.arg1));
                    break;
                case CLOSE_PALY:
                    if (resource != null) {
                        // Restores the full duration once the countdown ends.
                        tv_time.setText(String.valueOf(resource.getDuration()));
                    }
                    break;
            }
        }
    };

    //播放倒计时
    private void startPlayTime() {
        // For a 5 second clip it posts 5, 4, 3, 2, 1 one second apart, then CLOSE_PALY. Iterations
        // after playback stops skip the sleep, so the loop finishes at once.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int time = resource.getDuration();
                for (int i = time; i > 0; i--) {
                    if (voicePlayer.isPlaying()) {
                        Message msg = new Message();
                        msg.what = SET_VOICE_TIME;
                        msg.arg1 = i;
                        myHandler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                myHandler.sendEmptyMessage(CLOSE_PALY);
            }
        }.start();
    }

    //静态数据
    public void setVoiceData(List<Resource> resources) {
        // The last type 3 entry wins. If none matches, any clip already held is kept.
        for (Resource res: resources) {
            if (res.getType() == 3) {
                resource = res;
            }
        }

        if (resource != null) {
            tv_time.setText(String.valueOf(resource.getDuration()));
            tv_voice_explain.setText(getResources().getString(R.string.up_start_audition));
            reRecording.setVisibility(VISIBLE);
        }
    }

    private void dismissProgerss() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void showProgress(String hint) {
        if (pd == null) {
            pd = new ProgressDialog(context);
        }
        // Spinner style with outside touches ignored, so the dialog stays up until
        // dismissProgerss.
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 风格
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(hint);
        pd.show();
    }

    /**
     * Adds the held clip to the caller's list and returns that same list.
     */
    public List<Resource> getUpdateResources(List<Resource> resources) {
        if (resource != null) {
            resources.add(resource);
        }
        return resources;
    }

    //保存录音到后台
    public void saveVoice(final int time) {
        showProgress(getResources().getString(R.string.voice_uploading));
        File voiceFile = new File(url);
        UploadOss.uploadVoice(voiceFile).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showCenterToast(R.string.uploading_fail);
                dismissProgerss();
            }

            @Override
            public void onNext(String path) {
                resource = new Resource();
                resource.setResourceUrl(path);
                resource.setType(3);
                resource.setDuration(time);
                tv_voice_explain.setText(getResources().getString(R.string.up_start_audition));
                reRecording.setVisibility(VISIBLE);
                // Makes the next release build a new player for the uploaded URL.
                isReRecording = true;
                dismissProgerss();
            }
        });
    }

    /**
     * An inner class, so it reads and writes the outer view's isRecording.
     */
    public class ProviderSetVoice {
        /**
         * Wall-clock start in milliseconds, used by stop to work out the length.
         */
        private long startTime;

        private IVoiceListener iVoiceListener;
        private MediaRecorder mediaRecorder;
        private final int VOICE_TIME = 1;
        private final int STOP_VOICE = 2;

        public void setVoiceListener(IVoiceListener voiceListener) {
            this.iVoiceListener = voiceListener;
        }

        /**
         * Forwards timer ticks and the timeout to iVoiceListener on the thread that built the
         * view; a listener must be set before record.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case VOICE_TIME:
                        iVoiceListener.updateTime(String.valueOf(msg.arg1));
                        break;
                    case STOP_VOICE:
                        iVoiceListener.stopVoice(false);
                        break;
                }
            }
        };

        /**
         * Releases any earlier recorder, then records mono AAC at 8000 Hz and 64000 bps to url.
         * Source, format and encoder must be set before prepare, which must come before start.
         */
        public void record(String url) {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            //创建录音机对象
            mediaRecorder = new MediaRecorder();
            //设置音频来源麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置音频输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(1);// 设置录制的音频通道数
            mediaRecorder.setAudioSamplingRate(8000);// 设置录制的音频采样率(每秒采样次数)
            mediaRecorder.setAudioEncodingBitRate(64000); // 设置录制的音频编码比特率
            //设置音频文件存储的地址
            mediaRecorder.setOutputFile(url);
            try {
                //准备录制
                mediaRecorder.prepare();
                //开始录制
                mediaRecorder.start();
                // Reached only if prepare and start both succeed; otherwise isRecording is left as
                // it was.
                isRecording = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            startTime = new Date().getTime();
            // Posts 0 through 28 one second apart while recording. If recording is still on after
            // that, it sends STOP_VOICE to end it at the limit.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    for (int i = 0; i < 29; i++) {
                        if (isRecording) {
                            Message msg = new Message();
                            msg.arg1 = i;
                            msg.what = VOICE_TIME;
                            handler.sendMessage(msg);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (isRecording) {
                        handler.sendEmptyMessage(STOP_VOICE);
                    }
                }
            }.start();
        }

        public int stop(boolean isUp) {
            // 30 is what the timeout path, isUp false, reports.
            int time = 30;
            if (isUp) {
                isRecording = false;
                // Milliseconds are divided down to whole seconds and capped at 30. For example
                // 31500 ms gives 31, which becomes 30.
                time = (int) (new Date().getTime()-startTime)/ 1000 > 30?30:(int) (new Date().getTime()-startTime)/ 1000;
            }
            if (mediaRecorder != null) {
                // setOnErrorListener to null for avoiding MediaRecorder's
                // error
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                // stop() throws if the recorder never started or captured no data. The error is
                // reported as -1 and the reference is still cleared, so a later stop is a no-op.
                try {
                    // stop
                    mediaRecorder.stop();
                } catch (Exception e) {
                    time = -1;
                }
                // Released whether or not stop threw.
                mediaRecorder.release();
                mediaRecorder = null;
            }
            return time;
        }
    }

    /**
     * The bridge from the recorder back to the view: a per-second tick value and a stop request.
     */
    public interface IVoiceListener {
        void updateTime(String value);
        void stopVoice(boolean isUp);
    }
}
