/*
 * Checks HuaShuDaoManager's history. An entry without a code is refused with -1, entries that
 * share a code keep one row holding the latest content, and deleteItemHuaShuHistory removes the
 * stored row.
 */
package com.lj.im.greendao;

import com.alibaba.fastjson.JSON;
import com.lj.im.greendao.manager.HuaShuDaoManager;
import com.lj.im.ui.entity.HuaShuInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HuaShuDaoManagerTest extends ImDatabaseTest {

    @Test
    public void historyKeepsOneRowPerCodeAndSkipsEntriesWithoutCode() {
        assertEquals(-1, HuaShuDaoManager.insertHuaShuInfo(JSON.parseObject("{\"content\":\"hello\"}", HuaShuInfo.class)));
        HuaShuDaoManager.insertHuaShuInfo(JSON.parseObject("{\"code\":\"H1\",\"content\":\"hello\"}", HuaShuInfo.class));
        // The same code H1 again replaces the row, so the stored content becomes "hello again".
        HuaShuDaoManager.insertHuaShuInfo(JSON.parseObject("{\"code\":\"H1\",\"content\":\"hello again\"}", HuaShuInfo.class));

        assertEquals(1, HuaShuDaoManager.selectAllHistory().size());
        HuaShuInfo stored = HuaShuDaoManager.selectAllHistory().get(0);
        assertEquals("hello again", stored.getContent());

        HuaShuDaoManager.deleteItemHuaShuHistory(stored);
        assertEquals(0, HuaShuDaoManager.selectAllHistory().size());
    }
}
