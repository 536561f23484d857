/*
 * Runs the real start screen on a 360 dp xhdpi display, 720 px wide, waits for the home sections
 * to fill, prints each visible image URL and text in tree order, and saves a PNG of the window. It
 * does not call useStubServer, so loads go to TsouConfig.SERVER as configured.
 */
package tsou.wuxiantianjin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import tsou.TestSupport;
import tsou.widget.ADLayout;
import tsou.widget.XImageView;

/** The README's start: prints what the home page shows and writes target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup llItem = (ViewGroup) activity.findViewById(R.id.llItem);
        // Two children in llItem mean the home load succeeded and the sections were filled; the
        // following 300 ms pump lets images arrive.
        TestSupport.waitFor(() -> llItem.getChildCount() == 2);
        TestSupport.waitFor(null);
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, so GONE banner parts don't print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ADLayout) {
            System.out.println("banner:");
        } else if (view instanceof XImageView) {
            System.out.println("image " + ((XImageView) view).getImageURL());
        } else if (view instanceof TextView) {
            System.out.println("text " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
