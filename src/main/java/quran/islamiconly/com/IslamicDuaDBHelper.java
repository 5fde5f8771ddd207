/*
 * Creates the dua table, named youngdil, in islamicDua.db, with the columns DuaIslamCursorAdopter
 * reads. SQLiteOpenHelper runs onCreate on first open and onUpgrade when Version exceeds the
 * stored one. onUpgrade drops the table and calls onCreate, so all stored duas are lost on any
 * version increase.
 */
package quran.islamiconly.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class IslamicDuaDBHelper extends SQLiteOpenHelper {
    //database version
    private static final int Version = 1;
    //field Types
    private static final String TextType = " TEXT";
    private static final String TextTypeDefault = " TEXT DEFAULT";
    private static final String Comma = ", ";
    /**
     * After TextTypeDefault this yields "trans_text TEXT DEFAULT 'loading pending', Fav TEXT", so
     * rows inserted without trans_text show that text.
     */
    private static final String CommaDefault = " 'loading pending', ";
    //database name
    private static final String NameDatabase = "islamicDua.db";

    /**
     * Columns must match IslamicDuaReaderContract, because DuaIslamCursorAdopter reads each of
     * them by name. trans_text takes CommaDefault, so that constant must end with the separating
     * comma.
     */
    private static final String SQL_CREATE_DATABASE = "CREATE TABLE " + IslamicDuaReaderContract.islamicDuaEntry.TableName + " (" +
            IslamicDuaReaderContract.islamicDuaEntry._id + " integer PRIMARY KEY autoincrement, " +
            IslamicDuaReaderContract.islamicDuaEntry.dua_name + TextType + Comma +
            IslamicDuaReaderContract.islamicDuaEntry.arabic_text + TextType + Comma +
            IslamicDuaReaderContract.islamicDuaEntry.transliteration_text + TextType + Comma +
            IslamicDuaReaderContract.islamicDuaEntry.eng_text + TextType + Comma +
            IslamicDuaReaderContract.islamicDuaEntry.trans_text + TextTypeDefault + CommaDefault +
            IslamicDuaReaderContract.islamicDuaEntry.Fav + TextType + Comma +
            IslamicDuaReaderContract.islamicDuaEntry.duatype + TextType + Comma +
            IslamicDuaReaderContract.islamicDuaEntry.extra + TextType + ")";
    /**
     * Drops only this table; IF EXISTS keeps upgrades from failing on a fresh file.
     */
    private static final String SQL_DELETE_DATABASE =
            "DROP TABLE IF EXISTS " + IslamicDuaReaderContract.islamicDuaEntry.TableName;

    public IslamicDuaDBHelper(Context context) {
        // Passes the file name islamicDua.db and version 1; a null cursor factory selects the
        // default one.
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
        // Must follow the drop, or the helper would be left with no table to query.
        onCreate(db);
    }
}
