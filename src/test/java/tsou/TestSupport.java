/*
 * Helpers for the Robolectric tests: point loaders at a local stub directory with a fixed 720 px
 * width, pump the main looper until loader threads have posted their answers, fetch the home
 * channels as the app does, and check which channel a tap opened in ListActivity.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tsou.lib.activity.ListActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.XImageView;
import tsou.wuxiantianjin.R;

public class TestSupport {

    public static void useStubServer() {
        // Relative paths such as channel/0.json then resolve to files under the stubs/server
        // directory.
        TsouConfig.SERVER = new File("stubs/server").toURI().toString();
        StaticConstant.sWidth = 720;
    }

    /** Runs the main looper until condition holds, for 5 s at most; with null, for 300 ms. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + (condition == null ? 300 : 5000);
        while (condition == null || !condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // assertNull passes only for a null condition, so the plain 300 ms wait ends
                // quietly while a real condition fails with "timed out".
                assertNull("timed out", condition);
                return;
            }
            // Idling runs the Runnables that loader threads posted; the sleep gives those threads
            // time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The first count home channels, loaded as the start loads them. */
    public static AsyncResult<ChannelBean> homeChannels(Activity activity, int count) throws Exception {
        List<AsyncResult<ChannelBean>> answers = new ArrayList<>();
        // Status is ignored; a failed load gives an empty list, and subList then throws for any
        // count above zero.
        new CommonAsyncTask(activity).taskChannel("0", (status, result, from) -> answers.add(result));
        waitFor(() -> !answers.isEmpty());
        // The stub home needs at least count channels; the copy detaches the sublist from the full
        // list.
        answers.get(0).list = new ArrayList<>(answers.get(0).list.subList(0, count));
        return answers.get(0);
    }

    /** The id of the channel that the last tap opened in ListActivity. */
    public static String openedChannel(Activity activity) {
        // Each call takes the next queued start, so one call per tap keeps taps and checks paired.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        return ((ChannelBean) intent.getSerializableExtra(ListActivity.EXTRA_CHANNEL)).getId();
    }

    /** Each row, bound over the one before as lists recycle rows, shows and opens its channel. */
    public static void checkRows(Activity activity, ListAdapter adapter, List<ChannelBean> channels, int height)
            throws Exception {
        assertEquals(channels.size(), adapter.getCount());
        View row = null;
        for (int i = 0; i < channels.size(); i++) {
            // Passing the previous row back imitates a list reusing a row for the next position.
            row = adapter.getView(i, row, new FrameLayout(activity));
            XImageView image = (XImageView) row.findViewById(R.id.item_image);
            assertEquals(channels.get(i).getLogo(), image.getImageURL());
            assertEquals(height, image.getLayoutParams().height);
            waitFor(() -> image.getDrawable() != null);
            row.performClick();
            assertEquals(channels.get(i).getId(), openedChannel(activity));
        }
    }
}
