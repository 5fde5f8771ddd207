/*
 * Robolectric tests of the duas screen opened from the home screen: the first load, expanding a
 * row with its counter, stored counter totals, long-press share and favourite, the type filter
 * buttons, font size and display settings, and search. Most assertions read row views through the
 * shared helpers and turn visibilities into strings. In those strings, 0 is View.VISIBLE and 8 is
 * View.GONE.
 */
package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DuaActivityTest extends ScreenTest {

    /** The duas as the home screen opens them, once the asset file is stored and listed. */
    static DuaActivity openDuas() {
        // The screen is reached through the home screen button R.id.why_islam.
        DuaActivity duas = startFromHome(R.id.why_islam, DuaActivity.class);
        // The test waits for both the stored flag and a non-empty list, since rows can only be
        // read once the adapter has them.
        waitFor("the duas", () -> "Yes".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("DuaActivity", Context.MODE_PRIVATE).getString("dua_islam_loaded", "No"))
                && list(duas).getCount() > 0);
        return duas;
    }

    static ListView list(DuaActivity duas) {
        return (ListView) duas.findViewById(R.id.dualist);
    }

    static String counter(DuaActivity duas, int id) {
        return ((TextView) duas.findViewById(id)).getText().toString();
    }

    /**
     * The order is fixed as Arabic, transliteration, English, and the expected strings such as
     * "[0, 8, 8]" rely on it.
     */
    static int[] visibilities(View row) {
        return new int[]{row.findViewById(R.id.duaArabicLine).getVisibility(),
                row.findViewById(R.id.duatransliteration).getVisibility(),
                row.findViewById(R.id.duaEngLine).getVisibility()};
    }

    @Test
    public void firstStartLoadsAndListsTheDuas() {
        ListView list = list(openDuas());
        assertEquals(6, list.getCount());
        assertEquals("Morning dua for guidance", text(row(list, 0), R.id.duaName));
        assertEquals("Evening tasbih of gratitude", text(row(list, 5), R.id.duaName));
    }

    @Test
    public void tapExpandsWithTheCounterAndASecondTapCollapses() {
        DuaActivity duas = openDuas();
        tap(list(duas), 1);
        View row = row(list(duas), 1);
        assertEquals("[0, 0, 0]", java.util.Arrays.toString(visibilities(row)));
        assertEquals("دعاء تجريبي في المساء للحفظ", text(row, R.id.duaArabicLine));
        assertEquals(View.VISIBLE, duas.findViewById(R.id.duacounterbtn).getVisibility());
        // The total line has the form "Total:<count>: |<name>|", here for row 1 with nothing
        // counted yet.
        assertEquals("Total:0: |Evening dua for protection|", counter(duas, R.id.duaTotalCount));
        tap(list(duas), 1);
        // A second tap on the same row hides all three lines and the counter button again.
        assertEquals("[8, 8, 8]", java.util.Arrays.toString(visibilities(row)));
        assertEquals(View.GONE, duas.findViewById(R.id.duacounterbtn).getVisibility());
    }

    @Test
    public void counterTapsAreStoredAndShownAfterARestart() {
        DuaActivity duas = openDuas();
        tap(list(duas), 1);
        // Tapping row 0 while row 1 is open moves the counter to the dua of row 0.
        tap(list(duas), 0);
        // The expanded dua pushes the rows down, so the list is scrolled before the counter button
        // is clicked.
        list(duas).scrollListBy(300); // down to read the expanded dua
        idle();
        for (int i = 0; i < 3; i++) duas.findViewById(R.id.duacounterbtn).performClick();
        assertEquals("3", counter(duas, R.id.duacCurrentCount));
        // While counting, the total line drops the bars around the name: after 3 clicks it reads
        // "Total:3:<name>".
        assertEquals("Total:3:Morning dua for guidance", counter(duas, R.id.duaTotalCount));
        tap(list(duas), 0);
        tap(list(duas), 0); // expanded again, it goes on from the stored total
        // Collapsing and expanding again reads the stored total of 3 back into the bar form.
        assertEquals("Total:3: |Morning dua for guidance|", counter(duas, R.id.duaTotalCount));
        duas.findViewById(R.id.duacounterbtn).performClick();
        DuaActivity again = startFromHome(R.id.why_islam, DuaActivity.class);
        tap(list(again), 0);
        // The new start must show 4: the 3 stored before, plus the click made just before leaving.
        assertEquals("Total:4: |Morning dua for guidance|", counter(again, R.id.duaTotalCount));
    }

    @Test
    public void longPressSharesTheDuaAndTogglesFavourite() {
        DuaActivity duas = openDuas();
        ListView list = list(duas);
        longPress(list, 2);
        // In the long-press dialog, positive shares the dua's name, Arabic, transliteration and
        // English together, and negative toggles the favourite.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String shared = shared(duas).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Dua:Dua for parents and family")
                && shared.contains("دعاء تجريبي للوالدين والأهل")
                && shared.contains("Du'a tajribi lil-walidayn wal-ahl")
                && shared.contains("A sample supplication for parents and family."));

        longPress(list, 2);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.duafav_mark).getVisibility());
        longPress(list, 2);
        assertEquals("Remove Fav", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // dua_show_fav replaces the list with favourites only, so the single favourite moves to
        // position 0.
        shadowOf(duas).clickMenuItem(R.id.dua_show_fav);
        idle();
        assertEquals(1, list(duas).getCount());
        assertEquals("Dua for parents and family", text(row(list(duas), 0), R.id.duaName));
        longPress(list(duas), 0);
        AlertDialog popup = latestDialog();
        assertEquals("Remove Fav", popup.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // After the favourite is removed, showing favourites again gives an empty list.
        shadowOf(duas).clickMenuItem(R.id.dua_show_fav);
        idle();
        assertEquals(0, list(duas).getCount());
    }

    @Test
    public void typeButtonsListQuranicDuasTasbihOrAllAndBookmarkedListsAll() {
        DuaActivity duas = openDuas();
        // The type buttons are found by their text. Each filter holds 3 duas, and "All" holds all
        // 6 and scrolls back to the top.
        clickText(duas, "Quranic Dua");
        assertEquals(3, list(duas).getCount());
        assertEquals("Dua for parents and family", text(row(list(duas), 2), R.id.duaName));
        clickText(duas, "Tasbih");
        assertEquals(3, list(duas).getCount());
        assertEquals("Morning tasbih of praise", text(row(list(duas), 0), R.id.duaName));
        clickText(duas, "All");
        assertEquals(6, list(duas).getCount());
        assertEquals(0, list(duas).getFirstVisiblePosition());
        clickText(duas, "Tasbih");
        // Even while the Tasbih filter is active, the bookmarked menu brings back all 6 duas.
        shadowOf(duas).clickMenuItem(R.id.dua_bookmarked);
        idle();
        assertEquals(6, list(duas).getCount());
    }

    @Test
    public void fontSizeStepsByThreeAndDisplaySettingsShowOnlyArabic() {
        DuaActivity duas = openDuas();
        // Each step changes the size by 3: from 15, one increase gives 18, and two decreases from
        // there give 12.
        shadowOf(duas).clickMenuItem(R.id.dualist_incfont);
        idle();
        for (int i = 0; i < list(duas).getChildCount(); i++)
            assertEquals(18f, ((TextView) list(duas).getChildAt(i).findViewById(R.id.duaName)).getTextSize(), 0.01);
        shadowOf(duas).clickMenuItem(R.id.dualist_decfont);
        shadowOf(duas).clickMenuItem(R.id.dualist_decfont);
        idle();
        assertEquals(12f, ((TextView) row(list(duas), 0).findViewById(R.id.duaName)).getTextSize(), 0.01);
        // Resetting the static size to 15 imitates a fresh process, so the 12 seen after the
        // restart must come from stored settings, not from the static field.
        DuaIslamCursorAdopter.duacurFontSize = 15; // as a new process has it
        duas = startFromHome(R.id.why_islam, DuaActivity.class);
        assertEquals(12f, ((TextView) row(list(duas), 0).findViewById(R.id.duaName)).getTextSize(), 0.01);

        shadowOf(duas).clickMenuItem(R.id.dualist_diaplay_settings);
        // Choosing option 0 in the display settings leaves only the Arabic line visible when a row
        // is expanded.
        showOnly(0);
        tap(list(duas), 0);
        assertEquals("[0, 8, 8]", java.util.Arrays.toString(visibilities(row(list(duas), 0))));
    }

    @Test
    public void searchListsDuasWhoseNamesHoldBothWords() {
        openDuas();
        // Only one dua name holds both "morning" and "praise".
        DuaActivity found = start(DuaActivity.class, search(DuaActivity.class, "morning praise"));
        assertEquals(1, list(found).getCount());
        assertEquals("Morning tasbih of praise", text(row(list(found), 0), R.id.duaName));
    }
}
