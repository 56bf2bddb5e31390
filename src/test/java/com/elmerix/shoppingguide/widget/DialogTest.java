/*
 * Checks LoadingDialog and NormalDialog, each shown over a plain Robolectric activity. The loading
 * dialog must take its message and progress both before and after it is shown and has focus. When
 * set for double back, it must finish the host only on the second Back press. The normal dialog
 * must fill its texts and buttons from its Builder, and its buttons must only call their listeners
 * and never dismiss it by themselves.
 */
package com.elmerix.shoppingguide.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.widget.dialog.LoadingDialog;
import com.elmerix.shoppingguide.widget.dialog.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void loadingDialogShowsMessageAndProgressAndCloses() {
        LoadingDialog dialog = LoadingDialog.createDialog(activity);
        dialog.show();
        // Gives the window focus by hand, so the message and progress below are set on a dialog
        // that already has focus; the next test covers setting them before show.
        dialog.onWindowFocusChanged(true);

        dialog.setMessage("正在加载");
        dialog.setProgress(40);

        assertEquals("正在加载", ((TextView) dialog.findViewById(R.id.progress_dialog_message)).getText().toString());
        ProgressBar bar = dialog.findViewById(R.id.progress_dialog_progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        dialog.cancel();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogTakesMessageAndProgressBeforeItHasFocus() {
        LoadingDialog dialog = LoadingDialog.createDialog(activity);
        dialog.setMessage("正在加载");
        dialog.setProgress(40);
        dialog.show();

        assertEquals("正在加载", ((TextView) dialog.findViewById(R.id.progress_dialog_message)).getText().toString());
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.progress_dialog_progress)).getProgress());
    }

    @Test
    public void loadingDialogFinishesTheActivityOnlyOnASecondBackPress() {
        LoadingDialog dialog = LoadingDialog.createDialog(activity);
        // Not cancelable, so a Back press does not simply cancel the dialog and the double-back
        // handling decides instead.
        dialog.setCancelable(false);
        dialog.setDoubleBackToExit(activity);
        dialog.show();
        // A down event followed by an up event makes one Back press.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        dialog.dispatchKeyEvent(down);
        dialog.dispatchKeyEvent(up);
        // The first press alone must leave the activity running.
        assertFalse(activity.isFinishing());

        dialog.dispatchKeyEvent(down);
        dialog.dispatchKeyEvent(up);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void normalDialogShowsMessagesAndButtonsThatCallTheirListeners() {
        final List<String> clicks = new ArrayList<>();
        NormalDialog dialog = new NormalDialog.Builder(activity)
                .setMessageOne("确定退出登录？")
                .setMessageTwo("退出后需重新登录")
                .setPosText("确定")
                .setNegText("取消")
                .setPosListener((d, which) -> clicks.add("pos"))
                .setNegListener((d, which) -> {
                    clicks.add("neg");
                    // Only this listener dismisses the dialog, which is why the dialog is still
                    // showing after the positive click.
                    d.dismiss();
                })
                .build();
        dialog.show();

        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message1)).getText().toString());
        assertEquals("退出后需重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message2)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_pos_btn)).getText().toString());
        // No close button was configured, so the top close area stays gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).getVisibility());

        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.linear_dialog_norm_neg_btn).performClick();

        // The list records order: the positive click first, then the negative.
        assertEquals("[pos, neg]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void normalDialogButtonWithoutAListenerDoesNothing() {
        NormalDialog dialog = new NormalDialog.Builder(activity).setPosText("知道了").build();
        dialog.show();

        // This button has no listener, so the click must neither throw nor close the dialog.
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();

        assertTrue(dialog.isShowing());
    }
}
