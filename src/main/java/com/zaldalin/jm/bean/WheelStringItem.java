/*
 * Holds one label, readable only through getLabel; nothing in the class sets it.
 */
package com.zaldalin.jm.bean;

public class WheelStringItem {
    private String label;

    public String getLabel() {
        return label;
    }
}
