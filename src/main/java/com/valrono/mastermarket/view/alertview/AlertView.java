/*
 * Builds the whole overlay in the constructor (dimmed layer, box, header text, buttons, in and out
 * animations), so show() only attaches and animates it. The context must be an Activity, because
 * initViews casts it to reach the window's decor view. show() adds the layer to the decor view and
 * takes focus so back-key events reach it. dismiss() clears the showing flag, plays the out
 * animation and posts removeRunnable to detach the layer once that animation's duration has
 * passed. The touch, key and button handlers all close through dismiss(), so the showing flag
 * makes a second close do nothing.
 */
package com.valrono.mastermarket.view.alertview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An alert drawn as an overlay on the Activity's decor view: a dimmed full-screen layer with a box
 * holding an optional title, message, cancel button and other buttons. Cancel reports position -1,
 * the other buttons 0..n in the order given. The alert dismisses itself after any button click.
 */
public class AlertView {
    public enum Style {
        Alert
    }

    /**
     * Reported to onItemClick for the cancel button; the other buttons count from 0, so -1 never
     * collides with them.
     */
    public static final int CANCELPOSITION = -1;

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> others = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnBackPressListener onBackPressListener;

    /**
     * The overlay is added to and removed from this view, and it also runs the delayed removal, so
     * show() can cancel that removal with removeCallbacks.
     */
    private ViewGroup decorView;
    private ViewGroup rootView;
    private ViewGroup alertBox;
    /**
     * Loaded once and reused on every show and dismiss; outAnim's duration sets how long the
     * removal waits.
     */
    private Animation inAnim;
    private Animation outAnim;

    /**
     * True from show() until dismiss() begins. It is already false while the out animation plays,
     * so a show() in that time takes the restart path in show().
     */
    private boolean showing;
    // Back key closes the alert.
    private boolean cancelable = true;
    // A tap on the dimmed layer outside the box closes the alert.
    private boolean clickCancelable = true;

