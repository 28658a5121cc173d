package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.lj.common.okhttp.builder.PostBuilder;
import com.zaldalin.jm.api.MerchantApi;

import java.util.List;

/**
 * Share screen contract: the view shows an error or is told the material was published.
 */
public class FodderShareContract {
    public interface View2 {
        void showError(String error);
        void onMaterialPublished();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void publishMaterial(String merchantNo, String memberNoGm, String memberNameGm, String materialTypeCode, String materialTypeName, String title, String content, List<PostBuilder.FileInput> files);
    }
}
