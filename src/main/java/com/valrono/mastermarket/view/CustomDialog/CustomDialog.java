/*
 * Builder collects the texts and listeners. create inflates the layout, fills in the title and
 * message, wires each button through setButton, and hides the divider unless both buttons have
 * text. A button click only forwards to its listener; nothing here dismisses the dialog.
 */
package com.valrono.mastermarket.view.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrono.mastermarket.R;

/**
 * A confirm dialog with a title, an optional message and up to two buttons, built with Builder.
 * A button calls its listener with this dialog and BUTTON_POSITIVE/BUTTON_NEGATIVE; the listener
 * decides whether to dismiss.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the Builder for chaining. Each create call builds a new dialog from the
     * values set so far.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The int overloads resolve string resources through the context when they are called, not
         * when create runs.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Shares the String version, so both overloads store the text and the listener the same
         * way.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(positiveButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText), listener);
        }

        public CustomDialog create() {
            // Applies the R.style.CustomDialog theme to the dialog window.
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
            // Inflated without a parent; setContentView below attaches the layout to the dialog.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            TextView messageView = (TextView) layout.findViewById(R.id.dialog_message);
            // Only null hides the message; an empty string still shows an empty message view.
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            setButton(dialog, (TextView) layout.findViewById(R.id.dialog_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.dialog_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider is shown only when both buttons are shown.
            if (positiveButtonText == null || negativeButtonText == null) {
                layout.findViewById(R.id.dialog_button_divider).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * A null text hides the button. Also used by CustomHaveEditDialog.
         */
        static void setButton(final Dialog dialog, TextView button, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; an empty string shows a button with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The listener and which are captured by the click handler. With a null listener the
            // button stays clickable but does nothing, and the dialog stays open.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
