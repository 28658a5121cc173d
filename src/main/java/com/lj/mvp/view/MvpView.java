package com.lj.mvp.view;

import android.content.Context;

/**
 * A view that a presenter of the chat module is attached to.
 */
public interface MvpView {

    Context getContext();
}
