/*
 * Checks how ChatContactDaoManager stores contacts for the signed-in guide GUIDE. Bulk updates
 * keep only that guide's rows and replace an existing contact instead of adding one. A database
 * upgrade keeps the rows but sets their versions to 0. A friend sync either stores the contact
 * once or, when the friend flag is 0, removes the contact together with its messages and session.
 */
package com.lj.im.greendao;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ImGreenDaoManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ChatContactDaoManagerTest extends ImDatabaseTest {

    @Test
    public void contactsBelongToTheSignedInGuideAndASecondCopyReplacesTheFirst() {
        // The second contact belongs to guide GM002, so it is expected never to be stored. The
        // later update of M1 with version 2 must replace the first row rather than add one.
        ChatContactDaoManager.updateContractInfoList(Arrays.asList(contact(GUIDE, "M1", "wx_alice", 1), contact("GM002", "M2", "wx_bob", 1)));
        WxContactInfo renamed = contact(GUIDE, "M1", "wx_alice", 2);
        renamed.setMemberName("Alice");
        ChatContactDaoManager.updateContractInfoList(Collections.singletonList(renamed));

        assertEquals(1, ChatContactDaoManager.queryAllList().size());
        assertEquals("Alice", ChatContactDaoManager.queryWxContactInfo("wx_alice").getMemberName());
        assertNull(ChatContactDaoManager.queryWxContactInfo("wx_bob"));
    }

    @Test
    public void contactsSurviveAnUpgradeWhichRestartsTheVersionSync() {
        // getLocalMaxVersion takes the largest stored version: 3, 7 and 5 give 7.
        ChatContactDaoManager.updateContractInfoList(Arrays.asList(contact(GUIDE, "M1", "wx_a", 3), contact(GUIDE, "M2", "wx_b", 7), contact(GUIDE, "M3", "wx_c", 5)));
        assertEquals(7, ChatContactDaoManager.getLocalMaxVersion());

        // Upgrading from schema 26 to 27 is expected to keep all three rows but set each version
        // to 0, so the maximum drops to 0.
        ImGreenDaoManager.getInstance().upgradeDB(26, 27);

        assertEquals(0, ChatContactDaoManager.getLocalMaxVersion());
        assertEquals(3, ChatContactDaoManager.queryAllList().size());
        assertEquals(0, ChatContactDaoManager.queryWxContactInfoByMemberNo("M2").getVersion());
    }

    @Test
    public void aFriendSyncedWithoutALocalRowIsStoredOnceForTheGuide() {
        SyncWxInfoResponse response = new SyncWxInfoResponse();
        response.setMemberNo("M1");
        response.setNoWx("wx_alice");
        response.setWxFriends(1);
        response.setVersion(2);

        // Applying the same response twice must still leave one row, so the second call has to
        // find the row that the first one stored.
        ChatContactDaoManager.updateWxContactInfo(response);
        ChatContactDaoManager.updateWxContactInfo(response);

        assertEquals(1, ChatContactDaoManager.queryAllList().size());
        assertEquals("wx_alice", ChatContactDaoManager.queryWxContactInfoByMemberNo("M1").getNoWx());
    }

    @Test
    public void aFormerFriendLosesContactChatAndSession() {
        ChatContactDaoManager.updateContractInfoList(Collections.singletonList(contact(GUIDE, "M1", "wx_alice", 1)));
        ChatContentDaoManager.insertChatContent(message("m1", "M1", "wx_alice", 1000, "0"));
        ChatSessionDaoManager.insertOrReplaceForCount(message("m1", "M1", "wx_alice", 1000, "0"), "0");
        SyncWxInfoResponse response = new SyncWxInfoResponse();
        response.setMemberNo("M1");
        response.setNoWx("wx_alice");
        // A friend flag of 0 makes updateWxContactInfo return false. It is then expected to delete
        // the contact, its messages counted by noWx and its session for GUIDE.
        response.setWxFriends(0);

        assertFalse(ChatContactDaoManager.updateWxContactInfo(response));

        assertNull(ChatContactDaoManager.queryWxContactInfoByMemberNo("M1"));
        assertEquals(0, ChatContentDaoManager.queryByNoWXCount("wx_alice"));
        assertNull(ChatSessionDaoManager.searchChatSession(GUIDE, "M1"));
    }
}
