/*
 * Media controller contract with MediaController-style show, hide, anchor and player methods, plus
 * showOnce with a view and showComplete.
 */
package com.valrono.mastermarket.view.ijkVideoView;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();

    void showOnce(View view);
    void showComplete();
}
