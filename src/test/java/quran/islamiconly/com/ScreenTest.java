package quran.islamiconly.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import quran.islamiconly.com.util.DownloadTask;
import quran.islamiconly.com.util.IslamicContentProvider;

/**
 * What the screen tests share: the process-wide statics set back as a new process has them, and
 * waits for the screens' background loaders.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void newProcess() {
        // a finger works the screens, as on a phone
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        MainActivity.userCurrentActivity = "MainActivity";
        MainActivity.tableupdating = false;
        MainActivity.isOnline = false;
        ListActivity.share_active = false;
        ListActivity.sharesura$ayat = "N$N";
        ListActivity.current_bookmark_surah$ayat = "555$999";
        CustomCursorAdopter.curFontSize = 15;
        CustomCursorAdopter.displaysetting = 7;
        CustomCursorAdopter.currentScreenSura$Ayat = "1$1";
        DuaIslamCursorAdopter.duacurFontSize = 15;
        DownloadTask.tranfileDownload = false;
        IslamicContentProvider.table_under_search = "engtext";
    }

    /** Clicks a home screen button and starts the screen it opens, which must be the given one. */
    static <T extends Activity> T startFromHome(int button, Class<T> screen) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return start(screen, started);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The ACTION_SEARCH intent that Android sends a searchable screen. */
    static Intent search(Class<?> screen, String query) {
        return new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), screen)
                .putExtra(SearchManager.QUERY, query);
    }

    /** The intent inside a started share chooser. */
    static Intent shared(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** In the latest display settings dialog, ticks only the given line and presses Go. */
    static void showOnly(int line) {
        AlertDialog settings = latestDialog();
        ListView choices = settings.getListView();
        choices.performItemClick(choices.getAdapter().getView(line, null, choices), line, line);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the list's row as a finger would: the row's own view, with its position and id. */
    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
                list.getItemIdAtPosition(position));
    }

    /** The row's view, scrolled into sight first when it is not. */
    static View row(ListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            idle();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals(position, list.getPositionForView(row));
        return row;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view in the activity whose text is the given one (buttons without ids). */
    static void clickText(Activity activity, String label) {
        View view = withText(activity.getWindow().getDecorView(), label);
        if (view == null) fail("no view says " + label);
        view.performClick();
        idle();
    }

    static View withText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
