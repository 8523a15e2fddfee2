/*
 * Supplies ViewPager pages from a list of photos. Each page inflates a slider item, starts loading
 * the photo into its image and progress bar, and adds itself to the container. destroyItem takes
 * the page out again. setItems appends to the list, so deleteItems must run first when a new set
 * should replace the old one.
 */
package com.bellanix.medi2home.feature.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bellanix.medi2home.databinding.ItemImageSliderBinding;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {
    private final Context context;
    private ArrayList<Photo> items = new ArrayList<>();

    public SliderPagerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<Photo> items) {
        if (items != null){
            // Appends and does not replace. A null list is ignored and the pages stay as they are.
            // Passing the same list twice shows each photo twice.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void deleteItems() {
        items.clear();
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemImageSliderBinding binding = ItemImageSliderBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        // The stored photo path gets a leading "/" before loading. Loading uses the adapter's own
        // context, not the container's.
        APIImageUtil.loadImage(context, "/" + items.get(position).getPhoto(), binding.image, binding.bar);
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every shown page is made again on notifyDataSetChanged, so a new photo set replaces the old
     * pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its root view, which instantiateItem returns as the page object.
        return view == object;
    }
}
