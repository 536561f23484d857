/*
 * A banner frame stacking an image, a caption strip, a row of points and two navigation buttons
 * that start hidden. setADs installs the ads, builds one point per ad and shows the first; show
 * wraps the index round, then updates image, caption and point colours. The buttons and the
 * auto-scroll runnable all move relative to mCurrent through show, and the public hide and open
 * methods change what is visible.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.wuxiantianjin.R;

/** The ad banner: one ad at a time, its title, points marking it, and prev/next buttons. */
public class ADLayout extends FrameLayout {
    private XImageView mImage;
    private TextView mTitle;
    private LinearLayout mPoints;
    private Button mPrev, mNext;
    private List<ADBean> mADs;
    private int mCurrent;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            show(mCurrent + 1);
            // The runnable re-posts itself, so once started the banner advances every 3000 ms with
            // no further calls.
            mHandler.postDelayed(this, 3000);
        }
    };

    public ADLayout(Context context) {
        super(context);
        mImage = new XImageView(context, null);
        addView(mImage);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(0x99000000);
        // Add order gives the child indices image 0, title 1, points 2, prev 3, next 4, which
        // BannerTest reads with getChildAt.
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPoints = new LinearLayout(context);
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        mPrev = addNavigator(R.string.ad_prev, Gravity.LEFT, -1);
        mNext = addNavigator(R.string.ad_next, Gravity.RIGHT, 1);
    }

    /**
     * Each button stays GONE until openNavigator and, when clicked, moves by step from the current
     * ad.
     */
    private Button addNavigator(int text, int gravity, final int step) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(mCurrent + step);
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
        return button;
    }

    public void setADs(List<ADBean> ads) {
        mADs = ads;
        mPoints.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            // Each point is a 16 by 16 px square with 6 px margins; show sets its colour.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 6, 6, 6);
            mPoints.addView(new View(getContext()), params);
        }
        show(0);
    }

    /** Shows ad index, wrapping round at either end. */
    private void show(int index) {
        // With no ads nothing is shown and mCurrent keeps its value.
        if (mADs.isEmpty()) {
            return;
        }
        // Adding the size first lets -1 wrap: with two ads, index -1 gives (-1 + 2) % 2 = 1 and
        // index 2 gives 0.
        mCurrent = (index + mADs.size()) % mADs.size();
        mImage.setImageURL(mADs.get(mCurrent).getLogo());
        mTitle.setText(mADs.get(mCurrent).getTitle());
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            mPoints.getChildAt(i).setBackgroundColor(i == mCurrent ? Color.WHITE : Color.GRAY);
        }
    }

    public void hideTitle() {
        mTitle.setVisibility(View.GONE);
    }

    public void hidePoint() {
        mPoints.setVisibility(View.GONE);
    }

    public void openNavigator() {
        mPrev.setVisibility(View.VISIBLE);
        mNext.setVisibility(View.VISIBLE);
    }

    public void openAutoScroll() {
        // Removing first keeps repeated calls from queuing two runnables and doubling the scroll
        // rate.
        mHandler.removeCallbacks(mScroll);
        mHandler.postDelayed(mScroll, 3000);
    }

    public View getADPointLayout() {
        return mPoints;
    }
}
