package com.zaldalin.jm.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.lj.common.mvpbase.presenter.MvpPresenter;

/**
 * A page with a presenter P, made from the type argument and attached to the page while it is
 * attached, and its API class M. The page inflates and binds its own views in onCreateView.
 */
public abstract class BaseMvpFragment<P extends MvpPresenter, M> extends Fragment {

    private P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter == null) {
            presenter = BaseActivity.createPresenter(this, BaseMvpFragment.class);
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Whether the page is still in a live screen, so that a late answer may touch its views.
     */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public boolean isAttached() {
        return isAlive();
    }

    public boolean isViewAttached() {
        return isAlive();
    }

    public boolean isViewActive() {
        return isAlive();
    }
}
