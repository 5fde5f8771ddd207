/*
 * Opens the Quran screen so its table is loaded, then builds CheckAndFillQuranTable and expects
 * its no_of_rows count to be 342.
 */
package quran.islamiconly.com.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import quran.islamiconly.com.ListActivityTest;
import quran.islamiconly.com.ScreenTest;

public class CheckAndFillQuranTableTest extends ScreenTest {

    @Test
    public void countsTheFilledQuranTable() {
        ListActivityTest.openQuran();
        Intent check = new Intent(RuntimeEnvironment.getApplication(), CheckAndFillQuranTable.class);
        assertEquals(342, Robolectric.buildActivity(CheckAndFillQuranTable.class, check).setup().get().no_of_rows);
    }
}
