package com.quavifen.qiaoke;

import com.quavifen.qiaoke.ui.MainActivity;

import org.junit.Test;

/**
 * The host's part (README): starts the replacement server and the app from its launcher activity
 * in Robolectric, waits for the Home tab to fill and prints what the screen shows.
 * Run alone with: mvn test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTestCase {
    @Test
    public void startsOnTheHomeTabFilledFromTheServer() {
        MainActivity main = start(MainActivity.class);
        waitForText(main, "本地小白菜 500g");
        System.out.println("Screen of " + main.getClass().getSimpleName() + ": " + screenText(main));
    }
}
