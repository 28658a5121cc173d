package com.lj.business.zhongkong.netty.enums;

/**
 * 连接来源, 登录请求的 type 为它的名字
 */
public enum ConnectSource {
    GM
}
