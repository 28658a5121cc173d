/*
 * Declares seventeen private String fields and no methods or constructors, so outside code can
 * fill or read them only through reflection.
 */
package com.zaldalin.jm.bean;

public class FirstRecommendGuideInfo {
	private String memberNameGuid;
	private String memberNameMerchant;
	private String memberNoGuid;
	private String memberNameShop;
	private String workDate;
	private String code;
	private String address;
	private String noWx;
	private String gender;
	private String nickName;
	private String shopName;
	private String headAddress;
	private String mobile;
	private String shopNo;
	private String memberType;
	private String memberNoMerchant;
	private String memberNoShop;
}
