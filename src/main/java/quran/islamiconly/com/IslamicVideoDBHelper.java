/*
 * Creates the youngdilvideo table in ydvideo.db from IslamicVideoContract names. SQLiteOpenHelper
 * calls onCreate on first open and onUpgrade when Version is raised. An upgrade drops the table
 * and rebuilds it empty, so stored video rows do not survive.
 */
package quran.islamiconly.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class IslamicVideoDBHelper extends SQLiteOpenHelper {
    //database version
    private static final int Version = 1;
    //field Types
    private static final String TextType = " TEXT";
    private static final String TextTypeDefault = " TEXT DEFAULT";
    private static final String Comma = ", ";
    /**
     * Follows TextTypeDefault, giving "v_wat TEXT DEFAULT 'loading pending', v_fav TEXT"; removing
     * its trailing comma would merge two column definitions.
     */
    private static final String CommaDefault = " 'loading pending', ";

    //database name
    private static final String NameDatabase = "ydvideo.db";

    /**
     * Vwat takes CommaDefault instead of Comma, so that constant supplies its default value
     * "loading pending" and also the comma before v_fav.
     */
    private static final String SQL_CREATE_DATABASE = "CREATE TABLE " + IslamicVideoContract.Islamicvideotable.TableName + " (" +
            IslamicVideoContract.Islamicvideotable._id + " integer PRIMARY KEY autoincrement, " +
            IslamicVideoContract.Islamicvideotable.Vname + TextType + Comma +
            IslamicVideoContract.Islamicvideotable.Vid + TextType + Comma +
            IslamicVideoContract.Islamicvideotable.Vdesc + TextType + Comma +
            IslamicVideoContract.Islamicvideotable.Vcat + TextType + Comma +
            IslamicVideoContract.Islamicvideotable.Vwat + TextTypeDefault + CommaDefault +
            IslamicVideoContract.Islamicvideotable.Vfav + TextType + Comma +
            IslamicVideoContract.Islamicvideotable.Visl + TextType + ")";
    /**
     * IF EXISTS keeps the drop from failing when the table is absent.
     */
    private static final String SQL_DELETE_DATABASE =
            "DROP TABLE IF EXISTS " + IslamicVideoContract.Islamicvideotable.TableName;

    public IslamicVideoDBHelper(Context context) {

        // Database file ydvideo.db at version 1 with the default cursor factory.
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
        // Recreates the table immediately after the drop so queries after an upgrade find an empty
        // table instead of none.
        onCreate(db);
    }
}
