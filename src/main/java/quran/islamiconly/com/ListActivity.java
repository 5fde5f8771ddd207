/*
 * Shows the stored Quran text as a scrolling list of ayat and drives everything around it: filling
 * a local SQLite table from bundled asset parts, searching it, bookmarks, favorites, sharing,
 * display settings, and copying a downloaded translation into the table. The table is filled in up
 * to 30 parts, and a bit per part in SharedPreferences records which parts are stored.
 * getNextSuarhToLoad finds the first gap, and write_update_quran_table loads one part, then either
 * the part a user asked for from the surah menu or the remaining parts on a background thread.
 * Each list change goes through setAdapterList, which queries readDatabase, builds a new
 * CustomCursorAdopter, scrolls to the asked ayat and saves the request. Translation runs as a
 * chain of Workinbackground tasks; each copies one group of surahs from the downloaded file into
 * trans_text and starts the next from its onPostExecute. checkQuranTableToFill starts no asset
 * load while the static MainActivity.tableupdating flag is set.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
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
import quran.islamiconly.com.util.IslamicContentProvider;

/**
 * Instance fields carry the list, loading and translation state of one screen. The static fields
 * below keep their values across new instances in the same process unless a method here sets them.
 */
public class ListActivity extends AppCompatActivity {

    /**
     * First assigned in setAdapterList, which looks it up again and gives it a new adapter on each
     * call.
     */
    ListView listView;
    /**
     * Found once in onCreate. readTransTableAndupdatedatabase shows it for the first translation
     * part, and Workinbackground.onPostExecute hides it after each part.
     */
    ProgressBar pg_small;
    SharedPreferences sharedpreferences;
    CustomCursorAdopter todoAdapter;
    /**
     * Reassigned by checkQuranTableToFill, writeDatabase, readDatabase and updatedatabase.
     * readRowTableAndStore counts rows through whatever this holds, so a database must already be
     * open here; checkQuranTableToFill opens it before any part load starts.
     */
    public SQLiteDatabase db;
    /**
     * Created during field initialisation, so it gets the activity as its context before onCreate
     * runs; the database itself opens on the first get...Database call.
     */
    public FeedReaderDBHelper mDBHelper = new FeedReaderDBHelper(this);
    /**
     * Set after the surah popup is first shown, so its items are inflated once and not appended
     * again on later clicks.
     */
    Boolean menucreated = false;
    /**
     * Part number (1 to 30), picked from the surah menu, whose text is not stored yet; 0 means no
     * request. write_update_quran_table.onPostExecute loads this part before it resumes the
     * sequential load, then resets it.
     */
    int req_surah_no_load_manually = 0;
    /**
     * When true, the next successful part load reloads the list at surah 1 from the top. It is set
     * for part 1 and for parts requested from the menu.
     */
    Boolean refreshNeeded = false;
    /**
     * True until the first translation part finishes. While it is true,
     * readTransTableAndupdatedatabase shows the spinner. The first finished part reloads the
     * visible surah and clears the flag; after that, parts only update the title.
     */
    Boolean refreshTrans = true;
    /**
     * Bit mask of finished translation parts, with bit number = part / 4.
     * Workinbackground.onPostExecute reads bits 0 to 6 to decide whether the chain wraps around.
     */
    int transtrack = 0;
    /**
     * Set at the end of each Workinbackground run. Once it is true, both language dialogs show a
     * wait toast instead of starting another download.
     */
    Boolean translationActivityfinished = false;
    /**
     * True while the list holds search or favorite results. A tap then opens that ayat's surah
     * instead of the bookmark popup, and the flag drops back to false.
     */
    Boolean IsSearchlist = false;
    /**
     * Both are set when a language is chosen in a translation dialog. downloadTranslateLanguage
     * holds the chosen entry of the language array, which is also saved with
     * setTranslatedLanguage.
     */
    public static Boolean translateLanguageSelected = false;
    public static String downloadTranslateLanguage = "notselected";
    /**
     * Part the chain will translate next. Workinbackground.onPostExecute works it out as the
     * finished part plus one or, past part 28, as the first part group whose transtrack bit is
     * clear.
     */
    int nextTranslatePart=0;
    /**
     * Mirrors the saved bookmark as "surah$ayat". onCreate and setLastBookmarkedSurahAyatNu
     * overwrite it, so its starting value lasts only until one of them runs.
     */
    public static String current_bookmark_surah$ayat = "555$999";
    int arabic_text_size = 30;
    /**
     * Loaded from the asset font on each onCreate and kept static, so all instances of the
     * activity share it.
     */
    public static Typeface me_quranFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        me_quranFont = Typeface.createFromAsset(getAssets(), "me_quran.ttf");

        // Must be found before any translation part starts, since readTransTableAndupdatedatabase
        // and Workinbackground both use this field.
        pg_small = findViewById(R.id.listloadprogressBar);

