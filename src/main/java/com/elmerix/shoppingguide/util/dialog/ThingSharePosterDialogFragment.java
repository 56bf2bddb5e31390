/*
 * Shows a bottom sheet with a grid of up to four poster-share channels. Which channels appear is
 * decided by the ShareConfig flags at view creation. The WeChat flag controls indexes 0 and 1
 * (friends and moments), the QQ flag index 2 and the Weibo flag index 3. Each included channel
 * becomes a bean whose type is its array index, and a tap passes that bean to
 * OnChannelSelectedListener. newInstance stores an empty arguments bundle, and nothing is read
 * from it.
 */
package com.elmerix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.adapter.ShareChanelAdapter;
import com.elmerix.shoppingguide.config.ShareConfig;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

public class ThingSharePosterDialogFragment extends DialogFragment
{
    private RecyclerView recycler;
    private ShareChanelAdapter adapter;
    /**
     * Index positions carry meaning: the filter below tests i against 2 and 3, so reordering these
     * entries changes which config flag controls each channel.
     */
    private String[] labels = {"微信好友", "微信朋友圈","QQ","微博"};
    private int[]  icons = {R.drawable.view_things_share_wechat_ic, R.drawable.view_things_share_circle_ic,
                    R.drawable.view_things_share_qq_ic,R.drawable.view_things_share_sina_ic};
    private List<ShareChanelLocalBean> channels = new ArrayList<>();
    private ThingSharePosterDialogFragment.OnChannelSelectedListener itemListener;
    private DialogInterface.OnDismissListener dismissListener;

    private void init()
    {
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    public void setItemListener(ThingSharePosterDialogFragment.OnChannelSelectedListener itemListener)
    {
        this.itemListener = itemListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if(dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * 构造新实例
     */
    public static ThingSharePosterDialogFragment newInstance()
    {
        ThingSharePosterDialogFragment fragment = new ThingSharePosterDialogFragment();
        Bundle args = new Bundle();
        // An empty bundle is set; the dialog takes no input.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog1, container);
        recycler = view.findViewById(R.id.recycler);
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());
        // Cleared before refilling so a recreated view does not duplicate the entries.
        channels.clear();
        readArguments(getArguments());
        // Read each time the view is built, so config changes show up the next time the sheet's
        // view is created.
        ShareConfig config = ShareConfig.getInstance();

        // 只添加配置中已开启的分享渠道
        for (int i = 0; i < labels.length; i++)
        {
            // Example: with WeChat off and QQ and Weibo on, the grid gets QQ (type 2) at position
            // 0 and Weibo (type 3) at position 1.
            if ((config.isWeixinShow() && i < 2) || (config.isQqShow() && i ==2)
                    || (config.isWeiboShow() && i ==3))
            {
                ShareChanelLocalBean bean = new ShareChanelLocalBean();
                bean.setLabel(labels[i]);
                bean.setPid(icons[i]);
                // The type stays the array index, so it still identifies the channel after others
                // are filtered out.
                bean.setType(i);
                channels.add(bean);
            }
        }

        // Four columns, so all four channels fit in one row.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(),4));
        adapter = new ShareChanelAdapter(channels);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) ->
        {
            // Taps are dropped when no listener is set; the sheet stays open after a selection.
            if (itemListener != null)
            {
                itemListener.onChannelSelected(adapter.getItem(position));
            }
        });
        recycler.setAdapter(adapter);
        return view;
    }

    private void readArguments(Bundle bundle)
    {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Forces outside-touch cancel on once the view exists; setTouchOutsideCancelable must be
        // called later to change it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * 点击屏幕外取消
     */
    public void setTouchOutsideCancelable(boolean cancelable)
    {
        if(getDialog() != null)
            getDialog().setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.7f;
        // Full width, height that wraps the content, 0.7 dim, anchored to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    public interface OnChannelSelectedListener
    {
        /**
         * 选中渠道
         */
        void onChannelSelected(ShareChanelLocalBean bean);
    }
}
