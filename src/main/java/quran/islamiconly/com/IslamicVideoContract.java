/*
 * Holds the table and column names for the video table that IslamicVideoDBHelper creates.
 */
package quran.islamiconly.com;

import android.provider.BaseColumns;

public final class IslamicVideoContract {

    public IslamicVideoContract() {
    }

    public static abstract class Islamicvideotable implements BaseColumns {
        public static String TableName = "youngdilvideo";
        public static String _id = "_id";
        public static String Vname = "Vname";
        /**
         * Most constant names differ from the strings they hold, so SQL uses "v_id" rather than
         * "Vid".
         */
        public static String Vid = "v_id";
        public static String Vdesc = "v_des";
        public static String Vcat = "v_cat";
        public static String Vwat = "v_wat";
        public static String Vfav = "v_fav";
        public static String Visl = "v_isl";
    }
}
