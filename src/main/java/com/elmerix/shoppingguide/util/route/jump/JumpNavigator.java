package com.elmerix.shoppingguide.util.route.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.elmerix.shoppingguide.page.brand.BrandActivity;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;
import com.elmerix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.elmerix.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.elmerix.shoppingguide.page.personal.fans.FansActivity;
import com.elmerix.shoppingguide.page.personal.invite.InviteActivity;
import com.elmerix.shoppingguide.page.personal.msg.MessageActivity;
import com.elmerix.shoppingguide.page.search0724.SearchActivity;
import com.elmerix.shoppingguide.page.user0719.page.user.SignInNewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen that a configured jump names. A JumpBean (jump_type, jump_value) and an
 * IntentDataBean (type, url, title) share one type space, the value being the url field; each
 * type's screen is one line in ROUTES. A type without a route is logged and does nothing.
 */
public class JumpNavigator {

    /** Opens one type's screen. */
    public interface Route {
        void open(Activity activity, IntentDataBean bean);
    }

    /** A goods (JigsawPuzzleStyle*View): the value is the goods id. */
    public static final int TYPE_GOODS = 1;
    /** A web page: the value is its url. */
    public static final int TYPE_WEB = 6;
    /** The home tab's pick page with a url (IndexHomeNewFragment.onNewIntent). */
    public static final int TYPE_HOME_PICK = 13;
    /** A nine gather goods list: the value is its tag, the title its title. */
    public static final int TYPE_NINE_GATHER = 22;
    /** Search (the home search bar). */
    public static final int TYPE_SEARCH = 24;
    public static final int TYPE_SIGN_IN = 27;
    public static final int TYPE_MESSAGES = 28;

    /**
     * This map is filled once in the static block and only read after that.
     */
    private static final Map<Integer, Route> ROUTES = new HashMap<>();

    static {
        // The url field carries the goods id.
        ROUTES.put(TYPE_GOODS, (activity, bean) -> GoodsDetailActivity.start(activity, bean.getUrl(), 0));
        ROUTES.put(TYPE_HOME_PICK, start(IndexActivity.class));
        ROUTES.put(20, start(BrandActivity.class));
        ROUTES.put(21, start(HalfFareNewActivity.class)); // half-price
        ROUTES.put(TYPE_NINE_GATHER, (activity, bean) -> activity.startActivity(new Intent(activity, NineGatherGoodsListActivity.class).putExtra("intent_tag", bean.getUrl()).putExtra("intent_title", bean.getTitle())));
        ROUTES.put(25, start(InviteActivity.class)); // invite friends
        ROUTES.put(26, start(FansActivity.class)); // my fans
        // Opens the url in whichever app handles ACTION_VIEW. With no such app, startActivity
        // throws ActivityNotFoundException.
        ROUTES.put(TYPE_WEB, (activity, bean) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()))));
        ROUTES.put(TYPE_SIGN_IN, start(SignInNewActivity.class));
        ROUTES.put(TYPE_MESSAGES, start(MessageActivity.class));
        ROUTES.put(TYPE_SEARCH, start(SearchActivity.class));
    }

    private JumpNavigator() {
    }

    /**
     * A route that starts the screen with the extras "intent_title" (the title), "intentBean"
     * (the bean) and "INTENT_FROM_TYPE".
     */
    public static Route start(Class<? extends Activity> screen) {
        return (activity, bean) -> activity.startActivity(new Intent(activity, screen)
                .putExtra("intent_title", bean.getTitle())
                .putExtra("intentBean", bean)
                .putExtra("INTENT_FROM_TYPE", "jump"));
    }

    /**
     * Opens a jump; eventKey is the event route of the click that led to it.
     */
    public static void navigate(Activity activity, JumpBean jumpBean, String eventKey) {
        IntentDataBean bean = toIntentData(jumpBean);
        // The event route is set only here. jumpByBean leaves it unset.
        bean.setEventRoute(eventKey);
        navigate(bean, activity);
    }

    /**
     * Opens an ad's jump.
     */
    public static void jumpByBean(JumpBean jumpBean, String adId, Activity activity) {
        Log.i("JumpNavigator", "ad " + adId);
        navigate(toIntentData(jumpBean), activity);
    }

    public static void navigate(IntentDataBean bean, Activity activity) {
        Route route = ROUTES.get(bean.getType());
        // An unknown type is logged, and the method returns without throwing.
        if (route == null) {
            Log.i("JumpNavigator", "no screen for jump type " + bean.getType());
            return;
        }
        route.open(activity, bean);
    }

    private static IntentDataBean toIntentData(JumpBean jumpBean) {
        IntentDataBean bean = new IntentDataBean();
        // Only the type and value are copied, and the value goes into url. The title is not set
        // here.
        bean.setType(jumpBean.getJump_type());
        bean.setUrl(jumpBean.getJump_value());
        return bean;
    }
}
