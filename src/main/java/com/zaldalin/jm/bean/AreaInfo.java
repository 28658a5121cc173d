package com.zaldalin.jm.bean;

/**
 * Area table entity of greenDAO (AreaInfoDao): value is the area code, label its name.
 */
public class AreaInfo {
    private String label;
    private String value;

    public AreaInfo() {
    }

    public AreaInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
