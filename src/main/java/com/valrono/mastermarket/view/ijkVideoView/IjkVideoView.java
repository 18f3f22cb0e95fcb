/*
 * Plays one URI into the view's surface with MediaPlayer, tracking the player's real state in
 * currentState and what the caller asked for in targetState. openVideo only builds a player once
 * both a URI and a surface exist; setVideoPath and surfaceCreated both call it, so whichever comes
 * second opens the video. When preparation finishes, the prepared listener calls start() if
 * targetState is playing. Destroying the surface releases the player and forgets the target, so a
 * new surface does not resume by itself. Both completion and errors end in the controller's
 * showComplete().
 */
package com.valrono.mastermarket.view.ijkVideoView;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A video view on android.media.MediaPlayer drawing into its own surface. start() before the
 * player is ready is remembered and carried out once it is prepared. At the end of playback the
 * controller's showComplete() is called. Touches are left to View, so click listeners work.
 */
public class IjkVideoView extends SurfaceView {
    private static final String TAG = "IjkVideoView";

    /**
     * Of these, only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED let the player be driven
     * directly; see isInPlaybackState.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private IMediaController mediaController;
    private int currentState = STATE_IDLE;
    /**
     * Records a start() or pause() made before the player is ready, so onPrepared can act on it.
     */
    private int targetState = STATE_IDLE;
    /**
     * Zero until the player reports a size; onMeasure keeps the aspect ratio only when both are
     * positive.
     */
    private int videoWidth;
    private int videoHeight;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(surfaceCallback);
        // Not focusable in touch mode: a first tap would only take focus and not click.
    }

    /**
     * The old controller is hidden before it is replaced; the new one is not shown here.
     */
    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
    }

    /**
     * If no surface exists yet, openVideo returns and surfaceCreated opens the video later.
     */
    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        openVideo();
        requestLayout();
        invalidate();
    }

    public void start() {
        targetState = STATE_PLAYING;
        // After an error, start() reopens the same URI; targetState is already playing, so
        // onPrepared then starts it.
        if (currentState == STATE_ERROR) {
            openVideo();
        } else if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Set even when nothing is playing, so a start() waiting for preparation is cancelled and
        // onPrepared will not start.
        targetState = STATE_PAUSED;
    }

    /**
     * True while playing, and also while a start() waits for the surface or the player to be
     * ready.
     */
    public boolean isPlaying() {
        if (isInPlaybackState()) {
            return mediaPlayer.isPlaying();
        }
        // Before the player is ready, this reports the caller's intent instead of the player's
        // state.
        return uri != null && targetState == STATE_PLAYING;
    }

    /**
     * Frees the player. With clearTargetState a pending start() is forgotten too.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
        }
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void openVideo() {
        if (uri == null || surfaceHolder == null) {
            // Opened once the surface exists.
            return;
        }
        // The old player goes, but targetState is kept, so a pending start() survives the reopen.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setDataSource(getContext(), uri);
            // setDisplay needs the surface holder, which is why openVideo waits for
            // surfaceCreated.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; preparedListener finishes the job later.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            // Both states become error, so a later start() takes the reopen path.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                requestLayout();
            }
            // currentState is now PREPARED, so start() finds a playback state and starts the
            // player.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = width;
            videoHeight = height;
            if (videoWidth != 0 && videoHeight != 0) {
                requestLayout();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            // targetState also moves off playing, so isPlaying() reports false after the end.
            targetState = STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.showComplete();
            }
        }
    };

    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.w(TAG, "Error: " + what + "," + extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (mediaController != null) {
                // Playback is over; the controller offers to play again.
                mediaController.showComplete();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the holder makes openVideo wait for the next surface, since the player can
            // no longer draw.
            surfaceHolder = null;
            release(true);
        }
    };

    /**
     * Keeps the video's aspect ratio inside the space given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size when the spec is UNSPECIFIED, otherwise the size the
        // parent offers.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Ratios are compared by cross-multiplying. Example: a 1920x1080 video in 1000x1000
            // gives 1920*1000 > 1000*1080, so height = 1000*1080/1920 = 562 with integer division.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
