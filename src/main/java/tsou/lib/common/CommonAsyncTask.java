/*
 * Fetches a JSON answer by relative path from TsouConfig.SERVER on a fresh background thread per
 * call, turns its "list" array into beans of the requested class and passes status and result to
 * the listener through a main-looper Handler. taskChannel and taskInitAD only pick the path and
 * bean class; taskInitAD also fills the banner before passing the answer on. A load reports to its
 * listener once, whether parsing succeeds or throws.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

/**
 * Loads the server's answers off the main thread and reports them on the main thread.
 */
public class CommonAsyncTask {
    private Handler mHandler;

    public CommonAsyncTask(Context context) {
        // Bound to the main looper, so results reach the UI thread whichever thread started the
        // task.
        mHandler = new Handler(context.getMainLooper());
    }

    public void taskInitAD(final ADLayout adLayout, String id,
                           final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
        load("ad.json", ADBean.class, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
            @Override
            public void onResult(ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
                // Only a successful answer replaces the banner's ads; after a failure the banner
                // is left alone, but the caller still hears FAIL.
                if (status == ResultType.SUCCESS) {
                    adLayout.setADs(result.list);
                }
                listener.onResult(status, result, loadedFrom);
            }
        });
    }

    /** Channel "0" is the home. */
    public void taskChannel(String id, Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
        // For example id "3" reads channel/3.json under the server base.
        load("channel/" + id + ".json", ChannelBean.class, listener);
    }

    private <T extends TsouBean> void load(final String path, final Class<T> type,
                                           final Async.TaskStatusListener<AsyncResult<T>> listener) {
        new Thread() {
            @Override
            public void run() {
                final AsyncResult<T> result = new AsyncResult<T>();
                ResultType status = ResultType.SUCCESS;
                try (InputStream in = new URL(new URL(TsouConfig.SERVER), path).openStream()) {
                    JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                    result.msg = json.optString("msg");
                    JSONArray list = json.getJSONArray("list");
                    // The bean class needs a public constructor taking a JSONObject, or the lookup
                    // throws and the load fails.
                    Constructor<T> bean = type.getConstructor(JSONObject.class);
                    for (int i = 0; i < list.length(); i++) {
                        result.list.add(bean.newInstance(list.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    // Beans parsed before an error are dropped, so a FAIL always carries an empty
                    // list.
                    result.list.clear();
                    status = ResultType.FAIL;
                }
                final ResultType finalStatus = status;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(finalStatus, result, Async.LoadedFrom.NETWORK);
                    }
                });
            }
        }.start();
    }
}
