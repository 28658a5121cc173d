/*
 * Holds a single label name as a Serializable value, so it can be written with Java object
 * serialization.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * 客户标签
 */
public class LabelBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
