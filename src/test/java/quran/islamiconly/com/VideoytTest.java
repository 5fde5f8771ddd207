/*
 * Robolectric test of the Dailymotion part player. It gets a comma-separated list of part ids in
 * the intent, starts the first part, and lets the options menu play any part. It also reloads the
 * current part with a toast and finishes on back.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.dailymotion.websdk.DMWebVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideoytTest extends ScreenTest {

    @Test
    public void playsTheStartPartThenAnyPartFromTheMenuReloadsItAndBackFinishes() {
        Intent parts = new Intent(RuntimeEnvironment.getApplication(), Videoyt.class)
                .putExtra(TvActivity.dmvideoid, "a,b,c");
        Videoyt player = start(Videoyt.class, parts);
        DMWebVideoView view = (DMWebVideoView) player.findViewById(R.id.dmWebVideoView2);
        // The stub view builds the embed URL from the part id, with autoplay=1 here.
        assertEquals("https://www.dailymotion.com/embed/video/a?autoplay=1", shadowOf(view).getLastLoadedUrl());

        Menu menu = shadowOf(player).getOptionsMenu();
        assertEquals("Play Part-1", menu.getItem(0).getTitle());
        assertEquals("Play Part-3", menu.getItem(2).getTitle());
        // clickMenuItem takes a menu item id; id 3 is expected to play the third part, c.
        shadowOf(player).clickMenuItem(3);
        assertEquals("https://www.dailymotion.com/embed/video/c?autoplay=1", shadowOf(view).getLastLoadedUrl());
        // Loading a blank page first makes the next check show that reload really loads part c
        // again, rather than leaving the last URL in place.
        view.loadUrl("about:blank");
        shadowOf(player).clickMenuItem(R.id.reload);
        assertEquals("https://www.dailymotion.com/embed/video/c?autoplay=1", shadowOf(view).getLastLoadedUrl());
        assertEquals("Reloading current part...", ShadowToast.getTextOfLatestToast());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
