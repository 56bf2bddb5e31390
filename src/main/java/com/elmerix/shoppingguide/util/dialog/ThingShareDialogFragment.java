/*
 * Shows a bottom sheet with a horizontal row of share channels built from the parallel labels and
 * icons arrays. Each entry becomes a bean whose type is its array index. The "保存视频" entry is added
 * only when newInstance received showVideo true. A tapped row's bean is passed to
 * OnChannelSelectedListener, and the dialog does not dismiss itself on selection. For example,
 * with showVideo false there are five channels: the first is "保存图片" with type 1, so list positions
 * and types differ by one.
 */
package com.elmerix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.adapter.ShareChanelAdapter;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

public class ThingShareDialogFragment extends DialogFragment
{
    private RecyclerView recycler;
    private ShareChanelAdapter adapter;
    /**
     * Must stay the same length and in the same order as icons, because index i pairs a label with
     * its icon and also becomes the bean type.
     */
    private String[] labels = {"保存视频", "保存图片", "微信", "朋友圈", "微博", "QQ"};
    private int[] icons = {R.drawable.ic_share_download, R.drawable.share_pic, R.drawable.share_weixin,
            R.drawable.share_circle, R.drawable.share_weibo, R.drawable.share_qq};
    /**
     * Rebuilt on every onCreateView.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();
    /**
     * Defaults to false when no arguments bundle is present.
     */
    private boolean showVideo;
    private ThingShareDialogFragment.OnChannelSelectedListener itemListener;
    private DialogInterface.OnDismissListener dismissListener;

    private void init()
    {
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    public void setItemListener(ThingShareDialogFragment.OnChannelSelectedListener itemListener)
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
    public static ThingShareDialogFragment newInstance(boolean showVideo)
    {
        ThingShareDialogFragment fragment = new ThingShareDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("showVideo", showVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog, container);
        recycler = view.findViewById(R.id.recycler);
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());
        // Cleared first so that a second view creation does not append a second copy of every
        // channel.
        channels.clear();
        // Reads showVideo before the loop, which depends on it.
        readArguments(getArguments());
        for (int i = 0; i < labels.length; i++)
        {
            ShareChanelLocalBean bean = new ShareChanelLocalBean();
            // Only the video entry is conditional; the other five labels are always added.
            if(TextUtils.equals("保存视频", labels[i]))
            {
                if(showVideo)
                {
                    bean.setLabel(labels[i]);
                    bean.setPid(icons[i]);
                    // The type keeps the array index, so a listener can tell channels apart even
                    // when the video entry is skipped and positions shift.
                    bean.setType(i);
                    channels.add(bean);
                }
            }
            else
            {
                bean.setLabel(labels[i]);
                bean.setPid(icons[i]);
                bean.setType(i);
                channels.add(bean);
            }
        }
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShareChanelAdapter(channels);
        // The clicked position is mapped back to its bean through the adapter; with no listener
        // set, the tap is ignored.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) ->
        {
            if(itemListener != null)
            {
                itemListener.onChannelSelected(adapter.getItem(position));
            }
        });
        recycler.setAdapter(adapter);
        return view;
    }

    private void readArguments(Bundle bundle)
    {
        if(bundle != null)
        {
            showVideo = bundle.getBoolean("showVideo");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Outside-touch cancel is forced on here, so setTouchOutsideCancelable only sticks when
        // called after this point.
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
        // Same window setup as the single-channel sheet: 0.7 dim, full width, height that wraps
        // the content, anchored to the bottom.
        wl.dimAmount = 0.7f;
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

    /**
     * Receives the tapped bean; its type field gives the index into labels of the chosen channel.
     */
    public interface OnChannelSelectedListener
    {
        /**
         * 选中渠道
         */
        void onChannelSelected(ShareChanelLocalBean bean);
    }
}
