/*
 * Counts the rows of the Quran table when the activity is created and, on request, starts a
 * background task if fewer than 3000 rows are present. onCreate must run before
 * firsttime_fill_quran_table, because the count is taken only there.
 */
package quran.islamiconly.com.util;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import quran.islamiconly.com.FeedReaderContract;
import quran.islamiconly.com.FeedReaderDBHelper;

public class CheckAndFillQuranTable extends AppCompatActivity {

	/**
	 * The helper is built with the activity as its context during field initialisation, before
	 * onCreate runs.
	 */
	public FeedReaderDBHelper mDBHelper = new FeedReaderDBHelper(this);
	public SQLiteDatabase db;
	long no_of_rows;
	private static final long NUM_QURAN_ROW = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = mDBHelper.getReadableDatabase();
		no_of_rows = DatabaseUtils.queryNumEntries(db,
				FeedReaderContract.Feedentry.TableName);

		Log.d("ardo CheckAndFillQuranTable", "CREATED ARDO");

	}

	public void firsttime_fill_quran_table() {

		Log.d("Ardo number of rows in Quran db is:" + no_of_rows,
				"<---------------->");

		// With 2500 rows counted, the task starts; at 3000 rows or more, nothing happens.
		if (no_of_rows < NUM_QURAN_ROW) {
			String url = "ardo_loadQurantable_background";
			new firsttime_fill_quran_table().execute(url);

		}

	}


	private class firsttime_fill_quran_table extends
			AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			if (params[0].contains(
					"ardo_loadQurantable_background")) {
				firsttime_fill_quran_table();
			} else if (params.toString().contains(
					"ardo_onlineloaddata_background")) {
			}

			return 1;
		}
	}

}
