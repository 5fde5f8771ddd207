/*
 * Serves search suggestions and a small local table through an Android ContentProvider. query()
 * reads the static MainActivity.userCurrentActivity and hands the lowercased last URI segment to
 * one of three search helpers. Each helper opens another app database on first use, turns up to
 * five space-separated words into ANDed LIKE tests, and renames the result columns to
 * SearchManager suggestion columns. Any other screen falls back to the provider's own students
 * table, which insert, update, delete and getType address through the UriMatcher and whose writes
 * notify the content resolver. The helpers configure the SQLiteQueryBuilder created in query()
 * and, for Quran searches, write the static table_under_search.
 */
package quran.islamiconly.com.util;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import quran.islamiconly.com.FeedReaderContract;
import quran.islamiconly.com.FeedReaderDBHelper;
import quran.islamiconly.com.IslamicDuaDBHelper;
import quran.islamiconly.com.IslamicDuaReaderContract;
import quran.islamiconly.com.IslamicVideoContract;
import quran.islamiconly.com.IslamicVideoDBHelper;
import quran.islamiconly.com.MainActivity;

public class IslamicContentProvider extends ContentProvider {

    static final String PROVIDER_NAME = "com.com.com.provider.Islamiconly";
    /**
     * Base URI of the local table; insert appends the new row id to it, so row 7 is addressed as
     * students/7 under this base.
     */
    static final String URL = "content://" + PROVIDER_NAME + "/students";
    public static final Uri CONTENT_URI = Uri.parse(URL);

    // used for the UriMacher
    static final int STUDENTS = 1;
    static final int STUDENT_ID = 2;
    static final UriMatcher uriMatcher;

    public static final String _ID = "_id";
    public static final String NAME = "name";

    public static final String CATEG = "category";
    public static final String ALLOW = "allow";
    public static final String DESC = "desc";
    public static final String VIDEOID = "videoid";
    public static final String WATCHED = "watched";
    public static final String FAV = "favorite";
    static final String EXTRA = "extra";

    private static HashMap<String, String> STUDENTS_PROJECTION_MAP;

    static boolean loading_from_local = false;
    /**
     * Written by readQuranDatabase as engtext or transtext on each Quran search, so other code can
     * read which column the latest search used.
     */
    public static String table_under_search = "engtext";

    int LOAD_TABLE_SIZE = 12185;

    static {
        // Maps the path students to STUDENTS and students/<number> to STUDENT_ID; every other
        // path, including search-suggestion paths, yields NO_MATCH (-1). query() handles a
        // NO_MATCH as a suggestion request, while the write methods and getType reject it.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(PROVIDER_NAME, "students", STUDENTS);
        uriMatcher.addURI(PROVIDER_NAME, "students/#", STUDENT_ID);
    }

    /**
     * Database specific constant declarations
     */

    private SQLiteDatabase db;
    // the screens' databases, each opened once for the suggestions
    private FeedReaderDBHelper quranDBHelper;
    private IslamicVideoDBHelper videoDBHelper;
    private IslamicDuaDBHelper duaDBHelper;
    static final String DATABASE_NAME = "Islamiconly";
    static final String STUDENTS_TABLE_NAME = "students";
    static final int DATABASE_VERSION = 1;

    /**
     * Only name and videoid have no default, so an insert must supply both; _id is the key that
     * STUDENT_ID URIs, delete and update select on.
     */
    static final String CREATE_DB_TABLE = " CREATE TABLE " + STUDENTS_TABLE_NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + " name TEXT NOT NULL, "
            + " videoid TEXT NOT NULL, "
            + " desc TEXT DEFAULT ISLAMIC, "
            + " category TEXT DEFAULT ISV, "
            + " watched TEXT DEFAULT NO, "
            + " favorite TEXT DEFAULT NO, "
            + " allow TEXT DEFAULT YES, "
            + " extra1 INT DEFAULT 0);";

