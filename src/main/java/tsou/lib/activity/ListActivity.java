/*
 * Shows one channel: the ChannelBean passed in the Intent under EXTRA_CHANNEL gives the screen
 * title at once, and the channel's entries are fetched from the server and appended as plain text
 * rows when the answer reaches the main thread.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * A channel's title and the titles of its entries.
 */
public class ListActivity extends android.app.ListActivity {
    public static final String EXTRA_CHANNEL = "channel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present; Skip.skipToListActivity is the shown caller that puts it
        // there.
        ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra(EXTRA_CHANNEL);
        setTitle(channel.getTitle());
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        new CommonAsyncTask(this).taskChannel(channel.getId(), new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
                // The status is not read; a failed load arrives with an empty list, so the list
                // simply stays empty.
                for (ChannelBean entry : result.list) {
                    adapter.add(entry.getTitle());
                }
            }
        });
    }
}
