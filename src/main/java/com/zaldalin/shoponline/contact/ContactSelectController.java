/*
 * Acts as the presenter for a contact picker whose list is grouped by date. It lazily builds one
 * ContactOrderByDateAdapter bound to the view's RecyclerView and forwards contact and header
 * clicks to the attached ContactIndexView. It also passes the month indexes the adapter reports
 * back to that view. loadContacts asks the ContactGroupPresenter model for grouped contacts, and
 * showGroupedContacts feeds the year entities into the adapter. getAdapter must run before
 * showGroupedContacts or findIndexPosition, because both use the adapter field directly.
 */
package com.zaldalin.shoponline.contact;

import android.view.View;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;
import com.zaldalin.shoponline.adapter.ContactOrderByDateAdapter;
import com.zaldalin.shoponline.contract.ContactIndexContract;
import com.zaldalin.shoponline.model.ContactGroupContract;
import com.zaldalin.shoponline.model.ContactGroupPresenter;

import java.util.List;

public class ContactSelectController extends BaseMvpFragment implements ContactIndexContract.ContactIndexPresenter, ContactGroupContract.ContactGroupView {
    private ContactOrderByDateAdapter adapter;

    @Override
    public MvpModel createModel() {
        return createPresenter();
    }

    public ContactGroupPresenter createPresenter() {
        return new ContactGroupPresenter(this);
    }

    @Override
    public ContactOrderByDateAdapter getAdapter() {
        if (adapter == null) {
            // Needs an attached view on the first call: the context here and the RecyclerView
            // below both come from it.
            adapter = new ContactOrderByDateAdapter(((ContactIndexContract.ContactIndexView) this.getMvpView()).getContext(), null);
            adapter.setContactSelectListener(new ContactOrderByDateAdapter.ContactSelectListener() {
                // Clicks on rows of any item type other than 3 are ignored.
                @Override
                public void onContactClick(View v, int itemType, int position, Object item) {
                    // Item type 3 rows carry a WxContactInfo
                    if (itemType == 3) {
                        WxContactInfo contact = (WxContactInfo) item;
                        if (!isViewDetached()) {
                            ((ContactIndexContract.ContactIndexView) getMvpView()).openContact(contact);
                        }
                    }
                }
            });
            adapter.setHeaderClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isViewDetached()) {
                        ((ContactIndexContract.ContactIndexView) getMvpView()).openSearch();
                    }
                }
            });
            adapter.setRecyclerView(((ContactIndexContract.ContactIndexView) this.getMvpView()).getRecyclerView());
            // Called by the adapter once month indexes are known, so the view's side index follows
            // the loaded groups.
            adapter.setMonthListener(new ContactOrderByDateAdapter.MonthSelectListener() {
                @Override
                public void onMonthsLoaded(String[] indexes) {
                    ((ContactIndexContract.ContactIndexView) getMvpView()).setIndexes(indexes);
                }
            });
        }
        return adapter;
    }

    @Override
    public int findIndexPosition(String index) {
        // Maps an index label from the view to an adapter position by month; the lookup itself
        // lives in the adapter.
        return this.adapter.findMonthPosition(index);
    }

    @Override
    public void loadContacts() {
        // The toast goes only to an attached view, but the grouped load below is requested either
        // way.
        if (!isViewDetached()) {
            ((ContactIndexContract.ContactIndexView) this.getMvpView()).showToast("");
        }
            ((ContactGroupContract) getModel()).loadGroupedContacts();
    }

    @Override
    public void showContacts(List<WxContactInfo> contacts) {
        // Flat results are not displayed here; only the loading state is cleared.
        if(!isViewDetached()){
            ((ContactIndexContract.ContactIndexView) this.getMvpView()).hideLoading();
        }
    }

    @Override
    public void showGroupedContacts(List<ContactsGroupByYearEntity> contacts) {
        if(!isViewDetached()){
            ((ContactIndexContract.ContactIndexView) this.getMvpView()).hideLoading();
            this.adapter.setYearEntities(contacts);
        }
    }

    @Override
    public void showError(String err) {
        if(!isViewDetached()){
            ((ContactIndexContract.ContactIndexView) this.getMvpView()).hideLoading();
            ((ContactIndexContract.ContactIndexView) this.getMvpView()).showError(err);
        }
    }
}
