/*
 * Pairs the member claim screen's view callbacks with an abstract presenter base tied to
 * MemberApi, which presenters use to report pages, errors and successful claims back to the view.
 */
package com.zaldalin.jm.ui.claim;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.PageInfo;

public class MemberClaimContract {



    public interface MemberClaimView {
        void showMemberPage(PageInfo<GuideMemberClaimInfo> memberPageInfo);
        void showError(String error);
        void showClaimError(String error);

        void onClaimSuccess();


    }

    public static abstract class BasePresenter extends MvpPresenter<MemberApi,MemberClaimView> {

    }

}
