/*
 * Drives ImCaller against the fresh database that ImDatabaseTest opens. One test stores a contact
 * through the write DAO, renames it by member number and reads it back by noWx. The other builds
 * sessions through ChatSessionDaoManager and reads the guide's unread total through a callback.
 */
package com.lj.im.caller;

import com.lj.im.greendao.ImDatabaseTest;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.ui.entity.ChatContentEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The host app's calls into the chat module, as its screens make them.
 */
public class ImCallerTest extends ImDatabaseTest {

    @Test
    public void editedClientIsRenamedInContactsWithNewPinyin() {
        ChatContactDaoManager.getWriteDao().insertOrReplace(contact(GUIDE, "M1", "wx_alice", 1));

        // updateContact picks the contact by member number M1, but the asserts look it up by noWx,
        // so both keys must name the same row. The expected pinyin "ls" is the initials of the new
        // name.
        ImCaller.updateContact("M1", "李四", "13800000000", "http://img.example/new.png");

        assertEquals("李四", ImCaller.getContactInfo("wx_alice").getMemberName());
        assertEquals("ls", ImCaller.getContactInfo("wx_alice").getNamePinyin());
        assertEquals("13800000000", ImCaller.getContactInfo("wx_alice").getMobile());
    }

    @Test
    public void unreadCountSumsTheGuidesSessions() {
        ChatContactDaoManager.getWriteDao().insertOrReplace(contact(GUIDE, "M1", "wx_alice", 1));
        ChatContactDaoManager.getWriteDao().insertOrReplace(contact(GUIDE, "M2", "wx_bob", 1));
        for (int i = 0; i < 3; i++) {
            // Three incoming messages (sender flag "0") for M1 are expected to add 3 to that
            // session's count.
            ChatSessionDaoManager.insertOrReplaceForCount(message("a" + i, "M1", "wx_alice", 1000 + i, "0"), "0");
        }
        ChatContentEntity own = message("b0", "M2", "wx_bob", 2000, "1");
        // M2 gets one incoming message and then one sent with flag "1". The expected total of 4 =
        // 3 + 1 shows that the sent message adds nothing to the count.
        ChatSessionDaoManager.insertOrReplaceForCount(message("b1", "M2", "wx_bob", 2100, "0"), "0");
        ChatSessionDaoManager.insertOrReplaceForCount(own, "1");

        // The one-element array lets the anonymous callback hand its result out. The assert that
        // follows relies on the callback having run before queryUnreadCount returns.
        final int[] count = new int[1];
        ImCaller.queryUnreadCount(new EmptyResultCallback() {
            @Override
            public void onResult(int result) {
                count[0] = result;
            }
        });
        assertEquals(4, count[0]);
    }
}
