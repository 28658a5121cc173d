/*
 * Searches the local contact table for the logged-in user's contacts that match a keyword and
 * hands the list to the SearchView. A keyword of one letter is compared with NamePinyin alone. Any
 * other keyword is compared with member name, NamePinyin or PingyinAll. Both queries filter on the
 * current user's member GUID and return distinct rows.
 */
package com.zaldalin.shoponline.contact;

import android.util.Log;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.mvp.presenter.BasePresenter;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.shoponline.contract.SearchContract;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactSearchPresenter  extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {
    @Override
    public void search(String keyword) {
        // keyword must not be null. length() runs here, before the try, so a null throws to the
        // caller.
        Log.e("ContactSearchPresenter","keyword:"+keyword.length());
        try {

            // matches() needs the whole keyword to be one ASCII letter, so "z" takes the first
            // branch while "zh" or "a1" take the second.
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            Matcher matcher = pattern.matcher(keyword);

            // A single letter is matched against the pinyin initials only
            if(matcher.matches()&&keyword.length()==1){
                List<WxContactInfo> wxContactInfos = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().queryBuilder()
                        .where(WxContactInfoDao.Properties.MemberNoGm.eq(UserSession.getUser().getMemberNoGuid()),WxContactInfoDao.Properties.NamePinyin.like("%"+keyword+"%")).distinct().build().list();
                getMvpView().showResults(wxContactInfos);
            }else{
                // Any one of the three LIKE conditions is enough: for keyword "li", a contact
                // whose name or pinyin contains "li" anywhere is returned.
                List<WxContactInfo> wxContactInfos = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().queryBuilder()
                        .whereOr(WxContactInfoDao.Properties.MemberName.like("%"+keyword+"%"),WxContactInfoDao.Properties.NamePinyin.like("%"+keyword+"%"),WxContactInfoDao.Properties.PingyinAll.like("%"+keyword+"%"))
                        .where(WxContactInfoDao.Properties.MemberNoGm.eq(UserSession.getUser().getMemberNoGuid())).distinct().build().list();
                getMvpView().showResults(wxContactInfos);
            }
        } catch (Exception e) {
           e.printStackTrace();
            // Any query failure, including a missing user session, ends in an empty-message notice
            // instead of results.
            getMvpView().showMessage("");
        }
    }
}
