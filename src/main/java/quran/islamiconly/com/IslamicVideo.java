/*
 * Shows a list of videos kept in a local SQLite table and lets the user play, share, favourite,
 * search and report them. The table is filled from numbered asset text files 1 to 10: an AsyncTask
 * stores the next missing file, then a background thread stores the rest. Each stored file sets a
 * bit in one preference value, so a later launch resumes at the first missing number. Every list
 * view is a fresh, randomly ordered cursor query handed to a new VideoIslamCursorAdopter; taps,
 * long presses, menu items and search or suggestion intents all lead to that query or to the
 * playback and update helpers. An interstitial ad is shown before playback when one is loaded, and
 * a banner ad is added to the layout.
 */
package quran.islamiconly.com;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class IslamicVideo extends AppCompatActivity {
    /**
     * The helper serves every query and write below; each call asks it for a readable or writable
     * database and keeps the result in askIslamdb.
     */
    public IslamicVideoDBHelper askIslamDBHelper = new IslamicVideoDBHelper(this);
    public SQLiteDatabase askIslamdb;
    ListView VlistView;
    ProgressBar pg;
    Intent mShareIntent;
    /**
     * When true, onCreate skips the table load check, because a search or suggestion intent has
     * already built its own list.
     */
    Boolean IsSearchlist = false;
    /**
     * Set by the report dialog's YES button; while true, a tap on a row opens the report type
     * dialog instead of playing the video.
     */
    Boolean reportvideo = false;
    InterstitialAd mInterstitialAd;

    /**
     * Column name used to build the multi-word title search in readaskislam_isv.
     */
    private static final String VNAME = IslamicVideoContract.Islamicvideotable.Vname;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic_video);

        VlistView = findViewById(R.id.Vlist_isv);
        VlistView.setItemsCanFocus(false);

        pg = findViewById(R.id.VlistloadprogressBar_isv);
        Toolbar myToolbar = findViewById(R.id.Vlist_toolbar_isv);
        setSupportActionBar(myToolbar);
        myToolbar.hasExpandedActionView();
//adview interstitial AD
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading a new interstitial after each one closes lets playonyoutube_isv find one loaded
        // for the next video.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // First load, so an ad may be ready by the first tap.
        requestNewInterstitial();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

//searchlist
        Intent intent = getIntent();
        String action = intent.getAction();
        // A normal launch has no action, so only search and suggestion intents take this branch.
        if (action != null) {
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                // Text submitted in the toolbar SearchView arrives here under SearchManager.QUERY.
                String query = intent.getStringExtra(SearchManager.QUERY);
                if (query != null) {
                    Toast.makeText(getApplicationContext(), "Search Received in islamic video List:" + query, Toast.LENGTH_LONG).show();
                    Log.d("dev Search Received data....islamicVideo", "" + query);
                    // Searches video titles; readaskislam_isv splits multi-word queries into
                    // separate conditions.
                    setAdapterList_isv("Vname", query);
                    // Setting the flag stops the table load below, so a search launch never starts
                    // the file loader.
                    IsSearchlist = true;
                    pg.setVisibility(View.INVISIBLE);
                    setTitle("    | Result:" + query);
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry your search not found!", Toast.LENGTH_LONG).show();
                    // With no query the default unwatched list is shown; IsSearchlist stays false
                    // here, so the loader check below also runs.
                    setAdapterList_isv("default", "default");
                }
            }

            // suggestion data has the form "<videoId>/<rowId>"
            if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                String sugessiondata = intent.getDataString();
                // Example: data "abc123/42" gives Videoid "abc123" and item_id 42; the id is used
                // to mark that row watched after playback.
                String Videoid = sugessiondata.substring(0, sugessiondata.indexOf("/"));
                long item_id = Long.parseLong(sugessiondata.substring(sugessiondata.indexOf("/") + 1));
                playonyoutube_isv(Videoid, item_id);
                // The list behind the player shows the default unwatched rows.
                setAdapterList_isv("default", "default");
                IsSearchlist = true;
                pg.setVisibility(View.INVISIBLE);
                Log.d("dev Suggession data islamic video", "" + sugessiondata);
            }
        }

