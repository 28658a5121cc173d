package com.zaldalin.jm.bean;

import java.util.List;

/**
 * A page of VR materials.
 */
public class VRMaterienInfoList {
    private List<VRMaterienInfo> rows;

    public List<VRMaterienInfo> getRows() {
        return rows;
    }
}
