/*
 * Request pairing a WeChat QR code with a gateway user number, used to fetch WeChat information
 * from the code. Both values are nullable strings with no format checks.
 */
package com.lj.business.zhongkong.dto.friends;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 根据二维码，获取微信信息
 */
public class FindWxInfoRequest extends BaseRequest {

	private static final long serialVersionUID = 5518252441412702448L;
	//网关用户编号
	private String memberNoGm;
	//微信二维码
	private String wxQrCode;
	public String getMemberNoGm() {
		return memberNoGm;
	}
	public void setMemberNoGm(String memberNoGm) {
		this.memberNoGm = memberNoGm;
	}
	public String getWxQrCode() {
		return wxQrCode;
	}
	public void setWxQrCode(String wxQrCode) {
		this.wxQrCode = wxQrCode;
	}
	@Override
	public String toString() {
		// The QR code string appears verbatim in this text.
		return "FindWxInfoRequest [memberNoGm=" + memberNoGm + ", wxQrCode=" + wxQrCode + "]";
	}
	
	
	
	
}
