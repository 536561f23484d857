/*
 * Checks the banner from OtherView.typeAD against the stub's two ads: the first ad with its points
 * and hidden navigator, auto-scroll after three seconds, the title, points and navigator settings,
 * and a failed load that leaves the banner unstyled while taskInitAD reports FAIL. Settings are
 * static, so tests set them before open and the After method restores them.
 */
package tsou.lib;

import static org.junit.Assert.assertEquals;
import static tsou.TestSupport.waitFor;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tsou.TestSupport;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TsouConfig;
import tsou.view.OtherView;
import tsou.widget.ADLayout;
import tsou.widget.XImageView;

/** OtherView.typeAD(): the banner (children: image, title, points, prev, next) and its settings. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private ADLayout banner;
    private TextView title;

    @Before
    public void setUp() {
        // Run before each test, this also drops the missing/ suffix the failure test appends to
        // SERVER.
        TestSupport.useStubServer();
    }

    private void open() throws Exception {
        banner = (ADLayout) new OtherView(Robolectric.buildActivity(Activity.class).setup().get()).typeAD();
        // Child 1 is the caption by ADLayout's add order.
        title = (TextView) banner.getChildAt(1);
    }

    @After
    public void restoreSettings() {
        TsouConfig.AD_HAS_TITLE = true;
        TsouConfig.AD_HAS_POINTS = true;
        TsouConfig.AD_NAV_ABLE = false;
        TsouConfig.AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
    }

    @Test
    public void showsTheFirstAdWithOnePointPerAdAndScrolls() throws Exception {
        open();
        XImageView image = (XImageView) banner.getChildAt(0);
        // A loaded image means the ads arrived and the first one is shown.
        waitFor(() -> image.getDrawable() != null);
        assertEquals("img/ad1.png", image.getImageURL());
        assertEquals("Spring fair opens", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(2, ((ViewGroup) banner.getADPointLayout()).getChildCount());
        // Child 4 is the next button, GONE while AD_NAV_ABLE is false.
        assertEquals(View.GONE, banner.getChildAt(4).getVisibility());
        // Three seconds of looper time run the auto-scroll runnable once, reaching the second ad.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("New bus lines", title.getText().toString());
    }

    @Test
    public void settingsHideTitleAndPointsAndOpenTheNavigator() throws Exception {
        TsouConfig.AD_HAS_TITLE = false;
        TsouConfig.AD_HAS_POINTS = false;
        TsouConfig.AD_NAV_ABLE = true;
        TsouConfig.AD_POINTS_POSITION = Gravity.TOP | Gravity.LEFT;
        open();
        // The caption is hidden only once the ads have loaded, so this waits for the load.
        waitFor(() -> title.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getADPointLayout().getVisibility());
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getADPointLayout().getLayoutParams()).gravity);
        // Next moves to the second ad, next again wraps to the first, and prev, child 3, wraps
        // back to the second.
        banner.getChildAt(4).performClick();
        assertEquals("New bus lines", title.getText().toString());
        banner.getChildAt(4).performClick();
        assertEquals("Spring fair opens", title.getText().toString());
        banner.getChildAt(3).performClick();
        assertEquals("New bus lines", title.getText().toString());
    }

    @Test
    public void aFailedLoadStylesNothingAndIsReported() throws Exception {
        TsouConfig.SERVER += "missing/";
        TsouConfig.AD_HAS_TITLE = false;
        open();
        // With nothing to wait on, 300 ms of pumping lets the failing load finish; the caption
        // stays visible since nothing styled the banner.
        waitFor(null);
        assertEquals(View.VISIBLE, title.getVisibility());
        List<AsyncResult.ResultType> heard = new ArrayList<>();
        // Called straight on the same banner, the failed load must be reported without adding any
        // points.
        new CommonAsyncTask(banner.getContext()).taskInitAD(banner, null, (status, result, from) -> heard.add(status));
        waitFor(() -> heard.size() == 1);
        assertEquals(AsyncResult.ResultType.FAIL, heard.get(0));
        assertEquals(0, ((ViewGroup) banner.getADPointLayout()).getChildCount());
    }
}
