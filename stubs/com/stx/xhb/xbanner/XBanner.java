// Replaces XBanner: a swipeable row of image pages, one per model, bound and clicked through callbacks.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/** Each page is an ImageView handed to the XBannerAdapter with its model; a tap calls the item listener. */
public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> models = new ArrayList<>();
    private final ViewPager pager;
    private XBannerAdapter loader;
    private OnItemClickListener itemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<?> data) {
        models.clear();
        models.addAll(data);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
    }

    /**
     * The transformer argument is ignored here and the pager's own slide is always set, whereas
     * XBanner applies the effect that the argument names.
     */
    public void setPageTransformer(Transformer transformer) {
        // Default, the only effect, is the pager's plain slide.
        pager.setPageTransformer(false, null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object model = models.get(position);
            if (loader != null) {
                loader.loadBanner(XBanner.this, model, view, position);
            }
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
