package com.elmerix.shoppingguide.share;

import android.content.Context;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.widget.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches what a page shares (its title, abstract, image and short url) from the server.
 */
public class ShareHelper {

    /** The kind of share: a link to the page. */
    public static final String SHARE_TYPE = "web";
    /** Who shares: this app. */
    public static final String SHARE_SOURCE = "android";

    /**
     * This single instance is created eagerly and holds no state.
     */
    private static final ShareHelper INSTANCE = new ShareHelper();

    /** Gets the fetched content, on the main thread. */
    public interface ShareContentCallBack {
        void shareContent(ShareContentBean shareContentBean);
    }

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the share content of a page (type, page: e.g. "4", "BrandColumn") and hands it to the
     * callback; a failure shows a toast instead.
     */
    public void getShareContent(Context context, String shareType, String shareSource, String type, String page,
                                ShareContentCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareType", shareType);
        params.put("shareSource", shareSource);
        params.put("type", type);
        params.put("page", page);
        // Nothing disposes this subscription, so the callback runs whenever the answer arrives.
        ApiService.INSTANCE.getShareContent(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A refused status and a failed request both end in the same toast, and the
                    // callback is not called.
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        callBack.shareContent(result.getData());
                    } else {
                        ToastUtil.showShortRes(R.string.share_content_failed);
                    }
                }, e -> ToastUtil.showShortRes(R.string.share_content_failed));
    }
}
