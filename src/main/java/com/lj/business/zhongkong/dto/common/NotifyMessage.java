/*
 * Adds no fields; only its type sets it apart from BaseDto.
 */
package com.lj.business.zhongkong.dto.common;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 服务器推送的通知
 */
public class NotifyMessage extends BaseDto {

    private static final long serialVersionUID = 7521497187386860390L;
}
