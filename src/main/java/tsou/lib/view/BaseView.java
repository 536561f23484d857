/*
 * Base for page sections: the constructor stores the context, makes a loader and calls initView,
 * where a subclass builds mContainer; setData later passes a loaded result to onDataAttached and
 * logs anything it throws instead of letting it reach the caller.
 */
package tsou.lib.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;

/**
 * A part of a page: builds its views in initView() and fills them in onDataAttached().
 */
public abstract class BaseView implements View.OnClickListener {
    protected Context mContext;
    protected View mContainer;
    protected CommonAsyncTask mCommonAsyncTask;

    public BaseView(Context context) {
        mContext = context;
        mCommonAsyncTask = new CommonAsyncTask(context);
        // initView runs before the subclass constructor body, so subclass fields are still
        // unassigned inside it.
        initView();
    }

    protected abstract void initView();

    protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

    protected View inflate(int resource, ViewGroup root) {
        // With a non-null root the layout is attached and root is returned; with null the new view
        // itself is returned.
        return LayoutInflater.from(mContext).inflate(resource, root);
    }

    public Context getContext() {
        return mContext;
    }

    public View getView() {
        return mContainer;
    }

    public void setData(AsyncResult<? extends TsouBean> result) {
        try {
            onDataAttached(result);
        } catch (Exception e) {
            Log.e("BaseView", "onDataAttached failed", e);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
