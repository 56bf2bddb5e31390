/*
 * Shows a centered loading dialog with a round progress bar and a message line. createDialog
 * builds it with the CustomProgressDialog style and layout and stores it in a static field.
 * setProgress and setMessage fill in the ring and the text. setDoubleBackToExit lets two back
 * presses within two seconds finish an activity.
 */
package com.elmerix.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.widget.RoundProgressBarWidthNumber;

/**
 * 说明：自定义loading 管理类
 */
public class LoadingDialog extends Dialog {

    /**
     * Holds the most recently created dialog.
     */
    private static LoadingDialog sInstance = null;
    private RoundProgressBarWidthNumber progressBar;
    private TextView messageView;
    /**
     * Starts at 0, so the first back press only records its time.
     */
    private long lastBackPressTime;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog createDialog(Context context) {
        // Each call overwrites the static reference, which then points at the newest dialog.
        sInstance = new LoadingDialog(context, R.style.CustomProgressDialog);
        sInstance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        sInstance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return sInstance;
    }

    /**
     * 双击退出
     *
     * @param activity activity
     */
    public void setDoubleBackToExit(final Activity activity) {

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    // For example, a press at t=0 records the time; a second press at t=1500 ms
                    // finishes the activity, while one at t=2500 ms only records a new time.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        // Returning true consumes the key, so the dialog does not also cancel; the
                        // false result below leaves the default back handling in place.
                        activity.finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The views are looked up on focus change; setProgress and setMessage look them up too.
        if (sInstance == null) {
            return;
        }

        bindProgressBar();
        bindMessageView();
    }

    @Override
    public void cancel() {

        // Goes through the exception-catching dismiss override before super.cancel runs the cancel
        // path.
        dismiss();

        super.cancel();
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is caught and dropped, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 关联进度条
     */
    private void bindProgressBar() {
        progressBar = (RoundProgressBarWidthNumber) findViewById(R.id.progress_dialog_progress);
    }

    public void setProgress(int percent) {
        // The view is looked up on every call, so this works before any focus change. It relies on
        // the layout set in createDialog.
        bindProgressBar();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
    }

    private void bindMessageView() {
        messageView = (TextView) findViewById(R.id.progress_dialog_message);
    }

    public void setMessage(String message) {
        // A fresh lookup each time, so this also works before the first focus change.
        bindMessageView();
        messageView.setText(message);
    }
}
