/*
 * Connects InputMenu's annotated fields and click handlers to the views of its inflated layout,
 * and undoes that connection in unbind. ButterKnife.bind(this, this) in InputMenu.init reaches the
 * two-argument constructor with the view as both target and source. The constructor looks up each
 * id, stores the view in the matching package-private field, and gives each of the seven clickable
 * buttons a debouncing listener that calls its handler. Those seven views are also kept here, so
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.emoji.EmojiView;

public class InputMenu_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private InputMenu target;

  /**
   * Kept only so unbind can remove the listeners installed on these views.
   */
  private View keyboardBtnView;
  private View voiceBtnView;
  private View emojiBtnView;
  private View menuBtnView;
  private View sendBtnView;
  private View albumBtnView;
  private View cameraBtnView;

  @UiThread
  public InputMenu_ViewBinding(InputMenu target) {
    // Uses the target view itself as the place to search for ids.
    this(target, target);
  }

  @UiThread
  public InputMenu_ViewBinding(final InputMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and puts the description
    // into the error.
    view = Utils.findRequiredView(source, R.id.show_key_board_btn, "field 'keyboardBtn' and method 'onKeyboardBtnClick'");
    target.keyboardBtn = view;
    keyboardBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKeyboardBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_voice_btn, "field 'voiceBtn' and method 'onVoiceBtnClicked'");
    target.voiceBtn = view;
    voiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVoiceBtnClicked(clickedView);
      }
    });
    // These four views only get their fields here; InputMenu itself sets the text field's click
    // listener and the press-to-talk touch listener.
    target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EditText.class);
    target.voiceInputBtn = Utils.findRequiredView(source, R.id.voice_input_btn, "field 'voiceInputBtn'");
    view = Utils.findRequiredView(source, R.id.emoji_btn, "field 'emojiBtn' and method 'onEmojiBtnClick'");
    target.emojiBtn = view;
    emojiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEmojiBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn' and method 'onMenuBtnClick'");
    target.menuBtn = view;
    menuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onSendClick'");
    target.sendBtn = view;
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendClick(clickedView);
      }
    });
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    view = Utils.findRequiredView(source, R.id.album_btn, "field 'albumBtn' and method 'onAlbumClick'");
    target.albumBtn = view;
    albumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAlbumClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn, "field 'cameraBtn' and method 'onCameraClick'");
    target.cameraBtn = view;
    cameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraClick(clickedView);
      }
    });
    target.emojiView = Utils.findRequiredViewAsType(source, R.id.emoji_view, "field 'emojiView'", EmojiView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMenu target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to the views.
    target.keyboardBtn = null;
    target.voiceBtn = null;
    target.textInput = null;
    target.voiceInputBtn = null;
    target.emojiBtn = null;
    target.menuBtn = null;
    target.sendBtn = null;
    target.menuLayout = null;
    target.albumBtn = null;
    target.cameraBtn = null;
    target.emojiView = null;

    // Detaching the listeners stops clicks from reaching the target after unbind.
    keyboardBtnView.setOnClickListener(null);
    keyboardBtnView = null;
    voiceBtnView.setOnClickListener(null);
    voiceBtnView = null;
    emojiBtnView.setOnClickListener(null);
    emojiBtnView = null;
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    albumBtnView.setOnClickListener(null);
    albumBtnView = null;
    cameraBtnView.setOnClickListener(null);
    cameraBtnView = null;
  }
}
