// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by any registry): one
// item layout filled by convert, header views in one item above the data, item and item-child
// clicks, and a load-more footer below the data while a load-more listener is set. The footer
// shows "loading" until loadMoreEnd; the listener is asked for more when the footer shows (the
// given RecyclerView laid out or scrolled to its end) and no load is running. Under a
// StaggeredGridLayoutManager the header and footer span all columns.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private boolean loading;
    private String endText;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loading = false;
        endText = null;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(fullSpan());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 1) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    loadMoreAtEnd(rv);
                }
            });
        }
    }

    /**
     * Unlike the library, which asks for more while it binds the footer, this stub asks only when
     * the footer's layout changes or the given RecyclerView scrolls, and only once the list cannot
     * scroll further down.
     */
    private void loadMoreAtEnd(RecyclerView rv) {
        if (!loading && endText == null && !mData.isEmpty() && !rv.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    /** The page asked for has come: the footer waits for the next scroll to the end. */
    public void loadMoreComplete() {
        loading = false;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd("没有更多数据了");
    }

    /** All is loaded: the footer shows the text and no more is asked for. */
    public void loadMoreEnd(String text) {
        endText = text;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void onItemChildClick(View view, int layoutPosition) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, layoutPosition - getHeaderLayoutCount());
        }
    }

    @Override
    public int getItemCount() {
        int footer = loadMoreListener != null && !mData.isEmpty() ? 1 : 0;
        return getHeaderLayoutCount() + mData.size() + footer;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return position - getHeaderLayoutCount() < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            view = headerLayout;
        } else if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setLayoutParams(fullSpan());
            footer.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> loadMoreAtEnd((RecyclerView) parent));
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        // This is always a plain BaseViewHolder, whereas the library builds the subclass's own K
        // by reflection, so the unchecked cast only fits when K is BaseViewHolder itself.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0 && onItemClickListener != null) {
            view.setOnClickListener(v -> onItemClickListener.onItemClick(this, v,
                    holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == 0) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        } else if (getItemViewType(position) == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(endText != null ? endText : "正在加载中...");
        }
    }

    private static RecyclerView.LayoutParams fullSpan() {
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        return params;
    }
}
