/*
 * Builder resolves the title and button texts from string resources. create inflates the layout
 * with a text field, keeps a reference to that field, and wires both buttons through
 * CustomDialog.Builder.setButton. getTagContent reads the field, so a listener that holds the
 * Builder can fetch the input when its button is clicked.
 */
package com.valrono.mastermarket.view.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrono.mastermarket.R;

/**
 * A dialog with a title, one text field and two buttons, built with Builder. The buttons only call
 * their listeners; the positive listener dismisses when the input is accepted, so the dialog stays
 * open on invalid input.
 */
public class CustomHaveEditDialog extends Dialog {

    public CustomHaveEditDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Set by create. Each create replaces it, so getTagContent reads the field of the most
         * recently created dialog.
         */
        private EditText editText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // Without calling this setter the text stays null and setButton hides the button.
            this.positiveButtonText = context.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The text typed into the field, trimmed; "" before create() or when empty.
         */
        public String getTagContent() {
            if (editText == null) {
                return "";
            }
            // Leading and trailing whitespace is removed, so "  ab " becomes "ab", and input of
            // only spaces gives "".
            return editText.getText().toString().trim();
        }

        public CustomHaveEditDialog create() {
            final CustomHaveEditDialog dialog = new CustomHaveEditDialog(context, R.style.CustomDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_have_edit_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            editText = (EditText) layout.findViewById(R.id.dialog_edit);
            // setButton is package-private, so it can be shared only because both dialogs are in
            // the same package.
            CustomDialog.Builder.setButton(dialog, (TextView) layout.findViewById(R.id.dialog_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            CustomDialog.Builder.setButton(dialog, (TextView) layout.findViewById(R.id.dialog_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
