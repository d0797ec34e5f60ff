package org.vv.tjcalctax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens screens the way a user does, from the launcher's list, and types into them. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.vv.tjcalctax");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            shadowOf(list).performItemClick(i);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started.getComponent().getClassName().equals(screen.getName())) {
                return Robolectric.buildActivity(screen, started).setup().get();
            }
        }
        throw new AssertionError(screen.getName() + " is not on the launcher's list");
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String read(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void calc(Activity activity) {
        activity.findViewById(R.id.btn_calc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
