/*
 * Shows a list of duas read from a SQLite table, fills that table once from a bundled asset file,
 * and lets the user search, mark favorites, count repetitions and share entries. onCreate chooses
 * what to list from the launching intent: a search query, a picked suggestion holding
 * "name/rowid", or, when neither applies, every row, after starting the one-time fill if a
 * preference flag says it hasn't happened. Each new list content comes from setAdapterList, which
 * queries through readDatabase and swaps the adapter. The counter button and the favorite choice
 * write through updatedatabase and then requery the adapter's cursor. Font size, display flags,
 * bookmark and the filled flag live in this activity's private preferences, and two AsyncTasks
 * read files off the main thread.
 */
package quran.islamiconly.com;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import quran.islamiconly.com.util.DownloadTask;

public class DuaActivity extends AppCompatActivity {

    /**
     * Loaded in onCreate from the asset font file; public and static, so it can be read without a
     * reference to this activity.
     */
    public static Typeface dua_quranFont;
    /**
     * Set to true once a language is picked in the Translate dialog; it starts false and nothing
     * in this class sets it back.
     */
    public static Boolean translateLanguageSelected = false;
    /**
     * Holds the language name picked in the Translate dialog, or "notselected" until one is
     * picked.
     */
    public static String downloadTranslateLanguage = "notselected";
    ListView listView;
    /**
     * Position of the row last tapped, written at the end of expand_on_touch_listview_item.
     */
    int preViewPos = 0;
    /**
     * Reassigned by each database method from mDBHelper; readRowTableAndStore counts rows through
     * it without reopening, so checkDuaTableToFill sets it before the fill task starts.
     */
    public SQLiteDatabase db;
    SharedPreferences sharedpreferences;
    ProgressBar pg_small;
    /**
     * Adapter currently on the list. setAdapterList closes its cursor before replacing it, and the
     * counter and favorite handlers requery its cursor after writing so rows show stored values.
     */
    DuaIslamCursorAdopter todoAdapter;
    public IslamicDuaDBHelper mDBHelper = new IslamicDuaDBHelper(this);
    Boolean menucreated = false;
    int req_surah_no_load_manually = 0;
    Boolean refreshNeeded = false;
    /**
     * Becomes true only after Workinbackground has read the whole translation file; while false,
     * picking a language starts a new download and read.
     */
    Boolean translationActivityfinished = false;
    Boolean IsSearchlist = false;
    Boolean duatableupdating = false;
    /**
     * Taps since the counter was last shown; displayduacounter resets it to 0 whenever a row is
     * expanded or collapsed.
     */
    int currentduacounter = 0;
    int arabic_text_size = 30;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua);

        dua_quranFont = Typeface.createFromAsset(this.getAssets(), "me_quran.ttf");
        pg_small = findViewById(R.id.dualistloadprogressBar);

        Toolbar myToolbar = findViewById(R.id.dualist_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.hasExpandedActionView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(" Dua and Taswih");

        display_Add_init();
        boolean loadbookmarked = true;
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null)

        {

            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                //handles the normal search
                String query = intent.getStringExtra(SearchManager.QUERY);
                // Field "duaname" makes readDatabase match every query word inside the dua name;
                // the list isn't scrolled, since the field isn't "all".
                setAdapterList("duaname", query);
                setSpinprogeressvisible(false);
                loadbookmarked = false;
                IsSearchlist = true;
                setTitle("  " + query + "?");
            }
        }
        //search suggession return call

        if (intent.getAction() != null) {

            // A picked suggestion arrives with the standard view action.
            if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                String sugessiondata = intent.getDataString();
                // The suggestion data must hold a "/": the text before the first one is the name,
                // which is only logged, and the rest is the row id, e.g. "Morning dua/12" gives
                // "Morning dua" and "12".
                String dua_name_sug = sugessiondata.substring(0, sugessiondata.indexOf("/"));
                String rowid_sug = sugessiondata.substring(sugessiondata.indexOf("/") + 1);
                Log.d("DuaLog Search Suggession" + dua_name_sug, "----" + rowid_sug);

                // Field "all" matches no branch in readDatabase, so every row comes back, and
                // setAdapterList then scrolls to the row id minus one, position 11 for id "12".
                setAdapterList("all", rowid_sug);
                setSpinprogeressvisible(false);
                loadbookmarked = false;
                IsSearchlist = true;
            }
        }

        if (loadbookmarked) {
            // Runs the fill in the background on first launch; the list below is queried right
            // away, so it can be empty or partial until write_update_dua_table lists it again on
            // success.
            checkDuaTableToFill();
            // The stored bookmark is only read and logged here; the list opens at row id 1.
            String lastbookmarked = getLastBookmarkedSurahAyatNu();
            Log.d("DuaLog bookmarked string", lastbookmarked);
            setAdapterList("all", "1");
        }

        Action_on_touch_list_activate();

    }

    /**
     * A tap toggles the tapped row's lines and the counter; a long press opens the share/favorite
     * dialog. Both handlers cast the list item to a Cursor, relying on the adapter to return its
     * cursor positioned at that row.
     */
    private void Action_on_touch_list_activate() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {

                final Cursor itemValue = (Cursor) listView.getItemAtPosition(position);

                expand_on_touch_listview_item(view, position, itemValue);

            }
        });
        Log.d("DuaLog reached Oncreate Main Thread", "----");
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                           int pos, long id) {


                final Cursor itemValue = (Cursor) listView.getItemAtPosition(pos);

                popup_on_touch_listview_item(view, pos, itemValue);

                Log.d("DuaLog long clicked", "pos: " + pos);

                // Returning true consumes the long press, so the tap listener isn't also called
                // for it.
                return true;
            }
        });


    }

    /**
     * Queries first, then replaces the adapter over the new cursor. The adapter's static font size
     * is set before setAdapter, so rows are first drawn at the saved size.
     */
    public void setAdapterList(String feild, String data) {
        Cursor todoCursor = readDatabase(feild, data);

        listView = findViewById(R.id.dualist);

        // the list's previous cursor is no longer shown
        if (todoAdapter != null) todoAdapter.getCursor().close();
        todoAdapter = new DuaIslamCursorAdopter(this, todoCursor);

        DuaIslamCursorAdopter.duacurFontSize = getLastfontSize();
        listView.setAdapter(todoAdapter);
        // Only the lowercase literal "all" scrolls. data is then parsed as a row id, so it must be
        // a whole number or parseInt throws. Id n is row n-1, so that dua is the first visible row.
        if (feild == "all") {
            listView.setSelection(Math.max(Integer.parseInt(data) - 1, 0));
        }
        Log.d("DuaLog setAdopter" + feild + data, "todoCursor" + todoCursor + "*******");
    }

    /**
     * Brings back into view the dua whose id the adapter holds in its static currentScreen_id,
     * after the font size or display setting changed; it relies on ids running from 1 in row
     * order, as readDatabase sorts by _id.
     */
    public void display_current_Screen() {

        listView = findViewById(R.id.dualist);

        // currentScreen_id must hold a whole number, or parseInt throws. Id n is row n-1.
        listView.setSelection(Math.max(Integer.parseInt(DuaIslamCursorAdopter.currentScreen_id) - 1, 0));
    }

    /**
     * Opens the writable database into db, which the fill task later uses to count existing rows,
     * then either starts write_update_dua_table or, when the preference says the table is filled,
     * hides the spinner at once.
     */
    private void checkDuaTableToFill() {
        duatableupdating = true;
        db = mDBHelper.getWritableDatabase();
        DatabaseUtils.queryNumEntries(db, IslamicDuaReaderContract.islamicDuaEntry.TableName);
        Log.d("DuaLog checkQuranTableToFill: Rows", "DuaLog");

        // The string is only a tag: write_update_dua_table checks that it contains the marker, so
        // the trailing "#" changes nothing.
        String url = "dualoader_loadQurantableFull_background" + "#";
        if (!isDuaLoaded()) {
            new write_update_dua_table().execute(url);
        } else {
            Log.d("DuaLog URL to load" + url, "Debug Print*******");


            // No fill task runs in this case, so the spinner is hidden here.
            ProgressBar pg = findViewById(R.id.dualistloadprogressBar);
            pg.setVisibility(View.INVISIBLE);


        }
    }

    /**
     * Toggles one row. If any of its three lines is visible, all three are hidden and the counter
     * goes away; otherwise the stored display setting, a sum of 1 for Arabic, 2 for
     * transliteration and 4 for English, chooses the lines. For example 5 = 1 + 4 shows Arabic and
     * English.
     */
    private void expand_on_touch_listview_item(View view, int itemPosition, Cursor itemValue) {
        int displaysetting = getListdisplaysetting();
        TextView ArabicLine = view.findViewById(R.id.duaArabicLine);
        TextView transliteration = view.findViewById(R.id.duatransliteration);
        TextView EngLine = view.findViewById(R.id.duaEngLine);

        if (ArabicLine.getVisibility() == View.VISIBLE ||
                transliteration.getVisibility() == View.VISIBLE ||
                EngLine.getVisibility() == View.VISIBLE
                ) {//if set as VISIBLE then make vanish
            ArabicLine.setVisibility(View.GONE);
            transliteration.setVisibility(View.GONE);
            EngLine.setVisibility(View.GONE);
            displayduacounter(view, itemPosition, itemValue, "no");
        } else {
            getViewByPosition(itemPosition, listView);
            // Hiding all three first leaves a setting outside 1 to 7, such as 0, with no line
            // shown, though the counter below still appears.
            ArabicLine.setVisibility(View.GONE);
            transliteration.setVisibility(View.GONE);
            EngLine.setVisibility(View.GONE);
            if (displaysetting == 7) {
                ArabicLine.setVisibility(View.VISIBLE);
                transliteration.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.VISIBLE);
            }
            if (displaysetting == 3) {
                ArabicLine.setVisibility(View.VISIBLE);
                transliteration.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.GONE);
            }
            if (displaysetting == 5) {
                ArabicLine.setVisibility(View.VISIBLE);
                transliteration.setVisibility(View.GONE);
                EngLine.setVisibility(View.VISIBLE);
            }
            if (displaysetting == 1) {
                ArabicLine.setVisibility(View.VISIBLE);
                transliteration.setVisibility(View.GONE);
                EngLine.setVisibility(View.GONE);
            }
            if (displaysetting == 2) {
                ArabicLine.setVisibility(View.GONE);
                transliteration.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.GONE);
            }
            if (displaysetting == 4) {
                ArabicLine.setVisibility(View.GONE);
                transliteration.setVisibility(View.GONE);
                EngLine.setVisibility(View.VISIBLE);
            }
            if (displaysetting == 6) {
                ArabicLine.setVisibility(View.GONE);
                transliteration.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.VISIBLE);
            }
            // Shows the counter for this row, starting again from zero taps.
            displayduacounter(view, itemPosition, itemValue, "yes");
        }

        preViewPos = itemPosition;
    }

    /**
     * The counter widgets are looked up in the activity's layout, not in the row view, so one
     * counter serves whichever row was expanded last and its click listener is replaced each time.
     * On "yes" it reads the stored total from column extra with the row's name and id; each tap
     * then writes the stored total plus taps so far. For example a stored 33 and three taps write
     * 34, 35 and 36.
     */
    private void displayduacounter(View view, int itemPosition, Cursor itemValue, String todisplay) {

        ImageView duacounterbackimage = findViewById(R.id.duacounterbackimage);
        final ImageButton duacounterbtn = findViewById(R.id.duacounterbtn);
        final TextView duaTotalCount = findViewById(R.id.duaTotalCount);
        final TextView duacCurrentCount = findViewById(R.id.duacCurrentCount);


        // Only a value equal to "no" hides the counter; any other string shows it.
        if (todisplay.contentEquals("no")) {
            duacounterbackimage.setVisibility(View.GONE);
            duaTotalCount.setVisibility(View.GONE);
            duacCurrentCount.setVisibility(View.GONE);
            duacounterbtn.setVisibility(View.GONE);
            currentduacounter = 0;
        } else {//counter have to set but on the bases of Quranic Recitation/Tasbih
            duacounterbackimage.setVisibility(View.VISIBLE);
            duaTotalCount.setVisibility(View.VISIBLE);
            duacCurrentCount.setVisibility(View.VISIBLE);
            duacounterbtn.setVisibility(View.VISIBLE);
            // Read now into finals, so the click handler below keeps this row's values wherever
            // the cursor is moved later.
            final int totalCount = itemValue.getInt(itemValue.getColumnIndex("extra"));
            final String duaname = itemValue.getString(itemValue.getColumnIndex("dua_name"));
            final String duaid = itemValue.getString(itemValue.getColumnIndex("_id"));
            currentduacounter = 0;

            duaTotalCount.setText("Total:" + totalCount + ": |" + duaname + "|");
            duacCurrentCount.setText("+" + 0);

            duacounterbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentduacounter++;
                    // tc is computed from the total read at expansion, so each write stores an
                    // absolute total rather than adding to the column again.
                    int tc = totalCount + currentduacounter;
                    duacCurrentCount.setText("" + currentduacounter);
                    duaTotalCount.setText("Total:" + tc + ":" + duaname);
                    Log.d("DuaLog" + duaname + "...Total:" + totalCount + "TC" + tc, "clicked dual counter button" + currentduacounter);
                    updatedatabase(duaid, "removeit", "extra", String.valueOf(tc));
                    // the list reads the stored total again, so a later expansion starts from it
                    todoAdapter.getCursor().requery();
                }
            });


        }


    }

    /**
     * Long-press dialog with Share, Cancel and a favorite toggle whose label depends on the row's
     * Fav column: exactly "yes" offers removal, anything else offers adding.
     */
    private void popup_on_touch_listview_item(final View view, int itemPosition, final Cursor itemValue) {

        String AddFav = "Add Favorite";
        if (itemValue.getString(itemValue.getColumnIndex("Fav")).contentEquals("yes")) {
            AddFav = "Remove Fav";
        }

        TextView transView = view.findViewById(R.id.duaEngLine);

        if (transView.getVisibility() == View.VISIBLE) {
            transView.setVisibility(View.INVISIBLE); //then since clicked the line so , ui visibility become gone--
        } else {
            transView.setVisibility(View.INVISIBLE);
        }
        AlertDialog.Builder AB = new AlertDialog.Builder(this);
        AB.setPositiveButton("Share ", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Columns 1 to 4 follow the projection in readDatabase: dua name, Arabic text,
                // transliteration and English text, so reordering that projection changes what is
                // shared.
                String data = "$$$ Dua:" + itemValue.getString(1) + "$$$\n"
                        + "==========\n"
                        + itemValue.getString(2) + "\n"
                        + "==========\n"
                        + itemValue.getString(3) + "\n"
                        + "___________\n"
                        + itemValue.getString(4) + "\n"
                        + "__________\n\n"
                        + "Download IslamicONLY app\nhttp://quran-app.example/";

                shareThis(data);
            }
        }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                /* User clicked Cancel */

            }
        }).setNegativeButton(AddFav, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                /* User clicked Favorite Button */

                String data = "yes";
                // Toggles the stored flag: a value containing "yes" becomes "no", any other
                // becomes "yes".
                if (itemValue.getString(itemValue.getColumnIndex("Fav")).contains("yes"))
                    data = "no";

                // The field is passed as the literal "fav", which updatedatabase compares by
                // reference.
                updatedatabase(itemValue.getString(itemValue.getColumnIndex("_id")), itemValue.getString(2), "fav", data);
                // the list reads the stored flag again, so the next long press offers the other choice
                todoAdapter.getCursor().requery();

                View fav = view.findViewById(R.id.duafav_mark);
                // data only ever holds one of the two literals above, so the reference comparison
                // matches; the mark on this row view is set directly.
                if (data == "yes") {
                    fav.setVisibility(View.VISIBLE);
                } else {
                    fav.setVisibility(View.INVISIBLE);
                }

            }
        }).show();
    }

    /**
     * Sends the text as plain-text ACTION_SEND through the system chooser, with a fixed link as
     * the subject.
     */
    public void shareThis(String data) {
        Intent mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + data);
        mShareIntent.putExtra(Intent.EXTRA_SUBJECT, "http://quran-app.example/");
        startActivity(Intent.createChooser(mShareIntent, "Share this Dua"));

    }

    private void setSpinprogeressvisible(Boolean visible) {
        ProgressBar pg = findViewById(R.id.dualistloadprogressBar);
        if (visible)
            pg.setVisibility(View.VISIBLE);
        else
            pg.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the row view for pos: the live child when pos is on screen, else a fresh view built
     * by the adapter that isn't attached to the list. With first visible position 10 and 5
     * children, positions 10 to 14 are on screen and pos 12 gives child 2.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dua, menu);

        //Finds Search Service and configure the searchview
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search view is tied to the searchable configuration of this activity's component; a
        // large maximum width lets it spread across the toolbar.
        MenuItem searchitem = menu.findItem(R.id.dua_list_search);
        SearchView searchView = (SearchView) searchitem.getActionView();
        searchView.setMaxWidth(10000);//in pixel
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Records on a static field of MainActivity that this screen is the current one.
        MainActivity.userCurrentActivity = "DuaActivity";
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean parentItemselect = true;
        int id = item.getItemId();
        Log.d("Item Selected" + id, "Item Selected" + id);
        if (id == R.id.dualist_incfont || id == R.id.dualist_decfont) {
            // The size moves by 3 per tap from a default of 15. No bounds are applied, and the new
            // size is saved before the rows on screen are drawn again.
            int cursize = getLastfontSize();
            if (id == R.id.dualist_incfont) cursize += 3;
            else cursize -= 3;
            setLastfontSize(cursize);
            DuaIslamCursorAdopter.duacurFontSize = cursize;
            // Redraws the rows with the new static size, then scrolls back to the dua that was on
            // screen.
            todoAdapter.notifyDataSetChanged();
            display_current_Screen();
        } else if (id == R.id.dua_bookmarked) {
            String lastbookmarked = getLastBookmarkedSurahAyatNu();
            //show bookmarked page
            setAdapterList("sura$ayat", lastbookmarked);
        } else if (id == R.id.dua_show_fav) {
            // Lists rows whose Fav column equals "yes"; IsSearchlist marks the list as filtered.
            setAdapterList("fav", "yes");
            setTitle("    | Your Favorites |");
            IsSearchlist = true;
        } else {
            // Display settings option
            if (id == R.id.dualist_diaplay_settings) {
                DialogAndAction("Settings");

            }
            parentItemselect = super.onOptionsItemSelected(item);
        }
        return parentItemselect;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inserts one dua row with an explicit id; a new row starts not favorite ("no") and with a
     * count of "0" in extra, which displayduacounter later reads as an int. insert returns -1 on
     * failure, and that result is only logged.
     */
    public void writeDatabase(long id, String duaname, String arabic_text, String duatransli, String eng_text, String duaType) {

        db = mDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IslamicDuaReaderContract.islamicDuaEntry._id, id);
        values.put(IslamicDuaReaderContract.islamicDuaEntry.dua_name, duaname);
        values.put(IslamicDuaReaderContract.islamicDuaEntry.arabic_text, arabic_text);
        values.put(IslamicDuaReaderContract.islamicDuaEntry.transliteration_text, duatransli);
        values.put(IslamicDuaReaderContract.islamicDuaEntry.eng_text, eng_text);
        values.put(IslamicDuaReaderContract.islamicDuaEntry.Fav, "no");
        values.put(IslamicDuaReaderContract.islamicDuaEntry.extra, "0");
        values.put(IslamicDuaReaderContract.islamicDuaEntry.duatype, duaType);


        long newidrow = db.insert(IslamicDuaReaderContract.islamicDuaEntry.TableName, null, values);
        Log.d("data stored in DB:::::" + newidrow, "stored");
    }


    /**
     * Builds one query over the dua table from a field name and a value, sorted by ascending _id,
     * and returns the cursor moved to its first row. "duaname" and "transtext" both search the
     * name column word by word, "engtext", "fav", "id" and "duatype" compare one column to the
     * value, and any other field, such as "all" or "default", leaves the selection null so every
     * row is returned.
     */
    public Cursor readDatabase(String feild, String searchdata) {

        db = mDBHelper.getReadableDatabase();
        getTranslatedLanguage();
        Cursor c = null;
        String selection = null;
        String[] selectionArgs = null;

        // popup_on_touch_listview_item reads columns 1 to 4 by position, so this order is relied
        // on; _id, dua_name, Fav and extra are also read by name in this class.
        String[] projection = {
                IslamicDuaReaderContract.islamicDuaEntry._id,
                IslamicDuaReaderContract.islamicDuaEntry.dua_name,
                IslamicDuaReaderContract.islamicDuaEntry.arabic_text,
                IslamicDuaReaderContract.islamicDuaEntry.transliteration_text,
                IslamicDuaReaderContract.islamicDuaEntry.eng_text,
                IslamicDuaReaderContract.islamicDuaEntry.trans_text,
                IslamicDuaReaderContract.islamicDuaEntry.Fav,
                IslamicDuaReaderContract.islamicDuaEntry.extra};


        if (feild.contentEquals("duaname") || feild.contentEquals("transtext")) {
            String VNAME = IslamicDuaReaderContract.islamicDuaEntry.dua_name;

            String[] searchdatastrings = null;
            // several words: every word has to match
            if (searchdata.contains(" ")) {
                // Runs of 2 or 4 spaces shrink to one, but a run of 5 leaves an empty word, and a
                // leading space yields an empty first word; an empty word becomes "%%", which
                // matches any name.
                searchdata = searchdata.replaceAll("   ", " ");
                searchdata = searchdata.replaceAll("  ", " ");
                searchdatastrings = searchdata.split(" ");
            }
            if (searchdatastrings != null) {
                selection = "";
                selectionArgs = null;
                // When the split leaves a single word (for example "dua " with a trailing space),
                // the name has to hold that word anywhere.
                if (searchdatastrings.length == 1) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};
                }
                if (searchdatastrings.length == 2) {
                    // For "dua morning" both "%dua%" and "%morning%" must match, in either order
                    // within the name.
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%"};
                }
                if (searchdatastrings.length == 3) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%"};
                }
                if (searchdatastrings.length == 4) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%"};
                }
                // Above five words no branch matches them one by one: they are matched as the whole
                // phrase below.
                if (searchdatastrings.length == 5) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                }
                // more words (or only spaces) match the whole phrase
                if (selectionArgs == null) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdata + "%"};
                }
            } else {
                // A query without spaces matches anywhere in the name; SQLite's LIKE ignores ASCII
                // case, and a "%" or "_" typed by the user acts as a wildcard.
                selection = VNAME + " LIKE ?";

                selectionArgs = new String[]{"%" + searchdata + "%"};
            }
        } else if (feild.contentEquals("engtext")) {
            // Exact match on the whole English text, not a substring search.
            selection = IslamicDuaReaderContract.islamicDuaEntry.eng_text + " = ?";
            selectionArgs = new String[]{searchdata};
        } else if (feild.contentEquals("fav")) {
            selection = IslamicDuaReaderContract.islamicDuaEntry.Fav + " == ?";
            selectionArgs = new String[]{searchdata};
        } else if (feild.contentEquals("id")) {
            selection = IslamicDuaReaderContract.islamicDuaEntry._id + " == ?";
            selectionArgs = new String[]{searchdata};
        } else if (feild.contentEquals("duatype")) {
            //show either quranic recitation(qd) or tasbih(tw)
            selection = IslamicDuaReaderContract.islamicDuaEntry.duatype + " = ?";
            // showDuaType passes "qd" or "tw".
            selectionArgs = new String[]{searchdata};
        }

        // In an unfiltered list, ascending _id keeps position n at id n+1 while ids run from 1
        // without gaps, which the setSelection calls rely on.
        String sortOrder = IslamicDuaReaderContract.islamicDuaEntry._id + " ASC";

        c = db.query(
                IslamicDuaReaderContract.islamicDuaEntry.TableName,
                // The table to query
                projection,
                // The array of columns to return (pass null to get all)
                selection,
                selectionArgs,
                // The columns for the WHERE clause
                null,
                // don't group the rows
                null,
                // don't filter by row groups
                sortOrder
                // The sort order
        );
        // An empty result makes moveToFirst return false; the cursor is still returned and the
        // list shows nothing.
        if (c != null)
            c.moveToFirst();

        return c;
    }

    /**
     * Sets a single column of the row whose _id equals rowid. The field is compared by reference,
     * so only the literals "transtext", "fav" or "extra" select a column; any other value leaves
     * the values empty, for which SQLiteDatabase.update throws IllegalArgumentException. The
     * changed-row count is only logged and "ok" is returned.
     */
    private String updatedatabase(String rowid, String removeit, String feild, String data) {
        db = mDBHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        if (feild == "transtext")
            values.put(IslamicDuaReaderContract.islamicDuaEntry.trans_text, data);
        else if (feild == "fav")
            values.put(IslamicDuaReaderContract.islamicDuaEntry.Fav, data);
        else if (feild == "extra")
            values.put(IslamicDuaReaderContract.islamicDuaEntry.extra, data);
        // Which row to update, based on the ID
        String selection = IslamicDuaReaderContract.islamicDuaEntry._id + " = ?";
        String[] selectionArgs = {rowid};

        int count = db.update(
                IslamicDuaReaderContract.islamicDuaEntry.TableName,
                values,
                selection,
                selectionArgs);
        Log.d("DuaLog update to Fav", "--" + feild + "-Rowid-" + rowid + "--data--" + data + "count" + count);
        return "ok";
    }


    /**
     * Stores "Yes" under the loaded key only when the argument contains "yes"; any other argument
     * writes nothing.
     */
    private void setDuaLoaded(String loaded) {
        if (loaded.contains("yes")) {

            //Remember in shared preferences that the dua table has been filled.
            SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);//
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(getString(R.string.dua_islam_loaded), "Yes");
            editor.commit();
        }
        Log.d("DuaLog setDuaLoaded", "---");
    }

    /**
     * A missing key defaults to "No", so a first launch reports not loaded; the check is
     * case-sensitive on "Yes".
     */
    private boolean isDuaLoaded() {

        //Collecting SavedString from SavedPref..

        SharedPreferences sharedPref_dua = this.getPreferences(Context.MODE_PRIVATE);//
        String loaded = sharedPref_dua.getString(getString(R.string.dua_islam_loaded), "No");
        Log.d("DuaLog is DuaLoaded" + loaded, "---");
        return (loaded.contains("Yes"));
    }

    private String getLastBookmarkedSurahAyatNu() {

        //Collecting SavedString from SavedPref..

        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        // Defaults to "1", the first row id.
        String bookmarked_dua = sharedPref.getString(getString(R.string.dua_bookmarked), "1");
        Log.d("DuaLog getLastBookmarkedSurahAyatNu", bookmarked_dua);
        return bookmarked_dua;
    }

    /**
     * Writes a bookmark id under the same key that getLastBookmarkedSurahAyatNu reads.
     */
    private void setLastBookmarkedSurahAyatNu(String id) {

        //setting SavedString from SavedPref..

        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.dua_bookmarked), id);
        editor.commit();

        Log.d("DuaLog setLastBookmarkedSurahAyatNu " + id, "" + getLastBookmarkedSurahAyatNu());
    }

    private void setLastfontSize(int newsize) {
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(getString(R.string.fontsize), newsize);
        editor.commit();
        Log.d("DuaLog setLastfontSize " + newsize, "---");
    }

    private int getLastfontSize() {
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        // Defaults to 15 when nothing has been saved; the menu moves it by 3.
        int lastfontsize = sharedPref.getInt(getString(R.string.fontsize), 15);
        Log.d("DuaLog lastfontsize " + lastfontsize, "---");
        return lastfontsize;
    }

    /**
     * Saves the picked language name; getTranslatedLanguage reads it back only for logging.
     */
    private void setTranslatedLanguage(String tranLang) {

        //Saving the translation language to SavedPref..

        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userTranslatedLang), tranLang);
        editor.commit();
        Log.d("DuaLog setLastAdapterParams " + tranLang, "---");
    }

    /**
     * Reads and logs the stored language but returns the fixed label "Transliteration", which the
     * settings dialog shows as its middle choice.
     */
    private String getTranslatedLanguage() {

        //Collecting SavedString from SavedPref..

        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        String userTranslation = sharedPref.getString(getString(R.string.userTranslatedLang), "English");
        Log.d("DuaLog getLastAdapterParams" + userTranslation, "---");
        return "Transliteration";
    }

    private void setListdisplaysetting(int displaysettings) {
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.duadisplaysettings), String.valueOf(displaysettings));
        editor.commit();
        Log.d("DuaLog Dislay Setting " + displaysettings, "---");
    }

    /**
     * Stored as a string; the default "7" = 1 + 2 + 4 shows all three lines. parseInt needs a
     * number, and setListdisplaysetting only writes integers.
     */
    private int getListdisplaysetting() {

        //Collecting SavedString from SavedPref..

        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        String displaysetting = sharedPref.getString(getString(R.string.duadisplaysettings), String.valueOf(7));
        Log.d("DuaLog getLastAdapterParams" + displaysetting, "---");
        return Integer.parseInt(displaysetting);
    }

    /**
     * Shows the small spinner and starts Workinbackground, which waits for DownloadTask's flag
     * before reading; returns at once, before anything is loaded.
     */
    public String readTransTableAndupdatedatabase() {
        pg_small.setVisibility(View.VISIBLE);
        new Workinbackground().execute("dualoader_loadtranslation_background");
        return "load_done";
    }

    /**
     * Runs on the fill task's background thread. Ids continue from the current row count, so an
     * empty table gets ids 1, 2, 3 and so on in file order. Only lines containing "$" are parsed,
     * and each must hold "$", "@", "#", "##" and "@@" in that order. Only an IOException is
     * caught, and only a complete read marks the table as loaded, so after a failure the next
     * launch runs the fill again.
     */
    public String readRowTableAndStore() {

        AssetManager am = this.getAssets();

        duatableupdating = true;
        String result = "load_FAIL";
        long row_id = DatabaseUtils.queryNumEntries(db, IslamicDuaReaderContract.islamicDuaEntry.TableName);//will start entry from 1
        try (InputStream is = am.open("islamic_dua/duaislamic.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line = "";
            Log.d("DuaLog readRowTableAndStore ", "---");
            // line format: $name@arabic#transliteration##english@@type
            while ((line = reader.readLine()) != null) {
                if (line.indexOf("$") != -1) {
                    String duaname;
                    String arabic_text;
                    String duatransli;
                    String english_text;
                    String duaType;
                    // indexOf finds the first "@" and "#", so the name may not contain "@" and the
                    // Arabic text may not contain "#"; for "$N@A#T##E@@qd" the parts are N, A, T,
                    // E and type qd.
                    duaname = line.substring(line.indexOf("$") + 1, line.indexOf("@"));
                    //arabic text
                    arabic_text = line.substring(line.indexOf("@") + 1, line.indexOf("#"));

                    //transliteration arabic text

                    duatransli = line.substring(line.indexOf("#") + 1, line.indexOf("##"));


                    //English text
                    english_text = line.substring(line.indexOf("##") + 2, line.indexOf("@@"));
                    duaType = line.substring(line.indexOf("@@") + 2);

                    row_id++;
                    writeDatabase(row_id, duaname, arabic_text, duatransli, english_text, duaType);

                }
            }
            result = "load_done";
        } catch (IOException e) {
            e.printStackTrace();
            result = "load_FAIL";
        }

        // The reference comparison matches because result is only ever assigned the literals
        // above.
        if (result == "load_done") {
            setDuaLoaded("yes");//user now ready adapter refresh
        }
        return result;

    }

    public void setToFav(View v) {
        Toast.makeText(getApplicationContext(), "Clicked Button of Dialog:::::", Toast.LENGTH_LONG).show();
    }

    /**
     * The two buttons list only rows of type "qd" or "tw"; any other view lists every row from id
     * 1.
     */
    public void showDuaType(View view) {
        int id = view.getId();

        if (id == R.id.quranicduabutton) {//show Quranic Recitation
            setAdapterList("duatype", "qd");
        } else if (id == R.id.tasweehbutton) {
            setAdapterList("duatype", "tw");
        } else
            setAdapterList("all", "1");
    }

    /**
     * Builds one of three dialogs chosen by comparing Action by reference, so callers pass the
     * literals "bookmark_fav", "Translate" or "Settings". The bookmark dialog's buttons do
     * nothing. Picking a language saves it, starts DownloadTask and then
     * readTransTableAndupdatedatabase, whose task waits for the download. Settings turns the
     * checked lines into the display flags read by expand_on_touch_listview_item.
     */
    public void DialogAndAction(String Action) {

        AlertDialog.Builder AB = new AlertDialog.Builder(this);
        if (Action == "bookmark_fav")
            AB.setTitle("BookMark|Favorite")
                    .setMessage("bookmark/favorite this line")
                    .setPositiveButton("BookMark Here", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked OK button */

                        }
                    })
                    .setNegativeButton("Add Favorite", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
            /* User clicked Favorite Button */

                        }
                    })
                    .show();
        else if (Action == "Translate") {
            AB.setTitle("Translate Language").setItems(R.array.lang_array, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //item selected- get the array text and update the earlier
                    if (!translationActivityfinished) {
                        String[] TransLang = getResources().getStringArray(R.array.lang_array);
                        downloadTranslateLanguage = TransLang[which];
                        translateLanguageSelected = true;
                        setTranslatedLanguage(downloadTranslateLanguage);//update preferance to save translation language

                        //start the download
                        // The URL for the data file.
                        final String url = "https://dua-translations.example/dua.txt";

                        new DownloadTask(getBaseContext(), "wait downloading......").execute(url);

                        readTransTableAndupdatedatabase(); //read the table and start filling..
                    } else
                        Toast.makeText(getApplicationContext(),
                                "Translating ..Please wait!\n Refresh after some time!..", Toast.LENGTH_LONG).show();

                }
            }).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            })
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                        }
                    }).show();
        } else if (Action == "Settings") {
            String translang = getTranslatedLanguage();
            CharSequence[] items = {" Arabic ", translang, " English "};

            // Holds the checked indices as boxed Integers; removal uses Integer.valueOf so it
            // removes that value, not the element at that index.
            final ArrayList seletedItems = new ArrayList();

            // The checked array is null, so every item starts unchecked each time the dialog opens
            // and only boxes ticked in this visit count.
            AB.setTitle("List Display Settings").setMultiChoiceItems(items, null,
                    new DialogInterface.OnMultiChoiceClickListener() {
                        // indexSelected contains the index of item (of which
                        // checkbox checked)
                        @Override
                        public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                            if (isChecked) {
                                // If the user checked the item, add it to the
                                // selected items
                                seletedItems.add(indexSelected);
                            } else if (seletedItems.contains(indexSelected)) {
                                // Else, if the item is already in the array,
                                // remove it
                                seletedItems.remove(Integer.valueOf(indexSelected));
                            }
                        }
                    }).setPositiveButton("Go", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                                /* User clicked OK button */
                    // bit flags: 1 = Arabic, 2 = transliteration, 4 = English
                    int display = 0;
                    // Maps indices 0, 1 and 2 to flags 1, 2 and 4 and ORs them; Arabic and English
                    // checked gives [0, 2], so 1 | 4 = 5. With nothing checked the setting becomes
                    // 0 and a tap shows no lines.
                    for (int i = seletedItems.size(); i >= 1; i--) {
                        if (seletedItems.get(i - 1).equals(2))
                            display |= 4;
                        if (seletedItems.get(i - 1).equals(1))
                            display |= 2;
                        if (seletedItems.get(i - 1).equals(0))
                            display |= 1;
                    }
                    setListdisplaysetting(display);
                    // Scrolls back to the current dua; each row takes the new setting when it is
                    // next tapped, since expand_on_touch_listview_item reads it per tap.
                    display_current_Screen();

                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    /* User clicked Cancel Button */

                }
            }).create();
            AB.show();


        }
    }

    /**
     * Creates the interstitial and starts loading one; the listener starts a new load whenever an
     * ad is closed.
     */
    public void display_Add_init() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    // Waits for the downloaded translation file and writes it into the table in the background.
    private class Workinbackground extends AsyncTask<String, Void, String> {

        /**
         * Only the translation tag starts work. The thread reads duatranslation.txt from this
         * app's private files directory line by line and writes each parsed line into one row's
         * trans_text.
         */
        @Override
        protected String doInBackground(String... urls) {

            if (urls[0].contains("dualoader_loadtranslation_background")) {
                // Busy-waits without sleeping; the loop ends only when DownloadTask sets its
                // static tranfileDownload flag.
                while (!DownloadTask.tranfileDownload) {
                    Log.i("DuaLog Translation waiting 1 sec", "waiting download for transfile.");
                }
                //language already downloaded file-
                Log.i("DuaLog Translation in Async thread", "*************");
                try (FileInputStream fin = DuaActivity.this.openFileInput("duatranslation.txt");
                     BufferedReader reader = new BufferedReader(new InputStreamReader(fin))) {
                    String line = "";
                    String surah_no;
                    String ayat_no;
                    String trans_text;
                    do {
                        line = reader.readLine();
                        if (line == null) break; // end of the file
                        Log.d("DuaLog this Line read", line);
                        if (line.indexOf("$") != -1) {

                            //surah number
                            surah_no = line.substring(line.indexOf("$") + 1, line.indexOf("@"));
                            //ayat no
                            ayat_no = line.substring(line.indexOf("@") + 1, line.indexOf("#"));
                            //transliteration
                            trans_text = line.substring(line.indexOf("#") + 2);
                            // The text between "$" and "@" is used as the row id; the stored text
                            // starts two characters past the first "#", skipping it and the
                            // character after it.
                            updatedatabase(surah_no, ayat_no, "transtext", trans_text);
                        }
                        Log.d("DuaLog this Line read", line);
                    } while (line != null);
                } catch (Exception e) {//file not found or a line malformed: not finished, may be tried again
                    e.printStackTrace();
                    return "load_FAIL";
                }
                // Set once the whole file was read. From then on, picking a language in the
                // Translate dialog only shows the wait message.
                translationActivityfinished = true;

            }


            return "load_done";
        }


        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and clears MainActivity's table-updating flag whatever the
            // result. On success it lists again with "default", which matches no branch in
            // readDatabase and isn't "all", so every row is listed from the top, then hides the
            // small spinner; on failure the list and spinner stay as they were.
            MainActivity.tableupdating = false;
            Log.d("DuaLog Translate onPostExecute in UI Thread****************", "---result" + result + "---");
            if (result == "load_done") {
                setAdapterList("default", "default");
                pg_small.setVisibility(View.INVISIBLE);


                Toast.makeText(getApplicationContext(), "Translation completed! Loaded Now:::::", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }


    }

    // Fills the dua table from the bundled asset file in the background.
    private class write_update_dua_table extends AsyncTask<String, Void, String> {
        ProgressBar pg;


        write_update_dua_table() {
            super();
            pg = findViewById(R.id.dualistloadprogressBar);

        }

        /**
         * Reads the asset file only when the tag holds the fill marker; any other tag returns
         * load_FAIL without touching the table.
         */
        @Override
        protected String doInBackground(String... urls) {
            String result = "load_FAIL";

            if (urls[0].contains("dualoader_loadQurantableFull_background")) {
                result = readRowTableAndStore();
            }

            return result;


        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            // On success it lists again with "All", which differs from "all": readDatabase returns
            // every row and setAdapterList doesn't scroll. The small spinner is the same view
            // checkDuaTableToFill left visible, and it is hidden here.
            MainActivity.tableupdating = false;
            Log.d("DuaLog Translate onPostExecute in UI Thread****************", "---result" + result + "---");
            if (result == "load_done") {
                setAdapterList("All", "1");
                pg_small.setVisibility(View.INVISIBLE);


                Toast.makeText(getApplicationContext(), "Translation completed! Loaded Now:::::", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }
}