    /**
     * The parent check makes a late run harmless if the layer is already detached; show() cancels
     * a pending run so that a quick reopen is not removed by it.
     */
    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView.getParent() != null) {
                decorView.removeView(rootView);
            }
        }
    };

    /**
     * others is a string-array resource id; msg is passed as null, which hides the message view.
     */
    public AlertView(int title, int cancel, int others, Context context, Style style, OnItemClickListener onItemClickListener) {
        this(context.getString(title), null, context.getString(cancel),
                context.getResources().getStringArray(others), context, style, onItemClickListener);
    }

    public AlertView(int title, int msg, int cancel, int others, Context context, Style style, OnItemClickListener onItemClickListener) {
        this(context.getString(title), context.getString(msg), context.getString(cancel),
                context.getResources().getStringArray(others), context, style, onItemClickListener);
    }

    /**
     * others may be null, giving no extra buttons; a null cancel gives no cancel button.
     */
    public AlertView(String title, String msg, String cancel, String[] others, Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (others != null) {
            this.others.addAll(Arrays.asList(others));
        }
        this.onItemClickListener = onItemClickListener;
        initViews();
        initHeader();
        initButtons();
        inAnim = loadAnimation(true);
        outAnim = loadAnimation(false);
    }

    private void initViews() {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // decorView is passed only to build layout params; with attachToRoot false nothing appears
        // until show().
        rootView = (ViewGroup) inflater.inflate(R.layout.alertview_layout, decorView, false);
        // The box is clickable in its layout, so only taps outside it reach the dimmed layer.
        alertBox = (ViewGroup) inflater.inflate(R.layout.alertview_alert, rootView, false);
        // The params are FrameLayout params because the box was inflated against rootView; centre
        // gravity matches the CENTER animations loaded later.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) alertBox.getLayoutParams();
        params.gravity = Gravity.CENTER;
        rootView.addView(alertBox);

        // Returning true consumes every touch on the layer, so nothing under the overlay reacts
        // while it shows. Closing only on ACTION_UP means one tap closes it once.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && clickCancelable) {
                    dismiss();
                }
                return true;
            }
        });
        // Focus in touch mode lets the layer hold focus after a tap, so the key listener keeps
        // getting the back key; show() requests that focus.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false passes the key on, so during the out animation the Activity
                // handles back itself.
                if (keyCode != KeyEvent.KEYCODE_BACK || !showing) {
                    return false;
                }
                // ACTION_DOWN is consumed too, but only ACTION_UP acts. A back-press listener
                // replaces the default: its return value decides consumption and cancelable is not
                // consulted.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (onBackPressListener != null) {
                        return onBackPressListener.onBackPress();
                    }
                    if (cancelable) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initHeader() {
        TextView tvTitle = (TextView) alertBox.findViewById(R.id.alert_title);
        TextView tvMsg = (TextView) alertBox.findViewById(R.id.alert_msg);
        // TextUtils.isEmpty treats null and "" alike, so either hides the view.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        // With both title and message missing, the header container goes as well, leaving no empty
        // space above the buttons.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
            alertBox.findViewById(R.id.alert_header).setVisibility(View.GONE);
        }
    }

    private void initButtons() {
        LinearLayout buttons = (LinearLayout) alertBox.findViewById(R.id.alert_buttons);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Cancel is added first, so it leads the row. Example: cancel "No" and others {"Yes"} give
        // No | Yes, reporting positions -1 and 0.
        if (cancel != null) {
            addButton(inflater, buttons, cancel, CANCELPOSITION, R.color.alert_cancel_text);
        }
        for (int i = 0; i < others.size(); i++) {
            addButton(inflater, buttons, others.get(i), i, R.color.colorPrimary);
        }
        // An alert with no buttons shows neither an empty bar nor its separator line.
        if (buttons.getChildCount() == 0) {
            buttons.setVisibility(View.GONE);
            alertBox.findViewById(R.id.alert_buttons_line).setVisibility(View.GONE);
        }
    }

    private void addButton(LayoutInflater inflater, LinearLayout buttons, String text, final int position, int colorRes) {
        // A divider goes before every button but the first, so dividers only sit between buttons.
        if (buttons.getChildCount() > 0) {
            inflater.inflate(R.layout.alertview_divider, buttons, true);
        }
        TextView button = (TextView) inflater.inflate(R.layout.alertview_button, buttons, false);
        button.setText(text);
        button.setTextColor(context.getResources().getColor(colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it still sees isShowing() true; the alert
                // closes whether or not a listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        buttons.addView(button);
    }

    private Animation loadAnimation(boolean in) {
        int res = AlertAnimateUtil.getAnimationResource(Gravity.CENTER, in);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * Puts a view in place of the title/message header, on the alert's white background.
     */
    public AlertView addExtViewWithBackground(View extView) {
        // Each call appends to the same container, so several calls stack several views.
        ViewGroup extContainer = (ViewGroup) alertBox.findViewById(R.id.alert_ext_container);
        extContainer.addView(extView);
        extContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        // A second show() while showing is ignored.
        if (showing) {
            return;
        }
        // A dismiss still animating out is finished at once.
        decorView.removeCallbacks(removeRunnable);
        // The layer may still be attached after its removal was cancelled; it is detached first
        // because addView throws for a view that already has a parent.
        if (rootView.getParent() != null) {
            decorView.removeView(rootView);
        }
        showing = true;
        decorView.addView(rootView);
        rootView.requestFocus();
        alertBox.startAnimation(inAnim);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Safe to call more than once: only the first call while showing animates out and removes.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        alertBox.startAnimation(outAnim);
        // Posted on decorView, not rootView, so the removal still runs while rootView is the view
        // being detached.
        decorView.postDelayed(removeRunnable, outAnim.getDuration());
    }

    /**
     * Affects only the back key; taps outside the box are governed by clickCancelable.
     */
    public AlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    public AlertView setClickCancelable(boolean clickCancelable) {
        this.clickCancelable = clickCancelable;
        return this;
    }

    /**
     * While set, the back key calls this listener instead of dismissing.
     */
    public AlertView setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
        return this;
    }
}
