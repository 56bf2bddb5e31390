/*
 * Parses a home pick module's JSON into banner items and shows each one as a cropped picture cell.
 * The cell height depends on the span count given with the data. Taps pass the item and its
 * position to the listener.
 */
package com.elmerix.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.elmerix.shoppingguide.page.index.home.obj.HomePickData;
import com.elmerix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a banner or grid module, one cell each: a full-width banner in one column, a
 * square-ish tile in more; a tap goes to the banner click listener.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.Holder> {

    public interface OnBannerClickListener {
        void onBannerItemClick(MTopBannerData.BannerItem bannerItem, int bannerItemPosition);
    }

    private final Context context;
    /**
     * Never null, because `setData` puts an empty list in place of missing data.
     */
    private List<MTopBannerData.BannerItem> items = new ArrayList<>();
    private int spanCount = 1;
    private OnBannerClickListener listener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    public void setData(HomePickData data, int spanCount) {
        // Gson returns null for null JSON text, which `getModuleDataJsonStr` gives for a module
        // without data. Both that case and a missing list fall back to an empty list.
        MTopBannerData banners = new Gson().fromJson(data.getModuleDataJsonStr(), MTopBannerData.class);
        items = banners == null || banners.getBannerItemList() == null ? new ArrayList<>() : banners.getBannerItemList();
        this.spanCount = spanCount;
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuperDraweeView image = new SuperDraweeView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The shimmer colour shows behind the cell until the picture loads.
        image.setBackgroundResource(R.color.skeleton_shimmer_color);
        // The height uses `spanCount` as it is when the holder is made: 140 dp for a one-column
        // banner, 100 dp for grid tiles.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(spanCount == 1 ? 140 : 100)));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MTopBannerData.BannerItem item = items.get(position);
        ImageLoader.with(context).loadImage(item.getBannerImgUrl(), (SuperDraweeView) holder.itemView, 4);
        // The listener is read at tap time, so a listener set after binding still gets the click;
        // without one, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        Holder(SuperDraweeView itemView) {
            super(itemView);
        }
    }
}