//load list of islamic video
        if (!IsSearchlist) {
            // Loads the next missing asset file, or shows the list directly once all ten files are
            // stored.
            checkAndUpdateAskIslamTable_isv();

        }
//action on ClickListItem and setOnLongClickListener
        doOnclickListItem_isv();
        displayvideoListAdd();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void displayvideoListAdd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        LinearLayout layout = findViewById(R.id.videoListAdd);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void doOnclickListItem_isv() {
        VlistView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int touched = view.getId();
                // For a cursor adapter the item is the shared list cursor moved to this row, so
                // columns are read by projection index: 1 name, 2 video id, 3 description, 4
                // category.
                Cursor itemValue = (Cursor) VlistView.getItemAtPosition(position);
                Log.d("Dev Position", itemValue.getString(1) + "--" + itemValue.getString(2) + "--" + itemValue.getString(3) + "--" + itemValue.getString(4));
                String Vid = itemValue.getString(2);
                Vid.replaceAll(" ", ".");
                Log.d("Dev Youtube video", "--" + Vid + "--Touched" + touched);
                if (reportvideo == false) {
                    // A cursor adapter passes the row's _id as id, which playonyoutube_isv uses to
                    // mark the row watched.
                    playonyoutube_isv(Vid, id);
                } else {
                    DialogAndAction_isv("reportType");
                }
            }
        });

        VlistView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Cursor itemValue = (Cursor) VlistView.getItemAtPosition(pos);
                // Hands over the positioned cursor; the popup copies the values it needs at once.
                popup_on_touch_listview_item_isv(id, view, pos, itemValue);
                Log.d("Dev long clicked", "pos: " + pos);
                // Returning true consumes the long press, so the click listener doesn't also fire.
                return true;
            }
        });
    }

    /**
     * The dialog's buttons use the video id and favourite value read at the long press, since
     * the shared cursor moves whenever the list redraws.
     */
    private void popup_on_touch_listview_item_isv(final long itemid, final View thisView, final int itemPosition, Cursor itemValue) {
        final String Vid = itemValue.getString(2), Vfav = itemValue.getString(5);
        String AddFav = "Add Favorite";
        // Column 5 is Vfav, which holds "yes" or "no" as written by this class.
        if ((itemValue.getString(5)).contentEquals("yes")) {
            AddFav = "Remove Fav";
        }
        Log.d("Items Values Dev", "--" + itemValue.getString(1) + "--" + itemValue.getString(2) + "--" + itemValue.getString(3) + "--" + itemValue.getString(4) + "--" + itemValue.getString(5) + "--" + itemValue.getString(6) + "--" + itemValue.getString(7) + "--" + itemid);
        AlertDialog.Builder AB = new AlertDialog.Builder(this);
        AB.setPositiveButton("Play ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                playonyoutube_isv(Vid, itemid);

            } // end positive listener
        }).setNeutralButton("Share", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sharethis(Vid);

            } // end neutral listener

        }).setNegativeButton(AddFav, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String data = "yes";
                // Toggles the stored value: a row containing "yes" becomes "no", and anything else
                // becomes "yes". Example: Vfav "no" writes "yes" and shows the star.
                if (Vfav.contains("yes")) {
                    data = "no";
                }
                updatedatabase_isv(itemid, "fav", data);

                // Only the touched row's star is changed by hand, because the adapter's cursor
                // isn't requeried; the stored value shows through after the next
                // setAdapterList_isv.
                View fav = thisView.findViewById(R.id.VlistFav);
                if (data == "yes") {
                    fav.setVisibility(View.VISIBLE);
                } else {
                    fav.setVisibility(View.INVISIBLE);
                }
            } // end negative listener
        }).show();
    }

    private void checkAndUpdateAskIslamTable_isv() {
        // getIslamicVideoLoaded returns the first file number whose bit is clear, so values 1 to
        // 10 mean a file is still to be stored and 11 means all are in.
        if (getIslamicVideoLoaded() <= 10) {
            long nextfile = getIslamicVideoLoaded();
            // The AsyncTask reads the file number from the text after '#'; for example "...#3"
            // loads islamicvideo_3.txt.
            String url = "appdev_loadAskIslamtableFull_background#" + nextfile;
            Log.d("Dev debug checkAndUpdateAskIslamTable_isv loading file", "" + nextfile);

            pg.setVisibility(View.VISIBLE);
            // A number above 1 means file 1 is already stored, so the list is shown at once and
            // the spinner hidden while the next file loads; on a first run the spinner stays until
            // onPostExecute fills the list.
            if (getIslamicVideoLoaded() > 1) {
                pg.setVisibility(View.GONE);
                setAdapterList_isv("default", "default");
            }
            new write_update_askislam_table_isv().execute(url);
        } else {
            pg.setVisibility(View.GONE);
            setAdapterList_isv("default", "default");
        }
    }

    public void playonyoutube_isv(String videoid, long _id) {
        // Passing "yes" makes the offline case show the connection dialog; nothing else happens
        // then, and the row stays unwatched.
        if (IsOnline_isv("yes")) {
            Intent intent;
            // This YouTube check decides between the standalone player and the plain view intents
            // in watchYoutubeVideo.
            if (YouTubeIntents.canResolveOpenPlaylistIntent(this)) {
                // When an interstitial is ready it is shown first. The player intent's arguments
                // after the video id are start time 0, autoplay and lightbox mode; autoplay is
                // false on this path and true when no ad is shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    intent = YouTubeStandalonePlayer.createVideoIntent(this, TvActivity.YT_KEY, videoid, 0, false, false);
                } else {
                    intent = YouTubeStandalonePlayer.createVideoIntent(this, TvActivity.YT_KEY, videoid, 0, true, false);
                }
                startActivity(intent);
            } else {
                watchYoutubeVideo(videoid);
            }
            // Marks the row watched once playback has been requested, whichever path was taken;
            // the row then drops out of the default list, which selects only Vwat "no".
            updatedatabase_isv(_id, "wat", "yes");
        }
    }

    private void watchYoutubeVideo(String id) {
        if(IsOnline_isv("yes")){
            try {
                // The vnd.youtube scheme opens the video in an app that handles it; with no such
                // app, startActivity throws ActivityNotFoundException and the web page URL is used
                // instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
                startActivity(intent);
            }
        }
    }


    public void setAdapterList_isv(String feildToSearch, String Searchdata) {

        // Queries first; the new adapter takes the returned cursor.
        Cursor todoCursor = readaskislam_isv(feildToSearch, Searchdata);
        // "No" only refreshes MainActivity.isOnline; no dialog is shown.
        IsOnline_isv("No");
        VideoIslamCursorAdopter todoAdapter = new VideoIslamCursorAdopter(this, todoCursor);
        // The list's previous cursor is closed before the new list replaces it.
        if (VlistView.getAdapter() != null) {
            ((VideoIslamCursorAdopter) VlistView.getAdapter()).changeCursor(null);
        }
        VlistView.setAdapter(todoAdapter);
    }

    private Cursor readaskislam_isv(String feildToSearch, String Seachdata) {
        askIslamdb = askIslamDBHelper.getReadableDatabase();
        Log.d("Dev Search on click:", "feildToSearch:" + feildToSearch + "" + "Seachdata:" + Seachdata);
        // The column order here fixes the indexes the click handlers read: 0 is _id and 7 is Visl.
        String[] projection = {
                IslamicVideoContract.Islamicvideotable._id,
                IslamicVideoContract.Islamicvideotable.Vname,
                IslamicVideoContract.Islamicvideotable.Vid,
                IslamicVideoContract.Islamicvideotable.Vdesc,
                IslamicVideoContract.Islamicvideotable.Vcat,
                IslamicVideoContract.Islamicvideotable.Vfav,
                IslamicVideoContract.Islamicvideotable.Vwat,
                IslamicVideoContract.Islamicvideotable.Visl
        };

        String selection = null;

        String selectionArgs[] = null;
        // "default" lists rows by watched state; with the "default" argument below this becomes
        // Vwat LIKE 'no', which selects unwatched videos.
        if (feildToSearch.contentEquals("default")) {
            selection = IslamicVideoContract.Islamicvideotable.Vwat + " LIKE ?";
        }
        if (feildToSearch.contentEquals("Vdesc")) {
            selection = IslamicVideoContract.Islamicvideotable.Vdesc + " LIKE ?";
        }
        if (feildToSearch.contentEquals("Vfav")) {
            selection = IslamicVideoContract.Islamicvideotable.Vfav + " LIKE ?";
        }
        if (feildToSearch.contentEquals("Vcat")) {
            selection = IslamicVideoContract.Islamicvideotable.Vcat + " LIKE ?";
        }
        if (feildToSearch.contentEquals("Vwat")) {
            selection = IslamicVideoContract.Islamicvideotable.Vwat + " LIKE ?";
        }
        // Compares references: the literal "default" passed by this class's callers takes the else
        // branch with no wildcards. Any other value is wrapped in % for a contains-match; for
        // example Vfav with "yes" gives Vfav LIKE '%yes%'.
        if (Seachdata != "default") {
            selectionArgs = new String[]{"%" + Seachdata + "%"};
        } else {
            selectionArgs = new String[]{"no"};
        }


        // Each space-separated word must appear somewhere in the name, joined with AND. Example:
        // "why pray" gives Vname LIKE '%why%' AND Vname LIKE '%pray%'. Runs of up to four spaces
        // become one; a leading space leaves an empty word, whose "%%" matches any name. Six or
        // more words are matched as the whole phrase.
        if (feildToSearch.contentEquals("Vname")) {
            String[] searchdatastrings = null;
            if (Seachdata.contains(" ")) {
                Seachdata = Seachdata.replaceAll("   ", " ");
                Seachdata = Seachdata.replaceAll("  ", " ");
                searchdatastrings = Seachdata.split(" ");
            }
            if (searchdatastrings != null) {
                selection = "";
                selectionArgs = null;
                // One word after the split only happens with trailing spaces, as in "fast ". It may
                // sit anywhere in the name.
                if (searchdatastrings.length == 1) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0], "@");
                }
                if (searchdatastrings.length == 2) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1], "@@");
                }
                if (searchdatastrings.length == 3) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2], "@@@");
                }
                if (searchdatastrings.length == 4) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3], "@@@@");
                }
                if (searchdatastrings.length == 5) {
                    selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3] + "," + selectionArgs[4], "@@@@@");
                }
                // more words (or only spaces) match the whole phrase
                if (selectionArgs == null) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + Seachdata + "%"};
                }
            } else {
                selection = IslamicVideoContract.Islamicvideotable.Vname + " LIKE ?";
                selectionArgs = new String[]{"%" + Seachdata + "%"};
            }

        }
        // Selects titles containing why, what, how or when as separate words. SQLite LIKE ignores
        // ASCII case, but the spaces on both sides mean a word at the very start or end of a title
        // doesn't match. For example, "Why we fast" is missed, while "Learn why we fast" matches.
        if (feildToSearch.contentEquals("Vwwh")) {
            selection = VNAME + " LIKE ? OR " + VNAME + " LIKE ? OR " + VNAME + " LIKE ? OR " + VNAME + " LIKE ?";
            selectionArgs = new String[]{"% why %", "% what %", "% how %", "% when %"};
        }
        if (selectionArgs != null) {
            Log.d("Dev Search on click:", "selection:" + selection + "selectionArgs:" + selectionArgs[0]);
        }
        String sortOrder;
        // RANDOM() reshuffles the rows on every query, so the list order changes each time it is
        // rebuilt.
        sortOrder = "RANDOM()";


        Cursor c = askIslamdb.query(
                IslamicVideoContract.Islamicvideotable.TableName,  // The table to query
                projection,                               // The columns to return
                selection,                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );
        if (c != null) {
            // Positions at the first row; on an empty result this just returns false, and the
            // empty cursor is still returned.
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Stores one row with an explicit _id taken from the asset file. Its only caller passes the
     * channel text as Vdesc and the constant "isv" as Vchan, so the Vdesc column holds the channel
     * and Vcat holds "isv".
     */
    private void writeaskislamlist_isv(Long id, String Vname, String Vid, String Vdesc, String Vchan, String Vfav, String Vwat, String Visl) {
        askIslamdb = askIslamDBHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(IslamicVideoContract.Islamicvideotable._id, id);
        values.put(IslamicVideoContract.Islamicvideotable.Vname, Vname);
        values.put(IslamicVideoContract.Islamicvideotable.Vid, Vid);
        values.put(IslamicVideoContract.Islamicvideotable.Vdesc, Vdesc);
        values.put(IslamicVideoContract.Islamicvideotable.Vcat, Vchan);
        values.put(IslamicVideoContract.Islamicvideotable.Vfav, Vfav);
        values.put(IslamicVideoContract.Islamicvideotable.Vwat, Vwat);
        values.put(IslamicVideoContract.Islamicvideotable.Visl, Visl);


        // insert returns -1 instead of throwing when a row can't be stored, so such a row is only
        // logged and the file load still reports success.
        long newidrow = askIslamdb.insert(IslamicVideoContract.Islamicvideotable.TableName, null, values);
        Log.d("Dev data stored in DB:::::" + Vname + "--" + Vid + "--" + Vdesc + "-----" + newidrow, "stored");

    }

    private void CheckAndLoadNextVieoList() {
        // Runs off the UI thread and never touches views, so the rows it stores appear only when a
        // later action rebuilds the list.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // getIslamicVideoLoaded moves past a file only after readRowTableAndStore_isv
                    // marks it stored, so each pass stores the lowest missing file. After file 1,
                    // the loop reads files 2 through 10 and stops when the value reaches 11.
                    while (getIslamicVideoLoaded() <= 10) {
                        Log.d("**************", "Dev debug Next File loading done in UI thread! *********" + getIslamicVideoLoaded());
                        readRowTableAndStore_isv(String.valueOf(getIslamicVideoLoaded()));
                        // Pauses 100 ms between files.
                        sleep(100);
                    }
                    // all files are stored: no load is running any more
                    MainActivity.tableupdating = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public String readRowTableAndStore_isv(String nu) {
        AssetManager am = getAssets();
        String result = "";
        long row_id = 0;
        // Stays set for the whole load; it is cleared in onPostExecute and again when
        // CheckAndLoadNextVieoList finishes.
        MainActivity.tableupdating = true;

        // try-with-resources closes the reader and stream even when reading fails. Example: nu "4"
        // opens islamic_video/islamicvideo_4.txt.
        try (InputStream is = am.open("islamic_video/islamicvideo_" + nu + ".txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String str;
            // each line: <row>$<name>#<videoId>##<channel>
            while ((str = reader.readLine()) != null) {
                // Lines without '$' are skipped. Example: "12$Why we fast#abc123##Chan" gives row
                // 12, name "Why we fast", video id "abc123" and channel "Chan"; the first '#' ends
                // the name and the first "##" ends the id.
                if (str.indexOf("$") != -1) {
                    long row = Long.parseLong(str.substring(0, str.indexOf("$")));
                    String Vname = str.substring(str.indexOf("$") + 1, str.indexOf("#"));
                    String Vid = str.substring(str.indexOf("#") + 1, str.indexOf("##"));
                    String Vchan = str.substring(str.indexOf("##") + 2);
                    row_id++;

                    // Every row starts as not favourite and not watched, with "no" in Visl.
                    writeaskislamlist_isv(row, Vname, Vid, Vchan, "isv", "no", "no", "no");
                }
            }
            result = "load_done";
        } catch (IOException e) {
            e.printStackTrace();
            result = "load_FAIL";
        }
        // Only a fully read file sets its bit; after an IOException the bit stays clear, so
        // getIslamicVideoLoaded returns the same number again.
        if (result == "load_done") {
            setIslamicVideoLoaded(Long.parseLong(nu));
        }
        return result;
    }

    // loaded files are kept as bits of one long preference value
    private void setIslamicVideoLoaded(long loadedVideoListFileNu) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // The default 1 keeps bit 0 set; files use bits 1 to 10.
        long newValue = sharedPref.getLong(getString(R.string.IslamicVideoLoaded), 1);
        // Example: after file 2, value 3 (bits 0 and 1) becomes 3 | 4 = 7. The shift is done in
        // int and then widened to long.
        newValue = newValue | (1 << loadedVideoListFileNu);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(getString(R.string.IslamicVideoLoaded), newValue);
        // commit writes before returning; this method is reached only from the AsyncTask and the
        // loader thread, so the blocking write stays off the UI thread.
        editor.commit();
        Log.d("Dev debug setIslamicvideoLoaded ", "");
    }

    /**
     * Counts the run of set bits above bit 0 and returns the first clear position. Examples: 1
     * (nothing stored) gives 1, 3 gives 2, 7 gives 3, and 2047 (bits 0 to 10) gives 11, which
     * callers read as all files stored. A gap stops the count, so 1 | 4 = 5 still returns 1.
     */
    private int getIslamicVideoLoaded() {
        int postionEmpty = 1;
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        long tempValue = sharedPref.getLong(getString(R.string.IslamicVideoLoaded), 1);

        while ((tempValue >> 1 & 1) != 0) {
            tempValue = tempValue >> 1;
            ++postionEmpty;
        }
        Log.d("Dev debug GetNextSurahToLoad", "----" + postionEmpty);
        return postionEmpty;
    }


    /**
     * Handles only "fav" (Vfav) and "wat" (Vwat), ignoring case, and the callers here pass only
     * these. It always returns "ok", and callers ignore the result.
     */
    private String updatedatabase_isv(long itemid, String feild, String data) {
        askIslamdb = askIslamDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (feild.equalsIgnoreCase("fav")) {
            values.put(IslamicVideoContract.Islamicvideotable.Vfav, data);
        } else if (feild.equalsIgnoreCase("wat")) {
            values.put(IslamicVideoContract.Islamicvideotable.Vwat, data);
        }
// Which row to update, based on the ID
        String selection = IslamicVideoContract.Islamicvideotable._id + " = ?";
        // _id holds the row number from the asset file, so the id from the list or from a
        // suggestion addresses the same row.
        String[] selectionArgs = {String.valueOf(itemid)};

        int count = askIslamdb.update(
                IslamicVideoContract.Islamicvideotable.TableName,
                values,
                selection,
                selectionArgs);
        Log.d("Dev database updated now:id" + count, "" + data);
        return "ok";
    }

    private String isIslamicvideoLoaded() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String tempValue = sharedPref.getString(getString(R.string.IslamicVideoLoaded), "No");
        Log.d("Is AskIslamLoaded ", tempValue);

        return tempValue;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_islamic_video, menu);
        // setSearchableInfo binds the SearchView to the searchable configuration for this
        // component, so a submitted query is sent as an ACTION_SEARCH intent, the case that
        // onCreate handles.
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.Asklist_search_isv).getActionView();
        // A very large maximum width lets the view take the whole toolbar.
        searchView.setMaxWidth(10000);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Records this screen in MainActivity's shared static field.
        MainActivity.userCurrentActivity = "IslamicVideoActvity";
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        int id = item.getItemId();
        if (id == R.id.Asklist_search) {
            return true;
        } else if (id == R.id.list_askislam_isv) {
            // "Vwwh" builds the why/what/how/when title filter; the second argument is then
            // overwritten and has no effect.
            setAdapterList_isv("Vwwh", "Vwwh");
            return true;
        } else if (id == R.id.list_myfav_isv) {
            // Favourites: Vfav LIKE '%yes%'.
            setAdapterList_isv("Vfav", "yes");
            return true;
        } else if (id == R.id.list_mywatch_isv) {
            // Watched videos: Vwat LIKE '%yes%'.
            setAdapterList_isv("Vwat", "yes");
            return true;
        } else if (id == R.id.list_share_isv) {
            mShareIntent = new Intent();
            mShareIntent.setAction(Intent.ACTION_SEND);
            mShareIntent.setType("text/plain");
            mShareIntent.putExtra(Intent.EXTRA_TEXT, "Download Islamic ONLY App\nhttp://videoapp.example/");
            startActivity(Intent.createChooser(mShareIntent, "Share to friends"));
        } else if (id == R.id.report_video_isv) {
            // Starts the report flow: after YES, the next row tap opens the report type dialog.
            DialogAndAction_isv("reportvideo");
        }

        // The share and report items don't return early, so they also reach the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void sharethis(String videoid) {
        mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        // The share text holds the video's watch URL followed by the app download link.
        mShareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + videoid + "\n-----------\n Download Islamic ONLY App\nhttp://videoapp.example/");
        mShareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, "quran.islamiconly.com");

        startActivity(Intent.createChooser(mShareIntent, "Share to friends"));
    }

    public void DialogAndAction_isv(String Action) {
        android.app.AlertDialog.Builder AB = new AlertDialog.Builder(this);
        // Compares references; callers pass the literals "reportvideo" and "reportType", which
        // match.
        if (Action == "reportvideo") {
            AB.setTitle("Report a video un-Islamic?\n")
                    .setMessage("click YES and touch the video you want to report")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            reportvideo = true;
                        } // end positive listener
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            reportvideo = false;
                        } // end negative listener
                    }).show();
        } else if (Action == "reportType") {
            final CharSequence[] items = {"is not islamic ", "is islamic contradiction", " violent content ", "Copyright violation", "Others"};
            final ArrayList seletedItems = new ArrayList();
            AB.setTitle("please select the Report Type")
                    .setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                            // Checked indexes are kept in seletedItems; removing with
                            // Integer.valueOf removes that value rather than the element at that
                            // position.
                            if (isChecked) {
// If the user checked the item, add it to the selected items
                                seletedItems.add(indexSelected);
                            } else if (seletedItems.contains(indexSelected)) {
// Else, if the item is already in the array, remove it
                                seletedItems.remove(Integer.valueOf(indexSelected));
                            }
                        }
                    }).setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Both buttons clear reportvideo, so the next tap plays a video again.
                            reportvideo = false;
                            Toast.makeText(getApplicationContext(), "Thanks for Report:", Toast.LENGTH_LONG).show();
                        } // end positive listener
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            reportvideo = false;
                            Toast.makeText(getApplicationContext(), "Canceled:" + whichButton, Toast.LENGTH_LONG).show();
                        } // end negative listener
                    }).create();
            AB.show();
        }
            }


            /**
             * Offline means there is no active network or it is not connected. Every call updates
             * MainActivity.isOnline; only "yes", matched case-sensitively, also shows the
             * connection dialog.
             */
            public boolean IsOnline_isv (String display_dialog){
                Log.d("Dev IsOnlineCheck", "IslamicVideo");
                boolean networkStatus;
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    networkStatus = true;
                } else {
                    networkStatus = false;
                }
                if (networkStatus != true) {
                    MainActivity.isOnline = false;
            if (display_dialog.contentEquals("yes")) {
                displayError("No Connection", "Please connect to Wifi");
            }
        } else {
            MainActivity.isOnline = true;
        }

        return networkStatus;
    }


    /**
     * Offers Wi-Fi settings, wireless settings or cancel; the user must repeat the action after
     * connecting.
     */
    void displayError (String title, String message){
        String Paction = "Enable WiFi";
        String P2action = "Enable Data";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Paction, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Try after connection done!", Toast.LENGTH_LONG).show();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Toast.makeText(getApplicationContext(), "Please enable connection", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNeutralButton(P2action, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Try after connection done!", Toast.LENGTH_LONG).show();

            }
        });
        builder.show();
    }


    /**
     * Stores one asset file off the UI thread; on success it refreshes the list and hands the
     * remaining files to CheckAndLoadNextVieoList.
     */
    private class write_update_askislam_table_isv extends AsyncTask<String, Void, String> {
        // Do the long-running work in here
        protected String doInBackground(String... urls) {
            String result = "load_FAIL";
            // Only the "appdev_loadAskIslamtableFull_background#<n>" form built in
            // checkAndUpdateAskIslamTable_isv is handled; anything else returns "load_FAIL".
            if (urls[0].contains("appdev_loadAskIslamtableFull_background")) {
                // Example: "...background#3" gives "3".
                String fno = urls[0].substring(urls[0].indexOf("#") + 1);
                Log.d("Dev debug index is", fno);
                result = readRowTableAndStore_isv(fno);
            }
            return result;
        }

        // This is called when doInBackground() is finished
        protected void onPostExecute(String result) {
            // Cleared whatever the result. The loader thread started below calls
            // readRowTableAndStore_isv again, which sets it back to true until all files are in.
            MainActivity.tableupdating = false;
            Log.d("Dev debug write table onPostExecute in UI Thread****************", "---result" + result + "---");
            // On failure the list isn't rebuilt and the loader thread isn't started; the spinner
            // keeps whatever state it had.
            if (result == "load_done") {

                // Shows the rows stored so far, including this file.
                setAdapterList_isv("default", "default");
                pg.setVisibility(View.GONE);
                CheckAndLoadNextVieoList();
            }
            super.onPostExecute(result);
        }
    }
}