        Toolbar myToolbar = findViewById(R.id.list_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.hasExpandedActionView();
        // The up arrow reaches onOptionsItemSelected with an id that matches none of its own
        // branches, so super handles it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts loading the first interstitial ad before the list is built.
        display_Add_init();

        Intent intent = getIntent();
        // Cleared by a search or a search suggestion, which each pick their own list. Otherwise
        // the list opens at the last visited or the bookmarked ayat.
        boolean loadbookmarked = true;
        String action = intent.getAction();
        if (action != null) {
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                // readDatabase filters only on engtext, transtext, surahno and fav. Any other
                // column name held in table_under_search gives an unfiltered query over the whole
                // table.
                setAdapterList(IslamicContentProvider.table_under_search, query);
                setSpinprogeressvisible(false);
                loadbookmarked = false;
                IsSearchlist = true;
                // Set after setAdapterList, which writes its own surah title, so the query text
                // replaces that title.
                setTitle("  "+query+"?");
            }

            if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                // A suggestion carries "surah/ayat" as its data, split at the first slash.
                // Example: "2/255" becomes setAdapterList("sura$ayat", "2$255"), which opens surah
                // 2 with ayat 255 at the top.
                String sugessiondata = intent.getDataString();
                String surahNo= sugessiondata.substring(0,sugessiondata.indexOf("/"));
                String AyatNo = sugessiondata.substring(sugessiondata.indexOf("/")+1);

                setAdapterList("sura$ayat", surahNo+"$"+AyatNo);
                setSpinprogeressvisible(false);
                loadbookmarked = false;
                // Marked as a search list so that a tap on a row reopens that row's surah, as for
                // search results.
                IsSearchlist = true;
            }
        }

        // Called unconditionally, before the list is chosen, so the surah button also works on
        // search results.
        activate_popup_quranNavigator();

        if (loadbookmarked) {
            // Starts loading the first part whose stored bit is clear. When all 30 parts are
            // stored, getNextSuarhToLoad returns more than 30 and checkQuranTableToFill only hides
            // the spinner. The search, suggestion and bookmark paths each end in setAdapterList,
            // which assigns listView before the click listener below uses it.
            checkQuranTableToFill(getNextSuarhToLoad());
            String lastPageVisited = getLastvisitedSurahAyatNu();
            String lastbookmarked = getLastBookmarkedSurahAyatNu();
            current_bookmark_surah$ayat = lastbookmarked;
            Log.d("Dev bookmarked string", lastbookmarked);

            // onKeyDown writes the last visited position. It is used once and reset to "0$0" here,
            // so the next plain launch falls back to the bookmark. Example: "18$10" opens surah 18
            // at ayat 10, and "0$0" is stored.
            if (!lastPageVisited.contentEquals("0$0")) {
                setLastvisitedSurahAyatNu("0$0");
                setAdapterList("sura$ayat", lastPageVisited);
            } else {
                setAdapterList("sura$ayat", lastbookmarked);
            }
        }

        /**
         * Callback on quran list item click.
         * In a search list the click opens the surah of the item,
         * otherwise the bookmark/share/favorite popup is shown.
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ListView Clicked item index
                Cursor itemValue    = (Cursor) listView.getItemAtPosition(position);

                // Column 1 is surah_no and column 2 is ayat_no in readDatabase's projection. The
                // tapped result therefore opens as its own surah, scrolled to that ayat.
                if(IsSearchlist) {
                    setAdapterList("sura$ayat", itemValue.getString(1)+"$"+itemValue.getString(2));
                    IsSearchlist = false;
                }
                else {
                    // Outside search results the tap goes to the bookmark, share and favorite
                    // handling, which also collects ayat while sharing is active.
                    popup_on_touch_listview_item(view, position, itemValue);
                }
            }
        });

        Log.d("Dev reached Oncreate Main Thread","----");
    } // OnCreate closed


    /**
     * Loads the list from the database.
     * @param feild "sura$ayat" to show a surah, otherwise the column to search in
     * @param data "surah$ayat" for a surah, otherwise the search text
     */
    public void setAdapterList(String feild,String data)
    {
        // Defaults for search and favorite lists, where data holds no surah. The list then starts
        // at row 0, and the title uses surah 1 until the caller sets its own.
        String sura_no = "1";
        String ayat_no = "1";

        // In this mode data must contain "$". The parts before and after it are parsed as integers
        // below, so a value without "$", or with non-digits, throws.
        if (feild.contentEquals("sura$ayat")) {
            sura_no = data.substring(0, data.indexOf("$"));
            ayat_no = data.substring(data.indexOf("$") + 1);
        }

        Log.d("Dev sura_no"+sura_no+"ayat_no:"+ayat_no,"SearchQuery:"+data);

        // The adapter reads its display mask and font size from static fields, so both are set
        // before the new adapter is built.
        CustomCursorAdopter.displaysetting = getListdisplaysetting();
        CustomCursorAdopter.curFontSize = getLastfontSize();

        // Saved form of this request: "surah$ayat@nosearchquary" for a surah, or "1$1@<query>"
        // otherwise. Example: a search for mercy saves "1$1@mercy", and the favorites list saves
        // "1$1@yes".
        String adopterParams = sura_no+"$"+ayat_no+"@";
        Cursor todoCursor;
        if (feild.contentEquals("sura$ayat")) {
            adopterParams += "nosearchquary";
            // A surah view selects rows by surah number only; the ayat only decides the scroll
            // position.
            todoCursor = readDatabase("surahno",sura_no);
        } else {
            adopterParams += data;
            todoCursor = readDatabase(feild,data);
        }

        // Each call gets a new cursor and replaces the list's previous adapter with a new one.
        listView = findViewById(R.id.list);
        todoAdapter = new CustomCursorAdopter(this, todoCursor);
        listView.setAdapter(todoAdapter);
        // Ayat n is row n-1, so the asked ayat is the first visible row. Ayat 0 opens at the top.
        listView.setSelection(Math.max(Integer.parseInt(ayat_no) - 1, 0));
        String[] surah_name = getResources().getStringArray(R.array.surah_name_array);
        // surah_name_array is indexed from 0, so surah n uses entry n-1 and surah 0 would be out
        // of range. onCreate checks for its "0$0" sentinel, and goToPrevSurah checks for a surah
        // above 0, before calling here.
        setTitle("    $"+surah_name[Integer.parseInt(sura_no)-1]+" $");

        // The request is written to preferences on each call. getLastAdapterParams reads it back,
        // with "1$0@nosearchquary" as its default.
        setLastAdapterParams(adopterParams);
    }

    /**
     * Starts an asset load of one part unless a load is already flagged or the part number is past
     * 30. The url-like string carries the part number after "#" for write_update_quran_table to
     * parse.
     */
    private void checkQuranTableToFill(int part){
        // Opens the writable database into the db field, which readRowTableAndStore later uses to
        // count rows.
        db = mDBHelper.getWritableDatabase();
        // The count is only logged.
        long rows  = DatabaseUtils.queryNumEntries(db, FeedReaderContract.Feedentry.TableName);
        Log.d("Dev checkQuranTableToFill: Rows"+rows, "Dev");

        String url = "qapp_loadQurantableFull_background#";
        url += part;

        // tableupdating is a static field of MainActivity. It is set here before the task starts
        // and cleared in write_update_quran_table.onPostExecute.
        if (!MainActivity.tableupdating && part <= 30) {
            MainActivity.tableupdating = true;
            // Part 1 means nothing has been stored yet, so the list reloads at surah 1 once the
            // part arrives.
            if(part == 1)
                refreshNeeded = true;
            Log.d("Dev chaeckQuarnTableToFill"+url,"Step1*******");
            new write_update_quran_table().execute(url);
        } else {
            // No part is left to load, or another load is running, so the spinner is hidden. A
            // running load keeps its flag; it is cleared here only when no part is left.
            if (part > 30)
                MainActivity.tableupdating = false;
            Log.d("Dev URL to load"+ url,"Debug Print*******");
            ProgressBar pg = findViewById(R.id.listloadprogressBar);
            pg.setVisibility(View.INVISIBLE);
        }

        ImageButton trans_bottom = findViewById(R.id.trans_bottom);
        if(getTranslatedLanguage()=="Not Translated_")
            trans_bottom.setVisibility(View.VISIBLE);
        else
            trans_bottom.setVisibility(View.VISIBLE);
    }



    /**
     * Static, so share selection mode survives a new instance. While it is true, taps on rows add
     * ayat to shareData instead of opening the popup.
     */
    static boolean share_active = false;
    /**
     * Reset to "N$N" by quranshare and quranshareCancel.
     */
    static String sharesura$ayat = "N$N";
    /**
     * Starts as the link text alone. quranshare treats that starting value as "nothing picked",
     * and both share handlers put it back afterwards.
     */
    String shareData = "http://noor.example/";
    /**
     * Holds "arabic", "eng" or "tra", chosen in the share_languge dialog. It picks cursor column
     * 3, 4 or 5 (arabic_text, eng_text or trans_text) for each ayat added.
     */
    String shareData_lang = "eng";

    /**
     * Adds the touched ayat to the share text while sharing is active,
     * otherwise offers bookmark, share and favorite for it.
     *
     * @param view takes view element
     * @param itemPosition listview selected position
     * @param itemValue cursor data.
     */
    private void popup_on_touch_listview_item(final View view, final int itemPosition,final Cursor itemValue)
    {
        if(share_active){
            // Key for the tapped ayat, for example "2$255", built from the surah_no and ayat_no
            // columns.
            String s$a   = itemValue.getString(1)+"$"+itemValue.getString(2);
            // qshsel is looked up inside the tapped row, so the selection mark appears on that
            // row. The share and cancel buttons are looked up on the activity.
            View imv = view.findViewById(R.id.qshsel);
            ImageButton sb = findViewById(R.id.quransharebtn);
            ImageButton qc = findViewById(R.id.qsharecanc);
            sb.setVisibility(View.VISIBLE); //<< Visible
            qc.setVisibility(View.VISIBLE);
            // sharesura$ayat collects "surah$ayat#" keys, starting from "N$N". Example: after two
            // picks it reads "N$N2$255#2$256#". A key already present as a whole entry is not
            // added a second time.
            if(!sharesura$ayat.replace("N$N", "#").contains("#" + s$a + "#")){
                sharesura$ayat += s$a+"#";
                imv.setVisibility(View.VISIBLE);
                if(shareData_lang == "arabic")
                    shareData += "\n__________\nThe Quran" + itemValue.getString(1) +":" +itemValue.getString(2) +"\n"+itemValue.getString(3);
                else if(shareData_lang == "eng")
                    shareData += "\n__________\nThe Quran" + itemValue.getString(1) +":" +itemValue.getString(2) +"\n"+itemValue.getString(4);
                else if(shareData_lang == "tra")
                    shareData += "\n__________\nThe Quran" + itemValue.getString(1) +":" +itemValue.getString(2) +"\n"+itemValue.getString(5);
            }
        } else {

            // Column 7 is Fav. A row whose value is exactly "yes" offers removal; any other stored
            // value offers adding.
            String AddFav = "Add Favorite";
            if(itemValue.getString(7).contentEquals("yes"))
                AddFav = "Remove Fav";

            // Both views belong to the tapped row and are captured for the dialog callbacks, which
            // run after this method has returned.
            final TextView surah_ayat_display = view.findViewById(R.id.surah_ayat_display);
            final ImageView bookmark_image = view.findViewById(R.id.qbookmarkimg);

            AlertDialog.Builder AB = new AlertDialog.Builder(this);
            AB.setPositiveButton("BookMark ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Saves the tapped ayat as the bookmark, both in preferences and in
                    // current_bookmark_surah$ayat. Only the tapped row's views change until the
                    // list is rebuilt.
                    setLastBookmarkedSurahAyatNu(itemValue.getInt(1), itemValue.getInt(2));
                    surah_ayat_display.setText("BookedMarked");
                    bookmark_image.setVisibility(View.VISIBLE); //<< Visible
                    // Also change the color
                    surah_ayat_display.setBackgroundResource(R.drawable.abc_item_background_holo_dark);
                }
            }).setNeutralButton("Share", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Switches taps into share selection mode. share_languge then asks which text
                    // to add for each picked ayat.
                    share_active = true;
                    DialogAndAction("share_languge");
                    Toast.makeText(getApplicationContext(), "Please select Ayat(s) \n to share", Toast.LENGTH_LONG).show();
                }
            }).setNegativeButton(AddFav, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Toggles between "yes" and "no": a stored value containing "yes" becomes
                    // "no", and anything else becomes "yes".
                    String data = "yes";
                    if (itemValue.getString(7).contains("yes")) {
                        data = "no";
                    }
                    // Writes the new value to the row with this surah and ayat. The marker below
                    // shows it at once; the dialog label follows it only after the list is next
                    // rebuilt.
                    updatedatabase(itemValue.getString(1), itemValue.getString(2), "fav", data);
                    View fav = view.findViewById(R.id.fav_mark);
                    if(data=="yes")
                        fav.setVisibility(View.VISIBLE);
                    else
                        fav.setVisibility(View.INVISIBLE);
                }
            }).show();
        }
    }

    /**
     * Sends the text through the system share chooser, prefixed with a newline.
     */
    private void shareThis(String data) {
        Intent mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra(Intent.EXTRA_TEXT, "\n"+data);
        mShareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME,"http://noor.example/");
        startActivity(Intent.createChooser(mShareIntent, "Share to friends"));

    }

    private void setSpinprogeressvisible(Boolean visible) {
        ProgressBar pg = findViewById(R.id.listloadprogressBar);
        if(visible) pg.setVisibility(View.VISIBLE);
        else pg.setVisibility(View.INVISIBLE);

    }

    /**
     * Builds one PopupMenu anchored to the surah button and reuses it for every click. A chosen
     * surah either opens at once or first has its part loaded.
     */
    private void activate_popup_quranNavigator()
    {
        ImageButton openQuran = findViewById(R.id.openQuran);
        final PopupMenu popup = new PopupMenu(this, openQuran);

        openQuran.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Snackbar.make(view, "Click on the Surah", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // Inflating again would append a second copy of the surah items to the same menu,
                // so inflation happens only on the first click.
                if (!menucreated) {
                    popup.dismiss();
                    popup.getMenuInflater().inflate(R.menu.quran_surah, popup.getMenu());
                }
                popup.show();
                menucreated = true;
            }
        });

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // A menu item id of 0 is ignored, so only items with resource ids reach the
                // lookups below.
                if( id!=0) {
                    int id_to_surah_no = getSurahNoFromId(id);
                    // The surah number picks what to show; the part number picks which asset part
                    // must be stored for it.
                    int id_to_quran_page = getQuranPageNoFromId(id);
                    Log.d("Dev Clicked Ayat:" + id_to_surah_no, String.valueOf(id));

                    // When the part's bit is set, the surah opens at its top, since "$0" gives row
                    // 0.
                    if (isSurahExist(id_to_quran_page)) {
                        String sura$ayat = String.valueOf(id_to_surah_no);
                        setAdapterList("sura$ayat", sura$ayat + "$0");
                        Log.d("Dev Adapter set, should display now Surah", String.valueOf(id_to_surah_no));
                    } else {
                        // Otherwise the part is remembered and a load is requested. If another
                        // load is running, write_update_quran_table.onPostExecute picks the
                        // request up when that load ends. Because refreshNeeded is set, the list
                        // then reloads at surah 1.
                        req_surah_no_load_manually = id_to_quran_page;
                        refreshNeeded = true;
                        checkQuranTableToFill(id_to_quran_page);
                    }
                }

                return true;
            }
        });
    }

    /**
     * Returns the row's live view when the position is on screen, and otherwise a new view from
     * the adapter that is not attached to the list. Example: first visible position 10 with 5
     * children covers positions 10 to 14, so position 12 gives child 2 and position 20 gives a
     * fresh view.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list, menu);

        // The search view takes this activity's searchable configuration, so a submitted query
        // arrives as an ACTION_SEARCH intent that onCreate handles.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_list_search).getActionView();

        // A large max width lets the expanded search field take the full width of the toolbar.
        searchView.setMaxWidth(10000);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        // Records in MainActivity's static field that this screen is the current one.
        MainActivity.userCurrentActivity = "ListActvity";
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.d("Item Selected"+id,"Item Selected"+id);

        // Handled items return true directly. Items in the last branch also go through super, and
        // its result is returned.
        boolean menuresult = true;
        // Nothing is done for this id; it still returns true.
        if (id == R.id.action_settings) {
        } else if (id == R.id.list_gotoverse) {
            DialogAndAction("gotoverse");
        } else if (id == R.id.list_translate) {
            DialogAndAction("Translate");
        }
        else if (id == R.id.list_incfont || id == R.id.list_decfont) {
            // Each press moves the saved size by 3 from a default of 15 (for example, 15 becomes
            // 18). The value is saved and handed to the adapter before the current surah is
            // rebuilt.
            int cursize = getLastfontSize();
            if(id == R.id.list_incfont)
                cursize+=3;
            else
                cursize -= 3;

            setLastfontSize(cursize);
            CustomCursorAdopter.curFontSize = cursize;
            // Rebuilds at the adapter's current surah$ayat, so the reader stays at the same ayat.
            setAdapterList("sura$ayat",CustomCursorAdopter.currentScreenSura$Ayat);
        }
        else if (id == R.id.last_bookmarked) {
            String lastbookmarked = getLastBookmarkedSurahAyatNu();
            setAdapterList("sura$ayat", lastbookmarked);
        }
        else if (id == R.id.show_fav) {
            // Lists rows whose Fav is "yes". The title below replaces the one setAdapterList
            // wrote, and IsSearchlist makes a tap open that ayat's surah.
            setAdapterList("fav","yes");
            setTitle("    | Your Favorites |");
            IsSearchlist = true;
        }
        else {
            if (id == R.id.list_action_settings) {
                DialogAndAction("Settings");
            }
            if (id == R.id.action_list_next) {
                // goToNextSurah does not read its view argument, so a new empty View is enough.
                goToNextSurah(new View(this)); // empty view
            }
            if (id == R.id.list_shareayat) {
                share_active = true;
                // Same share start as the popup's Share button.
                DialogAndAction("share_languge");
                Toast.makeText(getApplicationContext(), "Please select Ayat(s) \n to share", Toast.LENGTH_LONG).show();
            }
            menuresult = super.onOptionsItemSelected(item);
        }
        return menuresult;
    }

    public void goToNextSurah(View view) {
        // Uses the surah part of the adapter's current surah$ayat. The next surah opens at its
        // top, and nothing happens past surah 114.
        String currentSuraAyat = CustomCursorAdopter.currentScreenSura$Ayat;
        String currentSura = currentSuraAyat.substring(0,currentSuraAyat.indexOf("$"));
        String nextsura = String.valueOf(Integer.parseInt(currentSura) +1 );
        Log.d("Dev action_list_next",nextsura);

        if(Integer.parseInt(nextsura) <= 114)
            setAdapterList("sura$ayat",nextsura+"$0");
    }

    public void goToPrevSurah(View view) {
        // Mirror of goToNextSurah; nothing happens below surah 1.
        String currentSuraAyat = CustomCursorAdopter.currentScreenSura$Ayat;
        String currentSura = currentSuraAyat.substring(0,currentSuraAyat.indexOf("$"));
        String prevsura = String.valueOf(Integer.parseInt(currentSura) -1 );
        Log.d("Dev action_list_next",prevsura);
        if(Integer.parseInt(prevsura) > 0)
            setAdapterList("sura$ayat",prevsura+"$0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press saves the current position, which the next onCreate restores once.
        setLastvisitedSurahAyatNu(CustomCursorAdopter.currentScreenSura$Ayat);

        // The first key press with no "rated" recorded shows the rate dialog and records "rated".
        // The next one opens the app share chooser and records "shared". After both are recorded,
        // key presses only save the position.
        if(!getUserActions().contains("rated")) {
            DialogAndAction("rate_us");
            setUserActions("rated");
        } else if(!getUserActions().contains("shared")) {
            shareApp();
            setUserActions("shared");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a share chooser with the app link and subject extras, and returns the intent it sent.
     */
    private Intent   shareApp() {
        Intent mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra(Intent.EXTRA_TEXT, "http://noor.example/");
        mShareIntent.putExtra("android.intent.extra.shortcut.ICON","https://storage.googleapis.com/quran_translate/512.png");
        mShareIntent.putExtra("android.intent.extra.SUBJECT", "Noor Apps");
        mShareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME,"com.com.com");
        startActivity(Intent.createChooser(mShareIntent, "Gift Quran to friends! \n The best gift ever!"));
        return mShareIntent;
    }
    /**
     * Inserts one row with an explicit _id; the other values are stored as text.
     */
    public void writeDatabase(long id,String surah_no,String ayat_no,String arabic_text,String eng_text,String duration,String fav){
        db = mDBHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FeedReaderContract.Feedentry._id, id);
        values.put(FeedReaderContract.Feedentry.surah_no, surah_no);
        values.put(FeedReaderContract.Feedentry.ayat_no, ayat_no);
        values.put(FeedReaderContract.Feedentry.arabic_text, arabic_text);
        values.put(FeedReaderContract.Feedentry.eng_text, eng_text);
        values.put(FeedReaderContract.Feedentry.duration, duration);
        values.put(FeedReaderContract.Feedentry.Fav, fav);

