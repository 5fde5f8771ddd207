/*
 * Binds each row of a verse cursor (surah, ayat, Arabic, translation, English, Fav) into a list
 * row. The static font size and display setting are shared by all instances, so a change shows on
 * the next bind. Bookmark and share marks come from string fields in ListActivity compared against
 * a "surah$ayat" key built per row.
 */
package quran.islamiconly.com;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomCursorAdopter extends CursorAdapter {

    /**
     * Translation and English use this size and Arabic uses it plus 7, e.g. 15 gives 22.
     */
    static int curFontSize = 15;
    /**
     * Acts as bits: 1 Arabic, 2 translation, 4 English, so 7 shows all three and 6 translation
     * plus English. Other values change no visibility, leaving what the recycled view last had.
     */
    static int displaysetting = 7;
    /**
     * Rewritten on every bind, so it holds the key of the row bound last, e.g. "2$255".
     */
    static String currentScreenSura$Ayat  ="1$1";

    public CustomCursorAdopter(Context context, Cursor cursor) {
        // Flags 0: no content observer is registered, so the list changes only when the cursor is
        // swapped.
        super(context, cursor, 0);


    }

    // The newView method is used to inflate a new view and return it


    public View newView(Context context, Cursor cursor, ViewGroup parent) {


        // Not attached to parent; the ListView adds the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.custome_list, parent, false);
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    public void bindView(View view, Context context, Cursor cursor) {

                TextView ArabicLine = view.findViewById(R.id.ArabicLine);
        TextView EngLine = view.findViewById(R.id.EngLine);
        TextView TransLine = view.findViewById(R.id.TransLine);
        TextView surah_ayat_display = view.findViewById(R.id.surah_ayat_display);
        ImageView fav = view.findViewById(R.id.fav_mark);
        ImageView bookmark_image = view.findViewById(R.id.qbookmarkimg); //stars
        ImageView qshsel = view.findViewById(R.id.qshsel);

        //get column data for the row
        // Extract properties from cursor
        String surah_ayat = cursor.getString(cursor.getColumnIndex("surah_no"));
        // Surah 2, ayat 255 gives "2:255", shown as the row label and turned into "2$255" below.
        surah_ayat =surah_ayat +":"+ cursor.getString(cursor.getColumnIndex("ayat_no"));
        String eng = cursor.getString(cursor.getColumnIndex("eng_text"));
        String tran = cursor.getString(cursor.getColumnIndex("trans_text"));
        String arabic = cursor.getString(cursor.getColumnIndex("arabic_text"));
        // Fav is expected non-null because it is compared with contentEquals below.
        String Fav = cursor.getString(cursor.getColumnIndex("Fav"));

        ArabicLine.setTypeface(ListActivity.me_quranFont);

        currentScreenSura$Ayat = surah_ayat.replace(":", "$");
        Log.d("Tarvel Translation:" + displaysetting +":--Fav-"+Fav+"--currentScreenSura$Ayat-"+currentScreenSura$Ayat+"+++"+eng , "Arabic"+arabic);


        // Populate fields with extracted properties



        TransLine.setTextSize(curFontSize);
        TransLine.setText(tran);
        ArabicLine.setTextSize(curFontSize + 7);
        ArabicLine.setText(arabic);
        EngLine.setTextSize(curFontSize);
        EngLine.setText(eng);

        // display surahno and ayat no
        if (ListActivity.current_bookmark_surah$ayat.contentEquals(currentScreenSura$Ayat)) {surah_ayat_display.setText("BookMarked"); surah_ayat_display.setSingleLine();bookmark_image.setVisibility(View.VISIBLE);}
         else {surah_ayat_display.setText(surah_ayat);bookmark_image.setVisibility(View.GONE);}


        // INVISIBLE rather than GONE keeps the row layout the same with or without the star.
        if (Fav.contentEquals("yes")) {fav.setVisibility(View.VISIBLE);}
        else {fav.setVisibility(View.INVISIBLE);}


            // display only Arabic or only english or only Arabic + english or only Arabic+ Translation +english

            if( displaysetting ==7) {
                // The three lines are set for each setting because list views are recycled and
                // keep old visibility.
                ArabicLine.setVisibility(View.VISIBLE);
                TransLine.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.VISIBLE);
            }

            if( displaysetting ==3) {
                ArabicLine.setVisibility(View.VISIBLE);
                TransLine.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.GONE);
            }
            if( displaysetting ==5) {
                ArabicLine.setVisibility(View.VISIBLE);
                TransLine.setVisibility(View.GONE);
                EngLine.setVisibility(View.VISIBLE);
            }
            if( displaysetting ==1) {
                ArabicLine.setVisibility(View.VISIBLE);
                TransLine.setVisibility(View.GONE);
                EngLine.setVisibility(View.GONE);
            }
            if( displaysetting ==2) {
                ArabicLine.setVisibility(View.GONE);
                TransLine.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.GONE);
            }
            if( displaysetting ==4) {
                ArabicLine.setVisibility(View.GONE);
                TransLine.setVisibility(View.GONE);
                EngLine.setVisibility(View.VISIBLE);
            }
            if( displaysetting ==6) {
                ArabicLine.setVisibility(View.GONE);
                TransLine.setVisibility(View.VISIBLE);
                EngLine.setVisibility(View.VISIBLE);
            }


        // display share sura$ayat marks:::::
        // look for the ayat in  sharesura$ayat buffer and check if its equal current sura$ayat

        if (ListActivity.share_active) {

            Log.d("tarvel ListActivity.sharesura$ayat"+ListActivity.sharesura$ayat , "currentScreenSura$Ayat"+currentScreenSura$Ayat);
                // Entries are joined by "N$N", which becomes "#": "N$N2$255N$N3$1N$N" turns into
                // "#2$255#3$1#", and the "#" on both sides stops "2$25" from matching "2$255".
                if(ListActivity.sharesura$ayat.replace("N$N", "#").contains("#" + currentScreenSura$Ayat + "#")){
                qshsel.setVisibility(View.VISIBLE);
                Log.d("tarvel"+currentScreenSura$Ayat ,  "Visible"+ ListActivity.sharesura$ayat);
            }
            else{qshsel.setVisibility(View.GONE);
                    Log.d("tarvel"+currentScreenSura$Ayat ,  "INVISIBLE now"+ ListActivity.sharesura$ayat);
            }
        }
        else {

                // if not sharing then hide the sign.
            if(qshsel.getVisibility()==View.VISIBLE){qshsel.setVisibility(View.GONE);}

        }




    }


}
