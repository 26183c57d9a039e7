package g.app.gl.al.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeGridLayout;

/** The home pages side by side (androidx ViewPager); pages are kept as views, in order. */
public final class CustomViewPager extends ViewPager {
    public final List<HomeGridLayout> pages = new ArrayList<>();

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these pages; every page stays in memory so its items are kept loaded. */
    public void setPages(List<HomeGridLayout> list) {
        pages.clear();
        pages.addAll(list);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                HomeGridLayout page = pages.get(position);
                if (page.getParent() == null) container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        // After the new adapter: the old one must not lay out a list of another length.
        setOffscreenPageLimit(Math.max(1, pages.size()));
    }

    public HomeGridLayout getPage(int position) {
        return pages.get(position);
    }

    public void scrollToPage(int position, boolean smooth) {
        setCurrentItem(position, smooth);
    }
}
