/*
 * Checks ChatContentDaoManager's queries on one contact's chat: paged history, send-state updates
 * by message id, and the list of unchecked messages together with its reset.
 */
package com.lj.im.greendao;

import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatDirect;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ChatContentDaoManagerTest extends ImDatabaseTest {

    @Test
    public void historyPagesFromTheNewestAndEachPageReadsOldestFirst() {
        for (int i = 1; i <= 5; i++) {
            // Stores five messages, m1 to m5, at 1000 to 5000 ms, all for GUIDE.
            ChatContentDaoManager.insertChatContent(message("m" + i, "M1", "wx_alice", i * 1000L, "0"));
        }
        // Neither this message of guide GM002 nor the next one, which has no message id, may
        // appear in the history or the count. Both stay at the five messages above.
        ChatContentEntity otherGuide = message("x1", "M1", "wx_alice", 9000, "0");
        otherGuide.setMemberNoGm("GM002");
        ChatContentDaoManager.insertChatContent(otherGuide);
        ChatContentDaoManager.insertChatContent(message(null, "M1", "wx_alice", 9500, "0"));

        // Page 0 of size 2 takes the two newest messages, m5 and m4, and returns them oldest first
        // as [m4, m5]. Page 1 skips those two and gives [m2, m3], which leaves m1 for page 2.
        assertEquals("[m4, m5]", msgIds(ChatContentDaoManager.queryChatContentHistory(2, 0, "wx_alice", GUIDE)));
        assertEquals("[m2, m3]", msgIds(ChatContentDaoManager.queryChatContentHistory(2, 1, "wx_alice", GUIDE)));
        assertEquals(5, ChatContentDaoManager.queryByNoWXCount("wx_alice"));
    }

    @Test
    public void sendStateIsUpdatedByMessageId() {
        ChatContentEntity sending = message("s1", "M1", "wx_alice", 1000, "1");
        sending.setChatContentState(ChatContentState.SENDING);
        ChatContentDaoManager.insertChatContent(sending);

        // Only the state may change; the direction and content stored with the message must stay
        // as they were.
        ChatContentDaoManager.updateDataChatContentState("s1", ChatContentState.FAIL);

        ChatContentEntity stored = ChatContentDaoManager.queryUniqEntityByMsgId("s1");
        assertEquals(ChatContentState.FAIL, stored.getChatContentState());
        assertEquals(ChatDirect.SEND, stored.getChatDirect());
        assertEquals("text s1", stored.getContent());
    }

    @Test
    public void uncheckedMessagesAreListedNewestFirstUntilReset() {
        for (int i = 1; i <= 3; i++) {
            ChatContentEntity entity = message("u" + i, "M1", "wx_alice", i * 1000L, "0");
            // u1 stays checked while u2 and u3 are marked unchecked, so the query yields [u3, u2],
            // newest first.
            entity.setUnCheck(i > 1);
            ChatContentDaoManager.insertChatContent(entity);
        }

        List<ChatContentEntity> unchecked = ChatContentDaoManager.queryUnCheckChatContentList("wx_alice");
        assertEquals("[u3, u2]", msgIds(unchecked));

        for (ChatContentEntity entity : unchecked) {
            entity.setUnCheck(false);
        }
        // The flags are cleared on the entities before resetUnCheckChatContent stores them. The
        // empty query afterwards shows that the stored rows changed.
        ChatContentDaoManager.resetUnCheckChatContent(unchecked);
        assertEquals(0, ChatContentDaoManager.queryUnCheckChatContentList("wx_alice").size());
    }

    /**
     * Joins message ids as "[a, b]" so that a whole order can be compared in one assert; an empty
     * list gives "[]".
     */
    private static String msgIds(List<ChatContentEntity> list) {
        StringBuilder ids = new StringBuilder();
        for (ChatContentEntity entity : list) {
            ids.append(ids.length() == 0 ? "" : ", ").append(entity.getMsgID());
        }
        return "[" + ids + "]";
    }
}
