package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {

    @Test
    public void buttonsOpenQuranVideosAndDuasWhichLoadTheirData() {
        assertEquals(5, IslamicVideoTest.list(IslamicVideoTest.openVideos()).getCount());
        assertEquals(3, ListActivityTest.list(ListActivityTest.openQuran()).getCount());
        assertEquals(6, DuaActivityTest.list(DuaActivityTest.openDuas()).getCount());
    }
}
