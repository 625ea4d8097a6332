package com.quavifen.qiaoke.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;


/** Helpers for the home and goods tests: find a shown text, tap it, pull a refresh layout. */
abstract class HomeTestCase extends AppTestCase {

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The first shown TextView under root whose text is exactly the given one, once it shows. */
    static TextView text(View root, String text) {
        waitFor("\"" + text + "\" shown", () -> find(root, text) != null);
        return find(root, text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the click goes to the nearest clickable view holding it. */
    static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Scrolls the list to its end and pulls up, which asks for the next page. */
    static void loadMore(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag(refreshLayout, -600);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
