/*
 * Shows the user's invite posters in a looping, center-snapping carousel with the invite code and
 * a QR code, and lets the user copy the code, share the invite card or save it as an image.
 * initView sets up the list and asks the presenter for poster data, and the presenter answers
 * through showInvitePoster or showError. showInvitePoster stores the invite code and download
 * address, which copyCode and loadPoster read later, and loads the first poster. After that, each
 * page change reloads the poster image and QR code for the centered item. Sharing and saving both
 * render the layout_invite card to a bitmap.
 */
package com.elmerix.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.elmerix.shoppingguide.page.personal.invite.contract.InviteContract;
import com.elmerix.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.elmerix.shoppingguide.util.common.ClipboardHelper;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.util.picload.QrCodeUtil;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.share.SocialShareUtil;
import com.dtk.lib_base.image.ViewUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.util.NetworkUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity
        implements InviteContract.InviteView {

    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;
    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.image)
    ImageView image;

    private InviteAdapter adapter;

    /**
     * Both stay null until showInvitePoster runs; copyCode ignores clicks while inviteCode is
     * empty, and downloadAddress is the text encoded into the QR code.
     */
    private String inviteCode,//邀请码
            downloadAddress;//下载地址

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    /**
     * With a network connection the card is shared; without one it is saved to storage instead,
     * after asking for storage permission.
     */
    @OnClick(R.id.tv_share)
    void share() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            shareInviteCard();
        } else {
            requestSavePermission();
        }
    }

    /**
     * Bound to both copy views; does nothing until the invite code has arrived.
     */
    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.showShort("");
            ClipboardHelper.copyText(inviteCode);
        }
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // The adapter starts with no data; setNewData fills it once the presenter answers.
        adapter = new InviteAdapter(null);
        // The action buttons stay hidden until a non-empty poster list arrives.
        layout_action.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            tv_share.setText("");
        }
        // 5dp is converted to pixels for the layout manager; with infinite mode on, the carousel
        // wraps around from the last item to the first.
        ScaleLayoutManager manager = new ScaleLayoutManager(this, DensityUtil.dp2px(5.0));
        manager.setInfinite(true);
        manager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each newly selected page reloads the large poster and the QR code for that item,
                // reusing the stored download address.
                loadPoster(adapter.getItem(position), downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        manager.setEnableBringCenterToFront(true);
        recycerview.setLayoutManager(manager);
        recycerview.setAdapter(adapter);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        // Snaps the item nearest the center into place after scrolling.
        centerSnapHelper.attachToRecyclerView(recycerview);
        // The loading view stays up until showInvitePoster or showError replaces it.
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showInvitePoster(InvitePosterEntity invitePosterEntity) {
        load_status_view.showContent();
        // A null entity leaves the screen showing empty content, with all previously stored values
        // kept.
        if (invitePosterEntity != null) {
            inviteCode = invitePosterEntity.getInviteCode();
            tv_invite_code.setText(invitePosterEntity.getInviteCode());
            downloadAddress = invitePosterEntity.getDownloadAddress();
            adapter.setShareInfo(invitePosterEntity.getDownloadAddress(), invitePosterEntity.getInviteCode());
            adapter.setNewData(invitePosterEntity.getPosterList());
            // An empty list hides the action row, and a non-empty one shows it and loads the first
            // poster, because no page change event has fired yet; a null list leaves the row as it
            // was.
            if (invitePosterEntity.getPosterList() != null && invitePosterEntity.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (invitePosterEntity.getPosterList() != null && invitePosterEntity.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                loadPoster(invitePosterEntity.getPosterList().get(0), downloadAddress);
            }

        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        load_status_view.showError();
        // Retry repeats the same presenter request that initView makes.
        load_status_view.setRetryClickListener(view
                -> ((InvitePresenter) getPresenter()).loadInvitePoster(getApplicationContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareInviteCard() {
        // The card is captured as a bitmap at the moment of sharing, so it contains whatever
        // poster and QR code are showing; only errors are reported, as a long toast with the
        // throwable text.
        SocialShareUtil.getInstance().share(this, "", ViewUtil.getViewBitmap(layout_invite), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * 申请储存权限，获准后保存图片
     */
    private void requestSavePermission() {
        // Both storage permissions are requested together, and the card is saved only if all of
        // them are granted.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveInviteImage();
                    } else {
                        ToastUtil.showShort("");
                    }
                }));
    }

    /**
     * 保存图片
     */
    private void saveInviteImage() {
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> subscriber) throws Exception {
                // Emits one bitmap of the card; rendering runs on an io thread and the result is
                // saved on the main thread.
                subscriber.onNext(ViewUtil.getViewBitmap(layout_invite));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The file is a JPEG at quality 100 named app_invite_ plus the current
                        // time in milliseconds, so repeated saves get distinct names unless two
                        // fall in the same millisecond; a false return and any thrown error both
                        // show the same failure toast.
                        if (!ViewUtil.saveBitmap(InviteActivity.this, bitmap, 100, "app_invite_" + System.currentTimeMillis() + ".jpg")) {
                            ToastUtil.showShort("保存失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShort("保存失败");
                    }
                }));
    }

    /**
     * 加载海报图片和二维码
     */
    protected void loadPoster(String url, String qr) {
        // The poster URL is loaded asynchronously into the large image view, replacing the
        // previous poster.
        Glide.with(this)
                .load(url)
                .into(image);
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }
        if (!TextUtils.isEmpty(qr)) {
            // The QR bitmap is created right away on the calling thread, because just takes an
            // already computed value; only its delivery passes through the scheduled threads.
            Observable.just(QrCodeUtil.createQrCode(qr))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                // 压缩图片
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                byte[] bitmapByte = out.toByteArray();

                                Glide.with(getContext())
                                        .load(bitmapByte)
                                        .into(qr_img);
                                out.close();
                            }
                        }
                    });
        }
    }
}
