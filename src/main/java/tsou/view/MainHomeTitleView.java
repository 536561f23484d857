/*
 * Inflates the home page title layout and does nothing with attached results; isLoggedIn reports
 * whether the shared AppShareData.userId holds a non-empty value.
 */
package tsou.view;

import android.content.Context;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;
import tsou.wuxiantianjin.R;

/**
 * 应用首页标题View
 */
public class MainHomeTitleView extends BaseView {

    public MainHomeTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mContainer = inflate(R.layout.main_home_title, null);
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
    }


    /**
     * Calls equals on userId itself, so userId must not be null here.
     */
    public boolean isLoggedIn() {
            return  !AppShareData.userId.equals("");
    }
}
