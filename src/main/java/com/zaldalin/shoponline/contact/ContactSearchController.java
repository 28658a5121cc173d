/*
 * Acts as the presenter for a contact search list. It lazily builds one ContactListAdapter and
 * routes that adapter's contact, header and index events to the attached ContactView. Its model is
 * a ContactGroupPresenter that reports back to this object. loadContacts asks that model for the
 * flat contact list, and results return through showContacts or showError, which clear the loading
 * state and fill the adapter. getAdapter must run before showContacts, because showContacts writes
 * to the adapter field directly.
 */
package com.zaldalin.shoponline.contact;

import android.view.View;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;
import com.zaldalin.jm.R;
import com.zaldalin.shoponline.adapter.ContactListAdapter;
import com.zaldalin.shoponline.contract.ContactContract;
import com.zaldalin.shoponline.model.ContactGroupContract;
import com.zaldalin.shoponline.model.ContactGroupPresenter;

import java.util.List;

public class ContactSearchController extends BaseMvpFragment implements ContactContract.ContactPresenter, ContactGroupContract.ContactGroupView {
    /**
     * Created once by getAdapter and reused after that; it stays null until then.
     */
    private ContactListAdapter adapter;

    @Override
    public MvpModel createModel() {
        // The model given to the base fragment is a new ContactGroupPresenter that calls back into
        // this object through the ContactGroupView methods.
        return createPresenter();
    }

    public ContactGroupPresenter createPresenter() {
        return new ContactGroupPresenter(this);
    }

    @Override
    public ContactListAdapter getAdapter() {
        if (adapter == null) {
            // Needs an attached view on the first call, since the adapter's context comes from it.
            adapter = new ContactListAdapter(((ContactContract.ContactView) this.getMvpView()).getContext());
            adapter.setLayoutResId(R.layout.include_layout_contact_search);
            adapter.setContactClickListener(new ContactListAdapter.ContactClickListener() {
                @Override
                public void onContactClick(View view, WxContactInfo contact) {
                    if (!isViewDetached()) {
                        ((ContactContract.ContactView) getMvpView()).openContact(contact);
                    }
                }
            });
            adapter.setHeaderClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isViewDetached()) {
                        ((ContactContract.ContactView) getMvpView()).openSearch();
                    }
                }
            });
            adapter.setIndexListener(new ContactListAdapter.IndexListener() {
                @Override
                public void onIndexChanged(String[] result) {
                    if (!isViewDetached()) {
                        ((ContactContract.ContactView) getMvpView()).setIndexes(result);
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadContacts() {
        // The toast goes only to an attached view, but the model load below is requested even when
        // the view is detached.
        if (!isViewDetached()) {
            ((ContactContract.ContactView) this.getMvpView()).showToast("");
        }
            ((ContactGroupContract) getModel()).loadContactList();
    }

    @Override
    public void showContacts(List<WxContactInfo> contacts) {
        if (!isViewDetached()) {
            ((ContactContract.ContactView) this.getMvpView()).hideLoading();
            this.adapter.setContacts(contacts);
        }
    }

    @Override
    public void showGroupedContacts(List<ContactsGroupByYearEntity> contacts) {
        // Grouped results are not displayed here; only the loading state is cleared.
        if (!isViewDetached()) {
            ((ContactContract.ContactView) this.getMvpView()).hideLoading();
        }
    }

    @Override
    public void showError(String err) {
        if (!isViewDetached()) {
            ((ContactContract.ContactView) this.getMvpView()).hideLoading();
            ((ContactContract.ContactView) this.getMvpView()).showError(err);
        }
    }
}
