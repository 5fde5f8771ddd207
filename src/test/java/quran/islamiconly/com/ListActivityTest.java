/*
 * Robolectric tests of the Quran screen: filling all 30 parts into the youngdil table on first
 * start, surah navigation, go-to-verse, bookmarks, favourites, font size and display settings,
 * sharing selected verses, search, key-press prompts, and downloading a French translation from a
 * local HTTP server. Almost every test first calls openQuran and waits for the stored-parts mask
 * to be full, so later queries see all 342 sample verses. Dialog buttons are clicked and the main
 * looper is idled before each assertion, so that posted work has finished. One test empties part
 * of the table to check that the navigator reloads what is missing.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ListActivityTest extends ScreenTest {

    /** The Quran as the home screen opens it, once all 30 parts are in its table. */
    public static ListActivity openQuran() {
        // The screen is reached through the home screen button R.id.the_quran.
        ListActivity quran = startFromHome(R.id.the_quran, ListActivity.class);
        // The test waits until the stored mask equals the full value the loader writes once every
        // part is in, and its default of 0 never matches.
        waitFor("all 30 parts", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("ListActivity", Context.MODE_PRIVATE)
                .getLong("surah_no_stored", 0) == 0x7fffffffL);
        return quran;
    }

    static ListView list(ListActivity quran) {
        return (ListView) quran.findViewById(R.id.list);
    }

    @Test
    public void firstStartFillsAllPartsShowsSurahOneAndOffersTranslation() {
        ListActivity quran = openQuran();
        // The sample data holds 342 verses in all, and surah 1 shows 3 of them.
        assertEquals(342, DatabaseUtils.queryNumEntries(quran.mDBHelper.getReadableDatabase(), "youngdil"));
        assertTrue(quran.getTitle().toString().contains("Al-Fatihah"));
        ListView list = list(quran);
        assertEquals(3, list.getCount());
        assertEquals("1:1", text(row(list, 0), R.id.surah_ayat_display));
        assertTrue(text(row(list, 0), R.id.EngLine).startsWith("Sample verse 1:1 "));
        // The first start offers translations, and item 2 is the French entry.
        AlertDialog offer = latestDialog();
        assertEquals("Translate Quran In", shadowOf(offer).getTitle());
        assertEquals("French_", shadowOf(offer).getItems()[2]);
    }

    static String surahShown(ListActivity quran) {
        return text(row(list(quran), 0), R.id.surah_ayat_display);
    }

    static void goToVerse(ListActivity quran, String verse) {
        shadowOf(quran).clickMenuItem(R.id.list_gotoverse);
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(verse);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void pickSurah(ListActivity quran, int surah) {
        quran.findViewById(R.id.openQuran).performClick();
        PopupMenu navigator = ShadowPopupMenu.getLatestPopupMenu();
        // The test calls the popup's listener directly with the menu item for the surah, just as a
        // real menu pick would.
        shadowOf(navigator).getOnMenuItemClickListener().onMenuItemClick(navigator.getMenu().findItem(surah));
        idle();
    }

    @Test
    public void navigatorOpensASurahAndNextAndPreviousMoveByOne() {
        ListActivity quran = openQuran();
        pickSurah(quran, R.id.SNU36);
        assertTrue(quran.getTitle().toString().contains("Ya-Sin"));
        assertEquals("36:1", surahShown(quran));
        // Next and Prev move by one surah: 36, then 37, back to 36, then 35.
        clickText(quran, "Next");
        assertEquals("37:1", surahShown(quran));
        clickText(quran, "Prev");
        clickText(quran, "Prev");
        assertEquals("35:1", surahShown(quran));
    }

    @Test
    public void navigatorLoadsThePartOfASurahNotYetStoredOnce() throws InterruptedException {
        ListActivity quran = openQuran();
        // The test joins every thread whose class name starts with ListActivity's, such as its
        // inner classes, for up to 30 s each. This makes sure no loader is still writing when rows
        // are deleted.
        for (Thread loader : Thread.getAllStackTraces().keySet())
            if (loader.getClass().getName().startsWith(ListActivity.class.getName())) loader.join(30000);
        // parts 22 to 30 (surahs 34 to 114) not yet stored and no load running, as after a stopped first start
        quran.mDBHelper.getWritableDatabase().delete("youngdil", "CAST(surah_no AS INTEGER) >= 34", null);
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("ListActivity", Context.MODE_PRIVATE);
        // (1L << 22) - 1 sets the low 22 bits, a value below the full 0x7fffffff, so the screen
        // sees parts still missing.
        stored.edit().putLong("surah_no_stored", (1L << 22) - 1).commit();
        // The flag is cleared so that the navigator is free to start a load, as it would be after
        // a stopped start.
        MainActivity.tableupdating = false;
        // This first pick triggers loading of the missing parts. The second pick, once the mask is
        // full, opens the surah.
        pickSurah(quran, R.id.SNU36);
        waitFor("all 30 parts", () -> stored.getLong("surah_no_stored", 0) == 0x7fffffffL);
        pickSurah(quran, R.id.SNU36);
        assertTrue(quran.getTitle().toString().contains("Ya-Sin"));
        assertEquals(3, list(quran).getCount());
        // After reloading, the table holds 342 verses again, with none doubled.
        assertEquals(342, DatabaseUtils.queryNumEntries(quran.mDBHelper.getReadableDatabase(), "youngdil"));
    }

    @Test
    public void goToVerseOpensItsSurahAndIgnoresTextThatIsNoVerse() {
        ListActivity quran = openQuran();
        goToVerse(quran, "2:1");
        assertTrue(quran.getTitle().toString().contains("Al-Baqarah"));
        assertEquals("2:1", text(list(quran).getChildAt(0), R.id.surah_ayat_display));
        // Each of these entries is rejected: no colon, a name instead of a number, a surah above
        // 114, surah 0, and a verse that is not a number. The screen therefore stays on
        // Al-Baqarah.
        goToVerse(quran, "36");
        goToVerse(quran, "Ya-Sin:1");
        goToVerse(quran, "115:1");
        goToVerse(quran, "0:1");
        goToVerse(quran, "36:end");
        assertTrue(quran.getTitle().toString().contains("Al-Baqarah"));
    }

    @Test
    public void bookmarkedVerseReopensAfterARestartFromLastBookmarked() {
        ListActivity quran = openQuran();
        goToVerse(quran, "2:3");
        // Row 2 is verse 2:3, and the positive button bookmarks it.
        tap(list(quran), 2);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ListActivity again = startFromHome(R.id.the_quran, ListActivity.class);
        // Moving on to surah 3 first makes last_bookmarked actually navigate back.
        clickText(again, "Next");
        assertTrue(again.getTitle().toString().contains("Al-Imran"));
        shadowOf(again).clickMenuItem(R.id.last_bookmarked);
        idle();
        assertTrue(again.getTitle().toString().contains("Al-Baqarah"));
        // The bookmarked row shows "BookMarked" in place of its verse number, while its neighbour
        // keeps "2:2".
        assertEquals("BookMarked", text(row(list(again), 2), R.id.surah_ayat_display));
        assertEquals("2:2", text(row(list(again), 1), R.id.surah_ayat_display));
    }

    @Test
    public void favouriteVerseIsListedAndOpensItsSurah() {
        ListActivity quran = openQuran();
        goToVerse(quran, "36:2");
        tap(list(quran), 1);
        // In the verse dialog, negative marks the verse as a favourite.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        goToVerse(quran, "1:1");
        shadowOf(quran).clickMenuItem(R.id.show_fav);
        idle();
        ListView favourites = list(quran);
        assertEquals(1, favourites.getCount());
        assertEquals("36:2", text(row(favourites, 0), R.id.surah_ayat_display));
        // Tapping a favourite opens its surah, where only the favourite row, 36:2 at position 1,
        // shows the mark.
        tap(favourites, 0);
        assertTrue(quran.getTitle().toString().contains("Ya-Sin"));
        assertEquals(View.VISIBLE, row(list(quran), 1).findViewById(R.id.fav_mark).getVisibility());
        assertEquals(View.INVISIBLE, row(list(quran), 0).findViewById(R.id.fav_mark).getVisibility());
    }

    @Test
    public void fontSizeStepsByThreeAndDisplaySettingsShowOnlyEnglish() {
        ListActivity quran = openQuran();
        // One increase turns English 15 into 18 and Arabic into 25. Two decreases then give 12.
        shadowOf(quran).clickMenuItem(R.id.list_incfont);
        idle();
        assertEquals(18f, ((TextView) row(list(quran), 0).findViewById(R.id.EngLine)).getTextSize(), 0.01);
        assertEquals(25f, ((TextView) row(list(quran), 0).findViewById(R.id.ArabicLine)).getTextSize(), 0.01);
        shadowOf(quran).clickMenuItem(R.id.list_decfont);
        shadowOf(quran).clickMenuItem(R.id.list_decfont);
        idle();
        assertEquals(12f, ((TextView) row(list(quran), 0).findViewById(R.id.EngLine)).getTextSize(), 0.01);

        // Resetting the static size imitates a fresh process, so the 12 seen after the restart
        // must come from stored settings.
        CustomCursorAdopter.curFontSize = 15; // as a new process has it
        quran = startFromHome(R.id.the_quran, ListActivity.class);
        assertEquals(12f, ((TextView) row(list(quran), 0).findViewById(R.id.EngLine)).getTextSize(), 0.01);

        shadowOf(quran).clickMenuItem(R.id.list_action_settings);
        // Option 2 of the display settings leaves only the English line visible.
        showOnly(2);
        View verse = row(list(quran), 0);
        assertEquals(View.GONE, verse.findViewById(R.id.ArabicLine).getVisibility());
        assertEquals(View.GONE, verse.findViewById(R.id.TransLine).getVisibility());
        assertEquals(View.VISIBLE, verse.findViewById(R.id.EngLine).getVisibility());
    }

    @Test
    public void sharesSelectedVersesInEnglishOrCancels() {
        ListActivity quran = openQuran();
        shadowOf(quran).clickMenuItem(R.id.list_shareayat);
        // The neutral button starts verse selection, where each tap marks a row with qshsel.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        tap(list(quran), 0);
        tap(list(quran), 1);
        assertEquals(View.VISIBLE, row(list(quran), 1).findViewById(R.id.qshsel).getVisibility());
        // The share button sends only the selected verses, here 1:1 and 1:2 but not 1:3.
        quran.findViewById(R.id.quransharebtn).performClick();
        idle();
        String shared = shared(quran).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("Sample verse 1:1 "));
        assertTrue(shared.contains("Sample verse 1:2 "));
        assertTrue(!shared.contains("Sample verse 1:3 "));

        shadowOf(quran).clickMenuItem(R.id.list_shareayat);
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        tap(list(quran), 2);
        // Cancel ends selection and hides the share button, so clicking it afterwards starts
        // nothing.
        quran.findViewById(R.id.qsharecanc).performClick();
        idle();
        assertEquals(View.GONE, quran.findViewById(R.id.quransharebtn).getVisibility());
        quran.findViewById(R.id.quransharebtn).performClick();
        assertEquals(null, shadowOf(quran).getNextStartedActivity());

        // The selection lasts across navigation: 12:1 stays chosen while 2:1 is added from another
        // surah.
        goToVerse(quran, "12:1");
        shadowOf(quran).clickMenuItem(R.id.list_shareayat);
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        tap(list(quran), 0);
        goToVerse(quran, "2:1");
        tap(list(quran), 0);
        assertEquals(View.VISIBLE, row(list(quran), 0).findViewById(R.id.qshsel).getVisibility());
        assertEquals(View.GONE, row(list(quran), 1).findViewById(R.id.qshsel).getVisibility());
        quran.findViewById(R.id.quransharebtn).performClick();
        idle();
        shared = shared(quran).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("Sample verse 12:1 ") && shared.contains("Sample verse 2:1 "));
    }

    @Test
    public void searchListsOnlyVersesHoldingBothWordsAndOpensOne() {
        openQuran();
        ListActivity results = start(ListActivity.class, search(ListActivity.class, "mercy light"));
        ListView list = list(results);
        // 22 verses hold both words. The loop checks only the rows laid out on screen.
        assertEquals(22, list.getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            String english = text(list.getChildAt(i), R.id.EngLine);
            assertTrue(english, english.contains("mercy") && english.contains("light"));
        }
        String verse = text(row(list, 1), R.id.surah_ayat_display);
        tap(list, 1);
        // A result opens its surah at verse 1; for example, a result "5:3" leads to "5:1".
        assertEquals(verse.substring(0, verse.indexOf(":")) + ":1", surahShown(results));
    }

    @Test
    public void keyPressesOfferRatingThenSharingAndTheLastVisitedSurahReopensOnce() {
        ListActivity quran = openQuran();
        goToVerse(quran, "2:3");
        // The first volume-up press offers a rating and the second shares a link.
        quran.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("Rate us in Play Store", shadowOf(latestDialog()).getTitle());
        quran.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("http://noor.example/", shared(quran).getStringExtra(Intent.EXTRA_TEXT));

        // The next start reopens the last visited surah, Al-Baqarah, but only once: the start
        // after that is back on Al-Fatihah.
        ListActivity again = startFromHome(R.id.the_quran, ListActivity.class);
        assertTrue(again.getTitle().toString().contains("Al-Baqarah"));
        ListActivity third = startFromHome(R.id.the_quran, ListActivity.class);
        assertTrue(third.getTitle().toString().contains("Al-Fatihah"));
    }

    @Test
    public void frenchTranslationIsDownloadedFromTheLocalServerAndShown() throws Exception {
        // Port 0 lets the system pick a free port. The server answers each request with the file
        // under "stubs" that has the same path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The base url is stored before openQuran, so the first start already downloads from
            // the local server.
            RuntimeEnvironment.getApplication().getSharedPreferences("ListActivity", Context.MODE_PRIVATE).edit()
                    .putString("translationBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/quran_translate/")
                    .commit();
            ListActivity quran = openQuran();
            // Choosing item 2 of the offer picks French and starts the download.
            shadowOf(latestDialog()).clickOnItem(2);
            // The title changes once the whole translation is applied, and only then are the
            // translated lines read.
            waitFor("the whole translation", () -> "Quran Translated!".contentEquals(quran.getTitle()));
            assertEquals("Verset exemple 1:2 : guidance et patience.", text(row(list(quran), 1), R.id.TransLine));
            goToVerse(quran, "114:3");
            assertEquals("Verset exemple 114:3 : paix et patience.", text(row(list(quran), 2), R.id.TransLine));
        } finally {
            server.stop(0);
        }
    }
}
