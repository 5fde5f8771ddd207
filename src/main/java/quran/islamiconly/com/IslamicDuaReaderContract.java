/*
 * Holds the names of the dua table and its columns, shared by IslamicDuaDBHelper's SQL and
 * DuaIslamCursorAdopter's column lookups.
 */
package quran.islamiconly.com;

import android.provider.BaseColumns;

public final class IslamicDuaReaderContract {
    public IslamicDuaReaderContract() {
    }

    public static abstract class islamicDuaEntry implements BaseColumns {
        public static String TableName = "youngdil";
        public static String _id = "_id";
        public static String dua_name = "dua_name";
        public static String arabic_text = "arabic_text";
        public static String transliteration_text = "transliteration_text";
        public static String eng_text = "eng_text";
        public static String trans_text = "trans_text";
        /**
         * DuaIslamCursorAdopter shows the favourite marker only when this column holds exactly
         * "yes".
         */
        public static String Fav = "Fav";
        public static String extra = "extra";
        public static String duatype = "duatype";
    }
}
