/*
 * Robolectric tests that each calculator's intro menu item opens IntroActivity with a page name,
 * and that the page loads from assets and closes on back. They also check that each named asset
 * exists and contains a figure from its calculator's rules.
 */
package org.vv.tjcalctax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.vv.tjcalctax.Screens.open;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    /**
     * Opens the screen through the launcher, taps its intro item and checks that the started
     * intent targets IntroActivity before returning it.
     */
    private static Intent intro(Class<? extends Activity> screen) {
        Activity a = open(screen);
        shadowOf(a).clickMenuItem(R.id.action_intro);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void introMenuShowsTheScreensPage() {
        Intent intent = intro(SQGZActivity.class);
        assertEquals("sqgz.html", intent.getStringExtra("name"));
        Activity page = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        // IntroActivity sets the WebView as its content view, so it is the content frame's first
        // child.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/sqgz.html", shadowOf(webView).getLastLoadedUrl());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        assertEquals(R.anim.view_move_right_show, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void everyNameAScreenSendsIsAnAssetWithItsFormula() throws Exception {
        Object[][] pages = {{SQGZActivity.class, "13505"}, {SHGZActivity.class, "57505"},
                {NZJActivity.class, "13505"}, {LWBCActivity.class, "7000"}, {GCSDActivity.class, "14%"},
                {TXQActivity.class, "20%"}, {CCZLActivity.class, "20%"}, {GTGSActivity.class, "14750"},
                {CBCZActivity.class, "3500"}};
        for (Object[] p : pages) {
            String name = intro(((Class<?>) p[0]).asSubclass(Activity.class)).getStringExtra("name");
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
                // The \\A delimiter matches only at the start of input, so next() returns the
                // whole file; an empty asset would throw NoSuchElementException.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // Each expected string is a figure the calculator uses, such as the 13505 quick
                // deduction or the 14% rate, so a page that drifts from its calculator fails here.
                assertTrue(name, html.contains((String) p[1]));
            }
        }
    }
}
