/*
 * Holds a sales count, a sales target and a completion rate, with accessors and a debug string.
 */
package com.zaldalin.jm.bean;

public class HomeRankingInfo {
    private long numSale;// 销量
    private long numSaleTarget;// 销售目标
    /**
     * The rate is stored as given, not computed from numSale and numSaleTarget, so setting 50 sold
     * against 200 leaves it unchanged until setCompleteRate is called.
     */
    private double completeRate;//  完成率

    public long getNumSale() {
        return numSale;
    }

    public void setNumSale(long numSale) {
        this.numSale = numSale;
    }

    public long getNumSaleTarget() {
        return numSaleTarget;
    }

    public void setNumSaleTarget(long numSaleTarget) {
        this.numSaleTarget = numSaleTarget;
    }

    public double getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(double completeRate) {
        this.completeRate = completeRate;
    }

    @Override
    public String toString() {
        return "HomeRankingInfo{" +
                "numSale=" + numSale +
                ", numSaleTarget=" + numSaleTarget +
                ", completeRate=" + completeRate +
                '}';
    }
}
