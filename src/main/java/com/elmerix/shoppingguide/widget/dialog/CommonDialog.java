/*
 * Builder collects cancelability, title, message and the confirm listener. create() makes a
 * dialog, whose constructor has already set the layout, and only then fills its views and wires
 * the button. Setter calls made after create() do not change a dialog that already exists.
 */
package com.elmerix.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * A dialog with a title, a message and one confirm button.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.AppUpdateInfoDialog);
        // Set here so that create() can find the title, message and button views right after
        // construction.
        setContentView(R.layout.layout_dialog_common);
    }

    public static class Builder {

        private final Context context;
        /**
         * True by default, so the back key cancels unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String title;
        private String message;
        private DialogInterface.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Called with BUTTON_POSITIVE when the confirm button is tapped. */
        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.tv_dialog_common_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_dialog_common_message)).setText(message);
            // The tap passes the dialog and BUTTON_POSITIVE to the listener and does not dismiss
            // the dialog itself.
            dialog.findViewById(R.id.tv_dialog_common_confirm).setOnClickListener(
                    v -> confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            return dialog;
        }
    }
}
