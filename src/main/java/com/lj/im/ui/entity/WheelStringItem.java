/*
 * Plain holder for the text shown on one row of a wheel picker.
 */
package com.lj.im.ui.entity;

/**
 * 滚轮选择的一项
 */
public class WheelStringItem {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
