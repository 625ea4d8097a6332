package com.quavifen.qiaoke.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.MineFragment;
import com.quavifen.qiaoke.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the Mine tab tests. */
abstract class MineTestCase extends AppTestCase {

    /** Registers through the app's own client and saves the token. */
    static void newUser(String mobile) throws Exception {
        SpUtils.setParam("token", register(mobile, null).getToken());
    }

    /** Starts the app on the Mine tab; the controller brings the app back to the front later. */
    static ActivityController<MainActivity> startOnMine() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(main.get().findViewById(R.id.tv_tab_mine));
        return main;
    }

    static View tab(Activity main, Class<?> fragment) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    static View mine(Activity main) {
        return tab(main, MineFragment.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }


    /** The screen the app asked for last, without opening it. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** As next(), returning the controller for coming back to the screen later. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return c;
    }

    /** The user leaves `screen` for another one and later comes back to it. */
    static void comeBack(ActivityController<?> screen) {
        screen.pause().resume();
        idle();
    }

    static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm));
    }

    static void pullToRefresh(View layout) {
        drag(layout, 600 * layout.getResources().getDisplayMetrics().density);
        idle();
    }

    /** Scrolls the list to its end and pulls up there. */
    static void loadMore(View layout, RecyclerView list) {
        list.scrollBy(0, 100000);
        idle();
        drag(layout, -600 * layout.getResources().getDisplayMetrics().density);
        idle();
    }

    static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
