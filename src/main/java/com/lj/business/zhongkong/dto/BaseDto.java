/*
 * Root of the DTO hierarchy: subclasses become Serializable through inheritance.
 */
package com.lj.business.zhongkong.dto;

import java.io.Serializable;

/**
 * Dto基础类
 */
public class BaseDto implements Serializable{
	private static final long serialVersionUID = -7104444570172121339L;

}
