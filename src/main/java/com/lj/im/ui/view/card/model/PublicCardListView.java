/*
 * onDataLoaded makes the model push its current card list to its callback.
 */
package com.lj.im.ui.view.card.model;

import com.lj.mvp.model.MvpModel;

public interface PublicCardListView extends MvpModel {
    void onDataLoaded();
}
