/*
 * A message dialog with up to two buttons. A nested builder collects the message, button texts and
 * listeners, then wires them into the dialog layout in create.
 */
package com.brivator.servant.sdkframe.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivator.servant.sdkframe.R;

/**
 * 带一段提示和一到两个按钮的对话框，由Builder创建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Uses the Custom style from the resources.
        super(context, R.style.Custom);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each create call makes a new dialog, so one builder can produce several.
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            // Both buttons go through the same binding with their own which code, so a listener
            // can tell them apart.
            bind(dialog, (Button) dialog.findViewById(R.id.dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) dialog.findViewById(R.id.dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(final CustomDialog dialog, Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
            // A button whose text was never set is hidden and gets no click handler.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog and the which constant; the dialog is not
                    // dismissed here, so the listener must dismiss it if needed.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
