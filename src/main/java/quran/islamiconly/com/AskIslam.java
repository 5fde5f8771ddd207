/*
 * Shows a list of videos stored in a local SQLite table and lets the user play, share, favorite
 * and search them. On first launch a background task reads the rows from a bundled asset text
 * file, inserts them, and sets a per-activity preference flag; later launches see the flag and
 * query the table directly. A search intent filters by name, and a suggestion intent carrying
 * "videoId/itemId" starts playback at once. Playing a video marks its row watched, and the
 * long-press dialog toggles its favorite column. Every list change goes through setAdapterList,
 * which gets a cursor from readaskislam and swaps the adapter.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AskIslam extends AppCompatActivity {
    ListView VlistView;
    ProgressBar pg;
    /**
     * One helper per activity; each read or write method reassigns askIslamdb from it before use.
     */
    public IslamicVideoDBHelper askIslamDBHelper = new IslamicVideoDBHelper(this);
    public SQLiteDatabase askIslamdb;
/**
 * Set when onCreate handled a search or a suggestion, so the first-run load or category list is
 * skipped.
 */
Boolean IsSearchlist = false;
    private static final String VNAME = IslamicVideoContract.Islamicvideotable.Vname;
    Intent mShareIntent; // share intent


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_islam);

        VlistView = findViewById(R.id.Vlist);
        VlistView.setItemsCanFocus(false);
        pg = findViewById(R.id.VlistloadprogressBar);

        //toolbar customization
        Toolbar myToolbar = findViewById(R.id.Vlist_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.hasExpandedActionView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);





        //on create action start the search work
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null) {
            if("android.intent.action.SEARCH".equals(intent.getAction()))
            {
                // "query" is the key SearchManager.QUERY uses for the typed search text.
                String query = intent.getStringExtra("query");
                if (query != null) {
                    Log.d("tarvel Search Received data", query + "");
                    // Name search: readaskislam splits the text on spaces and requires every word
                    // to appear.
                    setAdapterList("Vname",query);
                    IsSearchlist =true;
                    pg.setVisibility(View.INVISIBLE);
                    setTitle("    | Result:"+query);
                }
                else {
                    Toast.makeText(getApplicationContext(),"Sorry your search not found!",Toast.LENGTH_LONG).show();
                    // Shows unwatched rows, but IsSearchlist stays false here, so
                    // checkAndUpdateAskIslamTable below runs and replaces this list.
                    setAdapterList("default","default");

                }

            }
            //suggestion data is "videoId/itemId"
            if(intent.getAction().equals(Intent.ACTION_VIEW)) {
                String sugessiondata = intent.getDataString();
                String Videoid = sugessiondata.substring(0, sugessiondata.indexOf("/"));
                long _item_id = Long.parseLong(sugessiondata.substring(sugessiondata.indexOf("/") + 1));
                playonyoutube(Videoid,_item_id);
                setAdapterList("default","default");
                IsSearchlist =true;
                pg.setVisibility(View.INVISIBLE);
                Log.d("tarvel Suggession data",sugessiondata+"");
            }
        }

        //if not searchlist, then it will be populated from db
        if (IsSearchlist == false ) {
        checkAndUpdateAskIslamTable();
        }
        // Click handlers are attached whichever list was chosen above.
        doOnclickListItem();

    }

    private void doOnclickListItem() {
        VlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {

                int touched = view.getId();
                // For a cursor-backed list this returns the cursor moved to the row; columns
                // follow readaskislam's projection: 0 _id, 1 Vname, 2 Vid, 3 Vdesc, 4 Vcat, 5
                // Vfav, 6 Vwat, 7 Visl.
                Cursor itemValue = (Cursor) VlistView.getItemAtPosition(position);
                Log.d("Tarvel Position",itemValue.getString(1)+"--"+itemValue.getString(2)+"--"+itemValue.getString(3)+"--"+itemValue.getString(4));
                String Vid = itemValue.getString(2);
                Vid.replaceAll(" ", ".");
                Log.d("Tarvel Youtube video","--"+Vid+"--Touched"+touched);
                // For a CursorAdapter the item id is the row's _id column, which updatedatabase
                // uses to mark the row watched.
                playonyoutube(Vid,id);



            }
        });
        VlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                Cursor itemValue = (Cursor) VlistView.getItemAtPosition(pos);
                popup_on_touch_listview_item(id, view, pos, itemValue);
                Log.d("Tarvel long clicked","pos: " + pos);
                // Returning true consumes the long press so the normal click does not also play
                // the video.
                return true;
            }
        });

    }

    private void popupOnListtouchActions() {
    }

    // on long mouse click
    private void popup_on_touch_listview_item(final long itemid, final View thisView, int itemPosition, final Cursor itemValue) {
        // read now: the shared list cursor moves whenever the list redraws
        final String Vid = itemValue.getString(2), Vfav = itemValue.getString(5);

        //set on item long display fav sign on that item
        String AddFav = "Add Favorite";
        // The dialog's third button reads "Remove Fav" when column 5 (Vfav) is "yes", otherwise
        // "Add Favorite".
        if (itemValue.getString(5).contentEquals("yes")) {AddFav = "Remove Fav";}

        Log.d("Items Values Tarvel","--"+itemValue.getString(1)+"--"+itemValue.getString(2)+"--"+itemValue.getString(3)+"--"+itemValue.getString(4)+"--"+itemValue.getString(5)+"--"+itemValue.getString(6)+"--"+itemValue.getString(7)+"--"+itemid);

        // Three buttons: play the video, share it, or toggle its favorite flag.
        AlertDialog.Builder AB = new AlertDialog.Builder(this);
        AB.setPositiveButton("Play ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                        playonyoutube(Vid,itemid);

                }
            }).setNeutralButton("Share", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                sharethis(Vid);
            }
        })
                .setNegativeButton(AddFav, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // toggle the favorite state
                        String data = "yes";
                        // Any stored value containing "yes" becomes "no"; anything else becomes
                        // "yes".
                        if (Vfav.contains("yes")) {
                            data = "no";

                        }
                        // The list's cursor is not re-queried, so the row's star is updated
                        // directly on the long-pressed view below.
                        updatedatabase(itemid, "fav", data);
                        //Add favorite image on listview item
                        View fav = thisView.findViewById(R.id.VlistFav);
                        if (data == "yes") {fav.setVisibility(View.VISIBLE);}
                        else {fav.setVisibility(View.INVISIBLE);}

                    }
                }).show();
    }

    private void checkAndUpdateAskIslamTable() {
        // The flag reads "No" until readRowTableAndStore has finished a full read of the asset
        // file.
        if(isAskIslamLoaded().contentEquals("No")) {
            // Only the marker text matters: doInBackground checks that the argument contains it
            // before loading.
            String url = "mirelo_loadAskIslamtableFull_background"+"#";
            write_update_askislam_table obj = new write_update_askislam_table();
            obj.execute(url);
        }
        else
        {
            pg.setVisibility(View.GONE);
            // Shows this screen's videos, whose Vcat the loader sets to "ai".
            setAdapterList("Vcat","ai");
        }
    }

    //Play youtube video in custom player
    public void playonyoutube(String videoid, long _id) {


        // Uses the standalone player when the installed YouTube app supports the player API, else
        // the app/web fallback. In both cases the row is then marked watched, whether or not the
        // video actually opened.
        if (YouTubeIntents.canResolveOpenPlaylistIntent(this)) {
             Intent intent = YouTubeStandalonePlayer.createVideoIntent(this, TvActivity.YT_KEY, videoid, 0, true, false);
            startActivity(intent);
        } else {
            watchYoutubeVideo(videoid);

        }

        //update database which video watched
        updatedatabase(_id,"wat","yes");
    }
    // fallback when the YouTube player API is not available: open the YouTube app or the website
    private void watchYoutubeVideo(String id){
        try {
            // The vnd.youtube scheme is handled by the YouTube app; with no such app the
            // ActivityNotFoundException sends the same id to the website.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v="+id));
            startActivity(intent);
        }
    }

    public  void setAdapterList(String feildToSearch,String Searchdata){

        // The new cursor is owned by the adapter from here on.
        Cursor todoCursor = readaskislam(feildToSearch,Searchdata);
        VideoIslamCursorAdopter todoAdapter = new  VideoIslamCursorAdopter(this, todoCursor);
        // the list's previous cursor is closed before the new list replaces it
        if (VlistView.getAdapter() != null) {((VideoIslamCursorAdopter) VlistView.getAdapter()).changeCursor(null);}
        // The adapter reads rows straight from the cursor, so the list reflects the table at query
        // time only.
        VlistView.setAdapter(todoAdapter);
    }

    private Cursor readaskislam(String feildToSearch, String Seachdata) {


        askIslamdb = askIslamDBHelper.getReadableDatabase();
        Log.d("Tarvel Search on click:","feildToSearch:"+feildToSearch+"Seachdata:"+Seachdata);

        String[] projection = {
                IslamicVideoContract.Islamicvideotable._id ,
                IslamicVideoContract.Islamicvideotable.Vname,
                IslamicVideoContract.Islamicvideotable.Vid,
                IslamicVideoContract.Islamicvideotable.Vdesc,
                IslamicVideoContract.Islamicvideotable.Vcat,
                IslamicVideoContract.Islamicvideotable.Vfav,
                IslamicVideoContract.Islamicvideotable.Vwat,
                IslamicVideoContract.Islamicvideotable.Visl
        };

        String selection=null;
        String[] selectionArgs=null;

              // With search value "default" this gives Vwat LIKE "no", i.e. the unwatched rows.
              if (feildToSearch.contentEquals("default")) {
                  selection = IslamicVideoContract.Islamicvideotable.Vwat + " LIKE ?";
              }

        // pick the column to filter on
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



        // Callers pass the literal "default" for the unwatched list; any other value becomes a
        // substring pattern, e.g. "ai" gives "%ai%".
        if (Seachdata != "default") {
             selectionArgs = new String[]{"%" + Seachdata + "%"};
        } else {
             selectionArgs = new String[]{"no"};
        }

        // search string will get split into words to make the search more flexible
        if (feildToSearch.contentEquals("Vname")) {

            //if contains " " then split into words
            String[] searchdatastrings=null ;
            // Only text containing a space is split; a single word falls to the else branch below.
            if (Seachdata.contains(" ")){

                // Example: "fasting    rules" (four spaces) becomes "fasting  rules" after this
                // line and "fasting rules" after the next.
                Seachdata = Seachdata.replaceAll("   "," ");
                Seachdata = Seachdata.replaceAll("  "," ");
                // Java's split drops trailing empty tokens, so "zakat " yields one token and "  "
                // alone yields none.
                searchdatastrings  = Seachdata.split(" ");}

            // Runs of up to four spaces become one. A leading space still yields an empty token,
            // whose "%%" matches any name. Six or more tokens are matched as the whole phrase.
            if (searchdatastrings != null) {
                // Clearing the args lets the check after the length cases detect counts of zero or
                // more than five.
                selection = "";
                selectionArgs = null;

                // if only one word
                if (searchdatastrings.length == 1) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0], "@");
                }
                //if two words
                if (searchdatastrings.length == 2) {
                    // Example: "night prayer" gives Vname LIKE "%night%" AND Vname LIKE
                    // "%prayer%", so the words may appear in any order.
                    selection = VNAME + " LIKE ? AND "+VNAME+" LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1], "@@");
                }
                //more words are covered by adding conditions with AND
                if (searchdatastrings.length == 3) {
                    selection = VNAME + " LIKE ? AND "+VNAME+" LIKE ? AND "+VNAME+" LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2], "@@@");
                }
                if (searchdatastrings.length == 4) {
                    selection = VNAME + " LIKE ? AND "+VNAME+" LIKE ? AND "+VNAME+" LIKE ? AND "+VNAME+" LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3], "@@@@");
                }
                if (searchdatastrings.length == 5) {
                    selection = VNAME + " LIKE ? AND "+VNAME+" LIKE ? AND "+VNAME+" LIKE ? AND "+VNAME+" LIKE ? AND "+VNAME+" LIKE ?";
                    selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%", "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                    Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3] + "," + selectionArgs[4], "@@@@@");
                }
                //--upto 5
                // more words (or only spaces) match the whole phrase
                if (selectionArgs == null) {
                    selection = VNAME + " LIKE ?";
                    selectionArgs = new String[]{"%" + Seachdata + "%"};
                }




            }
            else {
                // No space in the text: one substring match on the whole query.
                selection = IslamicVideoContract.Islamicvideotable.Vname + " LIKE ?";
                selectionArgs = new String[]{"%" + Seachdata + "%"};
            }

        }

        if (selectionArgs != null) {
        Log.d("Tarvel Search on click:","selection:"+selection+"selectionArgs:"+selectionArgs[0]);
        }


        // results come in random order
        String sortOrder =
                "RANDOM()";
        // Column and table names come from the contract; user text reaches SQL only through the
        // bound arguments.
        Cursor c = askIslamdb.query(IslamicVideoContract.Islamicvideotable.TableName, projection, selection, selectionArgs, null, null, sortOrder);

        if (c != null) {
            // Moving to the first row lets callers read a row at once; an empty result leaves the
            // cursor with no row.
            c.moveToFirst();
        }
        return c;
    }



    //generic function to write data to database

    private void writeaskislamlist(Long id, String Vname, String Vid, String Vdesc, String Vchan, String Vfav, String Vwat, String Visl) {


        // Same helper and field as the read path; each call reassigns askIslamdb.
        askIslamdb = askIslamDBHelper.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(IslamicVideoContract.Islamicvideotable._id, id);
        values.put(IslamicVideoContract.Islamicvideotable.Vname, Vname);
        values.put(IslamicVideoContract.Islamicvideotable.Vid, Vid);
        values.put(IslamicVideoContract.Islamicvideotable.Vdesc, Vdesc);
        values.put(IslamicVideoContract.Islamicvideotable.Vcat, Vchan);
        values.put(IslamicVideoContract.Islamicvideotable.Vfav, Vfav);
        values.put(IslamicVideoContract.Islamicvideotable.Vwat, Vwat);
        values.put(IslamicVideoContract.Islamicvideotable.Visl, Visl);

        // Insert the new row, returning the primary key value of the new row
        long newidrow = askIslamdb.insert(IslamicVideoContract.Islamicvideotable.TableName, null, values);
        Log.d("Tarvel data stored in DB:::::" + Vname + "--" + Vid + "--" + Vdesc + "-----" + newidrow, "stored");
    }

    public String readRowTableAndStore() {
        AssetManager am = getAssets();
        long row_id = 0;
        String result;
        // Shared flag for other screens; onPostExecute clears it when the load task ends.
        MainActivity.tableupdating = true;
        // Try-with-resources closes the reader and asset stream even when a read fails.
        try (InputStream is = am.open("ask_islam_video.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {

                //[1]the first number is row_id [2]read the Vname. [3]save the video_id [4]save the channel Id

                if (line.indexOf("$") != -1) {
                    long row = Long.parseLong(line.substring(0, line.indexOf("$")));

                    String Vname = line.substring(line.indexOf("$") + 1, line.indexOf("#"));
                    // Skips one character after the first "#" and drops one before "##":
                    // "12$Title# abc ##chan" gives row 12, name "Title", Vid "abc", channel
                    // "chan".
                    String Vid = line.substring(line.indexOf("#") + 2, line.indexOf("##") - 1);
                    String Vchan = line.substring(line.indexOf("##") + 2);
                    row_id = row_id + 1;
                    // Arguments are positional: the channel lands in Vdesc and "ai" in Vcat, which
                    // the later Vcat "ai" list relies on.
                    writeaskislamlist(row, Vname, Vid, Vchan, "ai", "no", "no", "no");


                }

            }
            // Set once the file is fully read, even if some inserts returned -1.
            result = "load_done";
        } catch (IOException e) {
            e.printStackTrace();
            result = "load_FAIL";
        }

        // On an IOException the flag stays unset, so the next launch loads the file again.
        if (result == "load_done") {
            setAskIslamLoaded();
        }

        return result;
    }

    private void setAskIslamLoaded() {
        // getPreferences is private to this activity, the same file isAskIslamLoaded reads.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        String newValue = "Yes";
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.AskIslamLoaded),newValue);
        // commit writes synchronously; this runs on the load task's worker thread.
        editor.commit();
        Log.d("Set setAskIslamLoaded ", ""+"");
    }

