package com.elmerix.shoppingguide.page.video;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;

/**
 * A video page of the media browser: the framework's VideoView with its media controller plays the
 * url of the "bean" argument while the page is shown (the pager's user-visible hint when the page
 * is made, then onPageShow), and pauses when the page is left (onPageHide) or the screen goes.
 */
public class VideoPlayerFragment3 extends Fragment {

    private VideoView videoView;
    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "bean" argument is required, and newInstance supplies it.
        LocalGoodsResourceBean bean = getArguments().getParcelable("bean");
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(getActivity());
        videoView.setMediaController(new MediaController(getActivity()));
        // The url passes through UrlUtil.normalize before it is parsed.
        videoView.setVideoURI(Uri.parse(UrlUtil.normalize(bean.getUrl())));
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * A pager can call this before the view exists, so it only records the flag and the player
     * starts in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        shown = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        // Pausing comes before super, while the view is still live.
        videoView.pause();
        super.onPause();
    }

    /**
     * This method and onPageHide use videoView directly, so they may only be called after
     * onCreateView.
     */
    public void onPageShow() {
        shown = true;
        videoView.start();
    }

    public void onPageHide() {
        shown = false;
        videoView.pause();
    }
}
