/*
 * Stores and queries chat messages in the greenDAO ChatContentEntity table. Most reads are
 * filtered by the contact's NoWx and the logged-in user's member GUID. Saving a message also
 * raises a notification unless the chat with that contact is on screen. Paged history queries take
 * the newest rows by CreateTime and then re-sort the page with the entity's own ordering. Delete
 * helpers work on lists fetched by these queries, as deleteByNoWx does when ChatContactDaoManager
 * removes a contact.
 */
package com.lj.im.greendao.manager;

import android.text.TextUtils;
import android.util.Log;

import com.lj.common.util.Logger;
import com.lj.im.config.IMUserInfo;
import com.lj.im.greendao.gen.ChatContentEntityDao;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.utils.ChatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatContentDaoManager {
	private static final String TAG = "ChatContentDaoManager";
	
	public static ChatContentEntityDao getWriteDao(){
		return ImGreenDaoManager.getInstance()
	                .getWritableDaoSession().getChatContentEntityDao();
	
	}
	
	public static ChatContentEntityDao getReadDao(){
		return ImGreenDaoManager.getInstance()
				.getReadableDaoSession().getChatContentEntityDao();
			
	}
	/**
	 * 将请求后的消息保存到数据库
	 */
	public static void insertChatContent(ChatContentEntity entity) {
		// Entities without a message ID are ignored: nothing is saved and no notification is
		// shown.
		if(!TextUtils.isEmpty(entity.getMsgID())) {
			Logger.debug(TAG, "\u4fdd\u5b58\u6570\u636e\uff1a"+entity.getMsgID()+"------state:"+entity.getChatContentState());
			// insertOrReplace overwrites an existing row with the same primary key instead of
			// failing.
			ChatContentDaoManager.getWriteDao().insertOrReplace(entity);
			
			// The notification is skipped only when the open chat screen belongs to this message's
			// NoWx.
			if(!ChatUtils.isChatActivityWith(entity.getNoWx())) {
				ChatUtils.showNotification(entity, ImUiManager.getContext());
			}
		}
	}

	public static void updateData(ChatContentEntity entity) {
		// Skipped when the message ID is empty; otherwise the row is written by its key.
		if(!TextUtils.isEmpty(entity.getMsgID())) {
			ChatContentDaoManager.getWriteDao().update(entity);
		}
	}

	public static void updateDataChatContentState(String msgID,ChatContentState chatContentState) {
		ChatContentEntityDao writableDao = ChatContentDaoManager.getWriteDao();
		// The lookup uses MsgID alone, not the current user, and unique() throws if several rows
		// share that ID.
		ChatContentEntity contentEntity = writableDao
				.queryBuilder().where(ChatContentEntityDao.Properties.MsgID.eq(msgID)).unique();
		Logger.info("ChatContent","\u53d1\u9001\u6210\u529f\u56de\u8c03\uff1a"+msgID+"-----state:"+chatContentState.name());
		// When no row has this ID, only the log line above is produced and nothing changes.
		if(contentEntity!=null){
			contentEntity.setChatContentState(chatContentState);
			writableDao.update(contentEntity);
		}
	}

	/**
	 * Pages count from 0: with pageSize 20 and pageNo 2, the query skips the 40 newest rows and
	 * returns the next 20. The caller passes memberNoGM, so this method does not read the
	 * logged-in user.
	 */
	public static List<ChatContentEntity> queryChatContentHistory(int pageSize, int pageNo, String noWX,String memberNoGM) {
        List<ChatContentEntity> list = ChatContentDaoManager.getReadDao().queryBuilder()
                .where(ChatContentEntityDao.Properties.NoWx.eq(noWX),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGM),ChatContentEntityDao.Properties.MsgID.isNotNull())
                .orderDesc(ChatContentEntityDao.Properties.CreateTime).offset(pageNo * pageSize)
                .limit(pageSize).list();
    	// Reorders the page with ChatContentEntity's natural ordering, so the returned order need
    	// not match the descending query order.
    	Collections.sort(list);
    	return list;
	}

    public static List<ChatContentEntity> queryAllUnCheckChatContentHistory(int pageSize, int pageNo, String noWX) {
        List<ChatContentEntity> list;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            // Here the offset is pageNo itself, not pageNo times pageSize: pageNo 2 with pageSize
            // 20 skips 2 rows and returns the next 20.
            list = ChatContentDaoManager.getReadDao().queryBuilder()
                    .where(ChatContentEntityDao.Properties.NoWx.eq(noWX),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid),ChatContentEntityDao.Properties.MsgID.isNotNull())
                    .orderDesc(ChatContentEntityDao.Properties.CreateTime).offset(pageNo)
                    .limit(pageSize).list();
            Collections.sort(list);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<ChatContentEntity> queryUnCheckChatContentList(String noWX) {
        List<ChatContentEntity> list;
        Log.e("jujing","queryUnCheckChatContentList 153--->"+noWX);
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            // Returns only rows flagged IsUnCheck for this contact, newest first, with no paging.
            list = ChatContentDaoManager.getReadDao().queryBuilder()
                    .where(ChatContentEntityDao.Properties.NoWx.eq(noWX),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid),ChatContentEntityDao.Properties.IsUnCheck.eq(true))
                    .orderDesc(ChatContentEntityDao.Properties.CreateTime).list();
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void resetUnCheckChatContent(List<ChatContentEntity> unCheckMsgList) {
        // Writes the given entities in one transaction; this method changes no field itself.
        ChatContentDaoManager.getWriteDao().updateInTx(unCheckMsgList);
    }
	/**
	 * 删除ITEM数据
	 */
	public static void deleteItemChatContentHistory(ChatContentEntity bean) {
		getWriteDao().delete(bean);
	}
	public static void deleteByList(List<ChatContentEntity> list) {
		// Null or empty lists are skipped, so no empty transaction is opened.
		if(list!=null && list.size()>0){
			getWriteDao().deleteInTx(list);
		}
	}
	public static void deleteByNoWx(String NoWx) {
		// Deletes every message with this contact for the current user; with no user the lookup is
		// empty and nothing is deleted.
		deleteByList(queryByNoWX(NoWx));
	}
	/**
	 * 查询聊天记录
	 * based on NoWx
	 */
	public static List<ChatContentEntity> queryByNoWX(String NoWx) {
        List<ChatContentEntity> list;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            list = getReadDao()
                    .queryBuilder()
                    .where(ChatContentEntityDao.Properties.NoWx.eq(NoWx),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid)).list();
        } else {
            list = new ArrayList<>();
        }
        return list;
	}

	public static long queryByNoWXCount(String wxno) {
        long result;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            result = getReadDao()
					.queryBuilder()
					.where(ChatContentEntityDao.Properties.NoWx.eq(wxno),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid),ChatContentEntityDao.Properties.MsgID.isNotNull())
					.count();
        } else {
            // Returns -1 rather than 0 when no user is logged in, so that case differs from an
            // empty history.
            result = -1;
        }
        return result;

	}

    /**
     * 根据微信号查询所有的图片消息
     * @param wxno 微信号
     * @return 多条聊天记录
     */
    public static List<ChatContentEntity> queryAllImgListByWxNo(String wxno) {
        List<ChatContentEntity> list;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            // Images come back oldest first, unlike the expression query below, which returns
            // newest first.
            list = getReadDao()
                    .queryBuilder()
                    .where(ChatContentEntityDao.Properties.NoWx.eq(wxno),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid),ChatContentEntityDao.Properties.Type.eq(ChatContentType.IMG.getServerType()))
                    .orderAsc(ChatContentEntityDao.Properties.CreateTime).list();
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<ChatContentEntity> queryAllExpressionListByWxNo(String wxno) {
        List<ChatContentEntity> list;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            list = getReadDao()
                    .queryBuilder()
                    .where(ChatContentEntityDao.Properties.NoWx.eq(wxno),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid),ChatContentEntityDao.Properties.Type.eq(ChatContentType.IMAGE_EXPRESSION.getServerType()))
                    .orderDesc(ChatContentEntityDao.Properties.CreateTime).list();
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public static ChatContentEntity queryUniqEntityByMsgId(String msgId) {
        ChatContentEntity entity;
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        if(imUserInfo!=null){
            String memberNoGuid = imUserInfo.getMemberNoGuid();
            // Limited to the current user. Returns null when there is no user or no match, and
            // unique() throws if several rows share the ID.
            entity = getReadDao().queryBuilder()
                    .where(ChatContentEntityDao.Properties.MsgID.eq(msgId),ChatContentEntityDao.Properties.MemberNoGm.eq(memberNoGuid))
                    .unique();
        } else {
            entity = null;
        }
        return entity;
    }
}
