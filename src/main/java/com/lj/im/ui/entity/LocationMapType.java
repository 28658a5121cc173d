package com.lj.im.ui.entity;

/**
 * 位置列表的一项: LocationMapHeadEntity(当前位置) 或 LocationMapResultEntity(附近地点)
 */
public interface LocationMapType {
}
