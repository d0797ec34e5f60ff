package org.vv.tjcalctax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsEveryCalculatorAndOpensIt() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("org.vv.tjcalctax");
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ListView list = findList(main);
        Class<?>[] expected = {SQGZActivity.class, SHGZActivity.class, NZJActivity.class,
                LWBCActivity.class, GCSDActivity.class, TXQActivity.class, CCZLActivity.class,
                GTGSActivity.class, CBCZActivity.class, SBGJJActivity.class};
        assertEquals(expected.length, list.getAdapter().getCount());
        assertEquals("税前工资计算个税", list.getAdapter().getItem(0));
        ShadowActivity shadow = shadowOf(main);
        for (int i = 0; i < expected.length; i++) {
            shadowOf(list).performItemClick(i);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
            assertEquals(R.anim.view_move_left_show, shadow.getPendingTransitionEnterAnimationResourceId());
            Activity screen = Robolectric.buildActivity(expected[i].asSubclass(Activity.class), started)
                    .setup().get();
            ViewGroup ad = (ViewGroup) screen.findViewById(R.id.ll_ad);
            ViewGroup adLayout = (ViewGroup) ad.findViewById(R.id.ad_layout);
            assertTrue(adLayout.getChildAt(0) instanceof AdView);
        }
    }

    private static ListView findList(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return (ListView) content.getChildAt(0);
    }
}
