/*
 * Runs a three-image walkthrough for the things section, advanced by tapping the image and closed
 * either by the skip text or by the tap after the last image. initView first records the intro as
 * shown, then calls performClick so the first image appears through the same introClick path.
 */
package com.elmerix.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.config.prefs.IntroPrefs;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

public class ThingsIntroActivity extends BaseMvpActivity {

    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;
    private int[] introImages = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
    private int imageIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {
        // imageIndex counts the images shown. The initial click shows image 0 and sets it to 1,
        // the next two taps show images 1 and 2 and bring it to 3, and the tap after that finds 3
        // % 3 == 0 and finishes.
        if (imageIndex != 0 && imageIndex % 3 == 0) {
            imageIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(introImages[imageIndex]));
            imageIndex++;
        }
    }


    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView() {
        IntroPrefs.setThingsIntroShown(true);
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
