/*
 * Holds a single last date, kept as an unparsed String.
 */
package com.zaldalin.jm.bean;

public class LastTimeInfo {
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
