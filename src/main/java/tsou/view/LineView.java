/*
 * Shows a two-row block of up to four channel logo images and opens that channel's list when one
 * is tapped. initView inflates the layout, sends the four images' clicks to this view and sizes
 * them from the screen width. onDataAttached stores the channel list and fills the images. onClick
 * reads that stored list, so it depends on onDataAttached having run first. Both methods branch on
 * the same size threshold of 10, which decides whether the first image shows and how images map to
 * list indices. The nested adapters render channel logos into recycled cells and open the tapped
 * channel the same way.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;
import tsou.wuxiantianjin.R;

public class LineView extends BaseView {
    private XImageView image1, image2, image3, image4;
    private LinearLayout llItem;
    /**
     * Set in onDataAttached and read by onClick to turn a tapped image back into its channel.
     */
    private List<ChannelBean> channelBeans;
    private LinearLayout linear1, linear2;

    public LineView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mContainer = inflate(R.layout.multi_item2, null);
        image1 = mContainer.findViewById(R.id.image1);
        image2 = mContainer.findViewById(R.id.image2);
        image3 = mContainer.findViewById(R.id.image3);
        image4 = mContainer.findViewById(R.id.image4);
        linear1 = mContainer.findViewById(R.id.linear1);
        linear2 = mContainer.findViewById(R.id.linear2);
        // All four images share this view's onClick, which tells them apart by view id.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);

        // Rows get 20 on their outer edges and 10 where they meet, so the gap between the two rows
        // totals 20.
        linear1.setPadding(20, 20, 20, 10);
        linear2.setPadding(20, 10, 20, 20);
        ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
        // Keeps a 140:166 width-to-height ratio for a quarter-screen width less 40. With sWidth
        // 1080 this is (270 - 40) * 166 / 140 = 272 after integer division. Only image1 and image3
        // are given a height here.
        lp1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
        // Padding of 10 on the facing sides of image1 and image2 leaves a gap of 20 between them;
        // image3 and image4 repeat this.
        image1.setPadding(0, 0, 10, 0);
        image2.setPadding(10, 0, 0, 0);
        ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
        lp3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
        image3.setPadding(0, 0, 10, 0);
        image4.setPadding(10, 0, 0, 0);
    }


    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        channelBeans = (List<ChannelBean>) result.list;
        // Fewer than 10 channels hides image1 and puts items 0 to 2 in image2 to image4, so the
        // list needs at least 3 entries. Ten or more fills all four images with items 0 to 3. For
        // example, 5 channels put items 0, 1 and 2 in image2, image3 and image4.
        if (channelBeans.size() < 10) {
            image1.setVisibility(View.GONE);
            image2.setImageURL(channelBeans.get(0).getLogo());
            image3.setImageURL(channelBeans.get(1).getLogo());
            image4.setImageURL(channelBeans.get(2).getLogo());
        } else {
            image1.setVisibility(View.VISIBLE);
            image1.setImageURL(channelBeans.get(0).getLogo());
            image2.setImageURL(channelBeans.get(1).getLogo());
            image3.setImageURL(channelBeans.get(2).getLogo());
            image4.setImageURL(channelBeans.get(3).getLogo());
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Uses the same threshold as onDataAttached, so each image opens the channel whose logo it
        // shows. Below 10, image1 is hidden and has no case, and image2 maps to index 0.
        if (channelBeans.size() < 10) {
            switch (v.getId()) {

                case R.id.image2:
                    ChannelBean bean1 = channelBeans.get(0);
                    new Skip(mContext).skipToListActivity(bean1);

                    break;
                case R.id.image3:
                    ChannelBean bean2 = channelBeans.get(1);
                    new Skip(mContext).skipToListActivity(bean2);

                    break;
                case R.id.image4:
                    ChannelBean bean3 = channelBeans.get(2);
                    new Skip(mContext).skipToListActivity(bean3);

                    break;
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.image1:
                    ChannelBean bean0 = channelBeans.get(0);
                    new Skip(mContext).skipToListActivity(bean0);

                    break;
                case R.id.image2:
                    ChannelBean bean1 = channelBeans.get(1);
                    new Skip(mContext).skipToListActivity(bean1);

                    break;
                case R.id.image3:
                    ChannelBean bean2 = channelBeans.get(2);
                    new Skip(mContext).skipToListActivity(bean2);

                    break;
                case R.id.image4:
                    ChannelBean bean3 = channelBeans.get(3);
                    new Skip(mContext).skipToListActivity(bean3);

                    break;
                default:
                    break;
            }
        }
    }

    public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;


        public GridAdapter3(Context context, List<T> list) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new cell is inflated, sized and tagged with a holder; a recycled cell reuses its
            // holder, so the view lookups run once per cell.
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                holder.tvView2 = convertView.findViewById(R.id.item_des);
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                // With sWidth 1080: (1080 - 20) * 124 / 614 = 131440 / 614 = 214 after integer
                // division.
                layoutParams.height = (StaticConstant.sWidth - 20) * 124 / 614;
                holder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else
                holder = (HolderView) convertView.getTag();
            holder.imageView.setImageURL(getItem(position).getLogo());
            // A fresh listener is set on every bind, so the captured position matches the item a
            // recycled cell now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelBean bean = GridAdapter3.this.getItem(position);
                    new Skip(GridAdapter3.this.mContext).skipToListActivity(bean);
                }
            });

            return convertView;
        }
    }


    /**
     * 图文Adapter
     */
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;

        public GridAdapter(Context context, List<T> list) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                // With sWidth 1080: (360 - 20) * 78 / 177 = 26520 / 177 = 149 after integer
                // division.
                lp.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
                holder.imageView.setLayoutParams(lp);
                convertView.setTag(holder);
            } else
                holder = (HolderView) convertView.getTag();
            holder.imageView.setImageURL(getItem(position).getLogo());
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

    /**
     * Holds a cell's child views in its tag, so getView can reuse them instead of searching the
     * view tree again.
     */
    class HolderView {
        LinearLayout bg_box;
        XImageView imageView;
        TextView tvView1, tvView2;
    }
}
