/*
 * Holds the table and column names that FeedReaderDBHelper joins into its create and drop SQL.
 */
package quran.islamiconly.com;

import android.provider.BaseColumns;

public final class FeedReaderContract {

    public FeedReaderContract() {
    }

    public static abstract class Feedentry implements BaseColumns {
        /**
         * The name "youngdil" is also used by IslamicDuaReaderContract, but each helper keeps its
         * table in its own database file.
         */
        public static String TableName = "youngdil";
        public static String _id = "_id";
        public static String surah_no = "surah_no", ayat_no = "ayat_no", arabic_text = "arabic_text", eng_text = "eng_text", trans_text = "trans_text", duration = "duration", Fav = "Fav";
    }
}
