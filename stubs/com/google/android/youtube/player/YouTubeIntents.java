// Stand-in for the YouTube player API: asks the PackageManager whether an installed YouTube app
// handles a playlist intent.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeIntents {
    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public static boolean canResolveOpenPlaylistIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/playlist"))
                .setPackage(YOUTUBE_PACKAGE);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
