/*
 * Creates the youngdil table in youngdil4.db from FeedReaderContract names. SQLiteOpenHelper calls
 * onCreate the first time the file is opened and onUpgrade when Version is higher than the stored
 * version. An upgrade drops the table, discarding its rows, and recreates it empty.
 */
package quran.islamiconly.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FeedReaderDBHelper extends SQLiteOpenHelper {
    //database version
    private static final int Version = 1;
    //field Types
    private static final String TextType = " TEXT";
    private static final String TextTypeDefault = " TEXT DEFAULT";
    private static final String Comma = ", ";
    /**
     * Begins with a space so that after TextTypeDefault it reads " TEXT DEFAULT 'loading pending',
     * ", giving trans_text that default for inserts that omit it.
     */
    private static final String CommaDefault = " 'loading pending', ";
    //database name
    private static final String NameDatabase = "youngdil4.db";

    /**
     * trans_text is followed by CommaDefault rather than Comma, so CommaDefault must also
     * supply the comma before the next column.
     */
    private static final String SQL_CREATE_DATABASE = "CREATE TABLE " + FeedReaderContract.Feedentry.TableName + " (" +
            FeedReaderContract.Feedentry._id + " integer PRIMARY KEY autoincrement, " +
            FeedReaderContract.Feedentry.surah_no + TextType + Comma +
            FeedReaderContract.Feedentry.ayat_no + TextType + Comma +
            FeedReaderContract.Feedentry.arabic_text + TextType + Comma +
            FeedReaderContract.Feedentry.eng_text + TextType + Comma +
            FeedReaderContract.Feedentry.trans_text + TextTypeDefault + CommaDefault +
            FeedReaderContract.Feedentry.duration + TextType + Comma +
            FeedReaderContract.Feedentry.Fav + TextType + ")";
    /**
     * IF EXISTS lets the drop succeed even when the table was never created.
     */
    private static final String SQL_DELETE_DATABASE =
            "DROP TABLE IF EXISTS " + FeedReaderContract.Feedentry.TableName;

    public FeedReaderDBHelper(Context context) {
        // A null factory makes SQLiteOpenHelper use the default cursor factory; Version 1 is
        // stored on first creation.
        super(context, NameDatabase, null, Version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_DATABASE);
        Log.d("database created zorvek", "database created zorvek" + NameDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //delete in update
        db.execSQL(SQL_DELETE_DATABASE);
        // Rebuilds the schema right after the drop so the helper is usable with an empty table.
        onCreate(db);
    }
}
