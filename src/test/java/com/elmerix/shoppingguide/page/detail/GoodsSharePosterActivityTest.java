/*
 * Robolectric tests for the goods share poster, run with native graphics so that bitmaps carry
 * real pixels. open builds a GoodsShareBean and starts the poster with n copies of one picture URL
 * from StubServer. It then builds the activity from the intent that the application shadow
 * recorded, and waits for the QR image. decode hands a bitmap's pixels to the ZXing QRCodeReader,
 * so the tests can compare the encoded link. The tests cover layouts for one to five pictures,
 * entry from the detail screen's share button, saving a PNG and sharing through the channel
 * picker.
 */
package com.elmerix.shoppingguide.page.detail;

import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/**
 * NATIVE graphics mode draws real content into bitmaps, which the QR decoding and the channel-icon
 * pixel checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsSharePosterActivityTest {

    /**
     * The coupon end time passed into every GoodsShareBean; the expected limit-date text in the
     * tests follows from it.
     */
    private static final long JUNE_30_2030 = 1909051200L;

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** Opens the poster through its entry with n pictures, and waits for its QR code. */
    private static GoodsSharePosterActivity open(String id, int isTmall, int type, int n, String qrUrl)
            throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The numbers 199, 299 and 100 come back on the poster as the price, the original price
        // and the coupon amount that the tests check.
        GoodsShareBean goods = new GoodsShareBean(id, "海报商品", 199, 299, 100, isTmall, JUNE_30_2030);
        // start only records an intent on the application. The activity is then built by hand from
        // shadowOf(app).getNextStartedActivity(), so the real entry path and its extras are
        // exercised.
        GoodsSharePosterActivity.start(app, goods, new ArrayList<>(Collections.nCopies(n, StubServer.HOST + "/img/goods_red.png")),
                type, qrUrl);
        GoodsSharePosterActivity activity = Robolectric.buildActivity(GoodsSharePosterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The tests decode the QR image, so open returns only once that image has a drawable.
        await(() -> ((ImageView) activity.findViewById(R.id.img_qr_share1)).getDrawable() != null);
        return activity;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels copies all ARGB pixels row by row, with the stride equal to the width, into
        // the single array that RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // TRY_HARDER makes the reader search more thoroughly. When no code is found, decode throws
        // and the test fails instead of returning a wrong text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(),
                bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
    }

    private static Bitmap image(GoodsSharePosterActivity activity, int id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void thePosterOfOneToFivePicturesShowsTheGoodsAndTheQrCodeOfItsShareLink() throws Exception {
        // Each row holds the goods id, the isTmall flag, the type, the picture count, the share
        // path appended to StubServer.HOST, and the ARGB colour of the channel icon's top-left
        // pixel. Rows one and four share id 101 and type 0 but differ in isTmall, and they expect
        // different colours.
        Object[][] cases = {
                {"101", 1, 0, 1, "/item/tb/101", 0xFFC40000},
                {"201", 0, 1, 2, "/item/jd/201", 0xFF3366CC},
                {"301", 0, 2, 3, "/item/pdd/301", 0xFFE0297A},
                {"101", 0, 0, 4, "/item/tb/101", 0xFFFF5000},
                {"601", 1, 0, 5, "/item/tb/601", 0xFFC40000}};
        for (Object[] c : cases) {
            // The loop reuses the same server between cases, and every case opens its own
            // activity.
            int n = (int) c[3];
            GoodsSharePosterActivity activity = open((String) c[0], (int) c[1], (int) c[2], n, null);
            // The layout for n pictures must contain poster_pic_n, and index n - 1 picks that id.
            // For example, n = 3 gives poster_pic_3.
            assertNotNull(activity.findViewById(new int[]{R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3,
                    R.id.poster_pic_4, R.id.poster_pic_5}[n - 1]));
            // The same layout must lack the next id. For n = 3, index 2 of this array gives
            // poster_pic_4. With five pictures there is no larger id, so null is asserted
            // trivially.
            assertNull(n < 5 ? activity.findViewById(new int[]{R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4,
                    R.id.poster_pic_5}[n - 1]) : null);
            assertEquals("海报商品", text(activity, R.id.tv_goods_name));
            assertEquals("199", text(activity, R.id.tv_price));
            assertEquals("¥299", text(activity, R.id.tv_price_origin));
            assertEquals("100元券", text(activity, R.id.tv_coupon));
            assertEquals("6月30日前有效", text(activity, R.id.tv_limit_date));
            // With a null qrUrl the poster encodes its own share link from the server. The call
            // after the loop passes a URL and expects it to be encoded unchanged.
            assertEquals(StubServer.HOST + c[4], decode(image(activity, R.id.img_qr_share1)));
            assertEquals((int) c[5], image(activity, R.id.img_goods_channel).getPixel(0, 0));
        }
        GoodsSharePosterActivity given = open("101", 0, 0, 1, "http://example.com/given");
        assertEquals("http://example.com/given", decode(image(given, R.id.img_qr_share1)));
    }

    @Test
    public void aDetailsShareOpensThePosterOfItsPictureCountAndCouponEnd() throws Exception {
        // Each row holds the goods id, the number of detail pictures the detail screen loads, the
        // poster picture id that must exist, and the expected limit-date text, or null when it is
        // not checked. Goods 102 with three detail pictures yields poster_pic_4, one more than its
        // detail pictures.
        Object[][] cases = {{"500", 0, R.id.poster_pic_1, null}, {"102", 3, R.id.poster_pic_4, "6月30日前有效"}};
        for (Object[] c : cases) {
            Application app = RuntimeEnvironment.getApplication();
            GoodsDetailActivity.start(app, (String) c[0], 0);
            GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            ViewGroup detailPics = detail.findViewById(R.id.layout_detail_pics);
            // The share button is pressed only after the shop name, the title and the expected
            // picture count have all appeared, so the share carries fully loaded data.
            await(() -> text(detail, R.id.tv_shop_name).length() > 0 && text(detail, R.id.tv_goods_title).length() > 0
                    && detailPics.getChildCount() == (int) c[1]);
            detail.findViewById(R.id.btn_share).performClick();
            GoodsSharePosterActivity poster = Robolectric.buildActivity(GoodsSharePosterActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            assertNotNull(poster.findViewById((int) c[2]));
            // (int) c[1] / 3 maps 0 to index 0, which is poster_pic_2, and 3 to index 1, which is
            // poster_pic_5. So the one-picture poster has no second picture and the four-picture
            // poster has no fifth.
            assertNull(poster.findViewById(new int[]{R.id.poster_pic_2, R.id.poster_pic_5}[(int) c[1] / 3]));
            if (c[3] != null) {
                assertEquals(c[3], text(poster, R.id.tv_limit_date));
            }
        }
    }

    @Test
    public void savingWritesThePosterImage() throws Exception {
        GoodsSharePosterActivity activity = open("101", 0, 0, 1, null);
        activity.findViewById(R.id.btn_save_poster).performClick();
        // The click writes synchronously: no waiting happens before the file, named after the
        // goods id, is read from the app's external Pictures directory.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "poster_101.png");
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap poster = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved image is as wide as the parent of layout_goods_info, and decoding it yields
        // the same share link, so the file is that view drawn at its size.
        assertEquals(((View) activity.findViewById(R.id.layout_goods_info).getParent()).getWidth(), poster.getWidth());
        assertEquals(StubServer.HOST + "/item/tb/101", decode(poster));
    }

    @Test
    public void aChannelOfThePickerSharesThePoster() throws Exception {
        GoodsSharePosterActivity activity = open("201", 0, 1, 1, null);
        activity.findViewById(R.id.btn_share_poster).performClick();
        // The channel picker is a DialogFragment added under the tag "share".
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        RecyclerView channels = picker.getDialog().findViewById(R.id.recycler);
        assertEquals(4, channels.getChildCount());
        // Child 2 is the third of the four channels.
        channels.getChildAt(2).performClick();
        // Choosing a channel dismisses the picker.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
        String log = ShadowLog.getLogsForTag("UMShareAPI").get(0).msg;
        // The share is observed through the UMShareAPI log tag. Its first message must start with
        // the third channel's share prefix and the goods name, and must contain the link followed
        // by " | image ".
        assertTrue(log, log.startsWith("share QQ: 海报商品 ") && log.contains(StubServer.HOST + "/item/jd/201 | image "));
    }
}
