/*
 * Checks OtherView with eleven and twelve home channels from the stub, where the first seven or
 * eight fill a grid and the rest fill a second list of rows, and separately checks three other
 * public adapters of LineView and OtherView with three channels each.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static tsou.TestSupport.checkRows;
import static tsou.TestSupport.homeChannels;

import android.app.Activity;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tsou.TestSupport;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.wuxiantianjin.R;

@RunWith(RobolectricTestRunner.class)
public class OtherViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.useStubServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void gridAndRowsShareTheChannelsAndOpenThem() throws Exception {
        for (int count = 11; count <= 12; count++) {
            // A new OtherView each time, so llItem only holds this count's two sections.
            OtherView otherView = new OtherView(activity);
            AsyncResult<ChannelBean> result = homeChannels(activity, count);
            otherView.setData(result);
            List<ChannelBean> channels = result.list;
            LinearLayout llItem = (LinearLayout) otherView.getView().findViewById(R.id.llItem);
            // Either way four channels are left for the rows: 11 - 7 and 12 - 8.
            int inGrid = count < 12 ? 7 : 8;
            // Cells: 720 / 4 * 155 / 160 = 174 high, 180 wide; rows: (720 - 40) * 139 / 614 = 153.
            GridView grid = (GridView) llItem.getChildAt(0).findViewById(R.id.gv_normal);
            // Child 0 of llItem holds the grid and child 1 the rows, each with its GridView under
            // gv_normal.
            checkRows(activity, grid.getAdapter(), channels.subList(0, inGrid), 174);
            assertEquals(180, grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_image).getLayoutParams().width);
            GridView rows = (GridView) llItem.getChildAt(1).findViewById(R.id.gv_normal);
            checkRows(activity, rows.getAdapter(), channels.subList(inGrid, count), 153);
        }
    }

    @Test
    public void theOtherPublicAdaptersShowAndOpenTheirChannels() throws Exception {
        List<ChannelBean> channels = homeChannels(activity, 3).list;
        // Heights with sWidth 720: (240 - 20) * 78 / 177 = 96 and 700 * 124 / 614 = 141.
        checkRows(activity, new LineView(activity).new GridAdapter<ChannelBean>(activity, channels), channels, 96);
        checkRows(activity, new LineView(activity).new GridAdapter3<ChannelBean>(activity, channels), channels, 141);
        // GridAdapter2 takes its row height as an argument, and the rows must use that 50 as
        // given.
        checkRows(activity, new OtherView(activity).new GridAdapter2<ChannelBean>(activity, channels, 50), channels, 50);
    }
}
