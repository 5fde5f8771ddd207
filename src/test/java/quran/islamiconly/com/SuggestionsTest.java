/*
 * Robolectric tests of the search suggestions the content provider gives for the screen in use,
 * and of that screen opening the suggestion that was picked. Each test first opens a screen
 * through the helper of that screen's own test class. It then queries the provider's
 * search_suggest_query path and rebuilds the ACTION_VIEW intent a SearchView would send. Finally
 * it starts the screen with that intent and checks what it shows or starts.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The provider's suggestions for the screen in use, and the screen opening the picked one. */
public class SuggestionsTest extends ScreenTest {

    /**
     * The words are URI-encoded into the last path segment, so "mercy light" arrives as one
     * segment; the cursor is left on its first row, and on an empty result moveToFirst only
     * returns false.
     */
    static Cursor suggest(String words) {
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(
                "content://com.com.com.provider.Islamiconly/search_suggest_query/" + Uri.encode(words)),
                null, null, null, null);
        rows.moveToFirst();
        return rows;
    }

    static String column(Cursor row, String name) {
        return row.getString(row.getColumnIndexOrThrow(name));
    }

    /** The intent a SearchView builds from a suggestion row: its intent data, "/", its data id. */
    static Intent picked(Cursor row, Class<?> screen) {
        // For a row with intent data 5 and data id 12, the data URI is "5/12".
        Uri data = Uri.parse(column(row, SearchManager.SUGGEST_COLUMN_INTENT_DATA) + "/"
                + Uri.encode(column(row, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));
        return new Intent(Intent.ACTION_VIEW, data).setClass(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void quranSuggestionsMatchEveryWordAndOpenTheVersesSurah() {
        ListActivityTest.openQuran();
        Cursor rows = suggest("mercy light");
        // Twenty-two verses hold both words; the sixth row, position 5, is then checked to contain
        // each of them.
        assertEquals(22, rows.getCount());
        rows.moveToPosition(5);
        String english = column(rows, SearchManager.SUGGEST_COLUMN_TEXT_1);
        assertTrue(english, english.contains("mercy") && english.contains("light"));
        // On this screen the intent data column holds the surah number, which counts from 1, hence
        // surah - 1 as the index into surah_name_array.
        int surah = Integer.parseInt(column(rows, SearchManager.SUGGEST_COLUMN_INTENT_DATA));
        ListActivity quran = start(ListActivity.class, picked(rows, ListActivity.class));
        String name = quran.getResources().getStringArray(R.array.surah_name_array)[surah - 1];
        assertTrue(quran.getTitle().toString().contains(name));
        // The opened surah is shown from its first verse.
        assertEquals(surah + ":1", ListActivityTest.surahShown(quran));
    }

    @Test
    public void videoSuggestionsPlayThePickedVideo() {
        IslamicVideoTest.openVideos();
        Cursor rows = suggest("why fasting");
        assertEquals(1, rows.getCount());
        assertEquals("Talk on why we value fasting", column(rows, SearchManager.SUGGEST_COLUMN_TEXT_1));
        IslamicVideo videos = start(IslamicVideo.class, picked(rows, IslamicVideo.class));
        // Opening the picked video starts the YouTube intent at once; the stub player's data URI
        // is "vnd.youtube:" followed by the video id.
        assertEquals("vnd.youtube:isv0046vid", shadowOf(videos).getNextStartedActivity().getDataString());
        assertEquals("yes,no", IslamicVideoTest.flags("isv0046vid"));
    }

    @Test
    public void askIslamSuggestionsPlayThePickedVideo() {
        AskIslamTest.openAskIslam();
        Cursor rows = suggest("Muslims pray");
        assertEquals(1, rows.getCount());
        AskIslam ask = start(AskIslam.class, picked(rows, AskIslam.class));
        assertEquals("vnd.youtube:ask0103vid", shadowOf(ask).getNextStartedActivity().getDataString());
    }

    @Test
    public void duaSuggestionsOpenTheListAtThePickedDua() {
        DuaActivityTest.openDuas();
        Cursor rows = suggest("evening protection");
        assertEquals(1, rows.getCount());
        assertEquals("Evening dua for protection", column(rows, SearchManager.SUGGEST_COLUMN_TEXT_1));
        ListView list = DuaActivityTest.list(start(DuaActivity.class, picked(rows, DuaActivity.class)));
        // All six duas stay in the list, but it is scrolled so the picked one, at position 1, is
        // the first visible row, which is why child 0 shows its name.
        assertEquals(6, list.getCount());
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals("Evening dua for protection", text(list.getChildAt(0), R.id.duaName));
    }
}
