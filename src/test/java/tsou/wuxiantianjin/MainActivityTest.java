/*
 * Robolectric tests for the home screen. One starts the activity against a stub server, waits for
 * loading to finish, then checks the page layout, banner, image URLs and channel grids. The other
 * checks that the title view's login state follows the shared user id.
 */
package tsou.wuxiantianjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tsou.TestSupport.waitFor;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.TestSupport;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.view.MainHomeTitleView;
import tsou.widget.ADLayout;
import tsou.widget.XImageView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheHomePageFilledFromTheServer() throws Exception {
        // Called before the activity is built, so its loading goes to the stub.
        TestSupport.useStubServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
        ViewGroup llItem = (ViewGroup) activity.findViewById(R.id.llItem);
        XImageView image4 = (XImageView) activity.findViewById(R.id.image4);
        // Loading is asynchronous. The checks below hold only once both grids exist and the fourth
        // image has a drawable.
        waitFor(() -> llItem.getChildCount() == 2 && image4.getDrawable() != null);
        // The page: title bar, banner, LineView, OtherView; the home has twelve channels.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The content view's first child wraps the page, so the title, banner and other parts sit
        // one level deeper.
        page = (ViewGroup) page.getChildAt(0);
        assertEquals("Channels", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewGroup) ((ADLayout) page.getChildAt(1)).getADPointLayout()).getChildCount());
        assertEquals("img/c1.png", ((XImageView) activity.findViewById(R.id.image1)).getImageURL());
        assertEquals("img/c4.png", image4.getImageURL());
        // Twelve channels split into eight in the first grid and four in the second.
        assertEquals(8, ((GridView) llItem.getChildAt(0)).getAdapter().getCount());
        assertEquals(4, ((GridView) llItem.getChildAt(1)).getAdapter().getCount());
    }

    @Test
    public void titleViewTellsWhetherAUserIsSet() {
        MainHomeTitleView titleView = new MainHomeTitleView(Robolectric.buildActivity(MainActivity.class).get());
        assertFalse(titleView.isLoggedIn());
        AppShareData.userId = "u1";
        assertTrue(titleView.isLoggedIn());
        // userId is static shared state, so it is reset to empty to leave later tests logged out.
        AppShareData.userId = "";
    }
}
