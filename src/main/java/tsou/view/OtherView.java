/*
 * Builds a home section from a channel list: a four-column grid of the first channels sits above a
 * one-column list of the rest, and each cell opens its channel through Skip. initView inflates the
 * container and creates the ad banner. typeAD starts loading ads into that banner and returns it
 * at once. onDataAttached builds the two grids and appends them. The nested adapters share one
 * recycling pattern: each caches child views in a HolderView tag and binds a channel logo and a
 * click listener on every getView.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.wuxiantianjin.R;

public class OtherView extends BaseView {
    private ADLayout adLayout;
    private LinearLayout llItem;
    private List<ChannelBean> channelBeans;

    public OtherView(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        mContainer = inflate(R.layout.other_layout, null);
        llItem = mContainer.findViewById(R.id.llItem);
        // typeAD loads into and returns this instance, so initView must run before typeAD.
        adLayout = new ADLayout(mContext);
    }


    private void initData() {
    }


    /**
     * Starts the asynchronous ad load and returns the banner right away. The styling below runs
     * only when the load reports SUCCESS; any other status changes nothing here.
     */
    public View typeAD() throws Exception {
        mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    // Title, point and navigator options apply only in compatible mode; auto
                    // scroll is checked separately, whatever that flag is.
                    if (TsouConfig.AD_COMPATIBLE) {
                        if (!TsouConfig.AD_HAS_TITLE) {
                            adLayout.hideTitle();
                        }
                        if (!TsouConfig.AD_HAS_POINTS) {
                            adLayout.hidePoint();
                        }
                        if (TsouConfig.AD_NAV_ABLE) {
                            adLayout.openNavigator();
                        }
                        // Positions the indicator points by setting gravity on their existing
                        // params. The cast requires the point layout to carry FrameLayout params.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
                        params.gravity = TsouConfig.AD_POINTS_POSITION;
                    }
                    if (TsouConfig.AD_AUTO_SCROLL) {
                        adLayout.openAutoScroll();
                    }
                }
            }
        });
        return adLayout;
    }


    @Override
    protected void onDataAttached(
            AsyncResult<? extends TsouBean> result) throws Exception {
        // Unchecked cast: the result list is taken to hold ChannelBean entries.
        channelBeans = (List<ChannelBean>) result.list;
        View view1 = View.inflate(mContext, R.layout.multi_recommend_item1, null);
        MyGridView mGridView1 = view1.findViewById(R.id.gv_normal);
        // A BitmapDrawable with no bitmap draws nothing, so pressed cells show no selector
        // highlight.
        mGridView1.setSelector(new BitmapDrawable(mContext.getResources()));
        mGridView1.setNumColumns(4);
        mGridView1.setPadding(10, 10, 10, 10);
        // Fewer than 12 channels puts the first 7 in the top grid; otherwise the top grid takes
        // the first 8. subList throws IndexOutOfBoundsException if the list is shorter than that
        // count. With 10 channels, 7 go on top and 3 below; with 15, 8 go on top and 7 below.
        if (channelBeans.size() < 12) {
            mGridView1.setAdapter(new GridAdapter<ChannelBean>(getContext(), channelBeans.subList(0, 7), StaticConstant.sWidth/4).setType(result.msg, ""));
        } else {
            mGridView1.setAdapter(new GridAdapter<ChannelBean>(getContext(), channelBeans.subList(0, 8), StaticConstant.sWidth/4).setType(result.msg, ""));
        }
        // Each call appends its sections to llItem after any children already there.
        llItem.addView(view1);


        View view3 = View.inflate(mContext, R.layout.multi_recommend_item, null);
        MyGridView mGridView3 = view3.findViewById(R.id.gv_normal);
        mGridView3.setSelector(new BitmapDrawable(mContext.getResources()));
        mGridView3.setNumColumns(1);
        mGridView3.setPadding(20, 10, 20, 20);
        // The lower list starts where the top grid stopped, so every channel appears in exactly
        // one section.
        if (channelBeans.size() < 12) {

            // Passes a row height of (sWidth - 40) * 139 / 614; with sWidth 1080 that is 144560 /
            // 614 = 235 after integer division.
            mGridView3.setAdapter(new GridAdapter3<ChannelBean>(getContext(), channelBeans.subList(7, channelBeans.size()), (StaticConstant.sWidth-40)* 139/614).setType(result.msg, ""));

        } else {
            mGridView3.setAdapter(new GridAdapter3<ChannelBean>(getContext(), channelBeans.subList(8, channelBeans.size()), (StaticConstant.sWidth-40)* 139/614).setType(result.msg, ""));
        }

        llItem.addView(view3);
    }

    /**
     * 图文Adapter
     */
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;
        private int height;

        public GridAdapter(Context context, List<T> list, int height) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
            this.height = height;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // New cells are inflated, sized once and tagged with a holder; recycled cells keep
            // their size and are only rebound.
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                // Cells are a quarter of the screen wide and 155/160 of that tall. With sWidth
                // 1080 they are 270 wide and 270 * 155 / 160 = 261 high, evaluated left to right
                // with integer division.
                lp.width = StaticConstant.sWidth/4;
                lp.height = StaticConstant.sWidth/4 * 155/160 ;
                holder.imageView.setLayoutParams(lp);
                convertView.setTag(holder);
            } else
                holder = (HolderView) convertView.getTag();
            holder.imageView.setImageURL(getItem(position).getLogo());
            // The listener is replaced on every bind, so the captured position matches the item a
            // recycled cell now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelBean bean = GridAdapter.this.getItem(position);
                    new Skip(GridAdapter.this.mContext).skipToListActivity(bean);
                }
            });
            return convertView;
        }
    }


    public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;
        /**
         * Row height chosen by the caller and applied to each new cell's image.
         */
        private int height;

        public GridAdapter2(Context context, List<T> list, int height) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
            this.height = height;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.height = height;
                holder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else
                holder = (HolderView) convertView.getTag();
            holder.imageView.setImageURL(getItem(position).getLogo());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelBean bean = GridAdapter2.this.getItem(position);
                    new Skip(GridAdapter2.this.mContext).skipToListActivity(bean);
                }
            });
            return convertView;
        }
    }

    /**
     * Full-width row adapter used for the lower list; each new cell's image takes the height
     * passed in.
     */
    public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;
        private int height;

        public GridAdapter3(Context context, List<T> list, int height) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
            this.height = height;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.height = height;
                holder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else
                holder = (HolderView) convertView.getTag();
            holder.imageView.setImageURL(getItem(position).getLogo());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the channel up by position when tapped, not from the bean bound
                    // earlier.
                    ChannelBean bean = GridAdapter3.this.getItem(position);
                    new Skip(GridAdapter3.this.mContext).skipToListActivity(bean);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds a cell's views in its tag so recycled cells skip findViewById; the adapters in this
     * class fill only imageView.
     */
    class HolderView {
        LinearLayout bg_box;
        XImageView imageView;
        TextView tvView1, tvView2;
    }
}
