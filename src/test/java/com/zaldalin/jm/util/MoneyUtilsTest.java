/*
 * Checks that MoneyUtils converts between yuan and fen by dropping the remainder, so 0.005 yuan
 * gives 0 fen and 1299 fen gives 12 yuan.
 */
package com.zaldalin.jm.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MoneyUtilsTest {

    @Test
    public void yuanBecomeWholeFenWithTheRestDropped() {
        assertEquals(1234, MoneyUtils.yuanToFen(12.34));
        assertEquals(10, MoneyUtils.yuanToFen(0.1));
        assertEquals(0, MoneyUtils.yuanToFen(0.005));
    }

    @Test
    public void fenBecomeWholeYuanWithTheRestDropped() {
        assertEquals(12, MoneyUtils.fenToYuan(1250));
        assertEquals(12, MoneyUtils.fenToYuan(1299));
        assertEquals(0, MoneyUtils.fenToYuan(99));
    }
}
