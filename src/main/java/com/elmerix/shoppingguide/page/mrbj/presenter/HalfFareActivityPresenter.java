/*
 * Fetches the day's sale rounds on the io scheduler and handles the reply on the main thread,
 * where show turns it into a pager with one goods-list fragment per round and binds the tab strip
 * to that pager. loadData puts the view into its loading state first. show then either reports
 * empty, or fills the pager, selects the running round, reveals the tab bar and hides loading. A
 * failed request and a non-success status both end in the view's showError.
 */
package com.elmerix.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.model.RushBuyRoundBean;
import com.elmerix.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.elmerix.shoppingguide.page.mrbj.HalfFareView;
import com.elmerix.shoppingguide.widget.HackyViewPager;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The sale rounds of the day: a tab each (its start and state) over its goods list, the round on
 * now selected. The lists know where the page was opened from (the jump's INTENT_FROM_TYPE).
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {

    /**
     * Every UI touch goes through this view: host activity, launch intent, pager, tab strip and
     * the loading, empty and error states.
     */
    private final HalfFareView view;

    public HalfFareActivityPresenter(HalfFareView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        ApiService.INSTANCE.getHalfFareRounds(RequestParams.build(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-success status becomes an exception carrying the server message, so
                    // both kinds of failure reach the same showError.
                    if (result.getStatus() == ResultCodes.SUCCESS) {
                        show(result.getData());
                    } else {
                        view.showError(new IllegalStateException(result.getMsg()));
                    }
                }, view::showError);
    }

    private void show(List<RushBuyRoundBean> rounds) {
        // Null and empty replies both show the empty state and leave the pager without an adapter;
        // hideLoading is not reached on this path.
        if (rounds == null || rounds.isEmpty()) {
            view.showEmpty();
            return;
        }
        // May be null when the extra is absent; it is handed as-is to every round's fragment.
        String from = view.getLaunchIntent().getStringExtra("INTENT_FROM_TYPE");
        // Indexed by each round's status in getPageTitle, so a status outside the array's range
        // throws there.
        String[] states = view.getHostActivity().getResources().getStringArray(R.array.half_fare_round_status);
        HackyViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentPagerAdapter(view.getHostActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls this only when the fragment manager has no fragment for that
                // position yet.
                return HalfFareNewGoodsListFragment.newInstance(rounds.get(position), position, from);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // For example, a round with round_show "10:00" and status 1 gets the title "10:00
                // " followed by states[1].
                return rounds.get(position).getRound_show() + " " + states[rounds.get(position).getStatus()];
            }
        });
        // There is no break, so if several rounds have status 1 the last of them is selected; with
        // none the pager stays on position 0. false skips the scroll animation.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                pager.setCurrentItem(i, false);
            }
        }
        // Bound only after the pager has its adapter and current item.
        view.getTabLayout().setViewPager(pager);
        view.getRelativeTabLayout().setVisibility(View.VISIBLE);
        view.hideLoading();
    }
}
