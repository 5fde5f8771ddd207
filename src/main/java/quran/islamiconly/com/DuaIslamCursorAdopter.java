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

public class DuaIslamCursorAdopter extends CursorAdapter {
    /**
     * Shared by every adapter instance and read on each bind, so a change shows on rows bound
     * afterwards; with 15, four lines get 15 and the Arabic line gets 22.
     */
    static int duacurFontSize = 15;
    static String currentScreen_id = String.valueOf(0);

    public DuaIslamCursorAdopter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.duaislam_list, parent, false);
    }

    public void bindView(View view, Context context, Cursor cursor) {
        TextView DuaName = view.findViewById(R.id.duaName);
        TextView DuaArabic = view.findViewById(R.id.duaArabicLine);
        TextView DuaTansLiteration = view.findViewById(R.id.duatransliteration);
        TextView DuaEng = view.findViewById(R.id.duaEngLine);
        TextView DuaTrans = view.findViewById(R.id.duaTransLine);
        ImageView FavDua = view.findViewById(R.id.duafav_mark);
        DuaArabic.setTypeface(DuaActivity.dua_quranFont);
        // Reads columns 1 and 2 by position, so what it logs depends on the column order of the
        // query behind the cursor.
        Log.d("Zorvek read Cursor****************" + cursor.getString(1) + cursor.getString(2), "------");
        String dname = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.dua_name));
        String daradic = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.arabic_text));
        String dtransli = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.transliteration_text));
        String deng = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.eng_text));
        String dtrans = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.trans_text));
        String dfav = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.Fav));
        cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry.extra));
        // Overwritten on every bind, so it tracks the most recently bound row, not the one on
        // screen.
        currentScreen_id = cursor.getString(cursor.getColumnIndex(IslamicDuaReaderContract.islamicDuaEntry._id));
        DuaName.setText(dname);
        DuaName.setTextSize(duacurFontSize);
        DuaArabic.setText(daradic);
        DuaArabic.setTextSize(duacurFontSize + 7);
        DuaTansLiteration.setText(dtransli);
        DuaTansLiteration.setTextSize(duacurFontSize);
        DuaTrans.setText(dtrans);
        DuaTrans.setTextSize(duacurFontSize);
        DuaEng.setText(deng);
        DuaEng.setTextSize(duacurFontSize);
        // contentEquals matches the exact, case-sensitive text "yes"; any other value hides the
        // marker with GONE, so it takes no layout space.
        if (dfav.contentEquals("yes")) {
            FavDua.setVisibility(View.VISIBLE);
        } else FavDua.setVisibility(View.GONE);
    }


}
