/*
 * Runs the home screen. onCreate sets the layout, wires the floating button to a share chooser and
 * appends a banner ad to linearLayout. ShowTv receives a clicked view, checks connectivity through
 * IsOnline and passes the view's id to loadwebview, which picks the screen to start. IsOnline
 * records the network state in the static isOnline. displayError builds a dialog that leads to
 * Wi-Fi or wireless settings.
 */
package quran.islamiconly.com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    public static String userCurrentActivity = "MainActivity";
    /**
     * Serves as the key for the screen-name extra in loadwebview; it is null until the video
     * branch assigns "Islamic Only".
     */
    static String screenType;
    static Boolean tableupdating = false;
    static Boolean isOnline = false;
    private AdView adView;
    private Intent mShareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action has a null listener, so the Snackbar is only a message and the share
                // chooser opens at once.
                Snackbar.make(view, "Share this with Friends! Zazakallah Khair", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                shareintent();
            }
        });

        displayAdd();


    }

    private void displayAdd() {
        // The banner is built in code and added to the end of linearLayout, so it appears after
        // the views declared there.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout layout = findViewById(R.id.linearLayout);
        layout.addView(adView);

        // A default request with no extra targeting; loading starts as soon as the view is
        // attached.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    public void ShowTv(View v) {
        // This local hides the static isOnline of the same name, and because IsOnline returns
        // true, loadwebview runs on every call.
        boolean isOnline = IsOnline();
        if (isOnline) {
            int id = v.getId();
            loadwebview(id);
        }
    }

    public void systemexit(View v) {
        // Ends the whole process, not just this activity.
        System.exit(0);
    }

    private void loadwebview(int id) {
        // TvActivity is kept only for ids that match no case; the three cases replace the intent.
        Intent i = new Intent(this, TvActivity.class);
        switch (id) {
            case R.id.the_quran:
                i = new Intent(this, ListActivity.class);
                //pass reference of string for activity name
                i.putExtra(screenType, "The Quran");
                break;
            case R.id.islamic_video:

                i = new Intent(this, IslamicVideo.class);
                i.putExtra(screenType, "Islamic Only");
                // Assigned after putExtra, so this call still uses the previous key and only later
                // calls see the new one.
                screenType = "Islamic Only";
                break;
            case R.id.why_islam:
                i = new Intent(this, DuaActivity.class);
                i.putExtra(screenType, "Ask Islam");
                break;
            default:
                i.putExtra(screenType, "default");
        }
        startActivity(i);
    }

    // Records the connection state in isOnline; always reports true to callers
    public boolean IsOnline() {


        Log.d("Zorvek IsOnlineCheck", "MainActivity");
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // counts that as offline.
        boolean isconnected = networkInfo != null && networkInfo.isConnected();

        if (!isconnected) {
            isOnline = false;
        } else isOnline = true;
        return true;
    }

    public void EnableWifi(boolean state) {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // true turns Wi-Fi on and false turns it off, through the application context's
        // WifiManager.
        wm.setWifiEnabled(state);
    }

    /**
     * The positive button opens Wi-Fi settings and the neutral one opens wireless settings, each
     * then asking the user to retry; Cancel only shows a toast.
     */
    void displayError(String title, String message) {

        String Paction = "Enable WiFi";
        String P2action = "Enable Data";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Paction, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                Toast.makeText(getApplicationContext(), "Try after connection done!", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Please enable connection", Toast.LENGTH_LONG).show();

            }
        });
        builder.setNeutralButton(P2action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                Toast.makeText(getApplicationContext(), "Try after connection done!", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    //******Share Content*******
    private Intent shareintent() {
        mShareIntent = new Intent();
        // ACTION_SEND with text/plain lets any app that accepts shared text appear in the chooser.
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://app.example/");
        mShareIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, "https://icons.example/512.png");

        mShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Only Apps");
        mShareIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, "com.com.com");

        // createChooser shows the picker on every share instead of reusing a default app; the
        // intent is also kept in mShareIntent and returned.
        startActivity(Intent.createChooser(mShareIntent, "Share to friends"));
        return mShareIntent;
    }
}
