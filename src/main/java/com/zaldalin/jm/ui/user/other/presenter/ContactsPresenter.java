/*
 * Fetches the guides and managers of one shop under a merchant and hands the list to the view's
 * showContacts.
 */
package com.zaldalin.jm.ui.user.other.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.ContactInfo;
import com.zaldalin.jm.ui.user.other.contract.ContactContract;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads the shop's guides and managers for the address book.
 */
public class ContactsPresenter extends ContactContract.Presenter {

    public void loadContacts(String merchantNo, String shopNo) {
        UserApi.findGuidsAndManagers(merchantNo, shopNo, new ResponseCallback<ArrayList<ContactInfo>>() {
            @Override
            public void onResponse(ArrayList<ContactInfo> response) {
                // Only a successful answer reaches showContacts; otherwise the server's message
                // goes to showError.
                if (isSuccess()) {
                    getView().showContacts(response);
                } else {
                    getView().showError(getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request passes the exception's message, which may be null.
                getView().showError(e.getMessage());
            }
        });
    }
}