    /**
     * Helper class that actually creates and manages
     * the provider's underlying data repository.
     */

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_DB_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // Runs only when DATABASE_VERSION is raised above the version already stored on the
            // device.
            db.execSQL("DROP TABLE IF EXISTS " + STUDENTS_TABLE_NAME);
        }
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        DatabaseHelper dbHelper = new DatabaseHelper(context);

        /**
         * Create a write able database which will trigger its
         * creation if it doesn't already exist.
         */

        db = dbHelper.getWritableDatabase();
        // Tells the framework whether the local database opened; insert, update, delete and the
        // fallback query use db with no null check, so they rely on this succeeding.
        return (db == null)? false:true;

    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        /**
         * Add a new student record
         */
        long rowID = db.insert(	STUDENTS_TABLE_NAME, "", values);

        /**
         * If record is added successfully
         */
        if (rowID > 0)
        {
            // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
            // success; e.g. id 7 yields students/7, and observers of that URI are told a row
            // appeared.
            Uri _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }

        // Reached on any failed insert; the passed URI only appears in the message, because rows
        // always go to the students table.
        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection,String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor c;
        String mSelectionClause = null;
        // One placeholder slot, filled by the STUDENTS and fallback branches below.
        String[] mSelectionArgs = {""};

        // For a search-suggestion URI the last segment is the text the user typed; it is
        // lowercased here before any branch or helper sees it.
        String query= uri.getLastPathSegment().toLowerCase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // The screen the user is on decides which database is searched
        if(MainActivity.userCurrentActivity=="ListActvity")
        {

            // The == tests compare String references; since Java interns string literals, a branch
            // is taken when userCurrentActivity was assigned that same literal.
            c = readQuranDatabase(qb,query,mSelectionClause,mSelectionArgs,"0");

        }
        else if(MainActivity.userCurrentActivity=="AskIslamActvity")
        {

            c = readAskIslamDatabase(qb,query,mSelectionClause,mSelectionArgs,"0");

        }
        else if(MainActivity.userCurrentActivity=="IslamicVideoActvity")
        {

            // The video screen uses the same video-table search as the Ask Islam screen.
            c = readAskIslamDatabase(qb,query,mSelectionClause,mSelectionArgs,"0");

        }
        else if(MainActivity.userCurrentActivity=="DuaActivity")
        {

            // The dua screen searches the dua database by dua name.
            c = readDuaIslamDatabase(qb,query,mSelectionClause,mSelectionArgs,"0");

        }
        else
        {
            // No screen matched, so the local students table answers and the URI shape decides the
            // filter.
            qb.setTables(STUDENTS_TABLE_NAME);

            switch (uriMatcher.match(uri)) {
                case STUDENT_ID:
                    // The matcher's # pattern guarantees this segment is digits; e.g. students/7
                    // adds _id=7 to the WHERE clause.
                    qb.appendWhere( _ID + "=" + uri.getPathSegments().get(1));
                    // the id is in the where clause: no argument to bind
                    mSelectionArgs = null;
                    break;
                case STUDENTS:
                    mSelectionClause = NAME + " LIKE ?";
                    // Without a caller filter, the list is every row whose name contains video
                    // anywhere; e.g. Short video matches.
                    mSelectionArgs[0] = "%"+"video"+"%";
                    // a caller's own filter is used in place of the name filter
                    if (selection != null) { mSelectionClause = selection; mSelectionArgs = selectionArgs; }

                    // Applies whether the name filter or the caller's filter is in force.
                    if (TextUtils.isEmpty(sortOrder)){
                        sortOrder = NAME;  /* Default show by name*/
                    }
                    break;

                default:

                    // Any URI the matcher does not know, such as a suggestion URI, gets suggestion
                    // columns: name as the first line, and videoid as both the second line and the
                    // intent data.
                    HashMap<String, String> columnMap = new HashMap<String, String>();
                    columnMap.put(_ID, _ID + " AS " + _ID); 
                    columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, NAME
                            + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1);
                    columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, VIDEOID
                            + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_2);
                    columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, VIDEOID
                            + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
                    qb.setProjectionMap(columnMap);
                    mSelectionClause = NAME + " LIKE ?";
                    // Matches names containing the typed text anywhere; e.g. typing prayer gives
                    // the pattern %prayer%.
                    mSelectionArgs[0] = "%"+query+"%";
                    if (TextUtils.isEmpty(sortOrder))
                    {
                        sortOrder = NAME;  /* Default show by name*/
                    }
                    break;
            }

            // In the fallback branch the projection map lets a null projection return every mapped
            // suggestion column. The cursor is then registered on the request URI, so notifyChange
            // calls from the write methods reach whoever holds it.
            c = qb.query(db, projection,mSelectionClause,
                    mSelectionArgs,null, null, sortOrder);
            /* register to watch a content URI for changes */
            c.setNotificationUri(getContext().getContentResolver(), uri);

        }

        // Depending on the branch taken, this cursor may come from one of the other app databases
        // rather than db.
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;

        switch (uriMatcher.match(uri)){
            case STUDENTS:
                // The caller's selection is used as-is; a null selection removes every row of the
                // table.
                count = db.delete(STUDENTS_TABLE_NAME, selection, selectionArgs);
                break;

            case STUDENT_ID:
                String id = uri.getPathSegments().get(1);
                // The row id and any caller selection are ANDed; e.g. students/7 with selection
                // watched = ? becomes _id = 7 AND (watched = ?), and selectionArgs bind only the
                // caller's placeholders.
                count = db.delete( STUDENTS_TABLE_NAME, _ID +  " = " + id +
                                (!TextUtils.isEmpty(selection) ? " AND (" +
                                selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown URI " + uri);
        }

        // Observers are notified even when count is zero.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {

        int count;
        switch (uriMatcher.match(uri)){
            case STUDENTS:
                // As in delete, a null selection applies the values to every row.
                count = db.update(STUDENTS_TABLE_NAME, values,
                        selection, selectionArgs);
                break;

            case STUDENT_ID:
                // Same id-plus-selection composition as delete, so only the addressed row can
                // change.
                count = db.update(STUDENTS_TABLE_NAME, values, _ID +
                        " = " + uri.getPathSegments().get(1) +
                        (!TextUtils.isEmpty(selection) ? " AND (" +
                                selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown URI " + uri );
        }
        // Sent whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)){

            /**
             * Get all student records
             */
            case STUDENTS:
                // Directory type: the URI names the whole collection of rows.
                return "vnd.android.cursor.dir/vnd.example.students";
            /**
             * Get a particular student
             */
            case STUDENT_ID:
                // Item type: the URI names one row by id.
                return "vnd.android.cursor.item/vnd.example.students";
            default:
                // Suggestion URIs and any other unknown paths have no type here and throw.
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Builds the Quran search: it chooses the text column by script, requires each of up to five
     * words to appear in that column, and maps rows to suggestion fields with the surah number as
     * intent data and the ayat number as intent data id. Results come back in ascending id order.
     */
    public  Cursor readQuranDatabase(SQLiteQueryBuilder qb,
                                     String query,
                                     String mSelectionClause,
                                     String[] mSelectionArgs,
                                     String feild) {

        // Created on the first Quran search and kept for later ones; a readable handle is
        // requested from it on every call.
        if (quranDBHelper == null) quranDBHelper = new FeedReaderDBHelper(getContext());

        SQLiteDatabase db1 = quranDBHelper.getReadableDatabase();
        String VNAME = FeedReaderContract.Feedentry.eng_text;
        // Only ASCII letters, digits, dots and spaces qualify; e.g. mercy 2 searches eng_text,
        // while any character outside that set, such as an Arabic letter, sends the search to
        // trans_text.
        String pattern = "^[A-Za-z0-9. ]+$";

        // Latin input searches the English text, anything else the translation
        if(query.matches(pattern))
        {
            table_under_search = "engtext";
        }
        else
        {
            table_under_search = "transtext";
            VNAME= FeedReaderContract.Feedentry.trans_text;
        }

        String[] searchdatastrings = null;

        String selection = VNAME + " LIKE ?";
        // This whole-phrase pattern is built from the text before space cleanup and stays in force
        // when the text has no space.
        String[] selectionArgs = new String[]{"%" + query + "%"};

        if(query.contains(" "))
        {
            // Collapses runs of spaces before splitting; e.g. four spaces become two after the
            // first pass and one after the second, so a, four spaces, b splits into a and b.
            query=query.replaceAll("   ", " ");
            query=query.replaceAll("  ", " ");
            // split drops trailing empty pieces, so mercy followed by one space yields a single
            // word and takes the one-word case.
            searchdatastrings = query.split(" ");
        }

        // Up to five words are each matched separately
        if (searchdatastrings != null) {
            Log.d("Brennick Query selectionArgData Length", "" + searchdatastrings.length);

            if (searchdatastrings.length == 1) {

                selection = VNAME + " LIKE ?";
                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};

                Log.d("selectionArgs" + selectionArgs[0], "@");
            }

            if (searchdatastrings.length == 2) {

                // Each word must appear somewhere in the chosen column, in any order; e.g. mercy
                // lord requires both %mercy% and %lord% to match.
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

                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%",
                        "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%"};
                Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3], "@@@@");
            }
            if (searchdatastrings.length == 5) {

                selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";

                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%",
                        "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3] + "," + selectionArgs[4], "@@@@@");
            }

            // Six or more words match none of the cases above, so the whole-phrase pattern built
            // before the split is used for them.
            Log.d("Brennick Query selection2" + selection + "--selectionArgs" + selectionArgs[0] + "--" + searchdatastrings.length, "**********");

        }

        Log.d("Brennick Query selection1" + selection + "--selectionArgs" + selectionArgs[0], "#########");
        // Orders results by row id, ascending.
        String sortOrder=FeedReaderContract.Feedentry._id+" ASC";
        qb.setTables(FeedReaderContract.Feedentry.TableName);
        HashMap<String, String> columnMap = new HashMap<String, String>();
        columnMap.put(_ID, FeedReaderContract.Feedentry._id + " AS " + _ID);
        columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, FeedReaderContract.Feedentry.eng_text
                + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1);
        columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, FeedReaderContract.Feedentry.trans_text
                + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_2);

        // SearchManager copies these into the intent of a chosen suggestion, so the surah and ayat
        // numbers travel with it as data and data id.
        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, FeedReaderContract.Feedentry.surah_no
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID , FeedReaderContract.Feedentry.ayat_no
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);


        qb.setProjectionMap(columnMap);


        // A null projection with the projection map selects every mapped column; the WHERE clause
        // comes only from the selection built above, not from the passed-in clause or arguments.
        Cursor c1 = qb.query(db1, null,
                selection, selectionArgs,
                null, null, sortOrder);

        Log.d("Brennick readQuranDatabase:",FeedReaderContract.Feedentry._id);
        return c1;
    }

    /**
     * Same word-splitting search over the video table's name column, used for both the Ask Islam
     * and video screens; unlike the Quran search, the searched column never changes with the
     * script of the input.
     */
    public  Cursor readAskIslamDatabase(SQLiteQueryBuilder qb,
                                     String query,
                                     String mSelectionClause,
                                     String[] mSelectionArgs,
                                     String feild) {

        // Created on first use and reused, like the Quran helper.
        if (videoDBHelper == null) videoDBHelper = new IslamicVideoDBHelper(getContext());

        SQLiteDatabase db1 = videoDBHelper.getReadableDatabase();
        String VNAME = IslamicVideoContract.Islamicvideotable.Vname;

        String[] searchdatastrings = null;

        String selection = VNAME + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + query + "%"};

        if(query.contains(" "))
        {
            query=query.replaceAll("   ", " ");
            query=query.replaceAll("  ", " ");
            // Same space cleanup and split as the Quran search, with the same six-or-more-words
            // fallback to the whole phrase.
            searchdatastrings = query.split(" ");
        }

        // Up to five words are each matched separately
        if (searchdatastrings != null) {
            Log.d("Brennick Query selectionArgData Length", "" + searchdatastrings.length);

            if (searchdatastrings.length == 1) {

                selection = VNAME + " LIKE ?";
                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};

                Log.d("selectionArgs" + selectionArgs[0], "@");
            }

            if (searchdatastrings.length == 2) {

                // Each word must appear in the video name, in any order.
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

                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%",
                        "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%"};
                Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3], "@@@@");
            }
            if (searchdatastrings.length == 5) {

                selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";

                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%",
                        "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3] + "," + selectionArgs[4], "@@@@@");
            }

            Log.d("Brennick Query selection2" + selection + "--selectionArgs" + selectionArgs[0] + "--" + searchdatastrings.length, "**********");

        }

        Log.d("Brennick Query selection1" + selection + "--selectionArgs" + selectionArgs[0], "#########");
        String sortOrder=IslamicVideoContract.Islamicvideotable._id+" ASC";
        qb.setTables(IslamicVideoContract.Islamicvideotable.TableName);
        HashMap<String, String> columnMap = new HashMap<String, String>();
        columnMap.put(_ID, IslamicVideoContract.Islamicvideotable._id + " AS " + _ID);
        columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, IslamicVideoContract.Islamicvideotable.Vname
                + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1);
        // The category becomes the suggestion's second line, the video id its intent data, and the
        // row id its intent data id.
        columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, IslamicVideoContract.Islamicvideotable.Vcat
                + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_2);

        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, IslamicVideoContract.Islamicvideotable.Vid
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID , IslamicVideoContract.Islamicvideotable._id
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);


        qb.setProjectionMap(columnMap);


        // Rows come back ordered by video row id, ascending.
        Cursor c1 = qb.query(db1, null,
                selection, selectionArgs,
                null, null, sortOrder);

        Log.d("Brennick readQuranDatabase:",IslamicVideoContract.Islamicvideotable._id);
        return c1;
    }

    /**
     * Same word-splitting search over the dua table's name column; suggestions show the dua name
     * with its row id as the second line, and carry the name as intent data and the id as intent
     * data id.
     */
    public  Cursor readDuaIslamDatabase(SQLiteQueryBuilder qb,
                                        String query,
                                        String mSelectionClause,
                                        String[] mSelectionArgs,
                                        String feild) {

        // Created on first use and reused, like the other two helpers.
        if (duaDBHelper == null) duaDBHelper = new IslamicDuaDBHelper(getContext());

        SQLiteDatabase db1 = duaDBHelper.getReadableDatabase();
        String VNAME = IslamicDuaReaderContract.islamicDuaEntry.dua_name;

        String[] searchdatastrings = null;

        String selection = VNAME + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + query + "%"};

        if(query.contains(" "))
        {
            query=query.replaceAll("   ", " ");
            query=query.replaceAll("  ", " ");
            // Same space cleanup and split as the other helpers; six or more words fall back to
            // the whole phrase.
            searchdatastrings = query.split(" ");
        }

        // Up to five words are each matched separately
        if (searchdatastrings != null) {
            Log.d("Brennick Query selectionArgData Length", "" + searchdatastrings.length);

            if (searchdatastrings.length == 1) {

                selection = VNAME + " LIKE ?";
                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%"};

                Log.d("selectionArgs" + selectionArgs[0], "@");
            }

            if (searchdatastrings.length == 2) {

                // Each word must appear in the dua name, in any order.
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

                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%",
                        "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%"};
                Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3], "@@@@");
            }
            if (searchdatastrings.length == 5) {

                selection = VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ? AND " + VNAME + " LIKE ?";

                selectionArgs = new String[]{"%" + searchdatastrings[0] + "%", "%" + searchdatastrings[1] + "%",
                        "%" + searchdatastrings[2] + "%", "%" + searchdatastrings[3] + "%", "%" + searchdatastrings[4] + "%"};
                Log.d("selectionArgs" + selectionArgs[0] + "," + selectionArgs[1] + "," + selectionArgs[2] + "," + selectionArgs[3] + "," + selectionArgs[4], "@@@@@");
            }

            Log.d("Brennick Query selection2" + selection + "--selectionArgs" + selectionArgs[0] + "--" + searchdatastrings.length, "**********");

        }

        Log.d("Brennick Query selection1" + selection + "--selectionArgs" + selectionArgs[0], "#########");
        String sortOrder=IslamicDuaReaderContract.islamicDuaEntry._id+" ASC";
        qb.setTables(IslamicDuaReaderContract.islamicDuaEntry.TableName);
        HashMap<String, String> columnMap = new HashMap<String, String>();
        columnMap.put(_ID, IslamicDuaReaderContract.islamicDuaEntry._id + " AS " + _ID);
        columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, IslamicDuaReaderContract.islamicDuaEntry.dua_name
                + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1);
        columnMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, IslamicDuaReaderContract.islamicDuaEntry._id
                + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_2);

        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, IslamicDuaReaderContract.islamicDuaEntry.dua_name
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA);
        columnMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID , IslamicDuaReaderContract.islamicDuaEntry._id
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);


        qb.setProjectionMap(columnMap);


        // A null projection returns all mapped suggestion columns, ordered by dua row id
        // ascending.
        Cursor c1 = qb.query(db1, null,
                selection, selectionArgs,
                null, null, sortOrder);

        Log.d("Brennick readQuranDatabase:",FeedReaderContract.Feedentry._id);
        return c1;
    }
}
