package com.quavifen.qiaoke;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part (README): starts the replacement server and the app from the launcher activity
 * its manifest names, in Robolectric, waits for the Home tab to fill and prints what the screen
 * shows. Run alone with: mvn test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTestCase {
    @Test
    public void startsOnTheHomeTabFilledFromTheServer() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        waitForText(main, "本地小白菜 500g");
        System.out.println("Screen of " + launcher.getSimpleName() + ": " + screenText(main));
    }
}
