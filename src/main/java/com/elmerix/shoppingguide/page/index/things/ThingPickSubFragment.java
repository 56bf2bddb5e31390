/*
 * Shows the materials of one child category ten at a time, and shares or saves a material from its
 * share button. initView builds the list and starts load(1); show and failed handle each answer,
 * and the page and total fields are set only by show. A share runs through share, then
 * chooseChannel or save, and save reaches write only once the storage permissions are granted.
 * write downloads the files on the io thread and reports on the main thread. The fragment must sit
 * inside a ThingPickFragment, whose float buttons it updates on every scroll.
 */
package com.elmerix.shoppingguide.page.index.things;

import android.Manifest;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.share.SocialShareUtil;
import com.elmerix.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.elmerix.shoppingguide.util.analytics.event.track.EventTracker;
import com.elmerix.shoppingguide.util.common.ClipboardHelper;
import com.elmerix.shoppingguide.util.dialog.ThingShareChanelDialogFragment;
import com.elmerix.shoppingguide.util.dialog.ThingShareDialogFragment;
import com.elmerix.shoppingguide.util.dialog.ThingShareTipDialogFragment;
import com.elmerix.shoppingguide.util.display.DensityUtil;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The materials of one child category, paged: each its text, its pictures (or its video's cover)
 * and a share button. Sharing: the tip dialog offers the goods poster, several pictures, saving
 * the pictures or the video; several pictures lead to the channel picker, whose channel copies the
 * text, saves the material and shows how to post it, and whose app button shares it. Scrolling
 * drives the float button of the ThingPickFragment the page is in.
 */
public class ThingPickSubFragment extends BaseMvpFragment {

    /**
     * Sent as pageSize and compared with total to end paging.
     */
    private static final int PAGE_SIZE = 10;
    /** The share service's platforms by the type codes of ThingShareDialogFragment (0 and 1 save). */
    private static final SHARE_MEDIA[] MEDIA = {null, null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
    /**
     * One client shared by every download of every instance.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private BaseQuickAdapter<GoodsThingsBean.Data, BaseViewHolder> adapter;
    private LoadStatusView loadStatusView;
    /**
     * The last page that arrived; a failed load-more leaves it unchanged, so the next scroll to
     * the end asks for that page again.
     */
    private int page;
    /**
     * The server's count of materials from the latest answer, passed to the parent for its
     * counter.
     */
    private int total;

    /**
     * The arguments hold all the state the fragment needs: parentId, eventName and biRoute as
     * strings, and the child category as a parcel under Constants.KEY_DATA. load reads the child,
     * and share reads eventName and biRoute.
     */
    public static ThingPickSubFragment newInstance(String parentId, String eventName, String biRoute,
                                                   ThingsCategoryBean.CategoriesBean.ChildBean child) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putString("eventName", eventName);
        args.putString("biRoute", biRoute);
        args.putParcelable(Constants.KEY_DATA, child);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nine_goods_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        RecyclerView list = rootView.findViewById(R.id.swipe_target);
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        // Retry starts over at page 1.
        loadStatusView.setRetryClickListener(v -> load(1));
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<GoodsThingsBean.Data, BaseViewHolder>(R.layout.item_things_material, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsThingsBean.Data item) {
                // The video label shows only when the material has a video url.
                helper.setText(R.id.tv_things_content, item.getContent())
                        .setVisible(R.id.tv_things_video, !TextUtils.isEmpty(item.getVideo_url()));
                ViewGroup pics = helper.getView(R.id.layout_things_pics);
                // Rows are recycled, so the pictures of the row's previous material are removed
                // before this one's are added.
                pics.removeAllViews();
                // Each picture is a square of 100dp, converted to pixels.
                int size = DensityUtil.dp2px(100);
                for (String pic : item.getPics()) {
                    SuperDraweeView view = new SuperDraweeView(mContext);
                    pics.addView(view, new ViewGroup.MarginLayoutParams(size, size));
                    ImageLoader.with(mContext).loadImage(pic, view);
                }
                // The share listener is set again on each bind so that it captures this row's
                // material.
                helper.getView(R.id.tv_things_share).setOnClickListener(v -> share(item));
            }
        };
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ((ThingPickFragment) getParentFragment()).updateFloatButtons(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The parent gets the raw last visible position, the total and the list, and uses
                // them to update its float buttons.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                ((ThingPickFragment) getParentFragment()).updateFloatBtnState(last, total, recyclerView);
            }
        });
        // The loading state covers only the first page.
        loadStatusView.showLoading();
        load(1);
    }

    private void load(int page) {
        // The child category is read from the arguments on every call; its id names the list.
        ThingsCategoryBean.CategoriesBean.ChildBean child = getArguments().getParcelable(Constants.KEY_DATA);
        Map<String, String> params = new HashMap<>();
        params.put("r", "things/list");
        params.put("id", child.getId());
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Tied to the fragment's lifecycle; a failure passes only the page number, not the error.
        ApiService.INSTANCE.getThingsList(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> show(page, result), e -> failed(page));
    }

    private void show(int page, BaseResult<GoodsThingsBean> result) {
        GoodsThingsBean things = result.getData();
        // A missing data object is handled as a failed page.
        if (things == null) {
            failed(page);
            return;
        }
        this.page = page;
        total = things.getTotal();
        // Page 1 replaces the rows; later pages are appended.
        if (page == 1) {
            adapter.setNewData(things.getList());
        } else {
            adapter.addData(things.getList());
        }
        // With a total of 23, page 2 gives 20 < 23 and more can load, and page 3 gives 30 and ends
        // paging. A total of 0 ends at page 1 and shows the empty state.
        if (page * PAGE_SIZE >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (total == 0) {
            loadStatusView.showEmpty();
        } else {
            loadStatusView.showContent();
        }
    }

    /** A first page that fails shows the error (its retry loads again); a next page waits for the next scroll to the end. */
    private void failed(int page) {
        if (page == 1) {
            loadStatusView.showError();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Records the click under the eventName and biRoute arguments, then offers the share choices
     * in the tip dialog; each choice closes the tip before it acts.
     */
    private void share(GoodsThingsBean.Data data) {
        EventTracker.track(activity.getApplicationContext(), "click", getArguments().getString("eventName"),
                getArguments().getString("biRoute"), "share", null);
        ThingShareTipDialogFragment tip = ThingShareTipDialogFragment.newInstance(data);
        tip.setListener(new ThingShareTipDialogFragment.ShareTipListener() {
            @Override
            public void onPosterClick() {
                tip.dismiss();
                // The poster needs the material's goods; without them a toast says so.
                if (data.getGoods() == null) {
                    ToastUtil.showShort(activity.getString(R.string.things_no_goods));
                } else {
                    // The poster gets the goods and every picture of the material.
                    GoodsSharePosterActivity.start(activity, data.getGoods(), data.getPics(), 0, null);
                }
            }

            @Override
            public void onMulPicClick() {
                tip.dismiss();
                // Several pictures go through the channel picker.
                chooseChannel(data);
            }

            @Override
            public void onSavePicClick() {
                tip.dismiss();
                // false saves the pictures; the video choice below passes true.
                save(data, false);
            }

            @Override
            public void onSaveVideoClick() {
                tip.dismiss();
                save(data, true);
            }
        });
        tip.show(getChildFragmentManager(), "tip");
    }

    private void chooseChannel(GoodsThingsBean.Data data) {
        // The picker is told whether the material has a video.
        ThingShareDialogFragment channels = ThingShareDialogFragment.newInstance(!TextUtils.isEmpty(data.getVideo_url()));
        // Picking a channel copies the text to the clipboard and starts the save before the how-to
        // dialog appears; type 0 saves the video, and any other type saves the pictures.
        channels.setItemListener(channel -> {
            channels.dismiss();
            ClipboardHelper.copyText(data.getContent());
            save(data, channel.getType() == 0);
            // The how-to dialog explains posting on the chosen channel; its button shares through
            // the platform at MEDIA[type] and passes the first picture and the text.
            ThingShareChanelDialogFragment howTo = ThingShareChanelDialogFragment.newInstance(channel);
            howTo.setClickListener(v -> {
                howTo.dismiss();
                SocialShareUtil.getInstance().shareWeb(activity, MEDIA[channel.getType()], data.getPics().get(0),
                        data.getContent(), "", null, null);
            });
            howTo.show(getChildFragmentManager(), "howTo");
        });
        channels.show(getChildFragmentManager(), "channels");
    }

    /** Saves the material with the storage permission, asked for first; a refusal is told. */
    private void save(GoodsThingsBean.Data data, boolean video) {
        // RxPermissions asks for both permissions and emits true only when both are granted.
        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        write(data, video);
                    } else {
                        ToastUtil.showShort(activity.getString(R.string.things_save_denied));
                    }
                });
    }

    /** Writes the material's pictures (or its video) to the device's Pictures (Movies) folder, one file each. */
    private void write(GoodsThingsBean.Data data, boolean video) {
        // The application context outlives the activity, and the toasts below use it after the
        // downloads end.
        Context context = activity.getApplicationContext();
        // A video is a one-item list of its url; otherwise the list holds every picture url.
        List<String> urls = video ? Collections.singletonList(data.getVideo_url()) : data.getPics();
        // Pictures go to the public Pictures folder and a video goes to Movies.
        File dir = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        // Downloads run one after another on the io thread, with index i taking the i-th url.
        Observable.range(0, urls.size())
                .map(i -> {
                    String url = urls.get(i);
                    // The name is things_, the material id, an underscore, the index and the url's
                    // text from its last dot on: for material 42, a second picture whose url ends
                    // in p.jpg is saved as things_42_1.jpg.
                    File file = new File(dir, "things_" + data.getId() + "_" + i + url.substring(url.lastIndexOf('.')));
                    // Creates the folder if it is missing; this runs for each file.
                    dir.mkdirs();
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
                         FileOutputStream out = new FileOutputStream(file)) {
                        // An answer outside the 2xx range throws, which ends the whole save in the
                        // failure toast.
                        if (!response.isSuccessful()) {
                            throw new IOException(url + ": " + response.code());
                        }
                        // The whole body is read into memory before it is written.
                        out.write(response.body().bytes());
                    }
                    return file.getPath();
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paths -> {
                    // The paths are scanned so the gallery lists the new files; the toast gives
                    // the count, which is 0 for a material with no pictures.
                    MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
                    ToastUtil.showShort(context.getString(R.string.things_saved, paths.size()));
                }, e -> ToastUtil.showShort(context.getString(R.string.things_save_failed)));
    }
}
