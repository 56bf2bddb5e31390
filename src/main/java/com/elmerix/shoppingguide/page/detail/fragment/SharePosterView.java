package com.elmerix.shoppingguide.page.detail.fragment;

import android.support.v7.widget.AppCompatImageView;

/**
 * What the share-poster screen asks of each poster template: the tip and QR code shown or hidden,
 * the QR code drawn from the share link, or its error picture.
 */
public interface SharePosterView {

    void setTipVisible(boolean visible);

    /**
     * qrContent is the text the code is drawn from; show false hides the code instead.
     */
    void showQrCode(String qrContent, boolean show);

    void showQrError();

    AppCompatImageView getQrShareView();
}
