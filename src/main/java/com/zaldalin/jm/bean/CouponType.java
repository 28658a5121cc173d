/*
 * Describes one coupon type record through string fields and accessors, and offers three string
 * constants to compare against couponType. It implements Serializable with a fixed
 * serialVersionUID.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

public class CouponType implements Serializable{
	/**
	 * The three constants hold Chinese type names for a cash coupon, a discount coupon and a
	 * general coupon, so comparisons against couponType must use equals with these exact strings.
	 */
	public static final String TYPE_CASH = "现金券";
	public static final String TYPE_DISCOUNT = "折扣券";
	public static final String TYPE_COUPON = "优惠券";

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * edits to the class; changing it makes those streams fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8606593506217602679L;
	private String code;
	private String couponType;
	private String couponRemark;
	private String merchantNo;
	private String merchantName;
	/**
	 * useEnable is stored as a String, not a boolean, so its values are whatever text was set.
	 */
	private String useEnable;
	private String updateId;
	private String updateDate;
	private String createId;
	private String createDate;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponType() {
		return this.couponType;
	}

	public void setCouponRemark(String couponRemark) {
		this.couponRemark = couponRemark;
	}

	public String getCouponRemark() {
		return this.couponRemark;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getMerchantNo() {
		return this.merchantNo;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantName() {
		return this.merchantName;
	}

	public void setUseEnable(String useEnable) {
		this.useEnable = useEnable;
	}

	public String getUseEnable() {
		return this.useEnable;
	}

	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}

	public String getUpdateId() {
		return this.updateId;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateDate() {
		return this.updateDate;
	}

	public void setCreateId(String createId) {
		this.createId = createId;
	}

	public String getCreateId() {
		return this.createId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateDate() {
		return this.createDate;
	}
}
