/*
 * Helpers for the user tests: depth-first searches of a view tree by exact text or by class, a
 * variant of next that keeps the activity's controller, tapping a ClickableSpan by its text, and a
 * fragment lookup. Both searches skip anything not VISIBLE and return the first match in child
 * order. The two actions end with idle(), so posted work runs before the next check.
 */
package com.quavifen.qiaoke.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavifen.qiaoke.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding and tapping views by their text, typing, and keeping an activity's controller. */
abstract class UserTestCase extends AppTestCase {
    /** The first shown TextView under root with exactly this text, or null. */
    static TextView findText(View root, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text inside a hidden container
        // never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matches only the whole text, so "取消" does not match "取消全选".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of that class under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // This version also skips views that are not VISIBLE, so a dismissed popup still attached
        // to the window is not found.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }


    /** Like next(), keeping the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        // Takes the next started intent from the shadow, so each started activity can be taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a started activity", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume on the built activity.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /** Taps the link spanning exactly that part of the text. */
    static void tapLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        // Exactly one span must overlap the link's range and match it exactly. For example, a link
        // of 6 characters starting at index 5 needs a span from 5 to 11.
        ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
        assertEquals("one link on " + link, 1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
        // The span's onClick is called directly rather than through a touch event.
        spans[0].onClick(view);
        idle();
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of that class in the fragment manager's list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
