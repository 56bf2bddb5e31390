/*
 * Shows a single video URL in full screen by putting a VideoPlayerFragment2 into the content
 * container. The URL arrives as the "url" extra from newIntent, both on first creation and on
 * onNewIntent. The back image finishes the activity.
 */
package com.elmerix.shoppingguide.page.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.ArrayList;

public class VideoPlayFullActivity extends FragmentActivity {


    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayFullActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_full);
        // Back closes this activity directly with finish().
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        loadVideo(getIntent());
    }

    private void loadVideo(Intent intent) {
        // Without a "url" extra, no fragment is added and the container stays empty.
        if (intent != null && intent.hasExtra("url")) {
            String url = intent.getStringExtra("url");
            // The URL is wrapped as a one-off video resource with an empty second field and an
            // empty list, and clickable is false. replace() swaps out any fragment already in the
            // container, so only one player is shown.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, VideoPlayerFragment2.newInstance(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO, "", url), new ArrayList<LocalGoodsResourceBean>(), false))
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Loads the new intent's URL into a fresh fragment. getIntent() keeps returning the
        // original intent, because setIntent is not called.
        loadVideo(intent);
    }
}
