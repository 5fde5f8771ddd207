package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenQuranVideosAndDuas() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.the_quran, R.id.islamic_video, R.id.why_islam};
        Class<?>[] screens = {ListActivity.class, IslamicVideo.class, DuaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) screens[i];
            Robolectric.buildActivity(screen, started).setup();
        }
    }
}
