/*
 * Builds a bottom share sheet: ShareConfig decides which platform items appear, and an argument
 * flag controls a trailing copy-link item. Callers create it with newInstance or
 * newInstanceShowCopy and attach an OnShareItemListener and a dismiss callback before showing it.
 * onCreate applies the no-title style, onCreateView fills the grid, and onStart pins the window to
 * the screen bottom. A cell tap reports the item's type number, while the cancel row or an outside
 * touch only closes the sheet.
 */
package com.elmerix.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.config.ShareConfig;
import com.elmerix.shoppingguide.widget.popshare.PopShareAdapter;
import com.elmerix.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：自定义底部弹窗的dialogFragment
 */

public class CommonShareDialogFragment1 extends DialogFragment {
    private LinearLayout titleBaseLayout;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout cancelLayout;

    /**
     * Package-visible; a null value makes grid taps silent.
     */
    OnShareItemListener shareListener; // 点击项的监听器

    /**
     * May be null; when set, it is told after the base dismissal finishes.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private void init() {
    }

    public void setDismissCallback(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base dismissal comes first, so the fragment is already closing when the callback fires.
        super.onDismiss(dialog);

        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    public static CommonShareDialogFragment1 newInstance() {
        return new CommonShareDialogFragment1();
    }

    /**
     * showCopy true 展示复制 false 不展示复制
     *
     * @return  CommonShareDialogFragment1
     */
    public static CommonShareDialogFragment1 newInstanceShowCopy(boolean showCopy) {
        Bundle args = new Bundle();
        // Stored in arguments, which outlive fragment recreation; the listener fields do not and
        // must be set again.
        args.putBoolean("showcopy", showCopy);

        CommonShareDialogFragment1 fragment = new CommonShareDialogFragment1();
        fragment.setArguments(args);

        return fragment;
    }

    // 设置项点击监听器
    public void setShareListener(OnShareItemListener listener) {
        this.shareListener = listener;
    }

    // item 点击的监听接口
    public interface OnShareItemListener {
        void onItemSelected(int shareType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_pop_share, container);
        titleBaseLayout = (LinearLayout) view.findViewById(R.id.linear_pop_share_title_base);
        titleView = (TextView) view.findViewById(R.id.tv_pop_share_title);
        gridView = (GridView) view.findViewById(R.id.grid_pop_share);
        cancelLayout = (LinearLayout) view.findViewById(R.id.linear_pop_share_cancel);
        cancelLayout.setOnClickListener((View v) -> {
            // No share type is reported for this row; only onDismiss and the dismiss callback run.
            dismiss(); // close
        });

        // 动态设置默认选项
        List<PopShareBean> popShareBeens = new ArrayList<>();
        PopShareBean popBean = new PopShareBean();

        ShareConfig shareConfig = ShareConfig.getInstance();
        // Items are appended in a fixed order (the share_weixin and share_circle pair, QQ, Weibo,
        // then copy), so a disabled platform shifts the grid positions of later items.
        if (shareConfig.isWeixinShow()) {
            popBean = new PopShareBean();
            popBean.setItemName("微信好友");
            popBean.setItemType(2);
            popBean.setItemIcon(R.drawable.share_weixin);
            popShareBeens.add(popBean);

            popBean = new PopShareBean();
            popBean.setItemName("朋友圈");
            popBean.setItemType(7); // 朋友圈
            popBean.setItemIcon(R.drawable.share_circle);
            popShareBeens.add(popBean);
        }
        if (shareConfig.isQqShow()) {
            popBean = new PopShareBean();
            popBean.setItemName("QQ");
            popBean.setIsVisible(1);
            popBean.setItemType(1);
            popBean.setItemIcon(R.drawable.share_qq);
            popShareBeens.add(popBean);
        }
        if (shareConfig.isWeiboShow()) {
            popBean = new PopShareBean();
            popBean.setItemName("微博");
            popBean.setItemType(3);
            popBean.setItemIcon(R.drawable.share_weibo);
            popShareBeens.add(popBean);
        }

        // The copy item is shown unless newInstanceShowCopy(false) hid it.
        if (getArguments() == null || getArguments().getBoolean("showcopy", true)) {
            // The copy item also appears when no arguments exist at all, as with plain
            // newInstance.
            popBean = new PopShareBean();
            popBean.setItemName("复制链接");
            popBean.setItemType(4);
            popBean.setItemIcon(R.drawable.share_copy_link);
            popShareBeens.add(popBean);
        }

        // One column per item keeps all items on a single row. For example, all four platforms
        // plus copy gives 5 columns.
        gridView.setNumColumns(popShareBeens.size());
        // The adapter keeps the list, so getShareItem(position) returns the bean built above for
        // the tapped cell.
        PopShareAdapter adapter = new PopShareAdapter(getActivity(), popShareBeens);
        gridView.setAdapter(adapter);
        // For example, with QQ and copy only, tapping position 1 reports type 4.
        gridView.setOnItemClickListener((AdapterView<?> parent, View itemView, int position, long id) -> {
            if (null != shareListener) {//Listener 是接口，有一个抽象的方法！当调用其setXx方法时，创建一个接口的自定义实现，当在适配器中调用该接口的抽象方法时，有了该接口的实现，当然也就不会空指针了
                //获得所点击的item项的实体类
                shareListener.onItemSelected(adapter.getShareItem(position).getItemType());
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches dismiss the sheet and so reach onDismiss and the dismiss callback.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart; MATCH_PARENT width with BOTTOM gravity makes a full-width
        // sheet, and a dimAmount of 0.7 dims the screen behind it to 70%.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
