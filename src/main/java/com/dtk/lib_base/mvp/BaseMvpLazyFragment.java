package com.dtk.lib_base.mvp;

/**
 * A page of a pager that loads when it is both shown and ready: the pager's visible hint sets
 * isVisible and calls onVisible (which calls lazyLoad) or, once the views are prepared,
 * onInvisible; the subclass sets isPrepared once its views are set up, then calls lazyLoad itself.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    protected boolean isVisible;
    protected boolean isPrepared;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs on every visible hint, even before the views exist, so lazyLoad has to
        // check isPrepared itself.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else if (isPrepared) {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes, so a later hidden hint does not call onInvisible on views
        // that are gone.
        isPrepared = false;
        super.onDestroyView();
    }
}