//Update database only ask_islam table now
    private String updatedatabase(long itemid, String feild, String data) {

        askIslamdb = askIslamDBHelper.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();
        // Only "fav" or "wat" (any case) set a column; the row is chosen by _id below.
        if (feild.equalsIgnoreCase("fav")) {
            values.put(IslamicVideoContract.Islamicvideotable.Vfav, data);
        }
        if (feild.equalsIgnoreCase("wat")) {
            values.put(IslamicVideoContract.Islamicvideotable.Vwat, data);
        }



        // Which row to update, based on the ID
        String selection = IslamicVideoContract.Islamicvideotable._id + " = ?";
        String[] selectionArgs = {String.valueOf(itemid)};

        // count is 0 when no row has that _id; the method reports "ok" either way.
        int count = askIslamdb.update(
                IslamicVideoContract.Islamicvideotable.TableName,
                values,
                selection,
                selectionArgs);


        Log.d("Tarvel database updated now:id" + count, "" + data);
        return "ok";
    }

    //fetch from preferences if AskIslam table is loaded or not
    private String isAskIslamLoaded() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // Returns "No" when the key was never written, which triggers the first-run load.
        String tempValue = sharedPref.getString(getString(R.string.AskIslamLoaded), "No");

        Log.d("Is AskIslamLoaded ", tempValue);
        return tempValue;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ask_islam, menu);
        // search part
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.Asklist_search).getActionView();
        // A very large max width lets the search field fill the toolbar.
        searchView.setMaxWidth(10000);
        // Ties the search view to this component's searchable configuration, so submitted queries
        // arrive as SEARCH intents.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        // Static marker other screens can read to know this screen is showing.
        MainActivity.userCurrentActivity = "AskIslamActvity";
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
        }
        else if (id == R.id.list_askislam_myfav) {
            // Both menu lists filter with LIKE "%yes%" on their column.
            setAdapterList("Vfav","yes");
            return true;
        }
        else if (id == R.id.list_askislam_mywatch) {
            setAdapterList("Vwat","yes");
            return true;
        }
         else if (id == R.id.list_askislam_share) {
            // Passes the literal "videoid", so the share subject ends with that word; then falls
            // through to the superclass.
            sharethis("videoid");
        }
        return super.onOptionsItemSelected(item);
    }


    //functions for all action listener
    public void sharethis(String videoid){
       //call the share intent
        mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra(Intent.EXTRA_TEXT," check this app https://play.google.com/store/apps/details?id=com.com.com");
        // The id is appended to the subject with no separator.
        mShareIntent.putExtra(Intent.EXTRA_SUBJECT,"Learn the truth of Islam, Islamic Only"+videoid);
        mShareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME,"com.com.com");
        // The chooser lets the user pick the app that receives the text.
        startActivity(Intent.createChooser(mShareIntent,"Share to freinds"));

    }


    /**
     * Runs readRowTableAndStore off the UI thread and shows the default list when it finishes.
     */
    private class write_update_askislam_table extends AsyncTask<String, Void, String> {

        //BackgroundTask implementation
        @Override
        protected String doInBackground(String... urls) {
            String result = "load_FAIL";
            pg.setVisibility(View.VISIBLE);

            // Any other argument leaves the result as "load_FAIL".
            if(urls[0].contains("mirelo_loadAskIslamtableFull_background")) {
                result = readRowTableAndStore();
            }

            return result;
        }

        //after finished all work Deliver to Main UI thread
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so the list can be set here.
            MainActivity.tableupdating = false;
            Log.d("Tarvel write table onPostExecute in UI Thread****************", "---result" + result + "---");
            // On "load_FAIL" no list is set and the progress bar stays as it was.
            if (result == "load_done"){
                //write the adaptor text from here
                setAdapterList("default","default");
                pg.setVisibility(View.INVISIBLE);
            }
            super.onPostExecute(result);
        }
    }

}//end public class AskIslam extends AppCompatActivity {
