/*
 * A plain holder of three strings for one row of a red-packet record list. Date and money are kept
 * as text, so any formatting or parsing happens in the code that fills or reads a row.
 */
package com.lj.business.zhongkong.dto.redpacket;

/**
 * 红包记录列表的一行
 */
public class RedPackNewBean {

    private String title;
    private String date;
    private String money;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
