/*
 * Fetches a URL on a background thread and parses the response into static arrays of video titles,
 * ids and channels that other code reads. doInBackground sends a GET, reads the whole body as one
 * string and passes it to parseResult. It returns 1 on success, or 0 on a status other than 200 or
 * on any exception. prasingDone is written after the arrays, and it is volatile, so a thread that
 * sees it true also sees those arrays.
 */
package quran.islamiconly.com.util;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {
	static volatile String toBeParsed;
	static String[] parsedVideoTitle = null;
	static String[] parsedVideoId;
	static String[] parsedVideoChannel;
	static volatile boolean prasingDone = false;

	@Override
	protected Integer doInBackground(String... params) {

		Integer result = 0;

		try {
			// url is passed as parameter
			URL url = new URL(params[0]);
			// Opens a HTTP connection to the URL
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "application/json");
			urlConnection.setRequestMethod("GET");
			
			// Http is successfull
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// gets the server data
				BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
				String body = convertInputStreamToString(in);

				System.out
						.println("Ardo data parsed now statusCode is 200---> "
								+ body + "<----");
				parseResult(body);
				// The result is set only after parseResult returns, so an exception thrown while
				// parsing leaves the return value at 0.
				result = 1; // Successful

			} else {
				result = 0; // Failed to fetch data
				System.out.println("Ardo data parsed Failed !!!!!---<----");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/************ Parse comma-separated video records into the static arrays *************/
	private void parseResult(String result) {

		System.out.println("Ardo data is in parseResult" + prasingDone);
		if (result != null && !result.equalsIgnoreCase("")) {
			// Each comma-separated piece is one record, and the arrays share its index, so slots
			// for pieces without a title start marker stay null.
			String[] userData = result.split(",");
			System.out.println("Ardo data is in user data"
					+ userData.length);
			parsedVideoTitle = new String[userData.length];
			parsedVideoId = new String[userData.length];
			parsedVideoChannel = new String[userData.length];

			for (int i = 0; i < userData.length; i++) {
				// A piece "videoTitleStart:DuavideoTitleEnd:" yields the title "Dua", the text
				// between the end of the start marker and the end marker.
				if (userData[i].indexOf("videoTitleStart:") != -1) {
					System.out.println("Ardo data is in user data"
							+ userData[i]);

					System.out.println("Ardo data is in user data index"
							+ userData[i].indexOf("videoTitleStart:") + "+++++"
							+ userData[i].indexOf("videoTitleEnd:"));
					// 16, 13 and 18 are the lengths of "videoTitleStart:", "videoIdStart:" and
					// "videoChannelStart:". Each end marker must follow its start marker, or
					// substring throws.
					parsedVideoTitle[i] = userData[i]
							.substring(
									userData[i].indexOf("videoTitleStart:") + 16,
									userData[i].indexOf("videoTitleEnd:"));
					parsedVideoId[i] = userData[i].substring(
							userData[i].indexOf("videoIdStart:") + 13,
							userData[i].indexOf("videoIdEnd:"));
					parsedVideoChannel[i] = userData[i].substring(
							userData[i].indexOf("videoChannelStart:") + 18,
							userData[i].indexOf("videoChannelEnd:"));

					System.out.println("Ardo data is in parsedVideoTitle:::"
							+ parsedVideoTitle[i] + "----" + parsedVideoId[i]
							+ "----" + parsedVideoChannel[i]);

				}

			}

		}

		// This is also reached for a null or empty body, so a true flag does not prove the arrays
		// were filled; when parsing throws, the flag is not set.
		prasingDone = true;

		System.out.println("Ardo data is in parseResult" + prasingDone);
	}

	public static void gethttpresult() {

	}

	private String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		// readLine strips line breaks and the lines are joined with nothing between them, so a
		// body "a\nb" becomes "ab".
		while ((line = bufferedReader.readLine()) != null) {
			result += line;
		}

		/* Close Stream */
		if (null != inputStream) {
			inputStream.close();
		}

		return result;
	}
}
