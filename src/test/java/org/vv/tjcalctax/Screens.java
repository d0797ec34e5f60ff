/*
 * Test helpers that reach each screen the way a user does. They start the manifest's launcher
 * activity, tap list entries until one starts the wanted class, then build that class from the
 * captured intent. The remaining helpers set and read TextView text and press calculate, idling
 * the main looper so posted work finishes before results are read.
 */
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

    /** Starts the activity that the manifest's launcher intent names. */
    static Activity launcher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.vv.tjcalctax");
        Class<? extends Activity> start;
        try {
            // A missing class becomes an AssertionError, so the test fails with the cause
            // attached.
            start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(start, launch).setup().get();
    }

    static ListView list(Activity main) {
        // MainActivity sets the ListView as its content view, so it is the content frame's first
        // child.
        return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    static <T extends Activity> T open(Class<T> screen) {
        Activity main = launcher();
        ListView list = list(main);
        // Each tap's intent is consumed as it is checked, so the next tap is matched against its
        // own start.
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
        // Idling runs the work posted by the click before the caller reads the result fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
