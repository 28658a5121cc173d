/*
 * Declares the view callbacks that ClientPresenter drives and the abstract presenter base it
 * extends, which is typed on MemberApi2 and this view. onSaveSuccess and onUpdateSuccess separate
 * a completed add from a completed edit, and showError takes every failure.
 */
package com.zaldalin.jm.ui.user.newclient;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.ClientGroupInfo;
import com.zaldalin.jm.bean.EnumInfo;
import com.zaldalin.jm.bean.JobInfo;

import java.util.ArrayList;

public class ClientContract {
    public interface ClientView {

        void showClientGroups(ArrayList<ClientGroupInfo> array);

        /**
         * jobsJson is the callback's raw return object, delivered as a string alongside the parsed
         * list.
         */
        void showJobOptions(ArrayList<JobInfo> list, String jobsJson);

        void showEnumOptions(EnumInfo enumInfo);

        void onSaveSuccess();

        void showClientDetail(ClientDetailInfo response);

        void showError(String errorMessage);

        void onUpdateSuccess();
    }

    /**
     * The base is empty and only fixes the generic types, so ClientPresenter gets getView() typed
     * as ClientView.
     */
    public static abstract class ClientPresenterBase extends MvpPresenter<MemberApi2, ClientView> {
    }
}
