/*
 * Shows a ranking list whose rows carry a 1-based place, a top-three background and the word.
 * setData swaps the whole list and redraws every row. Taps go to an optional listener with the
 * row's position, which getItem maps back to its bean.
 */
package com.elmerix.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.SearchRankBean;

import java.util.List;

/**
 * The search ranking: each word with its place; a tap goes to the item click listener.
 */
public class SearchRankListAdapter extends RecyclerView.Adapter<SearchRankListAdapter.RankHolder> {

    public interface OnRankItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private List<SearchRankBean> data;
    private OnRankItemClickListener listener;

    public SearchRankListAdapter(Context context, List<SearchRankBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnRankItemClickListener listener) {
        this.listener = listener;
    }

    public SearchRankBean getItem(int position) {
        return data.get(position);
    }

    public void setData(List<SearchRankBean> data) {
        // The given list is kept by reference, and every row is redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(context).inflate(R.layout.search_item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        // Places are 1-based: position 0 shows "1".
        holder.place.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 get the top shape; all others the plain one.
        holder.place.setBackgroundResource(position < 3 ? R.drawable.shape_search_rank_top : R.drawable.shape_search_rank_other);
        holder.word.setText(data.get(position).getWord());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, not the one passed to this bind, so
                // it stays right if rows have moved since.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RankHolder extends RecyclerView.ViewHolder {

        final TextView place;
        final TextView word;

        RankHolder(View itemView) {
            super(itemView);
            place = itemView.findViewById(R.id.tv_search_rank_place);
            word = itemView.findViewById(R.id.tv_search_rank_word);
        }
    }
}
