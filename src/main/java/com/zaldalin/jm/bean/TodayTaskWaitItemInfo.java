/*
 * A to-do type, its name and an int count that reads 0 when unset; getters only.
 */
package com.zaldalin.jm.bean;

public class TodayTaskWaitItemInfo {
    private String todoType;
    private String todoName;
    private int todoNum;

    public String getTodoType() {
        return todoType;
    }

    public String getTodoName() {
        return todoName;
    }

    public int getTodoNum() {
        return todoNum;
    }
}
