package com.zaldalin.jm.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lj.common.mvpbase.presenter.MvpPresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with a presenter P, made from the type argument and attached to the screen, and its
 * API class M. The layout comes from getLayoutId(); a screen that gives none (0) calls
 * setContentView itself. Views are bound by ButterKnife
 * whenever the content is set; then initData(), initListeners() and afterBind() run.
 */
public abstract class BaseActivity<P extends MvpPresenter, M> extends AppCompatActivity {

    private P presenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        presenter = createPresenter(this, BaseActivity.class);
        if (presenter != null) {
            presenter.attachView(this);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            initData();
            initListeners();
            afterBind();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public boolean isFullScreen() {
        return false;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void afterBind() {
    }

    /**
     * Makes the presenter named by the first type argument that the subclass gives to base; null
     * when it gives none.
     */
    @SuppressWarnings("unchecked")
    static <T> T createPresenter(Object screen, Class<?> base) {
        Class<?> type = screen.getClass();
        while (type.getSuperclass() != base) {
            if (type.getSuperclass() == null) {
                return null;
            }
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type presenterType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            return presenterType instanceof Class ? (T) ((Class<?>) presenterType).newInstance() : null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the presenter " + presenterType, e);
        }
    }
}
