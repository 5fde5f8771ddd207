/*
 * Hides the system UI of a single view and tells an optional listener that the UI went hidden. The
 * flags given to getInstance choose, bit by bit, whether the navigation bar and the status bar are
 * hidden along with the always-applied low-profile mode.
 */
package quran.islamiconly.com.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system UI of an anchor view: the flags say whether the navigation bar and the status
 * bar are hidden too.
 */
public class SystemUiHider {
    private final View mAnchorView;
    private final int mFlags;
    private OnVisibilityChangeListener mOnVisibilityChangeListener;

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private SystemUiHider(View anchorView, int flags) {
        mAnchorView = anchorView;
        mFlags = flags;
    }

    public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
        return new SystemUiHider(anchorView, flags);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        mOnVisibilityChangeListener = listener;
    }

    /**
     * The flags are tested against the same View constants they switch on. For example, flags
     * equal to HIDE_NAVIGATION give LOW_PROFILE | HIDE_NAVIGATION, and 0 gives LOW_PROFILE alone.
     * The listener hears false only after the visibility is set.
     */
    public void hide() {
        int visibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if ((mFlags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0)
            visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if ((mFlags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0)
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        mAnchorView.setSystemUiVisibility(visibility);
        if (mOnVisibilityChangeListener != null)
            mOnVisibilityChangeListener.onVisibilityChange(false);
    }
}
