/*
 * Converts between yuan and fen using BigDecimal built from each double's decimal string, so 0.1
 * becomes exactly 0.1 rather than its binary approximation.
 */
package com.zaldalin.jm.util;

import java.math.BigDecimal;

public class MoneyUtils {

    private static final BigDecimal HUNDRED = new BigDecimal("100");

    /**
     * 提供（相对）精确除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商的整数部分
     */
    private static long divideScaled(double v1, double v2, int scale) {
        // Zero is allowed and negative scales are rejected.
        if (scale < 0) {
            throw new IllegalArgumentException(" the scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        //BigDecimal.ROUND_HALF_UP 四舍五入
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static long yuanToFen(double yuan) {
        BigDecimal y = new BigDecimal(Double.toString(yuan));
        // longValue drops any fraction: 1.235 yuan gives 123.5 and returns 123 fen, while 0.1
        // gives 10.
        return y.multiply(HUNDRED).longValue();
    }

    public static long fenToYuan(double fen) {
        // Example: 250 fen divides to 2.5 and returns 2, so fractional yuan are lost.
        return MoneyUtils.divideScaled(fen, HUNDRED.doubleValue(), 10);
    }
}
