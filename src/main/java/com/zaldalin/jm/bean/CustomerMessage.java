/*
 * Holds a message with a title, remark, logo URL, result URL and noWx, plus key constants for
 * looking such values up by name. It is Serializable with a fixed serialVersionUID.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

public class CustomerMessage implements Serializable {
	/**
	 * The key strings follow the field names rather than the constant names: KEY_IMAGE_URL is
	 * "merchantLogoUrl" and KEY_URL is "resultUrl".
	 */
	public static final String KEY_TITLE = "title";
	public static final String KEY_REMARK = "remark";
	public static final String KEY_IMAGE_URL = "merchantLogoUrl";
	public static final String KEY_URL = "resultUrl";
	public static final String KEY_WX="noWx";
	public static final String KEY_PROBATION_STATUS="probationStatus";
	public static final String KEY_UNFINISH_TASK_MESSAGE = "unfinishTaskMessage";

	/**
	 * Kept fixed so that serialized messages stay readable across compatible class changes.
	 */
	private static final long serialVersionUID = 1778520176749152249L;
	private String title;
	private String remark;
	private String merchantLogoUrl;
	private String resultUrl;
	private String noWx;// 客户的微信号

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMerchantLogoUrl() {
		return merchantLogoUrl;
	}

	public void setMerchantLogoUrl(String merchantLogoUrl) {
		this.merchantLogoUrl = merchantLogoUrl;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public String getNoWx() {
		return noWx;
	}

	public void setNoWx(String noWx) {
		this.noWx = noWx;
	}
}
