/*
 * Maintenance record row for a multi-type list: getItemType reports the stored itemType, the
 * record fields ckNo, keepTime, keepTypeName, keepContent and nextDate are read-only, and only
 * last and needBottom can be set.
 */
package com.zaldalin.jm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 维护记录
 */
public class KeepDeailInfo implements MultiItemEntity {

    /** Which row the list draws: 1 the normal record, 2 the special one (the adapter's addItemType). */
    private int itemType;
    private String ckNo;
    private String keepTime;
    private String keepTypeName;
    private String keepContent;
    private String nextDate;
    /**
     * Both flags start false until list code sets them after loading.
     */
    private boolean last;
    private boolean needBottom;

    public String getCkNo() {
        return ckNo;
    }

    public String getKeepTime() {
        return keepTime;
    }

    public String getKeepTypeName() {
        return keepTypeName;
    }

    public String getKeepContent() {
        return keepContent;
    }

    public String getNextDate() {
        return nextDate;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isNeedBottom() {
        return needBottom;
    }

    public void setNeedBottom(boolean needBottom) {
        this.needBottom = needBottom;
    }

    /**
     * itemType has no setter, so it stays 0 unless filled by reflection; a type of 1 or 2 has to
     * come from the loaded data.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
