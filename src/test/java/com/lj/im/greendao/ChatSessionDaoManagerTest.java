/*
 * Checks ChatSessionDaoManager, which keeps one session per guide and contact.
 * insertOrReplaceForCount counts incoming messages into the session, while insertOrReplace saves
 * the open chat as read. Sessions take their name and avatar from the stored contact, deletion
 * works per guide, and a contact change renames its session. One test routes RxJava's io scheduler
 * and the Android main scheduler to the trampoline so that asynchronous work finishes before its
 * asserts; restoreSchedulers undoes this after every test.
 */
package com.lj.im.greendao;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.utils.ContactNameUtils;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ChatSessionDaoManagerTest extends ImDatabaseTest {

    @Test
    public void incomingMessagesCountAsUnreadUntilTheSessionIsRead() {
        WxContactInfo alice = contact(GUIDE, "M1", "wx_alice", 1);
        ChatContactDaoManager.updateContractInfoList(Collections.singletonList(alice));

        // The two incoming messages (flag "0") raise the count to 2. The sent a3 (flag "1") leaves
        // the count alone but becomes the session's last message and time.
        ChatSessionDaoManager.insertOrReplaceForCount(message("a1", "M1", "wx_alice", 1000, "0"), "0");
        ChatSessionDaoManager.insertOrReplaceForCount(message("a2", "M1", "wx_alice", 2000, "0"), "0");
        ChatSessionDaoManager.insertOrReplaceForCount(message("a3", "M1", "wx_alice", 3000, "1"), "1");

        ChatSessionEntity session = ChatSessionDaoManager.searchChatSession(GUIDE, "M1");
        assertEquals(2, session.getCount());
        assertEquals("a3", session.getMsgId());
        assertEquals(Long.valueOf(3000), session.getCreateTime());
        // The avatar and display name are expected to come from the stored contact, which the
        // message does not carry.
        assertEquals(alice.getHeadAddress(), session.getNoWxAvatar());
        assertEquals(ContactNameUtils.getDisplayName(alice), session.getNoWxName());
        assertEquals(1, ChatSessionDaoManager.queryAllChatSessionList(GUIDE).size());

        // Reading the session sets its count back to 0.
        ChatSessionDaoManager.resetSessionCount(GUIDE, "M1");
        assertEquals(0, ChatSessionDaoManager.searchChatSession(GUIDE, "M1").getCount());
    }

    @Test
    public void theOpenChatIsSavedReadAndOnlyForKnownContacts() {
        // With no stored contact for M2, insertOrReplace returns 0 and stores no session.
        assertEquals(0, ChatSessionDaoManager.insertOrReplace(message("b1", "M2", "wx_bob", 1000, "0")));
        assertNull(ChatSessionDaoManager.searchChatSession(GUIDE, "M2"));

        ChatContactDaoManager.updateContractInfoList(Collections.singletonList(contact(GUIDE, "M2", "wx_bob", 1)));
        ChatSessionDaoManager.insertOrReplaceForCount(message("b1", "M2", "wx_bob", 1000, "0"), "0");
        // Saving the open chat replaces the last message and is expected to take the count from 1
        // back to 0.
        ChatSessionDaoManager.insertOrReplace(message("b2", "M2", "wx_bob", 2000, "0"));

        ChatSessionEntity session = ChatSessionDaoManager.searchChatSession(GUIDE, "M2");
        assertEquals(0, session.getCount());
        assertEquals("text b2", session.getContent());
    }

    @Test
    public void deletingAGuidesSessionsKeepsOtherGuides() {
        ChatSessionEntity own = new ChatSessionEntity();
        own.setMemberNoGm(GUIDE);
        own.setMemberNo("M3");
        own.setMsgId("c1");
        own.setNoWx("wx_carol");
        own.setNoWxGm(GUIDE_WX);
        // The copy gets guide GM002 and member M4, so delete(GUIDE) must remove own and keep this
        // one.
        ChatSessionEntity other = own.clone();
        other.setMemberNoGm("GM002");
        other.setMemberNo("M4");
        ChatSessionDaoManager.insertOrReplace(own);
        ChatSessionDaoManager.insertOrReplace(other);

        ChatSessionDaoManager.delete(GUIDE);

        assertEquals(0, ChatSessionDaoManager.queryAllChatSessionList(GUIDE).size());
        assertEquals(1, ChatSessionDaoManager.queryAllChatSessionList("GM002").size());
    }

    @Test
    public void aContactChangeRenamesItsSessionEvenAfterAContactWithoutSession() {
        // Swaps any scheduler for the trampoline, which runs work on the calling thread right
        // away.
        Function<Scheduler, Scheduler> immediate = new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(immediate);
        RxAndroidPlugins.setMainThreadSchedulerHandler(immediate);
        WxContactInfo dan = contact(GUIDE, "M5", "wx_dan", 1);
        ChatContactDaoManager.updateContractInfoList(Collections.singletonList(dan));
        ChatSessionDaoManager.insertOrReplaceForCount(message("d1", "M5", "wx_dan", 1000, "0"), "0");
        dan.setMemberName("Dan");
        dan.setHeadAddress("http://img.example/dan.png");

        // Contact M6 has no session and comes first in the list. It must not stop the update of
        // M5, which follows it.
        ChatSessionDaoManager.updateAllSessionsWhenContactChanged(Arrays.asList(contact(GUIDE, "M6", "wx_eve", 1), dan));

        ChatSessionEntity session = ChatSessionDaoManager.searchChatSession(GUIDE, "M5");
        assertEquals(ContactNameUtils.getDisplayName(dan), session.getNoWxName());
        assertEquals("http://img.example/dan.png", session.getNoWxAvatar());
    }

    /**
     * Resets the scheduler hooks so they do not reach later tests in the same process.
     */
    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
