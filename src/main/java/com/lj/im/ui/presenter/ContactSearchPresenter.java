/*
 * Searches the local contact table for a keyword and passes the matches to the view. The keyword
 * is wrapped in % on both sides and matched with LIKE against six name and pinyin columns joined
 * by OR. The matches are then narrowed to rows whose MemberNoGm equals the current user's member
 * GUID from ImUiManager. Failures are printed and reported through showError.
 */
package com.lj.im.ui.presenter;

import android.util.Log;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.contract.WxContactSearchContract;
import com.lj.mvp.presenter.BasePresenter;

import java.util.List;

public class ContactSearchPresenter extends BasePresenter<WxContactSearchContract.View2> implements WxContactSearchContract.Presenter {

    @Override
    public void searchContacts(String keyWords) {
        // keyWords must not be null, since its length is logged before the query. An empty keyword
        // gives the pattern %%, which matches every non-null value in those columns for this user.
        Log.e("ContactSearchPresenter","keyChart:"+keyWords.length());
        try {
            List<WxContactInfo> contactsList = ImGreenDaoManager.getInstance().getReadableDaoSession()
                    .getWxContactInfoDao().queryBuilder()
                    .whereOr(WxContactInfoDao.Properties.MemberName.like("%" + keyWords + "%"),
                            WxContactInfoDao.Properties.NickNameRemarkLocal.like("%" + keyWords + "%"),
                            WxContactInfoDao.Properties.NickNameRemarkWx.like("%" + keyWords + "%"),
                            WxContactInfoDao.Properties.NickNameWx.like("%" + keyWords + "%"),
                            WxContactInfoDao.Properties.NamePinyin.like("%" + keyWords + "%"),
                            WxContactInfoDao.Properties.PingyinAll.like("%" + keyWords + "%"))
                    .where(WxContactInfoDao.Properties.MemberNoGm.eq(ImUiManager.getUserInfo().getMemberNoGuid()))
                    .distinct().build().list();
            getView().showSearchResults(contactsList);
        } catch (Exception e) {
            e.printStackTrace();
            getView().showError("");
        }

    }

}
