package quran.islamiconly.com;

import android.app.Activity;

/**
 * Holds what the part player reads when it starts: the extra's key for the comma separated part
 * ids, the part to start with and the YouTube developer key.
 */
public class TvActivity extends Activity {
    public static final String dmvideoid = "dmvideoid";
    public static int DmPartToPlay = 0;
    /**
     * A placeholder: this build carries no real developer key.
     */
    public static final String YT_KEY = "YOUTUBE_DEVELOPER_KEY";
}
