/*
 * Carries one coupon record between Android components by implementing Parcelable, alongside a
 * getter and setter for each field. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android calls to rebuild instances from a parcel. A nested Params class pairs four string fields
 * with public key constants whose text matches those field names.
 */
package com.zaldalin.jm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Most fields are strings, including the dates, couponMax and the URLs, so no parsing or
 * validation happens here; only couponNum and couponNotes are ints, and choice is a boolean.
 */
public class CouponInfo implements Parcelable {
	private String code;
	private String merchantNo;
	private String merchantName;
	private String shopNo;
	private String shopName;
	private int couponNum;
	private int couponNotes;
	private String beginDate;
	private String endDate;
	private String couponName;
	private String couponMax;
	private String couponTypeCode;
	private String couponType;
	private String couponRemark;
	private String toCoupon;
	private String useScope;
	private String realName;
	private String ruleStatus;
	private String updateId;
	private String updateDate;
	private String createId;
	private String createDate;
	private String shareUrl;
	private String clientUrl;
	private String merchantLogoUrl;

	public boolean isChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}

	/**
	 * Declared after its accessors but still part of the parcel, where it is written first as a
	 * single byte; it starts as false for instances made with the no-argument constructor.
	 */
	private boolean choice;

	public String getMerchantLogoUrl() {
		return merchantLogoUrl;
	}

	public void setMerchantLogoUrl(String merchantLogoUrl) {
		this.merchantLogoUrl = merchantLogoUrl;
	}

	public String getClientUrl() {
		return clientUrl;
	}

	public void setClientUrl(String clientUrl) {
		this.clientUrl = clientUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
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

	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}

	public String getShopNo() {
		return this.shopNo;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return this.shopName;
	}

	public void setCouponNum(int couponNum) {
		this.couponNum = couponNum;
	}

	public int getCouponNum() {
		return this.couponNum;
	}

	public void setCouponNotes(int couponNotes) {
		this.couponNotes = couponNotes;
	}

	public int getCouponNotes() {
		return this.couponNotes;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getBeginDate() {
		return this.beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponName() {
		return this.couponName;
	}

	/**
	 * couponMax is kept as a String, unlike the two int counters, so callers must convert it
	 * themselves before any arithmetic.
	 */
	public String getCouponMax() {
		return couponMax;
	}

	public void setCouponMax(String couponMax) {
		this.couponMax = couponMax;
	}

	public void setCouponTypeCode(String couponTypeCode) {
		this.couponTypeCode = couponTypeCode;
	}

	public String getCouponTypeCode() {
		return this.couponTypeCode;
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

	public void setToCoupon(String toCoupon) {
		this.toCoupon = toCoupon;
	}

	public String getToCoupon() {
		return this.toCoupon;
	}

	public void setUseScope(String useScope) {
		this.useScope = useScope;
	}

	public String getUseScope() {
		return this.useScope;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return this.realName;
	}

	public void setRuleStatus(String ruleStatus) {
		this.ruleStatus = ruleStatus;
	}

	public String getRuleStatus() {
		return this.ruleStatus;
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

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no file descriptors, which fits since only a
		// byte, ints and strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// choice is encoded as byte 1 for true and 0 for false; the reader treats any nonzero byte
		// as true.
		dest.writeByte(choice ? (byte) 1 : (byte) 0);
		dest.writeString(code);
		dest.writeString(merchantNo);
		dest.writeString(merchantName);
		dest.writeString(shopNo);
		dest.writeString(shopName);
		// The two counters go out as ints between the strings; reading them back with readString
		// instead would misalign everything that follows.
		dest.writeInt(couponNum);
		dest.writeInt(couponNotes);
		dest.writeString(beginDate);
		dest.writeString(endDate);
		dest.writeString(couponName);
		dest.writeString(couponMax);
		dest.writeString(couponTypeCode);
		dest.writeString(couponType);
		dest.writeString(couponRemark);
		dest.writeString(toCoupon);
		dest.writeString(useScope);
		dest.writeString(realName);
		dest.writeString(ruleStatus);
		dest.writeString(updateId);
		dest.writeString(updateDate);
		dest.writeString(createId);
		dest.writeString(createDate);
		dest.writeString(shareUrl);
		dest.writeString(clientUrl);
		dest.writeString(merchantLogoUrl);
	}

	public CouponInfo() {
	}

	/**
	 * Rebuilds an instance from a parcel produced by writeToParcel; being protected, outside code
	 * reaches it through CREATOR, while subclasses can still chain to it.
	 */
	protected CouponInfo(Parcel in) {
		// Reading starts with the choice byte because writeToParcel writes it first.
		this.choice = in.readByte() != 0;
		this.code = in.readString();
		this.merchantNo = in.readString();
		this.merchantName = in.readString();
		this.shopNo = in.readString();
		this.shopName = in.readString();
		this.couponNum = in.readInt();
		this.couponNotes = in.readInt();
		this.beginDate = in.readString();
		this.endDate = in.readString();
		this.couponName = in.readString();
		this.couponMax = in.readString();
		this.couponTypeCode = in.readString();
		this.couponType = in.readString();
		this.couponRemark = in.readString();
		this.toCoupon = in.readString();
		this.useScope = in.readString();
		this.realName = in.readString();
		this.ruleStatus = in.readString();
		this.updateId = in.readString();
		this.updateDate = in.readString();
		this.createId = in.readString();
		this.createDate = in.readString();
		this.shareUrl = in.readString();
		this.clientUrl = in.readString();
		this.merchantLogoUrl = in.readString();
	}

	/**
	 * Android looks up this static CREATOR field by name when unparceling; createFromParcel
	 * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
	 * requested size.
	 */
	public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
		@Override
		public CouponInfo createFromParcel(Parcel source) {
			return new CouponInfo(source);
		}

		@Override
		public CouponInfo[] newArray(int size) {
			return new CouponInfo[size];
		}
	};

	@Override
	public String toString() {
		// Lists every field, including choice and the three URLs, for logging; null strings appear
		// as 'null' inside quotes.
		return "CouponInfo{" +
				"choice=" + choice +
				", code='" + code + '\'' +
				", merchantNo='" + merchantNo + '\'' +
				", merchantName='" + merchantName + '\'' +
				", shopNo='" + shopNo + '\'' +
				", shopName='" + shopName + '\'' +
				", couponNum=" + couponNum +
				", couponNotes=" + couponNotes +
				", beginDate='" + beginDate + '\'' +
				", endDate='" + endDate + '\'' +
				", couponName='" + couponName + '\'' +
				", couponMax='" + couponMax + '\'' +
				", couponTypeCode='" + couponTypeCode + '\'' +
				", couponType='" + couponType + '\'' +
				", couponRemark='" + couponRemark + '\'' +
				", toCoupon='" + toCoupon + '\'' +
				", useScope='" + useScope + '\'' +
				", realName='" + realName + '\'' +
				", ruleStatus='" + ruleStatus + '\'' +
				", updateId='" + updateId + '\'' +
				", updateDate='" + updateDate + '\'' +
				", createId='" + createId + '\'' +
				", createDate='" + createDate + '\'' +
				", shareUrl='" + shareUrl + '\'' +
				", clientUrl='" + clientUrl + '\'' +
				", merchantLogoUrl='" + merchantLogoUrl + '\'' +
				'}';
	}

	/**
	 * Groups merchantNo, shopNo, couponTypeCode and couponType on their own, apart from any
	 * CouponInfo instance; it is neither Parcelable nor Serializable, so it cannot travel in a
	 * Parcel or a serialization stream by itself.
	 */
	public static class Params{
		/**
		 * Each key string equals the name of the matching field: for example KEY_PARAM_COUPON_CODE
		 * is "couponTypeCode", the same text as the couponTypeCode field in both this class and
		 * CouponInfo.
		 */
		public static final String KEY_PARAM_MERCHANT_NO = "merchantNo";
		public static final String KEY_PARAM_SHOP_NO = "shopNo";
		public static final String KEY_PARAM_COUPON_CODE = "couponTypeCode";
		public static final String KEY_PARAM_COUPON_TYPE = "couponType";
		private String merchantNo;
		private String shopNo;
		private String couponTypeCode;
		private String couponType;

		public String getMerchantNo() {
			return merchantNo;
		}

		public void setMerchantNo(String merchantNo) {
			this.merchantNo = merchantNo;
		}

		public String getShopNo() {
			return shopNo;
		}

		public void setShopNo(String shopNo) {
			this.shopNo = shopNo;
		}

		public String getCouponTypeCode() {
			return couponTypeCode;
		}

		public void setCouponTypeCode(String couponTypeCode) {
			this.couponTypeCode = couponTypeCode;
		}

		public String getCouponType() {
			return couponType;
		}

		public void setCouponType(String couponType) {
			this.couponType = couponType;
		}
	}
}
