/*
 * Shows a centered dialog with four share actions (poster, multiple images, save image, save
 * video), each forwarding to ShareTipListener. The goods data arrives in the arguments under
 * Constants.KEY_DATA. In onViewCreated it decides whether save video shows, and its share_type
 * sets the poster visibility and the multi-image label. The ShareConfig poster flag is then
 * applied last and overrides both the poster and the multi-image visibility. onCreateView binds
 * the views and reads the arguments before onViewCreated uses them.
 */
package com.elmerix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.config.ShareConfig;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.GoodsThingsBean;

public class ThingShareTipDialogFragment extends DialogFragment
{
    /**
     * Filled in onCreateView and read in onViewCreated to decide which actions show.
     */
    private GoodsThingsBean.Data shareData;
    private AppCompatTextView mulText;
    private LinearLayout posterLayout;
    private LinearLayout mulPicLayout;
    private LinearLayout savePicLayout;
    private LinearLayout saveVideoLayout;
    /**
     * Checked at tap time, so setListener can be called before or after the dialog is shown.
     */
    private ShareTipListener listener;

    private void init()
    {
    }

    private void bindViews(View view)
    {
        posterLayout = view.findViewById(R.id.layout_share_poster);
        // Each action layout checks the listener when tapped; with no listener, the tap does
        // nothing.
        posterLayout.setOnClickListener(v ->
        {
            if(listener != null)
            {
                listener.onPosterClick();
            }
        });

        mulPicLayout = view.findViewById(R.id.layout_share_mul_pic);
        mulPicLayout.setOnClickListener(v ->
        {
            if(listener != null)
            {
                listener.onMulPicClick();
            }
        });
        savePicLayout = view.findViewById(R.id.layout_share_save_pic);
        savePicLayout.setOnClickListener(v ->
        {
            if(listener != null)
            {
                listener.onSavePicClick();
            }
        });
        saveVideoLayout = view.findViewById(R.id.layout_share_save_video);
        saveVideoLayout.setOnClickListener(v ->
        {
            if(listener != null)
            {
                listener.onSaveVideoClick();
            }
        });
        // Its text switches between "分享多图" and "分享图片" depending on share_type.
        mulText = view.findViewById(R.id.tv_share_mul);
    }

    public void setListener(ShareTipListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // No dismiss callback exists here; only the framework dismissal runs.
        super.onDismiss(dialog);
    }

    /**
     * 构造新实例
     */
    public static ThingShareTipDialogFragment newInstance(GoodsThingsBean.Data data)
    {
        ThingShareTipDialogFragment fragment = new ThingShareTipDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constants.KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_share_things_tips_dialog, container);
        // Views are bound and arguments read here, before onViewCreated, which needs both.
        bindViews(view);
        readArguments(getArguments());
        return view;
    }

    private void readArguments(Bundle bundle)
    {
        if(bundle != null)
        {
            shareData = bundle.getParcelable(Constants.KEY_DATA);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // A null or empty video URL hides the save-video action.
        if(TextUtils.isEmpty(shareData.getVideo_url()))
        {
            saveVideoLayout.setVisibility(View.GONE);
        }

        String share_type = shareData.getShare_type();
        if(!TextUtils.isEmpty(share_type))
        {
            // share_type "1" with goods present shows the poster action and labels the multi-image
            // action "分享多图"; any other non-empty value hides the poster and uses "分享图片"; an empty
            // value leaves the layout defaults.
            if(TextUtils.equals(share_type, "1") && shareData.getGoods() != null)
            {
                posterLayout.setVisibility(View.VISIBLE);
                mulText.setText("分享多图");
            }
            else
            {
                posterLayout.setVisibility(View.GONE);
                mulText.setText("分享图片");
            }
        }

        // Runs after the share_type branch and overrides it. For example, share_type "2" hides the
        // poster above, but with poster sharing enabled it becomes visible again; when disabled,
        // both poster and multi-image are hidden.
        if(ShareConfig.getInstance().isPosterShareEnabled())
        {
            posterLayout.setVisibility(View.VISIBLE);
            mulPicLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            posterLayout.setVisibility(View.GONE);
            mulPicLayout.setVisibility(View.GONE);
        }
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
        // Unlike the channel sheets, this dialog is centered, with full width, height that wraps
        // the content and 0.7 dim.
        wl.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * 分享监听
     */
    public interface ShareTipListener
    {
        void onPosterClick();
        void onMulPicClick();
        void onSavePicClick();
        void onSaveVideoClick();
    }
}
