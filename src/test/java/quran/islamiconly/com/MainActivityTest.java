package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ScreenTest {

    @Test
    public void buttonsOpenQuranVideosAndDuasWhichLoadTheirData() {
        assertEquals(5, IslamicVideoTest.list(IslamicVideoTest.openVideos()).getCount());
        assertEquals(3, ListActivityTest.list(ListActivityTest.openQuran()).getCount());
        assertEquals(6, DuaActivityTest.list(DuaActivityTest.openDuas()).getCount());
    }

    @Test
    public void opensWithItsBannerSlotAndTheShareButtonSharesTheApp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(((ViewGroup) main.findViewById(R.id.linearLayout)).getChildAt(0) instanceof AdView);
        main.findViewById(R.id.fab).performClick();
        idle();
        assertEquals("http://app.example/", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(withText(main.getWindow().getDecorView(), "Share this with Friends! Zazakallah Khair"));
    }
}
