/*
 * Binds each row of a video cursor to a list item that shows the name, the description, a
 * favourite marker and a thumbnail loaded into a WebView. The framework calls newView only when it
 * has no row view to reuse and bindView for every row shown, so bindView must reset every widget
 * it touches.
 */
package quran.islamiconly.com;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoIslamCursorAdopter extends CursorAdapter {

	/**
	 * A flags value of 0 turns on neither auto-requery nor content-observer registration, so the
	 * list changes only when a new cursor is swapped in.
	 */
	public VideoIslamCursorAdopter(Context context, Cursor cursor) {
		super(context, cursor, 0);

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.askislamvideo_list, parent, false);

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		TextView VideoName = view.findViewById(R.id.listVname);
		TextView VideoDesc = view.findViewById(R.id.VlistCat);
		ImageView FavVideo= view.findViewById(R.id.VlistFav);

		// These are set on every bind because the view may be a recycled row; a WebViewClient
		// keeps loaded pages inside this view.
		WebView Vimage = view.findViewById(R.id.listVidThumb);
		Vimage.setBackgroundColor(Color.TRANSPARENT);
		Vimage.setBackgroundResource(R.drawable.backq);
		Vimage.setWebViewClient(new WebViewClient());

		String vname = cursor.getString(cursor.getColumnIndex("Vname"));
		String Vid = cursor.getString(cursor.getColumnIndex("v_id"));
		String Vdesc = cursor.getString(cursor.getColumnIndex("v_des"));
		String Vcat = cursor.getString(cursor.getColumnIndex("v_cat"));
		String VWat = cursor.getString(cursor.getColumnIndex("v_wat"));
		String Vfav = cursor.getString(cursor.getColumnIndex("v_fav"));
		String Visl = cursor.getString(cursor.getColumnIndex("v_isl"));

		if (MainActivity.isOnline) {
			// Spaces are stripped before the id goes into the thumbnail URL, so a stored id "ab c"
			// requests the image for "abc".
			Vid = Vid.replaceAll(" ", "");
			String imageUrl = "http://img.youtube.com/vi/" + Vid + "/2.jpg";

			Vimage.loadUrl(imageUrl);

		} else {
			Vimage.loadUrl("file:///android_asset/offlineyt.png");
		}

		VideoName.setText(vname);
		VideoDesc.setText(Vdesc);
		
		// Only the exact, case-sensitive value "yes" shows the marker, and the else branch hides
		// it again on recycled rows.
		if (Vfav.contentEquals("yes")) {
			FavVideo.setVisibility(View.VISIBLE);
		} else {
			FavVideo.setVisibility(View.GONE);
		}
	}
}
