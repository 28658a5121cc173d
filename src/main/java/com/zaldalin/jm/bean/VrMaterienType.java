/*
 * Pairs a type name with a list of VrMaterienSubType, readable only through its getters.
 */
package com.zaldalin.jm.bean;

import java.util.List;

public class VrMaterienType {
    private String typeName;
    private List<VrMaterienSubType> list;

    public String getTypeName() {
        return typeName;
    }

    public List<VrMaterienSubType> getList() {
        return list;
    }
}
