package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.lj.common.okhttp.builder.PostBuilder;
import com.zaldalin.jm.api.MerchantApi;

import java.util.List;

/**
 * Share screen contract: the view shows an error or detaches.
 */
public class FodderShareContract {
    public interface View2 {
        void showError(String error);
        void detach();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void publishMaterial(String shopId, String materialType, String title, String title2, String content, String savedDay, String extra, List<PostBuilder.FileInput> files);
    }
}
