// Stand-in for the Dailymotion player view: a WebView that loads a video's embed page.
package com.dailymotion.websdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DMWebVideoView extends WebView {
    private boolean autoPlaying;

    public DMWebVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }

    public void setVideoId(String videoId, boolean autoPlay) {
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId
                + "?autoplay=" + (autoPlay || autoPlaying ? 1 : 0));
    }

    public void handleBackPress(Activity activity) {
        activity.finish();
    }
}
