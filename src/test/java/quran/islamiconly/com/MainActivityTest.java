/*
 * Robolectric tests of the home screen. Its buttons open the video, Quran and dua screens, and its
 * Exit button ends the process with status 0. It also shows a banner slot as its layout's first
 * child, and its share button sends the app link through a chooser. Each test builds MainActivity
 * again on top of the statics that ScreenTest resets before every test.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

public class MainActivityTest extends ScreenTest {

    @Test
    public void buttonsOpenVideosQuranAndDuasAndTheQuranStillLoadsAfterTheVideos() {
        // The videos screen is opened first so that the Quran screen that follows shows it still
        // loads after the videos, as the test name requires; the dua screen is started last.
        IslamicVideoTest.openVideos();
        ListActivityTest.openQuran();
        startFromHome(R.id.why_islam, DuaActivity.class);
    }

    @Test
    public void exitEndsTheProcessWithStatusZero() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Starts at -1 so the final assertion fails if checkExit was never reached.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // The replacement manager lets every permission through and turns System.exit into a
        // SecurityException that records the code, so the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            // SecurityException is a RuntimeException, so the click is expected to throw; the
            // finally block puts the old manager back even when this assertion fails.
            assertThrows(RuntimeException.class, () -> withText(main.getWindow().getDecorView(), "Exit").performClick());
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void opensWithItsBannerSlotAndTheShareButtonSharesTheApp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The AdView stub loads nothing and measures to zero, so only the view's place as the
        // layout's first child is checked.
        assertTrue(((ViewGroup) main.findViewById(R.id.linearLayout)).getChildAt(0) instanceof AdView);
        main.findViewById(R.id.fab).performClick();
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://app.example/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(withText(main.getWindow().getDecorView(), "Share this with Friends! Zazakallah Khair"));
    }
}
