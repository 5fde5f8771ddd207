/*
 * Robolectric tests of the Islamic video list: loading all files into the youngdilvideo table,
 * playing through a vnd.youtube intent, offline behaviour, the long-press dialog, the menu
 * filters, report mode, search, and a column default. The static helpers here, list, videoId,
 * flags and press, are imported by AskIslamTest as well. flags reads the database directly, so the
 * tests check what was stored, not only what the list shows.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class IslamicVideoTest extends ScreenTest {

    /**
     * The video list as the home screen opens it, waiting until all 10 files are stored and the
     * loader is done.
     */
    static IslamicVideo openVideos() {
        // The screen is reached through the home screen button R.id.islamic_video.
        IslamicVideo videos = startFromHome(R.id.islamic_video, IslamicVideo.class);
        // The stored value must equal the full mask the loader writes once every file is in, and
        // its default of 1 never matches. The test also waits for MainActivity.tableupdating to
        // drop, so that no insert is still running.
        waitFor("all 10 files", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("IslamicVideo", Context.MODE_PRIVATE)
                .getLong("IslamicVideoLoaded", 1) == 0x7ffL && !MainActivity.tableupdating);
        return videos;
    }

    /** A later start, once the table is full: the whole list. */
    static IslamicVideo reopenVideos() {
        // Once the table is full, no load is pending, so there is nothing to wait for.
        return startFromHome(R.id.islamic_video, IslamicVideo.class);
    }

    static ListView list(Activity videos) {
        ListView list = (ListView) videos.findViewById(R.id.Vlist_isv);
        // This returns Vlist_isv when the screen has it and Vlist otherwise, so one helper serves
        // both the video screen and AskIslam.
        return list != null ? list : (ListView) videos.findViewById(R.id.Vlist);
    }

    static String videoId(ListView list, int position) {
        // In the list's cursor, column 2 holds the video id and column 1 holds the name.
        return ((Cursor) list.getItemAtPosition(position)).getString(2);
    }

    /** The watched and favourite flags the table holds for a video. */
    static String flags(String videoId) {
        // The query joins the two flag columns, so an unwatched non-favourite reads "no,no". The
        // id must exist, since the first row is read without a check.
        Cursor c = new IslamicVideoDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT v_wat || ',' || v_fav FROM youngdilvideo WHERE v_id = ?", new String[]{videoId});
        c.moveToFirst();
        return c.getString(0);
    }

    static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screen treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void press(int button) {
        // The test idles after the click so that work the handler posted runs before the next
        // assertion.
        latestDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void firstStartLoadsAllTenFilesAndListsUnwatchedVideosWithThumbnails() {
        IslamicVideo videos = openVideos();
        // The first start lists 5 videos, although all 50 rows are stored.
        assertEquals(5, list(videos).getCount());
        assertEquals(50, DatabaseUtils.queryNumEntries(videos.askIslamDBHelper.getReadableDatabase(), "youngdilvideo"));
        // A later start lists all 50 unwatched videos.
        ListView all = list(reopenVideos());
        assertEquals(50, all.getCount());
        WebView thumb = (WebView) row(all, 0).findViewById(R.id.listVidThumb);
        assertEquals("http://img.youtube.com/vi/" + videoId(all, 0) + "/2.jpg", shadowOf(thumb).getLastLoadedUrl());
    }

    @Test
    public void tapPlaysOnYouTubeMarksWatchedAndLeavesTheUnwatchedList() {
        openVideos();
        IslamicVideo videos = reopenVideos();
        String id = videoId(list(videos), 0);
        tap(list(videos), 0);
        assertEquals("vnd.youtube:" + id, shadowOf(videos).getNextStartedActivity().getDataString());
        assertEquals("yes,no", flags(id));
        // The video just watched drops out of the reopened list, leaving 49 of 50.
        assertEquals(49, list(reopenVideos()).getCount());
        shadowOf(videos).clickMenuItem(R.id.list_mywatch_isv);
        assertEquals(1, list(videos).getCount());
        assertEquals(id, videoId(list(videos), 0));
    }

    @Test
    public void offlineTapShowsNoConnectionAndOfflineThumbnails() {
        openVideos();
        setOffline();
        IslamicVideo videos = reopenVideos();
        WebView thumb = (WebView) row(list(videos), 0).findViewById(R.id.listVidThumb);
        // While offline, thumbnails load a bundled asset instead of the remote image.
        assertEquals("file:///android_asset/offlineyt.png", shadowOf(thumb).getLastLoadedUrl());
        String id = videoId(list(videos), 0);
        tap(list(videos), 0);
        assertEquals("No Connection", shadowOf(latestDialog()).getTitle());
        // The offline tap opens only a dialog: no activity starts and the flags stay "no,no".
        assertNull(shadowOf(videos).getNextStartedActivity());
        assertEquals("no,no", flags(id));
    }

    @Test
    public void longPressSharesTogglesFavouriteAndPlays() {
        openVideos();
        IslamicVideo videos = reopenVideos();
        String id = videoId(list(videos), 0);
        longPress(list(videos), 0);
        press(DialogInterface.BUTTON_NEUTRAL);
        String shared = shared(videos).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("https://www.youtube.com/watch?v=" + id));

        longPress(list(videos), 0);
        // Before the toggle, the negative button offers to add the favourite. After it, the
        // favourite mark on the row becomes visible.
        assertEquals("Add Favorite", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no,yes", flags(id));
        assertEquals(View.VISIBLE, row(list(videos), 0).findViewById(R.id.VlistFav).getVisibility());

        shadowOf(videos).clickMenuItem(R.id.list_myfav_isv);
        assertEquals(1, list(videos).getCount());
        longPress(list(videos), 0);
        assertEquals("Remove Fav", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no,no", flags(id));

        longPress(list(videos), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("vnd.youtube:" + id, shadowOf(videos).getNextStartedActivity().getDataString());
        assertEquals("yes,no", flags(id));
    }

    @Test
    public void menuListsWhyWhatHowWhenSharesTheAppAndTakesAReport() {
        openVideos();
        IslamicVideo videos = reopenVideos();
        shadowOf(videos).clickMenuItem(R.id.list_askislam_isv);
        ListView asked = list(videos);
        // The regex needs a space on both sides of the word, so only names holding why, what, how
        // or when as a separate inner word pass. 40 names match.
        assertEquals(40, asked.getCount());
        for (int i = 0; i < asked.getCount(); i++) {
            String name = ((Cursor) asked.getItemAtPosition(i)).getString(1);
            assertTrue(name, name.matches(".* (why|what|how|when) .*"));
        }

        shadowOf(videos).clickMenuItem(R.id.list_share_isv);
        assertTrue(shared(videos).getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Islamic ONLY App"));

        shadowOf(videos).clickMenuItem(R.id.report_video_isv);
        // Confirming report mode makes the next tap ask for a report type instead of playing.
        press(DialogInterface.BUTTON_POSITIVE);
        tap(list(videos), 0);
        assertNull(shadowOf(videos).getNextStartedActivity());
        AlertDialog reportType = latestDialog();
        assertEquals("please select the Report Type", shadowOf(reportType).getTitle());
        // Choosing a report type ends report mode, so the following tap plays again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thanks for Report:", ShadowToast.getTextOfLatestToast());
        tap(list(videos), 0);
        assertEquals("vnd.youtube:" + videoId(list(videos), 0), shadowOf(videos).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchListsVideosWhoseNamesHoldEveryWord() {
        openVideos();
        // Only one video name holds both "why" and "fasting".
        ListView found = list(start(IslamicVideo.class, search(IslamicVideo.class, "why fasting")));
        assertEquals(1, found.getCount());
        assertEquals("Talk on why we value fasting", ((Cursor) found.getItemAtPosition(0)).getString(1));
    }

    @Test
    public void aRowStoredWithoutAWatchedValueGetsTheColumnDefault() {
        SQLiteDatabase db = new IslamicVideoDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("v_id", "x1");
        db.insert("youngdilvideo", null, row);
        assertEquals("loading pending", DatabaseUtils.stringForQuery(db, "SELECT v_wat FROM youngdilvideo WHERE v_id = 'x1'", null));
    }
}
