/*
 * Read-only wrapper around the rows list of material types.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * 素材中心的素材类型
 */
public class FodderCenterInfo {
    private ArrayList<FodderTypeInfo> rows;

    public ArrayList<FodderTypeInfo> getRows() {
        return rows;
    }
}
