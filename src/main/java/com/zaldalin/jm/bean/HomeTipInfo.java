/*
 * Read-only tip line pairing an action time string with its detail text.
 */
package com.zaldalin.jm.bean;

public class HomeTipInfo {
    private String actionTime;
    private String actionDetail;

    public String getActionTime() {
        return actionTime;
    }

    public String getActionDetail() {
        return actionDetail;
    }
}
