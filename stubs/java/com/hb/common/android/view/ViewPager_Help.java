/** Stand-in for the maker's common library: guide pager with a row of page dots. */
package com.hb.common.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_Help extends FrameLayout {

    public interface PageChangeListener {
        void onPageSelected(int pos, int max);
    }

    private static final int DOT_COLOR = 0x80FFFFFF;
    private static final int DOT_COLOR_SELECTED = Color.WHITE;

    private ViewPager pager;
    private LinearLayout pointLayout;
    private List<ImageView> views = new ArrayList<ImageView>();
    private PageChangeListener listener;

    public ViewPager_Help(Context context) {
        super(context);
        init(context);
    }

    public ViewPager_Help(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp.bottomMargin = dp(16);
        addView(pointLayout, lp);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
                if (listener != null) {
                    listener.onPageSelected(position, getCount());
                }
            }
        });
    }

    /**
     * Shows the given views as pages and rebuilds the dots.
     */
    public void setData(List<ImageView> data) {
        views = new ArrayList<ImageView>();
        if (data != null) {
            views.addAll(data);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = views.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildPoints();
    }

    public void setOnPageChangeListener(PageChangeListener l) {
        this.listener = l;
    }

    /** Shows or hides the row of dots. */
    public void setViewPointVisibility(int visibility) {
        pointLayout.setVisibility(visibility);
    }

    public int getCount() {
        return views.size();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    private void buildPoints() {
        pointLayout.removeAllViews();
        int size = dp(8);
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            dot.setBackgroundDrawable(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            pointLayout.addView(dot, lp);
        }
        updatePoints(pager.getCurrentItem());
    }

    private void updatePoints(int current) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable d = (GradientDrawable) pointLayout.getChildAt(i).getBackground();
            d.setColor(i == current ? DOT_COLOR_SELECTED : DOT_COLOR);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
