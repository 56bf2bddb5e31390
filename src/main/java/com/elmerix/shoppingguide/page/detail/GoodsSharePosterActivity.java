/*
 * Builds and exports a goods' share poster. start packs the goods, its pictures, the platform type
 * and an optional QR url into the intent. initView turns them into one SharePosterView fragment.
 * initData fetches the share link only when no QR url came in, then hands it to the poster's QR
 * code. The share path in onClick sends the shared link field, and both save and share render the
 * poster fragment's current view into a bitmap through posterBitmap.
 */
package com.elmerix.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.share.SocialShareUtil;
import com.elmerix.shoppingguide.base.BaseActivity;
import com.elmerix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elmerix.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.elmerix.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.elmerix.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.elmerix.shoppingguide.page.detail.fragment.PosterShareFragment;
import com.elmerix.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.elmerix.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.elmerix.shoppingguide.page.detail.fragment.SharePosterView;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.detail0715.net.DetailExRepository;
import com.elmerix.shoppingguide.page.detail0715.net.DetailPlatformRepository;
import com.elmerix.shoppingguide.util.dialog.ThingSharePosterDialogFragment;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The share poster of a goods: the template for its number of pictures (PosterShareFragment when
 * the QR url is given) with the QR code of the goods' share link on its platform. The poster is
 * saved as a picture, or shared through a channel of the poster share panel.
 */
public class GoodsSharePosterActivity extends BaseActivity {

    /**
     * Intent keys, written in start and read back in initView.
     */
    private static final String EXTRA_PICS = "pics";
    private static final String EXTRA_QR_URL = "qrUrl";
    /** By the type codes of ThingSharePosterDialogFragment's channels. */
    private static final SHARE_MEDIA[] CHANNELS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    private GoodsShareBean goods;
    private int detailType;
    /**
     * The given QR url, or else the fetched link once it arrives. It stays null until then when no
     * url was given.
     */
    private String link;
    /**
     * The poster fragment in the layout. It is cast to Fragment wherever it is added or drawn, so
     * every poster class used here must be a Fragment.
     */
    private SharePosterView poster;

    /**
     * Opens the poster of the goods with its pictures (1 to 5 are shown); detailType (0 Taobao/Tmall,
     * 1 JD, 2 PDD) picks the share link for the QR code, unless qrUrl (may be null) gives it.
     */
    public static void start(Context context, GoodsShareBean goods, ArrayList<String> pics, int detailType,
                             String qrUrl) {
        Intent intent = new Intent(context, GoodsSharePosterActivity.class)
                .putExtra(Constants.EXTRA_BEAN, goods)
                .putStringArrayListExtra(EXTRA_PICS, pics)
                .putExtra(GoodsDetailActivity.EXTRA_DETAIL_TYPE, detailType)
                .putExtra(EXTRA_QR_URL, qrUrl);
        // A context that is not an Activity has no task to start into, so the flag makes Android
        // start the activity in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_poster;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads back what start put in. detailType defaults to 0 when it is missing.
        goods = (GoodsShareBean) intent.getSerializableExtra(Constants.EXTRA_BEAN);
        ArrayList<String> pics = intent.getStringArrayListExtra(EXTRA_PICS);
        detailType = intent.getIntExtra(GoodsDetailActivity.EXTRA_DETAIL_TYPE, 0);
        link = intent.getStringExtra(EXTRA_QR_URL);
        // A given QR url selects PosterShareFragment; otherwise the picture count picks the
        // template.
        poster = link != null ? PosterShareFragment.newInstance(goods, pics, link) : template(pics);
        // The poster is added, not replaced, once per initView.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_poster, (Fragment) poster).commit();
        findViewById(R.id.btn_save_poster).setOnClickListener(this);
        findViewById(R.id.btn_share_poster).setOnClickListener(this);
    }

    private SharePosterView template(ArrayList<String> pics) {
        // Counts above 5 use the five-picture template, and 0 or 1 use the one-picture template.
        // So 7 pictures give PosterFiveFragment and 1 gives PosterOneFragment. Every template gets
        // true as its third argument.
        switch (Math.min(pics.size(), 5)) {
            case 2:
                return PosterTwoFragment.newInstance(goods, pics, true, detailType);
            case 3:
                return PosterThreeFragment.newInstance(goods, pics, true, detailType);
            case 4:
                return PosterFourFragment.newInstance(goods, pics, true, detailType);
            case 5:
                return PosterFiveFragment.newInstance(goods, pics, true, detailType);
            default:
                return PosterOneFragment.newInstance(goods, pics, true, detailType);
        }
    }

    /** Fetches the share link of the goods on its platform and draws its QR code. */
    @Override
    protected void initData() {
        // With a QR url given there is nothing to fetch, because PosterShareFragment already has
        // the link.
        if (link != null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/share");
        params.put("id", goods.getId());
        // The map is replaced by the one RequestParams.build returns, and that map is what each
        // repository call receives.
        params = RequestParams.build(params, this);
        // detailType 1 and 2 use the two DetailPlatformRepository calls, and every other value
        // uses DetailExRepository. Each result is mapped down to its data's link, so one
        // subscriber handles all three.
        Observable<String> call = detailType == 1
                ? DetailPlatformRepository.INSTANCE.fetchJdShare(params).map(result -> result.getData().getLink())
                : detailType == 2
                ? DetailPlatformRepository.INSTANCE.fetchPddShare(params).map(result -> result.getData().getLink())
                : DetailExRepository.INSTANCE.fetchShareBean(params).map(result -> result.getData().getLink());
        // Added to the activity's disposable. The call runs on io and answers on the main thread,
        // where the poster's views may be touched.
        disposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    // The link is kept so that a later share sends the same link the QR code
                    // shows.
                    link = url;
                    // On failure, link keeps its value (null when no url was given) and the poster
                    // shows its QR error.
                    poster.showQrCode(url, true);
                }, e -> poster.showQrError()));
    }

    @Override
    public void onClick(View view) {
        // The save button saves; any other click opens the channel panel.
        if (view.getId() == R.id.btn_save_poster) {
            save();
            return;
        }
        ThingSharePosterDialogFragment dialog = ThingSharePosterDialogFragment.newInstance();
        dialog.setItemListener(channel -> {
            // The bitmap is drawn when the channel is tapped, so it holds the poster as shown
            // then, with the QR code if it has loaded. The channel's type code indexes CHANNELS.
            dialog.dismiss();
            SocialShareUtil.getInstance().shareWeb(this, CHANNELS[channel.getType()], link, goods.getTitle(), "",
                    posterBitmap(), null);
        });
        dialog.show(getSupportFragmentManager(), "share");
    }

    private void save() {
        // The file goes in the app's external pictures directory and is named by goods id, so
        // saving the same goods again overwrites it.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "poster_" + goods.getId() + ".png");
        // try-with-resources closes the stream on both paths; an IOException shows the failure
        // toast instead of the saved one.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            posterBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtil.showShort(getString(R.string.poster_saved, file.getPath()));
        } catch (IOException e) {
            ToastUtil.showShort(getString(R.string.poster_save_failed));
        }
    }

    private Bitmap posterBitmap() {
        View view = ((Fragment) poster).getView();
        // The bitmap takes the poster view's current width and height, so the view must already be
        // laid out. ARGB_8888 uses 4 bytes per pixel, so 1080 by 1920 is about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view and its children onto the bitmap without changing what is on
        // screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
