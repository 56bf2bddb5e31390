/*
 * Butter Knife binder that fills the activity's five view fields from the layout ids and clears
 * them again on unbind. Each field comes from findRequiredView, so if any id is missing from the
 * inflated layout, bind fails and no later field is assigned. The quoted field name is only used
 * in that failure message.
 */
package com.elmerix.shoppingguide.page.video;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app490125.R;

public class GoodsResourceBroswerActivity$$ViewBinder<T extends GoodsResourceBroswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.view_pager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'view_pager'"), R.id.viewPager, "field 'view_pager'");
        target.tv_indicore = finder.castView(finder.findRequiredView(source, R.id.tv_indicore, "field 'tv_indicore'"), R.id.tv_indicore, "field 'tv_indicore'");
        target.tv_save_img = finder.castView(finder.findRequiredView(source, R.id.tv_save_img, "field 'tv_save_img'"), R.id.tv_save_img, "field 'tv_save_img'");
        target.img_back = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once they are unbound.
        target.magicIndicator = null;
        target.view_pager = null;
        target.tv_indicore = null;
        target.tv_save_img = null;
        target.img_back = null;
    }
}
