/*
 * Plain ImageView page for one image URL that also remembers its own index in the resource list.
 * Arguments are read in onCreateView before the view is set up, so the load has the normalized
 * URL. When clickable is set, a tap opens GoodsResourceBroswerActivity on the full list at this
 * page's position. The host's postponed enter transition is started once, when the view is found.
 */
package com.elmerix.shoppingguide.page.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.util.NetworkUtil;
import com.dtk.lib_base.utinity.UrlUtil;

import java.util.ArrayList;

public class ImageDetailFragment2 extends Fragment {
    private String imageUrl;
    /**
     * This page's index in the resource list, used as the start index when the browser opens.
     */
    private int position;
    private ImageView imageView;
    private View rootView;
    private ArrayList<LocalGoodsResourceBean> resources = new ArrayList<>();
    boolean clickable;

    public static ImageDetailFragment2 newInstance(String imgUrl, ArrayList<LocalGoodsResourceBean> resources, boolean clickble, int position) {
        final Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putParcelableArrayList("list", resources);
        args.putBoolean("clickble", clickble);
        // Unlike ImageDetailFragment1, the position is stored, so a tap can reopen the browser on
        // the same image.
        args.putInt("position", position);
        ImageDetailFragment2 fragment = new ImageDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dataoke.shoppingguide.app490125.R.layout.view_fragment_image_detail2, null);
        readArguments();
        initView();
        return rootView;
    }

    private void readArguments() {
        Bundle args;
        if ((args = getArguments()) != null) {
            // UrlUtil.normalize gets "" when no URL was stored, rather than null.
            imageUrl = UrlUtil.normalize(args.getString("imgUrl", ""));
            resources = getArguments().getParcelableArrayList("list");
            clickable = getArguments().getBoolean("clickble");
            // Defaults to 0 when the arguments hold no position.
            position = getArguments().getInt("position");
        }
    }

    private void initView() {
        imageView = (ImageView) rootView.findViewById(com.dataoke.shoppingguide.app490125.R.id.imageView);
        if (getActivity() != null) {
            getActivity().supportStartPostponedEnterTransition();
        }
        loadImage();
        imageView.setOnClickListener(v -> {
            if (clickable) {
                // For example, tapping the page created with position 3 opens the browser showing
                // "4/n".
                startActivity(GoodsResourceBroswerActivity.createIntent(getActivity(), resources, position));
            }
        });
    }

    private void loadImage() {
        if (!isDetached()) {
            // A different placeholder is used on mobile networks. Unlike ImageDetailFragment1, no
            // supportStartPostponedEnterTransition() call follows the load.
            Glide.with(this).load(imageUrl).dontAnimate().placeholder(NetworkUtil.isMobileNetwork(getActivity().getApplicationContext())
                    ? com.dataoke.shoppingguide.app490125.R.drawable.view_pic_placde_holder_ljxh
                    : com.dataoke.shoppingguide.app490125.R.drawable.view_pic_placde_holder).into(imageView);

        }
    }
}
