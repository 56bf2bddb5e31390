/*
 * Builds a styled two-button dialog through its nested Builder. The Builder constructor creates
 * the dialog and inflates its layout at once. Setters record texts, spans, an icon, listeners and
 * a cancel flag. build then wires the clicks, shows only the parts that were given, and returns
 * the dialog.
 */
package com.elmerix.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * 说明：自定义dialog工具类
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String posText;
        private String negText;

        private String messageOne;
        private String messageTwo;

        private SpannableString messageOneSpan;
        private SpannableString messageTwoSpan;

        /**
         * An Integer, so null leaves the layout's own icon in place.
         */
        private Integer iconRes;

        private View customView;
        private View contentView;

        private DialogInterface.OnClickListener posListener;
        private DialogInterface.OnClickListener negListener;
        /**
         * A close button is made visible and wired only when its listener is set.
         */
        private DialogInterface.OnClickListener closeTopListener = null;
        private DialogInterface.OnClickListener closeBottomListener = null;

        /**
         * Only decides whether a touch outside closes the dialog; the back key can always cancel
         * it.
         */
        private boolean cancelable = true;

        /**
         * One dialog per builder, so calling build again returns the same instance.
         */
        private NormalDialog dialog;

        public Builder(Context context) {
            this.context = context;
            // The dialog and its content view are made now, so the setters only record values
            // until build applies them.
            dialog = new NormalDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.layout_wg_dialog_norm, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCloseTopListener(DialogInterface.OnClickListener closeTopListener) {
            this.closeTopListener = closeTopListener;
            return this;
        }

        public Builder setCloseBottomListener(DialogInterface.OnClickListener closeBottomListener) {
            this.closeBottomListener = closeBottomListener;
            return this;
        }

        public Builder setIconRes(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setMessageOne(String message) {
            this.messageOne = message;
            return this;
        }

        public Builder setMessageOneSpan(SpannableString message) {
            this.messageOneSpan = message;
            return this;
        }

        public Builder setMessageTwo(String message) {
            this.messageTwo = message;
            return this;
        }

        public Builder setMessageTwoSpan(SpannableString message) {
            this.messageTwoSpan = message;
            return this;
        }

        public Builder setNegText(String text) {
            this.negText = text;
            return this;
        }

        public Builder setNegListener(DialogInterface.OnClickListener listener) {
            this.negListener = listener;
            return this;
        }

        public Builder setPosText(String text) {
            this.posText = text;
            return this;
        }

        public Builder setPosListener(DialogInterface.OnClickListener listener) {
            this.posListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NormalDialog build() {

            // A button without a listener does nothing. Both buttons report BUTTON_NEUTRAL and
            // neither dismisses the dialog, so the listener must do that itself.
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (posListener != null) {
                        posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            });

            contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negListener != null) {
                        negListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            });

            // Close listeners also get BUTTON_NEUTRAL and must dismiss the dialog themselves.
            if (closeTopListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeTopListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (closeBottomListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeBottomListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (customView != null) {
            }

            // Applied as the view's background, not as its image source.
            if (iconRes != null) {
                ((ImageView) contentView.findViewById(R.id.img_dialog_norm_remind)).setBackgroundResource(iconRes);
            }

            // A plain string wins over a span when both are set; with neither, the layout's text
            // stays.
            if (messageOne != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(messageOne);
            } else if (messageOneSpan != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(messageOneSpan);
            }

            if (messageTwo != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(messageTwo);
            } else if (messageTwoSpan != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(messageTwoSpan);
            }

            // Each button is shown only when its text is non-empty, though its click handler is
            // wired above either way.
            if (!TextUtils.isEmpty(negText)) {
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negText);
            }

            if (!TextUtils.isEmpty(posText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(posText);
            }

            applyToDialog();

            return dialog;
        }

        private void applyToDialog() {
            // Sets the same view that the constructor added, so it becomes the dialog's only
            // content.
            dialog.setContentView(contentView);
            // Back-key cancel is always allowed; the builder's flag controls only touches outside.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

}
