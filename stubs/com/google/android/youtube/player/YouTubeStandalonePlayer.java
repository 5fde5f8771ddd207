// Stand-in for the YouTube player API: builds the intent for the YouTube app that plays one
// video, carrying the key, start time, autoplay and lightbox values.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YouTubeStandalonePlayer {
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId))
                .setPackage(YouTubeIntents.YOUTUBE_PACKAGE)
                .putExtra("developer_key", developerKey)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}
