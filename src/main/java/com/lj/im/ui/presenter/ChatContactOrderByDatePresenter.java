package com.lj.im.ui.presenter;

import android.view.View;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.ContactOrderByDateAdapter;
import com.lj.im.ui.contract.ContactListContract;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.im.ui.model.ChatContactOrderByDateModel;
import com.lj.im.ui.model.ChatContactOrderByDateRepository;
import com.lj.mvp.presenter.BaseMvpPresenter;

import java.util.List;

/**
 * Presenter for the contact list grouped by year. The model reports results back through the
 * Callback methods onSuccess and onFailed.
 */
public class ChatContactOrderByDatePresenter extends BaseMvpPresenter<ChatContactOrderByDateModel, ContactListContract.View2> implements
        ContactListContract.Presenter,ChatContactOrderByDateModel.Callback {

    private ContactOrderByDateAdapter adapter;

    @Override
    public ChatContactOrderByDateModel createBaseModel() {
        // The repository gets this presenter as its callback, so results arrive here.
        return new ChatContactOrderByDateRepository(this);
    }

    @Override
    public ContactOrderByDateAdapter getAdapter() {
        // The adapter is built once and then reused. The listeners and the recycler view are wired
        // only on this first call, so a later view's recycler view is never attached.
        if(adapter == null){
            adapter = new ContactOrderByDateAdapter(getView().getContext(),null);
            adapter.setContactClickListener(new ContactOrderByDateAdapter.ContactClickListener() {
                @Override
                public void onContactClick(View v, int type, int position, Object data) {
                    // type 3 carries a WxContactInfo
                    if(type == 3){
                        WxContactInfo info = (WxContactInfo)data;
                        getView().showContact(info);
                    }
                }

            });

            adapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView().openContactSearch();
                }
            });
            // The recycler view and the year index listener must both be set before the model
            // delivers years. Otherwise the adapter has nothing to scroll and nothing to report
            // to.
            adapter.setRecyclerView(getView().getRecyclerView());
            adapter.setYearIndexListener(new ContactOrderByDateAdapter.YearIndexListener() {
                @Override
                public void onYearsChanged(String[] years) {
                    getView().showYears(years);
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadData() {
        String memberNo = ImUiManager.getUserInfo().getMemberNoGuid();
        getModel().getLocalContacts(memberNo);
    }

    @Override
    public int findPosition(String label) {
        // This needs getAdapter() to have run at least once, because the adapter field is only
        // filled there.
        return adapter.getPositionForMonth(label);
    }

    private final String tag = "ChatContactOrderByDatePresenter";

    @Override
    public void onSuccess(List<ContactsGroupByYearEntity> years) {
        Logger.log(tag,years == null ? "null" : years.size()+"");
        // A null result is only logged, and the adapter keeps the years it already had.
        if(years != null) {
            adapter.setYears(years);
        }
    }

    @Override
    public void onFailed(String msg) {

    }

}
