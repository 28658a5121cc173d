/*
 * Holds a timer string, a float plan value and a description; the only constructor takes all
 * three, so no instance exists without them, and the setters replace them afterward. It does not
 * implement Serializable.
 */
package com.zaldalin.jm.bean;

public class TimerPlan {
    private String timer;
    private float plan;
    private String des;
    public TimerPlan(String timer, float plan, String des){
        this.timer = timer;
        this.plan = plan;
        this.des = des;
    }
    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public float getPlan() {
        return plan;
    }

    public void setPlan(float plan) {
        this.plan = plan;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
