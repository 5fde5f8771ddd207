/*
 * Downloads one translation file into the app's private storage on a background thread and records
 * success in a static flag that other code polls. The caller builds a task with a context and a
 * toast message, then executes it with the url as the first argument. onPreExecute clears the flag
 * and shows the message, and doInBackground streams the response body into a file. The file name
 * depends on the url, and the result string is either "download_done" or "download_FAIL".
 */
package quran.islamiconly.com.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a translation file into the app's private files: "duatranslation.txt" for a url
 * ending in "dua.txt", otherwise "translation.txt". tranfileDownload turns true once the file is
 * saved; the translation readers wait on it.
 */
public class DownloadTask extends AsyncTask<String, Void, String> {
    /**
     * Static, so every task shares it: a reader waiting on one download sees the flag of whichever
     * task ran last.
     */
    public static boolean tranfileDownload = false;
    private final Context context;
    private final String message;

    public DownloadTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        // Cleared before each download so a reader cannot mistake a file saved earlier for the one
        // now being fetched.
        tranfileDownload = false;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected String doInBackground(String... urls) {
        // For example, ".../quran_translate/dua.txt" is saved as "duatranslation.txt", and
        // ".../french.txt" is saved as "translation.txt".
        String fileName = urls[0].endsWith("dua.txt") ? "duatranslation.txt" : "translation.txt";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200 ends the task before a file is opened, so the stored file
            // is left as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "download_FAIL";
            InputStream in = connection.getInputStream();
            // MODE_PRIVATE replaces any earlier file of the same name instead of appending to it.
            OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
                out.write(buffer, 0, count);
            out.close();
            in.close();
            // This is reached only after both streams are closed. Any exception skips it, so the
            // flag stays false on failure.
            tranfileDownload = true;
            return "download_done";
        } catch (Exception e) {
            Log.d("Dev DownloadTask failed", urls[0] + " " + e);
            return "download_FAIL";
        }
    }
}
