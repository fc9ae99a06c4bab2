/*
 * Drives the app's first-run screens end to end under Robolectric. Each step starts a screen,
 * walks its pager or taps its buttons, then checks which screen starts next and which stored
 * preference flag was turned off. The first test relies on a fresh install, where the flags still
 * read true. Its second and third app starts depend on the flags the earlier steps cleared, so its
 * steps must keep their order. The course test stores a login first, because the course pages are
 * reached from the main screen.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.welcom.CourseActivity;
import com.jaldavo.stosilkbag.activity.welcom.UserChangeOneActivity;
import com.jaldavo.stosilkbag.activity.welcom.WelComeActivity;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The welcome pages, the one-time notice and the course pages, each shown once. */
public class OnboardingTest extends AppTest {

    private static Intent startApp() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Advances the main looper's clock three seconds so any delayed hop away from the launcher
        // has fired before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextStarted(5000);
    }

    /** The page of the pager's current item (pages lie side by side, one pager width each). */
    private static View shownPage(ViewPager pager) {
        // Runs pending looper work so the pager has laid out its pages for the newly set current
        // item before their positions are compared.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page counts as shown when its left edge equals currentItem times the pager width;
            // for example, item 2 in a 360-pixel-wide pager is the child whose left is 720.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static boolean flag(String key) {
        // The default of true makes a key that was never written read as still pending, so only a
        // stored false shows that the step was done.
        return SharedPreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), key, true);
    }

    @Test
    public void freshInstallPagesThroughWelcomeThenNoticeThenLogin() throws Exception {
        WelComeActivity welcome = open(startApp());
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        String[] titles = {"移动办公", "待办提醒", "组织架构", "高效沟通"};
        for (int i = 0; i < titles.length; i++) {
            pager.setCurrentItem(i);
            View page = shownPage(pager);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.pageTitle)).getText().toString());
            // Only the last page, index 3, may show the button that leads on; every earlier page
            // must keep it hidden.
            assertEquals(i == 3, page.findViewById(R.id.toUsed).getVisibility() == View.VISIBLE);
        }
        // The loop left currentItem at 3, so this clicks the last page's button.
        shownPage(pager).findViewById(R.id.toUsed).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The welcome pages must have stored this flag as false, which is what sends the next
        // startApp to the notice instead.
        assertFalse(flag("FIRST_LAUNCHER"));

        // the next start shows the notice once; a tap with no one logged in leads to login
        UserChangeOneActivity notice = open(startApp());
        notice.findViewById(R.id.image).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertFalse(flag("FIRST_USED_ADD_ONE"));

        // from then on the splash skips both
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void coursePagesShowOnceOnFirstUseOfMain() throws Exception {
        storedLogin("10001");
        Robolectric.buildActivity(MainActivity.class).setup();
        CourseActivity course = open(nextStarted(1000));
        ViewPager pager = course.findViewById(R.id.viewPager);
        for (int i = 0; i < 4; i++) {
            // Each tap on a page's image must move the pager one item on; four taps take it from
            // item 0 to item 4.
            shownPage(pager).findViewById(R.id.img).performClick();
            assertEquals(i + 1, pager.getCurrentItem());
        }
        // The tap on the fifth page leaves the course for the main screen.
        shownPage(pager).findViewById(R.id.img).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        // Clearing FIRST_USED is what the second Main start below depends on.
        assertFalse(flag("FIRST_USED"));

        // the next start of Main opens no course
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drains every intent the second Main start sends, stopping once nextStarted yields null;
        // none of them may name the course screen.
        for (Intent next; (next = nextStarted(500)) != null; ) {
            assertNotEquals(course.getComponentName(), next.getComponent());
        }
    }
}
