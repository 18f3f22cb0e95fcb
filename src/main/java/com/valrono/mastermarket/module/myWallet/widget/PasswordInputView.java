/*
 * Keeps the typed digits in one StringBuilder that every click reads and changes, and redraws the
 * six boxes from its length after each change. onClick is the single listener for the ten digit
 * buttons, both delete controls and the close text. It tells digits apart by the string tag that
 * init puts on them, and the other controls by id. The pad works on its own once inflated, but
 * nothing reaches the caller until setPasswordInputFinish is called.
 */
package com.valrono.mastermarket.module.myWallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;

/**
 * A six-digit password pad: the keypad fills the six boxes (each shown as a dot), the delete key
 * removes the last digit, and the sixth digit hands the password to PasswordInputFinish.setPassword
 * and clears the pad. The close button calls closeView.
 */
public class PasswordInputView extends RelativeLayout implements View.OnClickListener {
    /**
     * Sets when the password is handed over. The boxes array holds six views, so the two must stay
     * equal for every digit to show.
     */
    private static final int PASSWORD_LENGTH = 6;

    @BindView(R.id.tv_colse) TextView tv_colse;
    @BindView(R.id.tv_one) TextView tv_one;
    @BindView(R.id.tv_two) TextView tv_two;
    @BindView(R.id.tv_three) TextView tv_three;
    @BindView(R.id.tv_four) TextView tv_four;
    @BindView(R.id.tv_five) TextView tv_five;
    @BindView(R.id.tv_six) TextView tv_six;
    @BindView(R.id.btn_1) Button btn_1;
    @BindView(R.id.btn_2) Button btn_2;
    @BindView(R.id.btn_3) Button btn_3;
    @BindView(R.id.btn_4) Button btn_4;
    @BindView(R.id.btn_5) Button btn_5;
    @BindView(R.id.btn_6) Button btn_6;
    @BindView(R.id.btn_7) Button btn_7;
    @BindView(R.id.btn_8) Button btn_8;
    @BindView(R.id.btn_9) Button btn_9;
    @BindView(R.id.btn_0) Button btn_0;
    @BindView(R.id.btn_del) RelativeLayout btn_del;
    @BindView(R.id.ib_del) ImageButton ib_del;

    public interface PasswordInputFinish {
        void setPassword(String pwd);

        void closeView();
    }

    /**
     * Digits typed so far, from 0 to 6 of them. showBoxes draws from its length only.
     */
    private final StringBuilder password = new StringBuilder();
    private TextView[] boxes;
    private PasswordInputFinish passwordInputFinish;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.password_input_view, this);
        ButterKnife.bind(this, this);
        boxes = new TextView[]{tv_one, tv_two, tv_three, tv_four, tv_five, tv_six};
        // The index in this array is the digit, so each button's tag is its own digit text: btn_7
        // sits at index 7 and appends "7".
        Button[] digits = {btn_0, btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9};
        for (int i = 0; i < digits.length; i++) {
            digits[i].setTag(String.valueOf(i));
            digits[i].setOnClickListener(this);
        }
        btn_del.setOnClickListener(this);
        ib_del.setOnClickListener(this);
        tv_colse.setOnClickListener(this);
        // The pad dims and covers the screen below it while shown.
        setBackgroundResource(R.color.alert_dim_background);
        setClickable(true);
    }

    public void setPasswordInputFinish(PasswordInputFinish passwordInputFinish) {
        this.passwordInputFinish = passwordInputFinish;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_del || id == R.id.ib_del) {
            if (password.length() > 0) {
                // On an empty buffer nothing is removed, but the boxes are still redrawn.
                password.deleteCharAt(password.length() - 1);
            }
            showBoxes();
        } else if (id == R.id.tv_colse) {
            // The typed digits are dropped before closeView is called.
            clear();
            if (passwordInputFinish != null) {
                passwordInputFinish.closeView();
            }
        } else if (v.getTag() != null && password.length() < PASSWORD_LENGTH) {
            password.append((String) v.getTag());
            showBoxes();
            // Typing 1,2,3,4,5,6 passes "123456" to the listener, and then clear() empties the
            // buffer and all boxes. With no listener set, the six digits are just discarded.
            if (password.length() == PASSWORD_LENGTH) {
                if (passwordInputFinish != null) {
                    passwordInputFinish.setPassword(password.toString());
                }
                clear();
            }
        }
    }

    private void clear() {
        password.setLength(0);
        showBoxes();
    }

    private void showBoxes() {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }
}
