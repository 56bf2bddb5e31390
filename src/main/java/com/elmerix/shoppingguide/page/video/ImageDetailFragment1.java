/*
 * Pager page that shows one image URL in a zoomable PhotoView. newInstance stores the URL, the
 * full resource list and a clickable flag as arguments. onCreateView reads them before building
 * the view, and the image load needs the URL they supply. When clickable is set, a tap opens
 * GoodsResourceBroswerActivity on the whole list, starting at the first resource.
 */
package com.elmerix.shoppingguide.page.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.util.NetworkUtil;
import com.dtk.lib_base.utinity.UrlUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ImageDetailFragment1 extends Fragment {
    private String imageUrl;
    private PhotoView photoView;
    private View rootView;
    private ArrayList<LocalGoodsResourceBean> resources = new ArrayList<>();
    /**
     * When false, taps on the image do nothing; the browser activity creates its pages with false.
     */
    boolean clickable;

    public static ImageDetailFragment1 newInstance(String imgUrl, ArrayList<LocalGoodsResourceBean> resources, boolean clickble) {
        final Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putParcelableArrayList("list", resources);
        args.putBoolean("clickble", clickble);
        ImageDetailFragment1 fragment = new ImageDetailFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the pager attaches the returned view itself.
        rootView = inflater.inflate(com.dataoke.shoppingguide.app490125.R.layout.view_fragment_image_detail, null);
        // Arguments must be read first because initView starts the load with imageUrl. Without
        // arguments, imageUrl stays null and the list keeps its empty default.
        readArguments();
        initView();
        return rootView;
    }

    private void readArguments() {
        Bundle args;
        if ((args = getArguments()) != null) {
            resources = getArguments().getParcelableArrayList("list");
            clickable = getArguments().getBoolean("clickble");
            imageUrl = UrlUtil.normalize(args.getString("imgUrl", ""));
        }
    }

    private void initView() {
        photoView = (PhotoView) rootView.findViewById(com.dataoke.shoppingguide.app490125.R.id.imageView);
        if (getActivity() != null) {
            // Lets the host activity run its postponed enter transition as soon as the view
            // exists. loadImage makes the same call again after starting the load.
            getActivity().supportStartPostponedEnterTransition();
        }

        loadImage();

        photoView.setOnClickListener(v -> {
            if (clickable) {
                // Always opens the browser at index 0, whichever image was tapped.
                startActivity(GoodsResourceBroswerActivity.createIntent(getActivity(), resources, 0));
            }
        });
    }

    private void loadImage() {
        // A detached fragment starts no load.
        if (!isDetached()) {
            // The placeholder drawable is chosen by network type, with a separate one on mobile
            // networks. dontAnimate() shows the loaded image without a fade.
            Glide.with(this).load(imageUrl).dontAnimate().placeholder(NetworkUtil.isMobileNetwork(getActivity().getApplicationContext())
                    ? com.dataoke.shoppingguide.app490125.R.drawable.view_pic_placde_holder_ljxh
                    : com.dataoke.shoppingguide.app490125.R.drawable.view_pic_placde_holder).into(photoView);
            if (getActivity() != null) {
                getActivity().supportStartPostponedEnterTransition();
            }
        }
    }

    public View getPhotoView() {
        return photoView;
    }
}
