/*
 * Pairs the invite presenter base, typed to MerchantApi and InviteView, with the view callbacks
 * for a sent or failed invite report.
 */
package com.zaldalin.jm.ui.today.task.invite;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;

public class InviteContract {

    public static abstract class InvitePresenterBase extends MvpPresenter<MerchantApi, InviteView> {

    }

    public interface InviteView {

        void onInviteFailed(String message);
        void onInviteSent();
    }
}
