package com.elmerix.shoppingguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * For tests that act on a screen as the user does: wait for what a request brings, read the texts shown,
 * find and tap what shows a text.
 */
public final class Screens {

    private Screens() {
    }

    /** Idles the main looper until done holds (the stand-in answers on another thread); fails after 500 tries. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 tries spaced 10 ms apart come to at least 5 s of real time.
        assertTrue("timed out", idleUntil(500, Duration.ZERO, done));
    }

    /**
     * Idles the main looper until done holds or the tries, 10 ms apart, run out; each try moves the looper's clock
     * on by the step (none: only what is due runs). Whether done holds.
     */
    public static boolean idleUntil(int tries, Duration step, BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(getMainLooper());
        // done is checked before each try, so a condition that already holds costs no sleep.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            // The pause gives the other thread time to post its answer before the looper runs it.
            Thread.sleep(10);
            if (step.isZero()) {
                looper.idle();
            } else {
                looper.idleFor(step);
            }
        }
        // Checked once more, so the last try counts if it made done true.
        return done.getAsBoolean();
    }

    /** Awaits the text among those the activity shows. */
    public static void awaitText(Activity activity, String text) throws InterruptedException {
        await(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of the shown TextViews in the view (none where there is no view), in order. */
    public static List<String> texts(View view) {
        // isShown needs the view and all its ancestors to be visible, with the view attached to a
        // window.
        return view == null ? new ArrayList<>() : texts(view, View::isShown);
    }

    /** The texts of the TextViews in the view that pass the test, in order; one that fails it hides its children. */
    public static List<String> texts(View view, Predicate<View> shown) {
        List<String> texts = new ArrayList<>();
        if (shown.test(view)) {
            if (view instanceof TextView) {
                // Empty texts are kept. Callers that don't want them filter them out.
                texts.add(((TextView) view).getText().toString());
            }
            // Children are visited in index order, depth first, so a parent's text comes before
            // its children's texts.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), shown));
            }
        }
        return texts;
    }

    /** The text of the TextView with the id. */
    public static String text(View root, int id) {
        // Throws if the id has no view or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown view under root (root too) that passes the test, or null. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View root, Predicate<View> test) {
        // The root is tested before its children, so an outer match wins. Under a hidden root,
        // every child also fails isShown.
        if (root.isShown() && test.test(root)) {
            return (V) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown TextView with the text, or null. */
    public static <V extends View> V find(View root, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches a plain
        // string.
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The shown view with the id, or null. */
    public static <V extends View> V find(View root, int id) {
        return find(root, view -> view.getId() == id);
    }

    /** The first shown child (a pager's page shown), or null. */
    public static View shownChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).isShown()) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the view that shows the text, or the nearest that holds it and takes taps; idles the main looper. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // The text must be shown, because a miss gives null and this loop throws. The loop climbs
        // to the nearest ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs whatever the click posted that is already due.
        shadowOf(getMainLooper()).idle();
    }
}
