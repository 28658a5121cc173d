/*
 * Serializable base for request objects, adding nothing to BaseDto.
 */
package com.lj.business.zhongkong.dto;

/**
 * 请求基础类
 */
public class BaseRequest extends BaseDto {

    private static final long serialVersionUID = -1173406810347374218L;

}
