package com.elmerix.shoppingguide.page.video;

import android.os.Bundle;

import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.ArrayList;

/**
 * The full-screen player: a video page that plays as soon as it is shown.
 */
public class VideoPlayerFragment2 extends VideoPlayerFragment3 {

    public static VideoPlayerFragment2 newInstance(LocalGoodsResourceBean bean, ArrayList<LocalGoodsResourceBean> resources, boolean clickable) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        VideoPlayerFragment2 fragment = new VideoPlayerFragment2();
        fragment.setArguments(args);
        // The hint is set before the fragment is added, so the first onResume starts playback.
        fragment.setUserVisibleHint(true);
        return fragment;
    }
}
