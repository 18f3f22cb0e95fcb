/*
 * Shows one video page: a cover image and a play button until the video view is tapped, after
 * which the clip plays in an IjkVideoView. Taps toggle play and pause, while the pager's release,
 * onStop and onDestroy pause or free the player. The urls travel in the fragment arguments and are
 * read when the view is created.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.ijkVideoView.IMediaController;
import com.valrono.mastermarket.view.ijkVideoView.IjkVideoView;

@SuppressLint("ValidFragment")
public class VideoItem extends SkillPagerItem {
    @BindView(R.id.video_view)
    IjkVideoView videoView;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.start_pause_btn)
    ImageView btn;
    private String imageUrl;
    private String videoUrl;
    /**
     * True once the video path has been given to the current video view; reset when that view is
     * destroyed.
     */
    private boolean isUrlSetted;

    /**
     * Used by the system to rebuild a saved page; the urls come back from the arguments.
     */
    public VideoItem() {
    }

    /**
     * The urls are kept in the fragment arguments, so a page the system rebuilds still has them.
     */
    public VideoItem(String imageUrl, String videoUrl) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("videoUrl", videoUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the urls here rather than in a constructor means a page restored through the
        // empty constructor still gets the same urls.
        imageUrl = getArguments().getString("imageUrl");
        videoUrl = getArguments().getString("videoUrl");
        View view = inflater.inflate(R.layout.skill_video_item, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        videoView.setMediaController(mediaController);
        btn.setVisibility(View.VISIBLE);
        ImageLoader.loadImg(getActivity(), imageView, imageUrl);
    }

    /**
     * Every callback is a no-op except showComplete, which brings the play button back when the
     * video view calls it.
     */
    private IMediaController mediaController = new IMediaController() {
        @Override
        public void hide() {

        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void setAnchorView(View view) {

        }

        @Override
        public void setEnabled(boolean enabled) {

        }

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl player) {

        }

        @Override
        public void show(int timeout) {

        }

        @Override
        public void show() {

        }

        @Override
        public void showOnce(View view) {

        }

        @Override
        public void showComplete() {
            btn.setVisibility(View.VISIBLE);
        }
    };

    @OnClick(R.id.video_view)
    void onVideoViewClick(View v) {
        // A tap pauses a playing video and otherwise starts or resumes it.
        if (videoView.isPlaying()) {
            stop();
        } else {
            start();
        }
    }

    private void start() {
        // The path is set at most once per view, so a tap after a pause only calls start again.
        if (!isUrlSetted) {
            isUrlSetted = true;
            videoView.setVideoPath(videoUrl);
        }
        if (!videoView.isPlaying()) {
            videoView.start();
            btn.setVisibility(View.GONE);
            // The cover image is hidden on first play, and stop never shows it again.
            imageView.setVisibility(View.GONE);
        }
    }

    private void stop() {
        if (videoView.isPlaying()) {
            videoView.pause();
            btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void release() {
        // Pages that were never started skip stop entirely.
        if (isUrlSetted) {
            stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses any playback.
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the fragment itself is destroyed, not just its view.
        videoView.release(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view holds a new video view with no path, so the next start must set it
        // again.
        isUrlSetted = false;
    }

}
