/*
 * Holds an overview of follower-adding progress together with per-person ClientGangItemInfo
 * entries in two separate lists, detail and rows. Counts are mixed in type: numNeedAdd, numFinish
 * and num are Strings, while numDis and total are ints. Callers must therefore convert the String
 * counts before doing arithmetic with them.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 加粉概况Model
public class ClientGangInfo implements Serializable {
    private String numNeedAdd;

    public String getNumNeedAdd() {
        return numNeedAdd;
    }

    public void setNumNeedAdd(String numNeedAdd) {
        this.numNeedAdd = numNeedAdd;
    }

    public String getNumFinish() {
        return numFinish;
    }

    public void setNumFinish(String numFinish) {
        this.numFinish = numFinish;
    }

    private int numDis;

    public int getNumDis() {
        return numDis;
    }

    public void setNumDis(int numDis) {
        this.numDis = numDis;
    }

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Both detail and rows start as null, not empty. They are stored and returned by reference
     * without copying.
     */
    private ArrayList<ClientGangItemInfo> detail;

    public ArrayList<ClientGangItemInfo> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<ClientGangItemInfo> detail) {
        this.detail = detail;
    }

    private ArrayList<ClientGangItemInfo> rows;

    public ArrayList<ClientGangItemInfo> getRows() {
        return rows;
    }

    public void setRows(ArrayList<ClientGangItemInfo> rows) {
        this.rows = rows;
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared after the accessors that use it, which Java allows, so its position has no effect
     * on behaviour.
     */
    private String numFinish;

    /**
     * total is left out of this text. detail and rows print through the lists' own toString, or as
     * null when unset.
     */
    @Override
    public String toString() {
        return "ClientGangInfo{" +
                "numNeedAdd=" + numNeedAdd +
                ", numFinish=" + numFinish +
                ", numDis='" + numDis + '\'' +
                ", num='" + num + '\'' +
                ", detail=" + detail +
                ", rows=" + rows +
                '}';
    }
}
