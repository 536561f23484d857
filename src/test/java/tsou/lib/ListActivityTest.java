/*
 * Starts ListActivity with a channel built from JSON, as Skip would pass it, and checks the title
 * taken from the extra and the three entries read from the stub's channel/3.json.
 */
package tsou.lib;

import static org.junit.Assert.assertEquals;
import static tsou.TestSupport.waitFor;

import android.content.Intent;
import android.widget.ListAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.TestSupport;
import tsou.lib.activity.ListActivity;
import tsou.lib.bean.ChannelBean;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void showsTheChannelsEntries() throws Exception {
        TestSupport.useStubServer();
        // There is no logo key, so getLogo is empty; only id and title matter here.
        ChannelBean channel = new ChannelBean(new JSONObject("{\"id\": \"3\", \"title\": \"Traffic\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra(ListActivity.EXTRA_CHANNEL, channel);
        // The title is set during setup, but the entries arrive later from a loader thread, hence
        // the wait on the count.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        ListAdapter entries = activity.getListAdapter();
        waitFor(() -> entries.getCount() == 3);
        assertEquals("Traffic", activity.getTitle().toString());
        assertEquals("Traffic 1", entries.getItem(0));
        assertEquals("Traffic 3", entries.getItem(2));
    }
}
