/*
 * Plays a list of Dailymotion video parts full screen, with a banner ad added below and an options
 * menu for switching parts. onCreate splits a comma-separated id extra into videoToPlay and starts
 * the part whose index is in TvActivity.DmPartToPlay. onPrepareOptionsMenu builds one entry per
 * part, and onOptionsItemSelected maps the chosen entry id back to an array index. currentpart
 * records the index now playing so that the reload item can replay it. All playback goes through
 * playdmvideo, which reuses the single player view.
 */
package quran.islamiconly.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dailymotion.websdk.DMWebVideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import quran.islamiconly.com.util.SystemUiHider;

@SuppressWarnings("deprecation")
public class Videoyt extends Activity {
	private static final boolean AUTO_HIDE = true;
	
	private static final int MENU_ADD = Menu.FIRST;
	/**
	 * If {@link #AUTO_HIDE} is set, the number of milliseconds to wait after
	 * user interaction before hiding the system UI.
	 */
	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

	private static final boolean TOGGLE_ON_CLICK = true;

	DMWebVideoView mVideoView;
	/**
	 * Number of parts, set once in onCreate from the split id list and used to size the parts
	 * menu.
	 */
	int totlaVideo = 0;
	/**
	 * Index into videoToPlay of the part now playing; reload relies on it matching the id last
	 * passed to playdmvideo.
	 */
	int currentpart = 0;
	private AdView adView;
	/**
	 * Flags given to SystemUiHider, which hide the navigation bar and the status bar together.
	 */
	private static final int HIDER_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_videoyt);
		Intent intent = getIntent();
		String dmvideoid = intent.getStringExtra(TvActivity.dmvideoid);
		currentpart = TvActivity.DmPartToPlay;
		// For example, the extra "x1,x2,x3" gives three parts and totlaVideo 3, and DmPartToPlay
		// must then be 0, 1 or 2, or the index throws.
		videoToPlay = dmvideoid.split(",");
		totlaVideo = videoToPlay.length;
		playdmvideo(videoToPlay[TvActivity.DmPartToPlay]);

		// Create and configure our AdView

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = findViewById(R.id.linearLayout3);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.

		adView.loadAd(adRequest);
		final View controlsView = findViewById(R.id.fullscreen_content_controls);
		final View contentView = findViewById(R.id.dmWebVideoView2);
		// The hider works on the player view with HIDER_FLAGS, and mHideRunnable later calls its
		// hide().
		mSystemUiHider = SystemUiHider.getInstance(this, contentView,
				HIDER_FLAGS);
		mSystemUiHider.setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {
			int mControlsHeight;
			int mShortAnimTime;

			@Override
			@TargetApi(13)
			public void onVisibilityChange(boolean visible) {

			}
		});

		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	@SuppressLint("NewApi")
	public void playdmvideo(String id) {

		// The view is looked up on each call, so switching parts loads the new id into the same
		// player instead of a second one.
		mVideoView = findViewById(R.id.dmWebVideoView2);

		mVideoView.setAutoPlaying(true);
		mVideoView.setVideoId(id, true);
		Toast.makeText(getApplicationContext(),
				"Double Tap on screen to Start-Pause video ", Toast.LENGTH_LONG).show();
		// The action bar is hidden each time a part starts, which keeps the player full screen.
		getActionBar().hide();

	}

	 View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			Toast.makeText(getApplicationContext(),
					"Dubble Tap on screen\n To Start/Stop video",
					Toast.LENGTH_LONG).show();
			// Returning false leaves the touch unconsumed, so the view's own handling still runs
			// after the hint is shown.
			return false;
		}
	};

	String[] videoToPlay;

	@Override
	public void onBackPressed() {
		// Let the player handle the back press
		mVideoView.handleBackPress(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs before every display of the menu, so clearing first stops the part entries
		// from piling up. With three parts, it adds ids 1, 2 and 3 titled "Play Part-1" to "Play
		// Part-3", and the items from display_video follow them.
		menu.clear();
		int i;
		// One menu entry per video part, ids starting at 1
		for (i = 0; i < totlaVideo; i++) {
			menu.add(0, i + 1, 0, "Play Part-" + (i + 1));
		}

		getMenuInflater().inflate(R.menu.display_video, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Part entries use ids 1 to 9, each mapped to index id minus 1. Choosing "Play Part-3" (id
		// 3) sets currentpart to 2 and plays videoToPlay[2].
		switch (item.getItemId()) {
		case 1:
			Toast.makeText(getApplicationContext(), "Playing Part1",
					Toast.LENGTH_LONG).show();
			currentpart = 0;
			playdmvideo(videoToPlay[0]);

			break;
		case 2:
			Toast.makeText(getApplicationContext(), "Playing Part2",
					Toast.LENGTH_LONG).show();
			currentpart = 1;
			playdmvideo(videoToPlay[1]);

			break;
		case 3:
			Toast.makeText(getApplicationContext(), "Playing Part3",
					Toast.LENGTH_LONG).show();
			currentpart = 2;
			playdmvideo(videoToPlay[2]);

			break;
		case 4:
			Toast.makeText(getApplicationContext(), "Playing Part4",
					Toast.LENGTH_LONG).show();
			currentpart = 3;
			playdmvideo(videoToPlay[3]);

			break;
		case 5:

			Toast.makeText(getApplicationContext(), "Playing Part5",
					Toast.LENGTH_LONG).show();
			currentpart = 4;
			playdmvideo(videoToPlay[4]);

			break;
		case 6:

			Toast.makeText(getApplicationContext(), "Playing Part6",
					Toast.LENGTH_LONG).show();
			currentpart = 5;
			playdmvideo(videoToPlay[5]);

			break;
		case 7:

			Toast.makeText(getApplicationContext(), "Playing Part7",
					Toast.LENGTH_LONG).show();
			currentpart = 6;
			playdmvideo(videoToPlay[6]);

			break;
		case 8:

			Toast.makeText(getApplicationContext(), "Playing Part8",
					Toast.LENGTH_LONG).show();
			currentpart = 7;
			playdmvideo(videoToPlay[7]);

			break;
		case 9:

			Toast.makeText(getApplicationContext(), "Playing Part9",
					Toast.LENGTH_LONG).show();
			currentpart = 8;
			playdmvideo(videoToPlay[8]);

			break;

		case R.id.reload:
			// Replays the id at currentpart, which restarts the part that was last chosen or first
			// started.
			playdmvideo(videoToPlay[currentpart]);
			Toast.makeText(getApplicationContext(),
					"Reloading current part...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.addfav:
			Toast.makeText(getApplicationContext(),
					"Reloading current part...", Toast.LENGTH_SHORT).show();
			
			
			break;

		default:
			currentpart = 0;
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	private SystemUiHider mSystemUiHider;

	Handler mHideHandler = new Handler();
	/**
	 * Posted by delayedHide; it reaches the hider created in onCreate, so it must not run before
	 * onCreate.
	 */
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			mSystemUiHider.hide();
		}
	};

	/**
	 * Schedules a call to hide() in delay milliseconds, canceling any
	 * previously scheduled calls.
	 */
	private void delayedHide(int delayMillis) {
		// Removing pending callbacks first means only the latest request counts. With a delay of
		// 3000 ms, two calls 1000 ms apart give a single hide 3000 ms after the second call.
		mHideHandler.removeCallbacks(mHideRunnable);
		mHideHandler.postDelayed(mHideRunnable, delayMillis);
	}
}
