/*
 * Reads and writes the local WeChat contact table through greenDAO. Most queries are limited to
 * the logged-in user's member GUID from ImUiManager, and they return an empty list or null when no
 * user is logged in. Reads go through the readable session and writes through the writable one. In
 * updateWxContactInfo, a sync reply either removes the contact together with its chat rows and
 * sessions, or updates or inserts the contact and then refreshes the related sessions.
 * getLocalMaxVersion supplies the highest stored contact version, and after a database upgrade it
 * first resets every version to zero.
 */
package com.lj.im.greendao.manager;

import android.text.TextUtils;
import android.util.Log;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.common.util.Logger;
import com.lj.im.config.IMUserInfo;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatContactDaoManager {
	private static final String TAG = "ChatContactDaoManager";
    /**
     * Each call fetches the DAO from the shared ImGreenDaoManager writable session; this class
     * keeps no reference to it.
     */
    public static WxContactInfoDao getWriteDao(){
    	 return ImGreenDaoManager.getInstance()
         .getWritableDaoSession().getWxContactInfoDao();
    }

    public static  WxContactInfoDao getReadDao(){
        return ImGreenDaoManager.getInstance()
                .getReadableDaoSession().getWxContactInfoDao();
    }

    /**
     * 查询所有好友方法
     */
    public static List<WxContactInfo> queryAllList() {
        List<WxContactInfo> wxContactInfoList;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            // Filtering on MemberNoGm keeps out contacts stored under any other logged-in account.
            wxContactInfoList = getReadDao().queryBuilder()
                    .where(WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGuid)).list();
            Log.e("jujing","queryAllList: "+wxContactInfoList);
        } else {
            wxContactInfoList = new ArrayList<>();
        }
        return wxContactInfoList;
    }
    
    public static WxContactInfo queryWxContactInfo(String noWx) {
    	WxContactInfo noList;
    	IMUserInfo imUserInfo = ImUiManager.getUserInfo();
    	if(imUserInfo!=null){
    		String memberNoGuid = imUserInfo.getMemberNoGuid();
    		// unique() returns null when nothing matches both conditions and throws if more than
    		// one row matches.
    		noList = getReadDao().queryBuilder()
    				.where(WxContactInfoDao.Properties.NoWx.eq(noWx),WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGuid)).unique();
    	} else {
    		noList = null;
    	}
    	return noList;
    }

    public static WxContactInfo queryWxContactInfoByUsernameV1(String usernameV1) {
        WxContactInfo wxContactInfo;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            wxContactInfo = getReadDao().queryBuilder()
                    .where(WxContactInfoDao.Properties.WxUsernamev1.eq(usernameV1),WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGuid)).unique();
        } else {
            wxContactInfo = null;
        }
        return wxContactInfo;
    }
    public static synchronized void deleteByMemberNo(String memberNo){
    	
    	// A null or empty member number skips the lookup and the delete. The match uses MemberNo
    	// alone, so the row found is not limited to the current user.
    	if(!TextUtils.isEmpty(memberNo)){
    		WxContactInfo unique = getReadDao().queryBuilder().where(WxContactInfoDao.Properties.MemberNo.eq(memberNo)).unique();
    		Logger.info("jujing", "unique  108---->"+unique);
    		if(unique!=null){
    			ImGreenDaoManager.getInstance()
                .getWritableDaoSession().getWxContactInfoDao().delete(unique);
    		}
    	}
    }

    /**
     * Returns true only when the contact is no longer a friend (getWxFriends() == 0) and a chat
     * screen is showing. Otherwise it returns false. Synchronized on the class: several listeners
     * apply the same sync reply, one on a background thread, and a new contact is added once.
     */
    public static synchronized boolean updateWxContactInfo(SyncWxInfoResponse response) {
    	boolean isToSigleChatActivity = false;
    	// The stored row is read before anything is deleted, so its NoWx is still available for
    	// removing chat content below.
    	WxContactInfo info = ChatContactDaoManager.queryWxContactInfoByMemberNo(response.getMemberNo());
    	Logger.info("jujing", "info 120----->"+info);
    	Logger.info("jujing", "response 121----->"+response);
    	if(response.getWxFriends() == 0){
    		Logger.info("jujing", "====  \u4e0d\u662f\u5fae\u4fe1\u597d\u53cb----");
    		//不是微信好友，删除联系人信息
    		deleteByMemberNo(response.getMemberNo());
    		
    		Logger.info("jujing", "response.getNoWx() 135---->"+response.getNoWx());
    		// Chat rows are removed by the stored contact's NoWx, so no chat content is deleted
    		// when there was no local contact.
    		if(info!=null){
    			Logger.info("jujing", "info.getNoWx() 137---->"+info.getNoWx());
    			ChatContentDaoManager.deleteByNoWx(info.getNoWx());
    		}
    		
    		// Sessions are removed by member number whether or not a local contact existed.
    		ChatSessionDaoManager.deleteByMemberNo(response.getMemberNo());
    		
    		boolean isChatActivityShowing = ChatUtils.isChatActivityShowing();
            if (isChatActivityShowing) {
            	//正在跟ta聊天中
            	Logger.info("jujing", "====  \u6b63\u5728\u804a\u5929----");
            	isToSigleChatActivity = true;
            }
	    	
    	}else { //是微信好友
    		if(info!=null){
    			//已有该好友信息：更新其资料和version
    			info.setAlias(response.getAlias());
				info.setNickNameWx(response.getNickNameWx());
				info.setHeadAddress(response.getHeadAddress());
				info.setSex(response.getSex());
				info.setVersion(response.getVersion());
				// The two fields are set inside the try block, so if either setter throws, the
				// fields already set are kept and the update below still runs.
				try {
					info.setNoWxGm(response.getNoWxGm());
					info.setWxUsernamev1(response.getWxUsernamev1());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The changed row is written first. It is then passed as a one-element list so
				// that session rows take up the new profile data.
				ChatContactDaoManager.getWriteDao().update(info);
				List<WxContactInfo> wxContactInfos = new ArrayList<>();
				wxContactInfos.add(info);
				//update all relative session info
				ChatSessionDaoManager.updateAllSessionsWhenContactChanged(wxContactInfos);
    		}else {
    			//则直接添加这个好友，如果已存在会覆盖
				WxContactInfo serverInfo = new WxContactInfo();
				serverInfo.setAlias(response.getAlias());
				serverInfo.setNickNameWx(response.getNickNameWx());
				serverInfo.setHeadAddress(response.getHeadAddress());
				serverInfo.setSex(response.getSex());
				serverInfo.setVersion(response.getVersion());
				serverInfo.setMemberNo(response.getMemberNo());
				serverInfo.setNoWx(response.getNoWx());
				IMUserInfo imUserInfo = ImUiManager.getUserInfo();
				// When no user is logged in, MemberNoGm stays unset, and the per-user queries in
				// this class can then never match this row.
				if(imUserInfo!=null){
					serverInfo.setMemberNoGm(imUserInfo.getMemberNoGuid());
				}
				try {
					serverInfo.setNoWxGm(response.getNoWxGm());
					serverInfo.setWxUsernamev1(response.getWxUsernamev1());
				} catch (Exception e) {
					e.printStackTrace();
				}
				List<WxContactInfo> wxContactInfos = new ArrayList<>();
				wxContactInfos.add(serverInfo);
				// The row is stored through insertOrReplaceInTx in one transaction, and then
				// sessions are refreshed as in the update branch.
				ChatContactDaoManager.updateContractInfoList(wxContactInfos);
				ChatSessionDaoManager.updateAllSessionsWhenContactChanged(wxContactInfos);
    		}
    		
    	} 
		return isToSigleChatActivity;
	}

    public static WxContactInfo queryWxContactInfoByMemberNo(String memberNo) {
        WxContactInfo noList = null;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        // A null or empty member number, or a missing user, gives null without running a query.
        if( !TextUtils.isEmpty(memberNo) && imUserInfo != null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            noList = getReadDao().queryBuilder()
                    .where(WxContactInfoDao.Properties.MemberNo.eq(memberNo),WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGuid)).unique();
        }
        return noList;
    }

	public static void updateContractInfoList(List<WxContactInfo> wxContactInfos) {
		getWriteDao().insertOrReplaceInTx(wxContactInfos);
	}

	/**
	 * Returns the highest Version among the current user's contacts. It returns 0 when there are
	 * none, when no user is logged in, or right after an upgrade. Example: stored versions 3, 7
	 * and 5 sort descending to 7, 5, 3, so 7 is returned.
	 */
	public static long getLocalMaxVersion() {
		long result = 0;
		if(IMSQLiteOpenHelper.isUpdate){//数据库升级后将所有联系人的version重置为0
			// Every version is reset to 0 and the flag is cleared, so the reset runs once per
			// upgrade, and this call returns 0.
			updateMaxVersion();
			IMSQLiteOpenHelper.isUpdate = false;
		}else{
			IMUserInfo imUserInfo = ImUiManager.getUserInfo();
			if(imUserInfo!=null){
				String memberNoGuid = imUserInfo.getMemberNoGuid();
				List<WxContactInfo> list = getReadDao().queryBuilder()
						.where(WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGuid))
						.orderDesc(WxContactInfoDao.Properties.Version).list();
				if(list != null && list.size()>0){
					WxContactInfo info = list.get(0);
					result = info.getVersion();
				}
			
			}
		}
		return result;
	}

	public static void updateMaxVersion() {
		Logger.info(TAG, "COME 240========");
		List<WxContactInfo> list = ChatContactDaoManager.queryAllList();
		// Each row is updated on its own, not in one transaction. An empty list, or having no
		// logged-in user, makes the loop do nothing.
		for(WxContactInfo info:list){
			Logger.info(TAG, "COME 243========");
			info.setVersion(0L);
			getWriteDao().update(info);
		}
	}
}
