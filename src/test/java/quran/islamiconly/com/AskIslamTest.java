/*
 * Robolectric tests of the AskIslam screen: the first and a later start, tap to play, the
 * long-press dialog and the menu entries, and search. The tests borrow list, videoId, flags and
 * press from IslamicVideoTest, so AskIslam's videos are checked in the same youngdilvideo table,
 * through the v_wat and v_fav columns. Each test first opens the screen through openAskIslam so
 * that its file is stored before anything is asserted.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quran.islamiconly.com.IslamicVideoTest.flags;
import static quran.islamiconly.com.IslamicVideoTest.list;
import static quran.islamiconly.com.IslamicVideoTest.press;
import static quran.islamiconly.com.IslamicVideoTest.videoId;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AskIslamTest extends ScreenTest {

    /** AskIslam as an intent starts it, waiting until its file is stored and listed. */
    static AskIslam openAskIslam() {
        // The launch intent targets AskIslam directly instead of going through the home screen.
        AskIslam ask = start(AskIslam.class, new Intent(RuntimeEnvironment.getApplication(), AskIslam.class));
        // The test waits for both conditions: the preference marks the file as stored, and the
        // list adapter already holds rows to read.
        waitFor("its file", () -> "Yes".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("AskIslam", Context.MODE_PRIVATE).getString("AskIslamLoaded", "No"))
                && list(ask).getCount() > 0);
        return ask;
    }

    @Test
    public void listsItsVideosOnTheFirstAndOnALaterStart() {
        ListView first = list(openAskIslam());
        assertEquals(10, first.getCount());
        // Only the id's length is checked, against a sample 10-character id, because the exact ids
        // come from the file.
        assertEquals("ask0101vid".length(), videoId(first, 0).length());
        // The second start finds the rows already stored, so it must list the same 10 without
        // loading again.
        ListView later = list(start(AskIslam.class, new Intent(RuntimeEnvironment.getApplication(), AskIslam.class)));
        assertEquals(10, later.getCount());
        assertTrue(videoId(later, 0).startsWith("ask"));
    }

    @Test
    public void tapPlaysMarksWatchedAndTheWatchedMenuListsIt() {
        AskIslam ask = openAskIslam();
        String id = videoId(list(ask), 0);
        tap(list(ask), 0);
        assertEquals("vnd.youtube:" + id, shadowOf(ask).getNextStartedActivity().getDataString());
        // flags joins v_wat and v_fav, so "yes,no" means watched and not a favourite.
        assertEquals("yes,no", flags(id));
        shadowOf(ask).clickMenuItem(R.id.list_askislam_mywatch);
        assertEquals(1, list(ask).getCount());
        assertEquals(id, videoId(list(ask), 0));
    }

    @Test
    public void longPressPlaysSharesAndTogglesFavouriteAndTheMenuSharesTheApp() {
        AskIslam ask = openAskIslam();
        String id = videoId(list(ask), 0);
        longPress(list(ask), 0);
        // In the long-press dialog, neutral shares, negative toggles the favourite and positive
        // plays. The shared subject ends with the video id.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shared(ask).getStringExtra(Intent.EXTRA_SUBJECT).endsWith(id));
        shadowOf(ask).clickMenuItem(R.id.list_askislam_share);
        assertTrue(shared(ask).getStringExtra(Intent.EXTRA_TEXT).contains("check this app"));

        longPress(list(ask), 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no,yes", flags(id));
        shadowOf(ask).clickMenuItem(R.id.list_askislam_myfav);
        assertEquals(1, list(ask).getCount());
        longPress(list(ask), 0);
        // After one toggle, the negative button's label turns into the removal action, and
        // pressing it again restores "no,no".
        assertEquals("Remove Fav", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no,no", flags(id));

        longPress(list(ask), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        // Playing from the dialog marks the video watched, just as a tap does.
        assertEquals("vnd.youtube:" + id, shadowOf(ask).getNextStartedActivity().getDataString());
        assertEquals("yes,no", flags(id));
    }

    @Test
    public void searchListsQuestionsHoldingEveryWord() {
        openAskIslam();
        // Of the stored questions, only one holds both words.
        ListView found = list(start(AskIslam.class, search(AskIslam.class, "Muslims pray")));
        assertEquals(1, found.getCount());
        assertEquals("Why do Muslims pray facing Mecca", ((Cursor) found.getItemAtPosition(0)).getString(1));
    }
}
