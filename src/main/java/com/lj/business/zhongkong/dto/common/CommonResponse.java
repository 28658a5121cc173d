/*
 * Response that adds a single short message code on top of BaseResponse.
 */
package com.lj.business.zhongkong.dto.common;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 公共通用的Response对象
 */
public class CommonResponse extends BaseResponse {

	private static final long serialVersionUID = -4007490606008606708L;
	
	private short messageCode;
	
	/**
	 * The no-arg form leaves messageCode at 0 until it is set.
	 */
	public CommonResponse(){}
	
	public CommonResponse(short messageCode){
		this.messageCode = messageCode;
	}

	public short getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(short messageCode) {
		this.messageCode = messageCode;
	}

	@Override
	public String toString() {
		// Wraps the parent's toString output ahead of the message code.
		return "CommonResponse [" + super.toString() + ", messageCode=" + messageCode + "]";
	}

}
