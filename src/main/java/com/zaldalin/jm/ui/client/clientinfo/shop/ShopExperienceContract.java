package com.zaldalin.jm.ui.client.clientinfo.shop;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ShopExperienceInfo;

public class ShopExperienceContract {

    public abstract static class ShopPresenterBase extends MvpPresenter<MemberApi2, ShopExperienceView>{
    }

    /**
     * Callbacks the presenter drives. getExperienceTime supplies the chosen experience time handed to the upload task.
     */
    public interface ShopExperienceView {

        void showError(String sError);
        String getExperienceTime();
        void showSuccess();
        void showInfo(ShopExperienceInfo experienceInfo);
        void setProgress(int progress);
    }
}
