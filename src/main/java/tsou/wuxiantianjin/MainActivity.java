/*
 * Builds the home page in code: a title section, a banner half as tall as the screen is wide, a
 * line section and an other section stacked in a vertical layout inside a ScrollView. It then
 * loads channel "0" and, on success, gives the same result to both data sections.
 */
package tsou.wuxiantianjin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/** The start: the home page, filled from the home channels. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any section is built, since the banner height below is computed from it; a
        // 720 px wide screen gives a 360 px banner.
        StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
        final LineView lineView = new LineView(this);
        final OtherView otherView = new OtherView(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(new MainHomeTitleView(this).getView());
        // If the banner cannot be built, the error is logged and the page goes on without it.
        try {
            page.addView(otherView.typeAD(), LinearLayout.LayoutParams.MATCH_PARENT, StaticConstant.sWidth / 2);
        } catch (Exception e) {
            Log.e("MainActivity", "no banner", e);
        }
        page.addView(lineView.getView());
        page.addView(otherView.getView());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(page);
        setContentView(scrollView);
        new CommonAsyncTask(this).taskChannel("0", new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
                // On failure the sections stay as their initView left them.
                if (status == AsyncResult.ResultType.SUCCESS) {
                    lineView.setData(result);
                    otherView.setData(result);
                }
            }
        });
    }
}
