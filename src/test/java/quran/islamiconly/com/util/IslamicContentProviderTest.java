/*
 * Robolectric tests of the content provider's students table and its suggestion path. They cover
 * insert, query, update, delete and MIME types by URI, suggestions when no screen is in use, and
 * refusal of a path the provider does not know. Each test reaches the provider through the
 * application's ContentResolver, so every call goes through the provider's URI matching as an
 * app's call would.
 */
package quran.islamiconly.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import quran.islamiconly.com.ScreenTest;

public class IslamicContentProviderTest extends ScreenTest {

    /**
     * Builds one row's values with only the name and video id columns; the provider fills in the
     * rest, such as watched, which reads NO after an insert.
     */
    static ContentValues student(String name, String videoid) {
        ContentValues values = new ContentValues();
        values.put(IslamicContentProvider.NAME, name);
        values.put(IslamicContentProvider.VIDEOID, videoid);
        return values;
    }

    static String watched(ContentResolver resolver, Uri uri) {
        Cursor one = resolver.query(uri, null, null, null, null);
        // Answers null when the URI matches no row, which is how the test confirms the delete.
        return one.moveToFirst() ? one.getString(one.getColumnIndex(IslamicContentProvider.WATCHED)) : null;
    }

    @Test
    public void studentsAreInsertedQueriedUpdatedAndDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri students = Uri.parse("content://com.com.com.provider.Islamiconly/students");
        Uri first = resolver.insert(students, student("Intro video", "v1"));
        // The returned URI is the table URI plus the new row id, 1 for the first row inserted in
        // this test.
        assertEquals(students + "/1", first.toString());
        resolver.insert(students, student("Reading notes", "v2"));

        Cursor videos = resolver.query(students, null, null, null, null);
        assertEquals(1, videos.getCount());
        videos.moveToFirst();
        assertEquals("v1", videos.getString(videos.getColumnIndex(IslamicContentProvider.VIDEOID)));
        assertEquals("NO", watched(resolver, first));

        ContentValues seen = new ContentValues();
        seen.put(IslamicContentProvider.WATCHED, "YES");
        // Update and delete on a single-row URI each report one affected row.
        assertEquals(1, resolver.update(first, seen, null, null));
        assertEquals("YES", watched(resolver, first));
        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(null, watched(resolver, first));

        // The table URI gets the dir MIME type and a row URI gets the item type.
        assertEquals("vnd.android.cursor.dir/vnd.example.students", resolver.getType(students));
        assertEquals("vnd.android.cursor.item/vnd.example.students", resolver.getType(first));
    }

    @Test
    public void suggestionsWhenNoScreenIsInUseAreTheStudentsWhoseNamesHoldTheText() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri students = Uri.parse("content://com.com.com.provider.Islamiconly/students");
        resolver.insert(students, student("Intro video", "v1"));
        resolver.insert(students, student("Reading notes", "v2"));
        // "Notes" with a capital N still finds "Reading notes", so the name match ignores case;
        // the suggestion's intent data carries the row's video id, v2.
        Cursor found = resolver.query(Uri.parse(
                "content://com.com.com.provider.Islamiconly/search_suggest_query/Notes"), null, null, null, null);
        assertEquals(1, found.getCount());
        found.moveToFirst();
        assertEquals("Reading notes", found.getString(found.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals("v2", found.getString(found.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
    }

    @Test
    public void anUnknownUriIsRefused() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri teachers = Uri.parse("content://com.com.com.provider.Islamiconly/teachers");
        // The teachers path matches none of the provider's URI patterns, so each of these calls
        // throws instead of answering zero or null.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(teachers, student("x", "y"), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(teachers, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(teachers));
    }
}
