/*
 * Runs one app screen outside the test suite, prints its visible view tree and saves a picture of
 * it. The activity class and its string extras come from system properties. Robolectric builds the
 * activity, and the main looper is idled thirty times with 100 ms sleeps, about three seconds, so
 * background loaders can finish. The decor view is then walked for printing and drawn into an ARGB
 * bitmap under native graphics.
 */
package quran.islamiconly.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, not a test: starts the activity named by -Dactivity (MainActivity by
 * default) with the string extras of -Dextras ("name=value;name=value"), as "am start -n ... --es"
 * would, prints its views and writes a PNG of its screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = System.getProperty("activity", MainActivity.class.getName());
        // A bare class name such as ListActivity is taken to be in the app's package; a name with
        // any dot is used as given.
        if (!name.contains(".")) name = "quran.islamiconly.com." + name;
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        String extras = System.getProperty("extras", "");
        // With -Dextras unset, the split gives one empty piece, which has no '=' and is skipped;
        // each pair is cut at its first '=' only, so "q=a=b" puts extra q with value "a=b".
        for (String pair : extras.split(";")) {
            if (pair.contains("="))
                intent.putExtra(pair.substring(0, pair.indexOf("=")), pair.substring(pair.indexOf("=") + 1));
        }
        // Class.forName throws ClassNotFoundException for a name that matches no class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // let the screen's loaders finish
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " title: " + activity.getTitle());
        print(root, "");
        // Bitmap.createBitmap throws on a zero width or height, so this relies on setup() having
        // laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target/ does not exist there.
        String png = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png);
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getContentDescription() != null) text += " [" + view.getContentDescription() + "]";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