// Insert the new row, returning the primary key value of the new row
        long newidrow = db.insert(FeedReaderContract.Feedentry.TableName, null, values);
        // SQLiteDatabase.insert returns -1 when the insert fails; the result is only logged.
        Log.d("data stored in DB:::::"+newidrow, "stored");

    }

    /**
     *
     * @param feild Example engtext
     * @param searchdata
     * @return
     */
    public Cursor readDatabase(String feild, String searchdata)
    {
        // Other methods read the cursor by column index, using this projection order: 1 surah_no,
        // 2 ayat_no, 3 arabic_text, 4 eng_text, 5 trans_text, 7 Fav.
        db = mDBHelper.getReadableDatabase();

        getTranslatedLanguage();

// Define a projection that specifies which columns from the database
        String[] projection = {
                FeedReaderContract.Feedentry._id,
                FeedReaderContract.Feedentry.surah_no,
                FeedReaderContract.Feedentry.ayat_no,
                FeedReaderContract.Feedentry.arabic_text,
                FeedReaderContract.Feedentry.eng_text,
                FeedReaderContract.Feedentry.trans_text,
                FeedReaderContract.Feedentry.duration,
                FeedReaderContract.Feedentry.Fav
                };


// How you want the results sorted in the resulting Cursor
        String sortOrder = FeedReaderContract.Feedentry._id + " ASC";
        // Stays null unless feild matches one of the cases below; with a null selection the query
        // returns every row.
        String selection = null;
        String[] selectionArgs = null;

        // Text searches bind each pattern as a LIKE argument. SQLite's LIKE ignores ASCII case, so
        // "Mercy" and "mercy" match the same rows.
        if(feild.contentEquals("engtext") || feild.contentEquals("transtext") ) {
            String VNAME = FeedReaderContract.Feedentry.eng_text;

            if (feild.contentEquals("engtext"))
                VNAME = FeedReaderContract.Feedentry.eng_text;
            else if (feild.contentEquals("transtext"))
                VNAME = FeedReaderContract.Feedentry.trans_text;

            String[] searchdatastrings  = null;

            // A query with spaces is split into words. Each word must occur somewhere in the
            // column, in any order.
            if (searchdata.contains(" ")) {
                // Runs of three spaces, then runs of two, shrink to one. For example, "day    of"
                // (four spaces) becomes "day  of" and then "day of". Longer runs, or a leading
                // space, can leave an empty word, which matches every row as "%%".
                searchdata = searchdata.replaceAll("   ", " ");
                searchdata = searchdata.replaceAll("  ", " ");
                searchdatastrings = searchdata.split(" ");
            }

            if (searchdatastrings != null) {
                selection = "";
                selectionArgs = null;
                // A split that leaves one word, for example "mercy " with a trailing space, is
                // matched anywhere in the column: "%mercy%".
                if (searchdatastrings.length == 1) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};
                }

                // Example: "day judgment" gives eng_text LIKE "%day%" AND eng_text LIKE
                // "%judgment%".
                if (searchdatastrings.length == 2) {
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
                if (searchdatastrings.length == 5) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                }
                // more words (or only spaces) match the whole phrase
                if (selectionArgs == null) {
                    // Example: six words fall through to a single pattern of the whole phrase,
                    // which must then occur exactly as written.
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdata + "%"};
                }
            }
            else{
                // Without a space, the whole text becomes one substring pattern: "mercy" becomes
                // "%mercy%".
                selection = VNAME + " LIKE ?";
                selectionArgs = new String[]{"%" + searchdata + "%"};
            }
        }
        else if(feild.contentEquals("surahno") ) {
            // Matches surah_no for equality against the text argument, so it returns the surah's
            // ayat in _id order.
            selection = FeedReaderContract.Feedentry.surah_no +" = ?";
            selectionArgs = new String[]{searchdata};
        }
        else if(feild.contentEquals("fav") ) {
            // Favorites match the exact value passed in, which the favorites menu gives as "yes".
            selection = FeedReaderContract.Feedentry.Fav +" == ?";
            selectionArgs = new String[]{searchdata};
        }

        // Sorted by _id, which readRowTableAndStore assigns as it reads, so a surah's rows come
        // out in the order of its asset file.
        Cursor c = db.query(FeedReaderContract.Feedentry.TableName,projection,selection,selectionArgs,null,null,sortOrder);
        if (c != null) {
            // Positions the cursor on its first row. On an empty result moveToFirst returns false,
            // and the cursor is returned as it is.
            c.moveToFirst();
        }
        return c;

    }

    /**
     * Updates one column, trans_text or Fav, of the rows with the given surah and ayat; both
     * selection values are bound as arguments.
     */
    private String updatedatabase (String surah, String ayat, String feild, String data) // feild: "transtext" or "fav"
    {
        db = mDBHelper.getReadableDatabase();

// New value for one column
        ContentValues values = new ContentValues();
        if(feild=="transtext")
            values.put(FeedReaderContract.Feedentry.trans_text, data);
        else if(feild=="fav")
            values.put(FeedReaderContract.Feedentry.Fav, data);

// Which row to update, based on surah and ayat number
        String selection = FeedReaderContract.Feedentry.surah_no + " = ?AND " + FeedReaderContract.Feedentry.ayat_no + " = ?";
        String[] selectionArgs = { surah, ayat};

        // count is the number of rows changed. It is only logged, and the method returns "ok"
        // either way.
        int count = db.update(
                FeedReaderContract.Feedentry.TableName,
                values,
                selection,
                selectionArgs);

        Log.d("Dev database updated now:id"+count,"SurahNo:"+surah+"AyatNo"+ayat+"Text"+data);

        return "ok";
    }

    /**
     * Records a stored part as a bit in a long preference: bit n set means part n is stored. Parts
     * up to 30 use the first key, and larger numbers use a second key.
     */
    private void setSurahLoaded(int surahToLoad) {
        if(surahToLoad <= 30) {
            SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
            // The default of 1 keeps bit 0 set, so the scan in getNextSuarhToLoad starts from part
            // 1.
            long newValue = sharedPref.getLong(getString(R.string.surah_no_stored), 1);

            // The shift is done in int before widening to long. Example: with parts 1 and 2 stored
            // the value is 0b111 (7), and storing part 3 makes it 0b1111 (15).
            newValue |= (1 << surahToLoad);

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(getString(R.string.surah_no_stored), newValue);
            editor.commit();
        } else {
            SharedPreferences sharedPref2 = getPreferences(Context.MODE_PRIVATE);
            long newValue2 = sharedPref2.getLong(getString(R.string.surah_no_stored2), 1);

            newValue2 |= (1 << surahToLoad);

            SharedPreferences.Editor editor = sharedPref2.edit();
            editor.putLong(getString(R.string.surah_no_stored2), newValue2);
            editor.commit();
        }
        Log.d("Dev setSurahLoaded","---"+surahToLoad+"------getNext"+getNextSuarhToLoad());
    }

    /**
     * Returns the lowest part, from 1 upward, whose bit is clear. The loop shifts the value right
     * while the next bit is set. Example: 0b101111 (parts 1 to 3 and 5 stored) stops at 4; with
     * bits 1 to 30 all set it returns 31.
     */
    private int getNextSuarhToLoad(){
        int mask = 1;
        int postionEmpty = 1;

        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        long tempValue = sharedPref.getLong(getString(R.string.surah_no_stored), 1);
        while ((tempValue >>1 & mask) != 0) {
            tempValue >>=  (1);
            postionEmpty++;
        }

        // After part 30 the scan moves on to the second key. With that key's default of 1 the
        // count stays at 31, which checkQuranTableToFill treats as done.
        if(postionEmpty > 30){
            SharedPreferences sharedPref2 = getPreferences(Context.MODE_PRIVATE);
            long tempValue2 = sharedPref2.getLong(getString(R.string.surah_no_stored2), 1);
            while ((tempValue2 >>1 & mask) != 0) {
                tempValue2 >>=  (1);
                postionEmpty++;
            }
       }
        Log.d("Dev GetNextSurahToLoad","----"+postionEmpty);
        return postionEmpty;
    }

    /**
     * Marks a translation part as the bit at position surahToLoad + 1 in its own preference, which
     * starts at 0. Only values up to 30 are recorded.
     */
    private void setNextTranslateSura(int surahToLoad) {
        if(surahToLoad <= 30) {
            { SharedPreferences sharedPref_translate = getPreferences(Context.MODE_PRIVATE);
                long newValue = sharedPref_translate.getLong(getString(R.string.translate_surah_no_stored), 0);
                Log.d("Dev NextTranslat: newValue:"+newValue+"----","");
                // Example: marking 0 on an empty value sets bit 1 (value 2), and
                // getNextTranslateSura then returns 2.
                newValue |= (1 << (surahToLoad+1));

                SharedPreferences.Editor editor = sharedPref_translate.edit();
                editor.putLong(getString(R.string.translate_surah_no_stored), newValue);
                editor.commit();
                Log.d("Dev SetNextTranslateSurahToLoad: surahToLoad:"+surahToLoad+"newValue"+newValue,"----getNextTranslateSura"+getNextTranslateSura());
            }

        }
    }

    /**
     * Same scan as getNextSuarhToLoad, run over the translation bits: it counts from 1, with a
     * default of 0.
     */
    private int getNextTranslateSura(){
        int mask = 1;
        int postionEmpty = 1;

        SharedPreferences sharedPref_translate = getPreferences(Context.MODE_PRIVATE);
        long tempValue = sharedPref_translate.getLong(getString(R.string.translate_surah_no_stored), 0);
        Log.d("Dev GetNextTranslateSurahToLoad","--tempValue--"+tempValue);

        while ((tempValue >>1 & mask) != 0) {
            tempValue >>=  (1);
            postionEmpty++;
        }

        Log.d("Dev GetNextTranslateSurahToLoad","----"+postionEmpty);
        return postionEmpty;
    }

    /**
     * Tests bit id of the first part key, so it answers for parts 1 to 30. Example: a value of 15
     * (parts 1 to 3 stored) gives true for 3 and false for 4.
     */
    private boolean isSurahExist(long id){
        boolean isSurahLoaded = false;

        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // The default here is 0, not 1, so with nothing stored every part reads as absent.
        long tempValue = sharedPref.getLong(getString(R.string.surah_no_stored), 0);

        if ((tempValue >> (int)id &  1) != 0)
            isSurahLoaded=true;
        else
            Log.d("Dev isSurahExist","----"+id);
        return isSurahLoaded;

    }


    /**
     * Bookmark as "surah$ayat"; with none saved it is "1$0", which means surah 1 from the top.
     */
    private String getLastBookmarkedSurahAyatNu(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String bookmarked_surah_ayat = sharedPref.getString(getString(R.string.surah_no_$_ayat_no_bookmarked), "1$0");
        Log.d("dev getLastBookmarkedSurahAyatNu",bookmarked_surah_ayat);
        return  bookmarked_surah_ayat;
    }

    private void setLastBookmarkedSurahAyatNu(int surah,int ayat){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.surah_no_$_ayat_no_bookmarked), surah+"$"+ayat);
        editor.commit();

        // Keeps the static copy equal to the saved value.
        current_bookmark_surah$ayat = surah+"$"+ayat;
        Log.d("Dev setLastBookmarkedSurahAyatNu "+surah+":"+ayat,"----"+getLastBookmarkedSurahAyatNu());

    }

    /**
     * Saves the given position; onCreate reads it once and then resets it to "0$0".
     */
    private void setLastvisitedSurahAyatNu(String Sura$Ayat){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.lastVisitedScreenSurah$Ayat), Sura$Ayat);
        editor.commit();
        Log.d("Dev setLastvisitedSurahAyatNu ",""+CustomCursorAdopter.currentScreenSura$Ayat);
    }

    /**
     * "0$0" means no position was saved; onCreate checks for it before using the value.
     */
    private String getLastvisitedSurahAyatNu(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String last_visited_surah_ayat = sharedPref.getString(getString(R.string.lastVisitedScreenSurah$Ayat), "0$0");
        Log.d("dev getLastvisitedSurahAyatNu",last_visited_surah_ayat);
        return last_visited_surah_ayat;
    }


    private void setLastfontSize(int newsize){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(getString(R.string.fontsize), newsize);
        editor.commit();
        Log.d("Dev setLastfontSize "+newsize,"---");
    }

    /**
     * The default size is 15 when nothing is saved.
     */
    private int getLastfontSize(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        int lastfontsize = sharedPref.getInt(getString(R.string.fontsize), 15);
        Log.d("Dev lastfontsize "+lastfontsize,"---");
        return lastfontsize;
    }

    private void setLastAdapterParams(String adapterParams){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.adapterParams), adapterParams);
        editor.commit();
        Log.d("Dev setLastAdapterParams "+adapterParams,"---");
    }

    private String getLastAdapterParams(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String lastadapterSetParams = sharedPref.getString(getString(R.string.adapterParams), "1$0@nosearchquary");
        Log.d("Dev getLastAdapterParams"+lastadapterSetParams,"---");
        return lastadapterSetParams;
    }

    private void setTranslatedLanguage(String tranLang){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userTranslatedLang), tranLang);
        editor.commit();
        Log.d("Dev setLastAdapterParams "+tranLang,"---");
    }

    /**
     * The translation files are fetched from this base url plus "<file number>.txt".
     */
    private String getTranslationBaseUrl(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(getString(R.string.translationBaseUrl), "https://storage.googleapis.com/quran_translate/");
    }

    /**
     * Name of the chosen translation as saved from a language array, or "Not Translated_" when
     * none has been chosen. share_languge cuts it at the first "_" for its button label.
     */
    private String getTranslatedLanguage(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String userTranslation = sharedPref.getString(getString(R.string.userTranslatedLang), "Not Translated_");
        Log.d("Dev getLastAdapterParams"+userTranslation,"---");
        return userTranslation;
    }

    /**
     * Appends an action name to the saved string, replacing the "noaction" default on first use.
     * Example: "rated" and then "shared" give "ratedshared", and callers test the result with
     * contains.
     */
    private void setUserActions(String action){
        String all_act = getUserActions();
        if(all_act.contains("noaction"))
            all_act=action;
        else
            all_act = all_act.concat(action);

        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userAction), all_act);
        editor.commit();
        Log.d("Dev setLastAdapterParams "+all_act,"---");
    }

    private String getUserActions(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String useractions = sharedPref.getString(getString(R.string.userAction), "noaction");
        Log.d("Dev getLastAdapterParams"+useractions,"---");
        return useractions;
    }

    /**
     * Saves the display mask as a decimal string; getListdisplaysetting parses it back to an int.
     */
    private void setListdisplaysetting(int displaysettings){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.userdisplaysettings), String.valueOf(displaysettings));
        editor.commit();
        Log.d("Dev Dislay Setting "+displaysettings,"---");
    }

    private int getListdisplaysetting(){
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // The default of 7 combines all three values the Settings dialog builds the mask from: 1
        // for Arabic, 2 for the translation and 4 for English.
        String displaysetting = sharedPref.getString(getString(R.string.userdisplaysettings), String.valueOf(0x7));
        Log.d("Dev getLastAdapterParams"+displaysetting,"---");
        return Integer.parseInt(displaysetting);
    }

    /**
     * Reads one asset file of the arabic/english text and stores its lines in the quran table.
     * @return "load_done" or "load_FAIL"
     */
    public String readRowTableAndStore(int surahToLoad)
    {
        // Runs on a background thread, either the task's or the loading thread's. It reads one
        // asset file line by line and inserts a row for each ayat line.
        AssetManager am = this.getAssets();
        // Sets the shared flag on entry; write_update_quran_table.onPostExecute clears it.
        MainActivity.tableupdating = true;
        // New ids continue after the current row count, so the first row of an empty table gets
        // _id 1.
        long row_id =  DatabaseUtils.queryNumEntries(db, FeedReaderContract.Feedentry.TableName);
        String result ;
        // Part n comes from the asset file numbered n. try-with-resources closes the stream
        // however the block exits.
        try (InputStream is = am.open("quran_arabic_english/arabic_english_"+ surahToLoad +".txt")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            Log.d("Nora debug File loaded:", "the file currenty loaded"+ surahToLoad);
            String line;
            while((line = reader.readLine()) != null) {
                // Lines without "$" are skipped.
                if(line.indexOf("$")!= -1) {
                    String surah_no, ayat_no, arabic_text, english_text;
                    // Expected layout is "...$surah@ayat#arabic##english": the first "#" ends the
                    // ayat number, and "##" ends the Arabic text. Example: "$2@255#X##Y" stores
                    // surah 2, ayat 255, Arabic X and English Y.
                    surah_no = line.substring(line.indexOf("$") + 1, line.indexOf("@"));
                    ayat_no = line.substring(line.indexOf("@") + 1, line.indexOf("#"));
                    arabic_text = line.substring(line.indexOf("#") + 1, line.indexOf("##"));
                    english_text = line.substring(line.indexOf("##") + 2);
                    row_id++;

                    // duration and Fav start with fixed placeholder values. A Fav value other than
                    // "yes" reads as not favorite.
                    writeDatabase(row_id, surah_no, ayat_no, arabic_text, english_text, "duration", "Email2");

                    Log.d("insterd Quarn table first time" + surah_no + "|" + ayat_no + "|--" + arabic_text, "---" + english_text);
                }
            }

            result = "load_done";
        }
        catch(IOException e){
            // A missing or unreadable asset ends the part with "load_FAIL"; rows inserted before
            // the error stay in the table.
            e.printStackTrace();
            result = "load_FAIL";
        }

        // Only a full read sets the part's bit, so a failed part is still the one
        // getNextSuarhToLoad returns.
        if(result == "load_done") {
            setSurahLoaded(surahToLoad);
        }

        return result;
    }


    ///////////all translation section\\\\\\\\\\\\\\\\\///////////////

    private class Workinbackground extends AsyncTask<String, Void, String>
    {
        /**
         * Translates one part of four surahs. It waits for the downloaded file, skips to the
         * part's first surah, and writes each "surah|ayat|text" line into trans_text until it has
         * written a line of surah part*4+4. The result "load_done$<part>" carries the part number
         * to onPostExecute.
         */
        @Override
        protected String doInBackground(String... urls) {

            int curPart =0;
            int loop=0;

            if (urls[0].contains("qapp_load_quran_translation_background"))
            {

                // The part number follows the "$" in the request; for example, "...background$5"
                // is part 5.
                String strsurahno = urls[0].substring(urls[0].indexOf("$")+1);
                curPart = Integer.parseInt(strsurahno);


                // busy wait until the translation file is downloaded
                while(!DownloadTask.tranfileDownload)
                {
                    Log.i("Dev Translation waiting 1 sec", "waiting download for transfile.");
                }

                // Reached once DownloadTask's static tranfileDownload flag is true; the loop above
                // keeps polling it until then.
                Log.i("Dev Translation in Async thread", "*************" + curPart);

                // openFileInput reads from the app's private files directory, where the download
                // is expected as translation.txt.
                try (FileInputStream fin = openFileInput("translation.txt")) {
                    String line;
                    BufferedReader reader =  new BufferedReader(new InputStreamReader(fin));

                        // skip lines up to the start of this part
                        for (int i = 0; i < curPart*4; )
                        {
                           // Skips lines until one whose surah number reaches part*4; that line
                           // itself is consumed as well. Example: part 2 skips up to and including
                           // the first line of surah 8.
                           line = reader.readLine();
                           i = Integer.parseInt(line.substring(0, line.indexOf("|")));
                        }
                    // Reads at least one line; each line containing "|" updates one ayat.
                    do {
                        line = reader.readLine();
                        Log.d("Dev this Line read",line);

                        if(line.indexOf("|") != -1) {
                            // line format: surah|ayat|text
                            String surah_no, ayat_no, trans_text;
                            // Example: "2|255|text" gives surah "2", ayat "255", and the text
                            // after the second "|".
                            surah_no = line.substring(0, line.indexOf("|"));
                            String temptext = line.substring(line.indexOf("|") + 1);
                            ayat_no = temptext.substring(0, temptext.indexOf("|"));
                            trans_text = temptext.substring(temptext.indexOf("|") + 1);

                            updatedatabase(surah_no, ayat_no, "transtext", trans_text);
                            // loop holds the last surah written. The part ends after writing the
                            // first line whose surah equals part*4+4.
                            loop = Integer.parseInt(surah_no);
                        }
                        Log.d("Dev this Loop read",(curPart*4)+"--"+ loop);
                        if(line == null)
                            break;
                    } while((curPart*4) + 4 != loop);

                } catch (Exception e) {
                }

                    // Set after each run, including runs ended by an exception, because the catch
                    // above is empty. From then on, the language dialogs start no new downloads.
                    translationActivityfinished = true;
            }
            // Returns the part even when the request string did not match, in which case curPart
            // is 0.
            return "load_done$"+curPart;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            // Runs on the UI thread and clears the shared load flag first.
            MainActivity.tableupdating = false;
            if(result.contains("load_done")){
                // Example: "load_done$9" gives part 9, which sets bit 9/4 = 2 (value 4) of
                // transtrack.
                int justTranslatedSurah = Integer.parseInt(result.substring(result.indexOf("$")+1));
                transtrack |= 1 << (justTranslatedSurah/4);

                String currentSurah$Ayat = CustomCursorAdopter.currentScreenSura$Ayat;
                int curDisplaySura = Integer.parseInt(currentSurah$Ayat.substring(0, currentSurah$Ayat.indexOf("$")));
                    // The first finished part reloads the list at the adapter's current position
                    // so that the new translation text shows.
                    if(refreshTrans) {
                        setAdapterList("sura$ayat", currentSurah$Ayat);
                        refreshTrans = false;
                    }

                    pg_small.setVisibility(View.INVISIBLE);
                // Parts run upward from the starting part.
                nextTranslatePart = justTranslatedSurah + 1;
                setTitle("Translating.." + justTranslatedSurah + "/30");

                // Past part 28, the chain checks bits 0 to 6 of transtrack. A clear bit i restarts
                // it at part i*4; with all seven set, it stops and reports completion. Example: a
                // chain started at part 5 runs to 28, finds bit 0 clear, and restarts at part 0.
                if(nextTranslatePart > 28) {
                    if ((transtrack & 0x7f) != 0x7f) {
                        int i = 0;
                        int tmp = transtrack;

                        // first part whose bit is not yet set
                        while ((tmp & 0x1) != 0) {
                            i++;
                            tmp >>= 1;
                        }
                        nextTranslatePart = i * 4;
                    } else {
                        setTitle("Quran Translated!");
                    }
                }

                // Parts are numbered 0 to 28, so a next part above 28 ends the chain.
                if(nextTranslatePart<=28)
                    readTransTableAndupdatedatabase(nextTranslatePart);

            }
            super.onPostExecute(result);
        }
    }

    /**
     * Starts one Workinbackground run for a part and returns "load_done" at once, before the part
     * has been read.
     */
    public String readTransTableAndupdatedatabase(int part){
        // On the first part the spinner shows; later parts only update the title.
        if(!refreshTrans){
            setTitle("Translating.." + part+"/30");

        }else{
                    pg_small.setVisibility(View.VISIBLE);
        }

        new Workinbackground().execute("qapp_load_quran_translation_background$" + part);
        return "load_done";
    }

    /**
     * Returns "1" on every call.
     */
    private String getNextTransPart() {
        return "1";
    }

    /**
     * Sends the collected ayat through the share chooser and leaves share mode. While shareData
     * still holds its starting text, nothing was picked, so only a hint toast shows.
     */
    public void quranshare(View v){
        if(shareData!= "http://noor.example/"){
            Toast.makeText(getApplicationContext(), "Shared..", Toast.LENGTH_LONG).show();
            ImageButton sb = findViewById(R.id.quransharebtn);
            ImageButton qc = findViewById(R.id.qsharecanc);
            ImageView iv = findViewById(R.id.qshsel);
            share_active = false;
            sb.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            qc.setVisibility(View.GONE);
            // Reset before sending so that the next selection starts empty.
            sharesura$ayat = "N$N";
            Intent mShareIntent = new Intent();
            mShareIntent.setAction(Intent.ACTION_SEND);
            mShareIntent.setType("text/plain");
            mShareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + shareData + "\n\nDownload Noor app\nhttp://noor.example/");
            mShareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, "http://noor.example/");
            startActivity(Intent.createChooser(mShareIntent, "Share to friends"));
            // shareData goes back to its starting text after the chooser starts; the intent
            // already holds the collected text.
            shareData = "http://noor.example/";
        }else {
            Toast.makeText(getApplicationContext(), "please touch Ayat to share..\n or click cancel", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Leaves share mode without sending: it clears the picked keys and text and hides the share
     * controls.
     */
    public void quranshareCancel(View v){
        Toast.makeText(getApplicationContext(), "Share cancled\n please select again..", Toast.LENGTH_LONG).show();
        ImageButton sb = findViewById(R.id.quransharebtn);
        ImageButton qc = findViewById(R.id.qsharecanc);
        ImageView iv = findViewById(R.id.qshsel);
        share_active = false;
        shareData = "http://noor.example/";
        sharesura$ayat = "N$N";
        sb.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        qc.setVisibility(View.GONE);

    }


    /**
     * Click handler that opens the full translation language list.
     */
    public void qurantrans(View v){

        DialogAndAction("Translate");
    }

    public void updateTitle(String newTitle){
        setTitle(newTitle);
    }



    /**
     * Builds and shows one dialog chosen by the Action string. Callers pass the literal names
     * compared below; an unknown name shows nothing.
     */
    public void DialogAndAction(String Action){

        final AlertDialog.Builder AB = new AlertDialog.Builder(this);
        // Go to verse reads "surah:verse" from a text field.
        if(Action == "gotoverse") {
            final EditText surah_verse = new EditText(this);
            surah_verse.setHint("3:69");
            AB.setTitle("Go to Surah:Verse").setMessage("Type Surah:verse Example 3:89").setView(surah_verse)
                    .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String sv = surah_verse.getText().toString();
                            // Only digits "surah:verse" with a surah from 1 to 114 open; any other
                            // text is ignored.
                            if(sv.matches("[0-9]{1,3}:[0-9]{1,3}") && Integer.parseInt(sv.substring(0, sv.indexOf(":"))) >= 1
                                    && Integer.parseInt(sv.substring(0, sv.indexOf(":"))) <= 114) {
                                // Example: "2:255" becomes "2$255", which opens surah 2 scrolled
                                // to ayat 255.
                                String sura$ayat = sv.substring(0, sv.indexOf(":")) + "$" + sv.substring(sv.indexOf(":") + 1);
                                setAdapterList("sura$ayat", sura$ayat);
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
        }

        else if(Action == "Test") {

                // A dialog with a custom layout whose buttons only log.
                AB.setView(getLayoutInflater().inflate(R.layout.dialog,null)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d("clicked","OK");
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d("clicked","CANCEl");
                    }
                }).show();

        }
        else if(Action == "rate_us") {
            // Asks for a rating. Rate Now opens the store page with ACTION_VIEW, and Later just
            // closes the dialog.
            AB.setTitle("Rate us in Play Store")
                    .setMessage("5 rating helps spreading islamic \n        ---JazakAllah Khair")
                    .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=quran.islamiconly.com"));
                            startActivity(i);

                        }
                    }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).show();

        }
        else if(Action == "bookmark_fav") {
            // Both buttons close the dialog without changing anything.
            AB.setTitle("BookMark|Favorite")
                    .setMessage("bookmark/favorite this line")
                    .setPositiveButton("BookMark Here", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setNegativeButton("Add Favorite", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).show();

        }
        else if(Action == "Translate") {
            // Full language list: item n downloads translation file n+1 from the base url, then
            // starts the chain at the current surah's part.
            AB.setTitle("Select Quran Translation").setItems(R.array.lang_array, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Once any translation part has finished, a choice here only shows a wait
                    // toast.
                    if(!translationActivityfinished) {
                        // When offline, IsOnline_list with "yes" shows the connection dialog and
                        // nothing is started.
                        if(IsOnline_list("yes")) {
                            String[] TransLang = getResources().getStringArray(R.array.lang_array);
                            int currentSura= Integer.parseInt(CustomCursorAdopter.currentScreenSura$Ayat.substring(0, CustomCursorAdopter.currentScreenSura$Ayat.indexOf("$")));
                            // Example: the third item (which = 2) downloads file 3.
                            int tr_fileNo = 0;
                            // The 'which' argument contains the index position
                            // of the selected item
                            tr_fileNo = which + 1;
                            translateLanguageSelected = true;

                            downloadTranslateLanguage = TransLang[which];
                            // Saved so that getTranslatedLanguage can name it in Settings and in
                            // share_languge.
                            setTranslatedLanguage(downloadTranslateLanguage);
                            setTitle("Translating ...");
                            // The download runs as its own task. The part task started next waits
                            // on DownloadTask's flag before it reads the file.
                            new DownloadTask(getBaseContext(), "wait downloading......").execute(getTranslationBaseUrl() + tr_fileNo + ".txt");

                            // The part is surah / 4 in integer division; for example, surah 18
                            // starts the chain at part 4.
                            readTransTableAndupdatedatabase(currentSura/4);
                        } // if Online end
                    } else
                        Toast.makeText(getApplicationContext(), "Translating ..Please wait!\n Refresh after some time!..", Toast.LENGTH_LONG).show();
                }
            });
            AB.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            AB.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            })
                    .show();

        }
        else if(Action == "Short_Translate") {
            // Short list: each name maps to a fixed file number, and unmatched names default to
            // 34.
            AB.setTitle("Translate Quran In").setItems(R.array.lang_array_short, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if(!translationActivityfinished) {
                        if(IsOnline_list("yes")) {

                            Resources res = getResources();
                            int currentSura= Integer.parseInt(CustomCursorAdopter.currentScreenSura$Ayat.substring(0, CustomCursorAdopter.currentScreenSura$Ayat.indexOf("$")));

                            String[] TransLang = res.getStringArray(R.array.lang_array_short);
                            int tr_fileNo = 34;

                            if (TransLang[which].contentEquals("Bengali_"))
                                tr_fileNo = 10;

                            if (TransLang[which].contentEquals("English_"))
                                tr_fileNo = 34;

                            if (TransLang[which].contentEquals("Hindi_"))
                                tr_fileNo = 47;

                            if (TransLang[which].contentEquals("Urdu_"))
                                tr_fileNo = 103;

                            if (TransLang[which].contentEquals("German_"))
                                tr_fileNo = 41;

                            if (TransLang[which].contentEquals("French_"))
                                tr_fileNo = 40;

                            if (TransLang[which].contentEquals("Russian_"))
                                tr_fileNo = 74;

                            if (TransLang[which].contentEquals("Tamil_"))
                                tr_fileNo = 90;

                            // Select Your Language
                            if (TransLang[which].contentEquals("More Language"))
                                DialogAndAction("Translate");
                                // English selction case
                            else if (TransLang[which].contentEquals("English_")) {

                                // English_ starts no download; the toast points to the full list,
                                // which "More Language" opens instead.
                                Toast.makeText(getApplicationContext(), "English translation is by default \n Click Translate for more option", Toast.LENGTH_LONG).show();
                            }
                            // keep like other languages
                            else {

                                // Other names download their file and start the chain the same way
                                // the full list does.
                                downloadTranslateLanguage = TransLang[which];
                                translateLanguageSelected = true;

                                setTranslatedLanguage(downloadTranslateLanguage);
                                setTitle("Translating ." + TransLang[which] );

                                Log.d("Dev going downloading"+TransLang[which],"https://storage.googleapis.com/quran_translate/" + tr_fileNo + ".txt");

                                new DownloadTask(getBaseContext(), "wait downloading......").execute(getTranslationBaseUrl() + tr_fileNo + ".txt");
                                readTransTableAndupdatedatabase(currentSura/4);
                            }
                        }
                    }
                    else
                        Toast.makeText(getApplicationContext(), "Translating ..Please wait!\n Refresh after some time!..", Toast.LENGTH_LONG).show();

                }
            });
            AB.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            AB.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            })
                    .show();
        }
        else if(Action == "Settings") {
            // Settings shows three checkboxes, Arabic, the saved translation name and English, all
            // starting unchecked. Go turns the checked ones into the display mask.
            final String translang = getTranslatedLanguage();

            final CharSequence[] items = {" Arabic ",translang," English "};
            // Create List of Selected Items
            final ArrayList seletedItems = new ArrayList();


            AB.setTitle("Quran Display Settings")
                    .setMultiChoiceItems(items, null,
                            new DialogInterface.OnMultiChoiceClickListener() {
                                // indexSelected contains the index of item (of which checkbox checked)
                                @Override
                                public void onClick(DialogInterface dialog, int indexSelected,
                                                    boolean isChecked) {

                                    // seletedItems holds item indexes as boxed Integers, so
                                    // remove(Integer) removes by value, not by position.
                                    if (isChecked) {
                                        // If the user checked the item, add it to the selected items
                                        seletedItems.add(indexSelected);
                                    } else if (seletedItems.contains(indexSelected)) {
                                        // Else, if the item is already in the array, remove it
                                        seletedItems.remove(Integer.valueOf(indexSelected));
                                    }
                                }
                            })
                    // Set the positive/yes button click listener
                    .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // build the display bit mask from the checked items
                            int size = seletedItems.size();
                            // Index 0 adds 1, index 1 adds 2 and index 2 adds 4. Example: Arabic
                            // and English checked give 5, and pressing Go with nothing checked
                            // stores 0.
                            int display = 0;

                            while(size>=1) {
                                if (seletedItems.get(size-1).equals(2))
                                    display |= 4;
                                if (seletedItems.get(size-1).equals(1))
                                    display |= 2;
                                if (seletedItems.get(size-1).equals(0))
                                    display |= 1;
                                size--;
                            }

                            setListdisplaysetting(display);
                            // Rebuilds the current surah so that the adapter reads the new mask.
                            setAdapterList("sura$ayat",CustomCursorAdopter.currentScreenSura$Ayat);

                        }
                    }) // go end

                    // Set the dialog cancel button click listener
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .create();

            AB.show();
        }
        else if(Action == "share_languge") {
            // share_languge picks which text of each tapped ayat goes into shareData. Each button
            // also shows the share and cancel buttons.
            final ImageButton sb = findViewById(R.id.quransharebtn);
            final ImageButton qc = findViewById(R.id.qsharecanc);


            String Trans = getTranslatedLanguage();
            Log.d("Dev getTranslatedLanguage",Trans);
            // The third button shows the saved translation name up to its first "_"; for example,
            // "Urdu_" becomes "Urdu", and the default gives "Not Translated".
            if(Trans !=  null)
                 Trans = Trans.substring(0, Trans.indexOf("_"));

            // Arabic and English also set share_active. The translation button relies on the
            // caller having set it, as both callers in this class do.
            AB.setTitle("Select Ayat language").setPositiveButton("Arabic", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            shareData_lang = "arabic";
                            share_active = true;
                            sb.setVisibility(View.VISIBLE);
                            qc.setVisibility(View.VISIBLE);
                        }
                    }).setNeutralButton("English", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        shareData_lang = "eng";
                        sb.setVisibility(View.VISIBLE);
                        qc.setVisibility(View.VISIBLE);
                        share_active = true;
                    }
                }).setNegativeButton(Trans, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            shareData_lang = "tra";
                            sb.setVisibility(View.VISIBLE);
                            qc.setVisibility(View.VISIBLE);
                        }
                    }).show();
        }
    }

    /**
     * Checks the active network and records the result in MainActivity.isOnline. With "yes", an
     * offline result also shows the connection dialog.
     */
    public boolean IsOnline_list(String display_dialog)
    {
        Log.d("Dev IsOnlineCheck", "IslamicVideo");
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean networkStatus = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            networkStatus = true;
        }

        if(!networkStatus) {
            MainActivity.isOnline = false;
            if(display_dialog.contentEquals("yes"))
                displayError("No Connection", "Please connect to Wifi");
        }
        else
            MainActivity.isOnline = true;


        return networkStatus;
    }
    /**
     * Offers the Wi-Fi settings, the wireless settings, or a cancel that shows a toast.
     */
    void displayError(String title, String message){
        String Paction, P2action;
        Paction="Enable WiFi";
        P2action = "Enable Data";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Paction, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                Toast.makeText(getApplicationContext(), "Try after connection done!", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"Please enable connection",Toast.LENGTH_LONG).show();
            }
        });
        builder.setNeutralButton(P2action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                Toast.makeText(getApplicationContext(), "Try after connection done!", Toast.LENGTH_LONG).show();
            }
        });
        builder. show();
    }

    /**
     * Maps a surah menu id to the asset part (1 to 30) that must be stored before the surah can be
     * shown. Several surahs share a part; for example, SNU12 to SNU16 all give 13. Unmatched ids
     * give 1.
     */
    private int getQuranPageNoFromId(int id){
        int currentPage = 1;
        switch (id)
        {
            case R.id.SNU1:
                currentPage = 1;
                break;

            case R.id.SNU2:
                currentPage = 2;
                break;

            case R.id.SNU3:
                currentPage = 3;
                break;
            case R.id.SNU4:
                currentPage = 4;
                break;

            case R.id.SNU5:
                currentPage = 6;
                break;

            case R.id.SNU6:
                currentPage = 7;
                break;

            case R.id.SNU7:
                currentPage = 8;
                break;
            case R.id.SNU8:
                currentPage = 9;
                break;

            case R.id.SNU9:
                currentPage = 10;
                break;

            case R.id.SNU10:
                currentPage = 11;
                break;

            case R.id.SNU11:
                currentPage = 11;
                break;
            case R.id.SNU12:
                currentPage = 13;
                break;

            case R.id.SNU13:
                currentPage = 13;
                break;

            case R.id.SNU14:
                currentPage = 13;
                break;

            case R.id.SNU15:
                currentPage = 13;
                break;


            case R.id.SNU16:
                currentPage = 13;
                break;

            case R.id.SNU17:
                currentPage = 14;
                break;

            case R.id.SNU18:
                currentPage = 15;
                break;
            case R.id.SNU19:
                currentPage = 15;
                break;


            case R.id.SNU20:
                currentPage = 16;
                break;

            case R.id.SNU21:
                currentPage = 16;
                break;
            case R.id.SNU22:
                currentPage = 17;
                break;

            case R.id.SNU23:
                currentPage = 17;
                break;

            case R.id.SNU24:
                currentPage = 18;
                break;

            case R.id.SNU25:
                currentPage = 18;
                break;

            case R.id.SNU26:
                currentPage = 18;
                break;

            case R.id.SNU27:
                currentPage = 19;
                break;

            case R.id.SNU28:
                currentPage = 19;
                break;

            case R.id.SNU29:
                currentPage = 20;
                break;

            case R.id.SNU30:
                currentPage = 20;
                break;

            case R.id.SNU31:
                currentPage = 21;
                break;

            case R.id.SNU32:
                currentPage = 21;
                break;
            case R.id.SNU33:
                currentPage = 21;
                break;
            case R.id.SNU34:
                currentPage = 22;
                break;

            case R.id.SNU35:
                currentPage = 22;
                break;

            case R.id.SNU36:
                currentPage = 22;
                break;

            case R.id.SNU37:
                currentPage = 22;
                break;

            case R.id.SNU38:
                currentPage = 23;
                break;

            case R.id.SNU39:
                currentPage = 23;
                break;
            case R.id.SNU40:
                currentPage = 24;
                break;

            case R.id.SNU41:
                currentPage = 24;
                break;

            case R.id.SNU42:
                currentPage = 24;
                break;

            case R.id.SNU43:
                currentPage = 25;
                break;

            case R.id.SNU44:
                currentPage = 25;
                break;

            case R.id.SNU45:
                currentPage = 25;
                break;

            case R.id.SNU46:
                currentPage = 25;
                break;

            case R.id.SNU47:
                currentPage = 25;
                break;

            case R.id.SNU48:
                currentPage = 26;
                break;

            case R.id.SNU49:
                currentPage = 26;
                break;

            case R.id.SNU50:
                currentPage = 26;
                break;

            case R.id.SNU51:
                currentPage = 26;
                break;

            case R.id.SNU52:
                currentPage = 26;
                break;

            case R.id.SNU53:
                currentPage = 26;
                break;

            case R.id.SNU54:
                currentPage = 27;
                break;
            case R.id.SNU55:
                currentPage = 27;
                break;
            case R.id.SNU56:
                currentPage = 27;
                break;
            case R.id.SNU57:
                currentPage = 27;
                break;
            case R.id.SNU58:
                currentPage = 27;
                break;
            case R.id.SNU59:
                currentPage = 27;
                break;
            case R.id.SNU60:
                currentPage = 28;
                break;
            case R.id.SNU61:
                currentPage = 28;
                break;
            case R.id.SNU62:
                currentPage = 28;
                break;
            case R.id.SNU63:
                currentPage = 28;
                break;
            case R.id.SNU64:
                currentPage = 28;
                break;
            case R.id.SNU65:
                currentPage = 28;
                break;
            case R.id.SNU66:
                currentPage = 28;
                break;
            case R.id.SNU67:
                currentPage = 28;
                break;
            case R.id.SNU68:
                currentPage = 28;
                break;
            case R.id.SNU69:
                currentPage = 29;
                break;
            case R.id.SNU70:
                currentPage = 29;
                break;
            case R.id.SNU71:
                currentPage = 29;
                break;
            case R.id.SNU72:
                currentPage = 29;
                break;
            case R.id.SNU73:
                currentPage = 29;
                break;
            case R.id.SNU74:
                currentPage = 29;
                break;
            case R.id.SNU75:
                currentPage = 29;
                break;
            case R.id.SNU76:
                currentPage = 29;
                break;
            case R.id.SNU77:
                currentPage = 29;
                break;
            case R.id.SNU78:
                currentPage = 29;
                break;
            case R.id.SNU79:
                currentPage = 29;
                break;
            case R.id.SNU80:
                currentPage = 30;
                break;
            case R.id.SNU81:
                currentPage = 30;
                break;
            case R.id.SNU82:
                currentPage = 30;
                break;
            case R.id.SNU83:
                currentPage = 30;
                break;
            case R.id.SNU84:
                currentPage = 30;
                break;
            case R.id.SNU85:
                currentPage = 30;
                break;
            case R.id.SNU86:
                currentPage = 30;
                break;
            case R.id.SNU87:
                currentPage = 30;
                break;
            case R.id.SNU88:
                currentPage = 30;
                break;
            case R.id.SNU89:
                currentPage = 30;
                break;
            case R.id.SNU90:
                currentPage = 30;
                break;
            case R.id.SNU91:
                currentPage = 30;
                break;
            case R.id.SNU92:
                currentPage = 30;
                break;
            case R.id.SNU93:
                currentPage = 30;
                break;
            case R.id.SNU94:
                currentPage = 30;
                break;
            case R.id.SNU95:
                currentPage = 30;
                break;
            case R.id.SNU96:
                currentPage = 30;
                break;
            case R.id.SNU97:
                currentPage = 30;
                break;
            case R.id.SNU98:
                currentPage = 30;
                break;
            case R.id.SNU99:
                currentPage = 30;
                break;
            case R.id.SNU100:
                currentPage = 30;
                break;
            case R.id.SNU101:
                currentPage = 30;
                break;
            case R.id.SNU102:
                currentPage = 30;
                break;
            case R.id.SNU103:
                currentPage = 30;
                break;
            case R.id.SNU104:
                currentPage = 30;
                break;
            case R.id.SNU105:
                currentPage = 30;
                break;
            case R.id.SNU106:
                currentPage = 30;
                break;
            case R.id.SNU107:
                currentPage = 30;
                break;
            case R.id.SNU108:
                currentPage = 30;
                break;
            case R.id.SNU109:
                currentPage = 30;
                break;
            case R.id.SNU110:
                currentPage = 30;
                break;
            case R.id.SNU111:
                currentPage = 30;
                break;
            case R.id.SNU112:
                currentPage = 30;
                break;
            case R.id.SNU113:
                currentPage = 30;
                break;
            case R.id.SNU114:
                currentPage = 30;
                break;
        }
        return currentPage;
    }

    /**
     * Maps SNU1 to SNU114 to the surah numbers 1 to 114; any other id gives 1.
     */
    private int getSurahNoFromId(int id){
        int currentSurahNo = 1;
        if (id == R.id.SNU1) {
            currentSurahNo = 1;
        } else if (id == R.id.SNU2) {
            currentSurahNo = 2;
        } else if (id == R.id.SNU3) {
            currentSurahNo = 3;
        } else if (id == R.id.SNU4) {
            currentSurahNo = 4;
        } else if (id == R.id.SNU5) {
            currentSurahNo = 5;
        } else if (id == R.id.SNU6) {
            currentSurahNo = 6;
        } else if (id == R.id.SNU7) {
            currentSurahNo = 7;
        } else if (id == R.id.SNU8) {
            currentSurahNo = 8;
        } else if (id == R.id.SNU9) {
            currentSurahNo = 9;
        } else if (id == R.id.SNU10) {
            currentSurahNo = 10;
        } else if (id == R.id.SNU11) {
            currentSurahNo = 11;
        } else if (id == R.id.SNU12) {
            currentSurahNo = 12;
        } else if (id == R.id.SNU13) {
            currentSurahNo = 13;
        } else if (id == R.id.SNU14) {
            currentSurahNo = 14;
        } else if (id == R.id.SNU15) {
            currentSurahNo = 15;
        } else if (id == R.id.SNU16) {
            currentSurahNo = 16;
        } else if (id == R.id.SNU17) {
            currentSurahNo = 17;
        } else if (id == R.id.SNU18) {
            currentSurahNo = 18;
        } else if (id == R.id.SNU19) {
            currentSurahNo = 19;
        } else if (id == R.id.SNU20) {
            currentSurahNo = 20;
        } else if (id == R.id.SNU21) {
            currentSurahNo = 21;
        } else if (id == R.id.SNU22) {
            currentSurahNo = 22;
        } else if (id == R.id.SNU23) {
            currentSurahNo = 23;
        } else if (id == R.id.SNU24) {
            currentSurahNo = 24;
        } else if (id == R.id.SNU25) {
            currentSurahNo = 25;
        } else if (id == R.id.SNU26) {
            currentSurahNo = 26;
        } else if (id == R.id.SNU27) {
            currentSurahNo = 27;
        } else if (id == R.id.SNU28) {
            currentSurahNo = 28;
        } else if (id == R.id.SNU29) {
            currentSurahNo = 29;
        } else if (id == R.id.SNU30) {
            currentSurahNo = 30;
        } else if (id == R.id.SNU31) {
            currentSurahNo = 31;
        } else if (id == R.id.SNU32) {
            currentSurahNo = 32;
        } else if (id == R.id.SNU33) {
            currentSurahNo = 33;
        } else if (id == R.id.SNU34) {
            currentSurahNo = 34;
        } else if (id == R.id.SNU35) {
            currentSurahNo = 35;
        } else if (id == R.id.SNU36) {
            currentSurahNo = 36;
        } else if (id == R.id.SNU37) {
            currentSurahNo = 37;
        } else if (id == R.id.SNU38) {
            currentSurahNo = 38;
        } else if (id == R.id.SNU39) {
            currentSurahNo = 39;
        } else if (id == R.id.SNU40) {
            currentSurahNo = 40;
        } else if (id == R.id.SNU41) {
            currentSurahNo = 41;
        } else if (id == R.id.SNU42) {
            currentSurahNo = 42;
        } else if (id == R.id.SNU43) {
            currentSurahNo = 43;
        } else if (id == R.id.SNU44) {
            currentSurahNo = 44;
        } else if (id == R.id.SNU45) {
            currentSurahNo = 45;
        } else if (id == R.id.SNU46) {
            currentSurahNo = 46;
        } else if (id == R.id.SNU47) {
            currentSurahNo = 47;
        } else if (id == R.id.SNU48) {
            currentSurahNo = 48;
        } else if (id == R.id.SNU49) {
            currentSurahNo = 49;
        } else if (id == R.id.SNU50) {
            currentSurahNo = 50;
        } else if (id == R.id.SNU51) {
            currentSurahNo = 51;
        } else if (id == R.id.SNU52) {
            currentSurahNo = 52;
        } else if (id == R.id.SNU53) {
            currentSurahNo = 53;
        }else if (id == R.id.SNU54) {
            currentSurahNo = 54;
        }else if (id == R.id.SNU55) {
            currentSurahNo = 55;
        }else if (id == R.id.SNU56) {
            currentSurahNo = 56;
        }else if (id == R.id.SNU57) {
            currentSurahNo = 57;
        }else if (id == R.id.SNU58) {
            currentSurahNo = 58;
        }else if (id == R.id.SNU59) {
            currentSurahNo = 59;
        }else if (id == R.id.SNU60) {
            currentSurahNo = 60;
        }else if (id == R.id.SNU61) {
            currentSurahNo = 61;
        }else if (id == R.id.SNU62) {
            currentSurahNo = 62;
        }else if (id == R.id.SNU63) {
            currentSurahNo = 63;
        }else if (id == R.id.SNU64) {
            currentSurahNo = 64;
        }else if (id == R.id.SNU65) {
            currentSurahNo = 65;
        }else if (id == R.id.SNU66) {
            currentSurahNo = 66;
        }else if (id == R.id.SNU67) {
            currentSurahNo = 67;
        }else if (id == R.id.SNU68) {
            currentSurahNo = 68;
        }else if (id == R.id.SNU69) {
            currentSurahNo = 69;
        }else if (id == R.id.SNU70) {
            currentSurahNo = 70;
        }else if (id == R.id.SNU71) {
            currentSurahNo = 71;
        }else if (id == R.id.SNU72) {
            currentSurahNo = 72;
        }else if (id == R.id.SNU73) {
            currentSurahNo = 73;
        }else if (id == R.id.SNU74) {
            currentSurahNo = 74;
        }else if (id == R.id.SNU75) {
            currentSurahNo = 75;
        }else if (id == R.id.SNU76) {
            currentSurahNo = 76;
        }else if (id == R.id.SNU77) {
            currentSurahNo = 77;
        }else if (id == R.id.SNU78) {
            currentSurahNo = 78;
        }else if (id == R.id.SNU79) {
            currentSurahNo = 79;
        }else if (id == R.id.SNU80) {
            currentSurahNo = 80;
        }else if (id == R.id.SNU81) {
            currentSurahNo = 81;
        }else if (id == R.id.SNU82) {
            currentSurahNo = 82;
        }else if (id == R.id.SNU83) {
            currentSurahNo = 83;
        }else if (id == R.id.SNU84) {
            currentSurahNo = 84;
        }else if (id == R.id.SNU85) {
            currentSurahNo = 85;
        }else if (id == R.id.SNU86) {
            currentSurahNo = 86;
        }else if (id == R.id.SNU87) {
            currentSurahNo = 87;
        }else if (id == R.id.SNU88) {
            currentSurahNo = 88;
        }else if (id == R.id.SNU89) {
            currentSurahNo = 89;
        }else if (id == R.id.SNU90) {
            currentSurahNo = 90;
        }else if (id == R.id.SNU91) {
            currentSurahNo = 91;
        }else if (id == R.id.SNU92) {
            currentSurahNo = 92;
        }else if (id == R.id.SNU93) {
            currentSurahNo = 93;
        }else if (id == R.id.SNU94) {
            currentSurahNo = 94;
        }else if (id == R.id.SNU95) {
            currentSurahNo = 95;
        }else if (id == R.id.SNU96) {
            currentSurahNo = 96;
        }else if (id == R.id.SNU97) {
            currentSurahNo = 97;
        }else if (id == R.id.SNU98) {
            currentSurahNo = 98;
        }else if (id == R.id.SNU99) {
            currentSurahNo = 99;
        }else if (id == R.id.SNU100) {
            currentSurahNo = 100;
        }else if (id == R.id.SNU101) {
            currentSurahNo = 101;
        }else if (id == R.id.SNU102) {
            currentSurahNo = 102;
        }else if (id == R.id.SNU103) {
            currentSurahNo = 103;
        }else if (id == R.id.SNU104) {
            currentSurahNo = 104;
        }else if (id == R.id.SNU105) {
            currentSurahNo = 105;
        }else if (id == R.id.SNU106) {
            currentSurahNo = 106;
        }else if (id == R.id.SNU107) {
            currentSurahNo = 107;
        }else if (id == R.id.SNU108) {
            currentSurahNo = 108;
        }else if (id == R.id.SNU109) {
            currentSurahNo = 109;
        }else if (id == R.id.SNU110) {
            currentSurahNo = 110;
        }else if (id == R.id.SNU111) {
            currentSurahNo = 111;
        }else if (id == R.id.SNU112) {
            currentSurahNo = 112;
        }else if (id == R.id.SNU113) {
            currentSurahNo = 113;
        }else if (id == R.id.SNU114) {
            currentSurahNo = 114;
        }

        return currentSurahNo;
    }

    /**
     * Background task for one asset part. It inserts the part's rows, then on the UI thread it
     * refreshes the list if asked and starts the next load.
     */
    private class write_update_quran_table extends AsyncTask<String, Void, String> {

        /**
         * Looked up when the task is created on the UI thread, so that doInBackground can show it
         * and onPostExecute can hide it.
         */
        ProgressBar pg = findViewById(R.id.listloadprogressBar);

        @Override
        protected String doInBackground(String... urls)
        {
            // A request that matches none of the prefixes returns this failure value.
            // onPostExecute then does nothing beyond clearing the flag.
            String result ="load_FAIL";

            // The spinner is a view, so it is shown on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    pg.setVisibility(View.VISIBLE);
                }
            });

            if(urls[0].contains("qapp_loadQurantableFull_background")) {
                // Example: "qapp_loadQurantableFull_background#7" loads part 7.
                int surahToLoad = Integer.parseInt( urls[0].substring(urls[0].indexOf("#")+1) );
                result = readRowTableAndStore(surahToLoad);
                Log.d("Dev After SurahStored and SetSurahLoaded Done","--Result-"+result + "-set Suarah Loaded--"+ surahToLoad);
            }
            else if(urls.toString().contains("qapp_UpdateQurantable_background")) {
                result = readTransTableAndupdatedatabase(1);
            }
            else if(urls.toString().contains("qapp_wait_for_event_background")) {
                while(!translationActivityfinished)
                    try {
                        this.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                result = "wait_done";
            }
            return result;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            // Cleared before anything else so that checkQuranTableToFill below can start the
            // requested part.
            MainActivity.tableupdating = false;
            Log.d("Dev write table onPostExecute in UI Thread****************","---result"+result+"---");
            if(result=="load_done") {
                pg.setVisibility(View.INVISIBLE);

                // While no translation language is saved, each finished part offers the short
                // language list.
                if(getTranslatedLanguage()=="Not Translated_"){
                    DialogAndAction("Short_Translate");
                }

                // Shows surah 1 from the top once part 1 or a menu-requested part has been stored.
                if(refreshNeeded) {
                    refreshNeeded = false;
                    setAdapterList("sura$ayat","1$0");
                }

                // With no part requested from the menu, or the requested part already stored, a
                // plain Thread loads the remaining parts one at a time. Each successful part sets
                // its bit, which moves getNextSuarhToLoad on.
                if(req_surah_no_load_manually==0 || isSurahExist(req_surah_no_load_manually)) {
                    Log.d("Dev Next loading after finished previous", "req_surah_no_load_manually:" + req_surah_no_load_manually);
                    // load the remaining parts one after another
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Loads parts one after another off the UI thread until bits 1 to
                                // 30 are all set. A part that fails keeps its bit clear and is
                                // read again on the next pass.
                                while (getNextSuarhToLoad() <= 30) {
                                    readRowTableAndStore(getNextSuarhToLoad());
                                    Log.d("**************", "Dev Next surah loading done in UI thread! *********");
                                    // A 100 ms pause between parts.
                                    this.sleep(100);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                } else {
                    // The requested part is not stored yet, so it is loaded next; its own
                    // onPostExecute then resumes the sequential load.
                    checkQuranTableToFill(req_surah_no_load_manually);
                    req_surah_no_load_manually=0;
                }

            }
            else if (result == "wait_done"){
                // "wait_done" hides a different progress bar, progressBarList.
                ProgressBar pg = findViewById(R.id.progressBarList);
                pg.setVisibility(View.INVISIBLE);
                Log.d("Dev Waitdone", "...");
            }

            super.onPostExecute(result);
        }
    }


    //////////////////////////////Advertisement\\\\\\\\\\\\\\\
    InterstitialAd mInterstitialAd;
    /**
     * Creates the interstitial with its ad unit id and keeps one loading: the first request goes
     * out now, and each close requests the next.
     */
    public void display_Add_init()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Starts an asynchronous ad load with a default request.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
