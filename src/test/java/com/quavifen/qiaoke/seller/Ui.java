package com.quavifen.qiaoke.seller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;


/** Small view lookups and gestures shared by this package's tests. */
final class Ui {
    private Ui() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of every shown TextView under the view. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of the list whose texts contain the given text, scrolled into view, or null. */
    static View row(RecyclerView list, String containing) {
        list.scrollToPosition(0);
        for (int page = 0; page < 10; page++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(containing)) return list.getChildAt(i);
            }
            if (!list.canScrollVertically(1)) return null;
            list.scrollBy(0, list.getHeight() / 2);
        }
        return null;
    }

    /** The first view of that class under the activity's window (a shown popup), or null. */
    static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && n++ == index) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    /** Drags the refresh layout down past its header and lets go. */
    static void pull(View layout) {
        AppTestCase.drag(layout, 600);
        AppTestCase.idle();
    }
}
