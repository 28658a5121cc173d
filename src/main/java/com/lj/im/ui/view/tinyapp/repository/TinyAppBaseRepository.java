/*
 * Adds a loadData step to the MVP model contract for the mini-app repositories.
 */
package com.lj.im.ui.view.tinyapp.repository;

import com.lj.mvp.model.MvpModel;

public interface TinyAppBaseRepository extends MvpModel {

    void loadData();

}
