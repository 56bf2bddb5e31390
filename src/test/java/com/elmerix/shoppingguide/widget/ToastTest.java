/*
 * Checks that ToastUtil shows its text in the custom toast layout with the chosen duration and
 * skips empty text. It also checks that ArrivalToast puts its own layout at the top of the screen.
 */
package com.elmerix.shoppingguide.widget;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.widget.toast.ArrivalToast;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {

    private static String textOf(Toast toast, int id) {
        // Reads the text from the toast's custom view, so it fails if the default toast layout is
        // used.
        return ((TextView) toast.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void toastUtilShowsShortAndLongToastsInTheCustomLayout() {
        ToastUtil.showShort("已复制");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已复制", textOf(toast, R.id.tv_toast_custom));
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());

        ToastUtil.showLong("加载失败");
        assertEquals("加载失败", textOf(ShadowToast.getLatestToast(), R.id.tv_toast_custom));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void emptyTextShowsNothing() {
        ToastUtil.showShort("");
        // An empty string must not create a toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void arrivalToastShowsItsLayoutAtTheTop() {
        Toast toast = ArrivalToast.makeArrivalToast(RuntimeEnvironment.getApplication(), "上新了", Toast.LENGTH_SHORT);
        toast.show();
        assertEquals("上新了", textOf(ShadowToast.getLatestToast(), R.id.tv_toast_arrival));
        assertEquals(Gravity.TOP, toast.getGravity());
    }
}
