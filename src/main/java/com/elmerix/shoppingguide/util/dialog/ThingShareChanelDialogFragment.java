/*
 * Shows a full-width sheet anchored to the bottom of the screen for one share channel, which
 * newInstance passes in. The channel bean is stored in the fragment arguments under "data" and
 * read back in onCreateView, where it sets the icon, the label and the instruction text. Taps on
 * the icon and label go to the listener given to setClickListener, and a tap on the layout root
 * dismisses the dialog. The style is set in onCreate, outside-touch cancel in onViewCreated, and
 * window size, dim and gravity in onStart.
 */
package com.elmerix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

public class ThingShareChanelDialogFragment extends DialogFragment
{
    /**
     * Runs after the fragment's own dismissal handling; when null, dismissal has no extra
     * callback.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Set only from the arguments bundle in onCreateView; stays null when there are no arguments.
     */
    private ShareChanelLocalBean channelBean;
    private AppCompatImageView shareImage;
    private AppCompatTextView descText;
    private AppCompatTextView successDescText;
    /**
     * Shared by the icon and the label, and read only in onCreateView, so a setter call after the
     * view exists does not reach the views.
     */
    private View.OnClickListener clickListener;

    private void init()
    {
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Runs the framework dismissal first, then forwards the same dialog object to the optional
        // listener.
        super.onDismiss(dialog);
        if(dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * 构造新实例
     */
    public static ThingShareChanelDialogFragment newInstance(ShareChanelLocalBean bean)
    {
        // The bean travels as a Parcelable in the arguments rather than in a field, so the
        // fragment framework restores it with the fragment when the fragment is recreated.
        ThingShareChanelDialogFragment fragment = new ThingShareChanelDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // The layout root covers the whole dialog, so a tap on it dismisses rather than reaching
        // the content.
        View view = inflater.inflate(R.layout.view_share_things_chanel_dialog, container);
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());
        // Must run before the bean is read below, since channelBean is only filled here.
        readArguments(getArguments());

        shareImage = view.findViewById(R.id.img_share_channel);
        descText = view.findViewById(R.id.tv_share_cahnel_desc);
        successDescText = view.findViewById(R.id.tv_share_sucess_desc);
        if(channelBean != null)
        {
            // getPid is used as a drawable resource id, which is what ThingShareDialogFragment
            // stores from its icons array.
            shareImage.setImageDrawable(getActivity().getResources().getDrawable(channelBean.getPid()));
            descText.setText(channelBean.getLabel());
        }

        // For the two save channels ("保存视频" save video, "保存图片" save image), the icon and label are
        // hidden, which leaves only the instruction text.
        if(TextUtils.equals("保存视频", channelBean.getLabel())
                || TextUtils.equals("保存图片", channelBean.getLabel()))
        {
            shareImage.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
        }

        // The moments label ("朋友圈" in ThingShareDialogFragment) gets a fixed icon and text that
        // replace those set from the bean above.
        if(TextUtils.equals("微信朋友圈", channelBean.getLabel()) || TextUtils.equals("朋友圈", channelBean.getLabel()))
        {
            shareImage.setImageResource(R.drawable.view_things_share_wechat_ic);
            descText.setText("点击打开微信");
            successDescText.setText("请打开微信，粘贴文案，选择素材，发布朋友圈\n        最后记的复制评论回复刚发的朋友圈");
        }
        else if (TextUtils.equals("保存图片", channelBean.getLabel()))
        {
            // The %s placeholder is filled with the channel label itself, so the text names
            // whatever label the bean carries.
            successDescText.setText(String.format("请打开%s，粘贴文案，选择图片，发布内容\n        最后记的复制粘贴评论给用户",channelBean.getLabel()));
        }
        else if (TextUtils.equals("保存视频", channelBean.getLabel()))
        {
            successDescText.setText(String.format("请打开%s，粘贴文案，选择视频，发布内容\n        最后记的复制粘贴评论给用户",channelBean.getLabel()));
        }
        else
        {
            // Any other label is formatted the same way; for example "微博" gives
            // "请打开微博，粘贴文案，选择素材，发布内容…".
            successDescText.setText(String.format("请打开%s，粘贴文案，选择素材，发布内容\n        最后记的复制粘贴评论给用户",channelBean.getLabel()));
        }

        // Attached after all the text is set. When no listener was set, null is passed and the
        // views get no click handler.
        shareImage.setOnClickListener(clickListener);
        descText.setOnClickListener(clickListener);

        return view;
    }

    private void readArguments(Bundle bundle)
    {
        // A missing bundle leaves channelBean unchanged.
        if(bundle != null)
        {
            channelBean = bundle.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Turns on outside-touch cancel once the dialog exists; any earlier
        // setTouchOutsideCancelable value is replaced here with true.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * 点击屏幕外取消
     */
    public void setTouchOutsideCancelable(boolean cancelable)
    {
        // Before the dialog exists getDialog returns null and the call does nothing, so only calls
        // made after onViewCreated have a lasting effect.
        if(getDialog() != null)
            getDialog().setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built; the result is a dialog with
        // no title that uses the DialogFullScreen theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dim is 0.7 behind the sheet, the width is the full screen and the height wraps the
        // content; the dim and gravity edits on wl take effect through setAttributes.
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
}
