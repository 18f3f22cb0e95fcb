/*
 * Binds VideoItem's video view, cover image and start/pause button from the source view it is
 * given, and routes clicks on the video view to onVideoViewClick. unbind clears the three fields
 * and detaches that listener.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.ijkVideoView.IjkVideoView;

/**
 * Binds VideoItem's annotated views and click handlers. unbind() releases them.
 */
public class VideoItem_ViewBinding implements Unbinder {
  private VideoItem target;

  /**
   * This is kept so unbind can still reach the clicked view after target.videoView has been
   * nulled.
   */
  private View videoViewView;

  @UiThread
  public VideoItem_ViewBinding(final VideoItem target, View source) {
    this.target = target;

    View view;
    // The lookup is done once and reused for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'onVideoViewClick'");
    // castView throws IllegalStateException if R.id.video_view is not an IjkVideoView.
    target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    videoViewView = view;
    // DebouncingOnClickListener ignores a second click landing in the same frame, so a quick
    // double tap calls onVideoViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoViewClick(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.start_pause_btn, "field 'btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imageView = null;
    target.btn = null;

    // Removing the listener drops the anonymous class's reference to target.
    videoViewView.setOnClickListener(null);
    videoViewView = null;
  }
}
