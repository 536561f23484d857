/*
 * Checks LineView's four images with nine and then ten home channels from the stub: whether image1
 * is shown, which channel each visible image loads and opens, and the image heights derived from
 * the 720 px width.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static tsou.TestSupport.homeChannels;
import static tsou.TestSupport.openedChannel;
import static tsou.TestSupport.waitFor;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tsou.TestSupport;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.widget.XImageView;
import tsou.wuxiantianjin.R;

@RunWith(RobolectricTestRunner.class)
public class LineViewTest {

    @Test
    public void eachImageShowsAndOpensItsChannel() throws Exception {
        TestSupport.useStubServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] images = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
        for (int count = 9; count <= 10; count++) {
            // A fresh LineView per count keeps the earlier count's data from carrying over.
            LineView lineView = new LineView(activity);
            AsyncResult<ChannelBean> result = homeChannels(activity, count);
            lineView.setData(result);
            List<ChannelBean> channels = result.list;
            // Below ten channels image1 is gone and entries 0..2 move to image2..image4.
            int shift = count < 10 ? 1 : 0;
            assertEquals(count < 10 ? View.GONE : View.VISIBLE, lineView.getView().findViewById(R.id.image1).getVisibility());
            // For nine channels the loop starts at image2, which must show channel 0; for ten it
            // starts at image1 with channel 0.
            for (int i = shift; i < images.length; i++) {
                XImageView image = (XImageView) lineView.getView().findViewById(images[i]);
                assertEquals(channels.get(i - shift).getLogo(), image.getImageURL());
                waitFor(() -> image.getDrawable() != null);
                // Each tap must start ListActivity with the image's own channel, checked before
                // the next tap.
                image.performClick();
                assertEquals(channels.get(i - shift).getId(), openedChannel(activity));
            }
            // (720 / 4 - 40) * 166 / 140 = 166 for the first image of each row.
            assertEquals(166, lineView.getView().findViewById(R.id.image1).getLayoutParams().height);
            assertEquals(166, lineView.getView().findViewById(R.id.image3).getLayoutParams().height);
        }
    }
}
