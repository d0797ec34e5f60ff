/*
 * Robolectric test that the manifest's launcher opens MainActivity and that its list holds ten
 * calculators in a fixed order. Tapping each entry must start the matching screen with the
 * left-move animations, and that screen's ad container must hold an ad view.
 */
package org.vv.tjcalctax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsEveryCalculatorAndOpensIt() {
        Activity main = Screens.launcher();
        assertTrue(main instanceof MainActivity);
        ListView list = Screens.list(main);
        // This order must match MainActivity's screens array and the calc_names resource, since
        // the tap position alone picks the class.
        Class<?>[] expected = {SQGZActivity.class, SHGZActivity.class, NZJActivity.class,
                LWBCActivity.class, GCSDActivity.class, TXQActivity.class, CCZLActivity.class,
                GTGSActivity.class, CBCZActivity.class, SBGJJActivity.class};
        assertEquals(expected.length, list.getAdapter().getCount());
        assertEquals("税前工资计算个税", list.getAdapter().getItem(0));
        ShadowActivity shadow = shadowOf(main);
        for (int i = 0; i < expected.length; i++) {
            // getNextStartedActivity consumes each intent, so every pass checks only the start
            // caused by its own tap.
            shadowOf(list).performItemClick(i);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
            assertEquals(R.anim.view_move_left_show, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.view_move_left_hide, shadow.getPendingTransitionExitAnimationResourceId());
            Activity screen = Robolectric.buildActivity(expected[i].asSubclass(Activity.class), started)
                    .setup().get();
            // The ad view must be the first child of ad_layout, found inside ll_ad.
            ViewGroup adLayout = (ViewGroup) screen.findViewById(R.id.ll_ad).findViewById(R.id.ad_layout);
            assertTrue(adLayout.getChildAt(0) instanceof AdView);
        }
    }
}
