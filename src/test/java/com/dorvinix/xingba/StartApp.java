package com.dorvinix.xingba;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvinix.xingba.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: the backend stand-in, then MainActivity; waits for the
 * backend's answers and prints the texts the screen shows. Not a test: surefire's default run
 * leaves it out (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() {
        // setup() runs create, start and resume, so the first requests to the backend go out here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findView(R.id.vp_viewPager);
        // the recommend page's tabs and the first tab's articles
        Backend.waitFor(() -> texts(pager).contains("首页") && texts(pager).contains("次阅读"));
        System.out.println("=== MainActivity ===");
        System.out.println(texts(activity.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is skipped along with all its children, so only what is on screen gets
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Recursion is depth first and follows child order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
