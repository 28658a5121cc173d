/*
 * Wraps a list of MsgInfo under rows, and rows stays null if nothing fills it.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * A page of messages.
 */
public class MsgOneInfo {
    private ArrayList<MsgInfo> rows;

    public ArrayList<MsgInfo> getRows() {
        return rows;
    }
}
