/*
 * Holds the signed-in user's profile and session token as strings, each with a getter and setter,
 * plus a nested Params object for extra options. Guide and shop identities sit in separate field
 * pairs, so the caller picks which to read from memberType. No setter checks or links fields, so
 * changing memberType neither clears nor fills the other numbers.
 */
package com.zaldalin.jm.bean;

/**
 * The signed-in user, as the login answers it; UserSession keeps it as JSON.
 * memberType SHOP marks a shop manager, whose own number is memberNoShop; a guide's is memberNoGuid.
 */
public class UserInfo {
    /**
     * token is a plain field with a setter, so it can be replaced after login, and this class ties
     * it to no expiry.
     */
    private String token;
    /**
     * memberType is free text. This class defines no constant for SHOP or any other value, so
     * every check must spell the value exactly, and a mismatch simply fails.
     */
    private String memberType;
    /**
     * memberNoGuid and memberNoShop are independent. For a shop manager the number to use is
     * memberNoShop, for a guide it is memberNoGuid, and the unused one may be null.
     */
    private String memberNoGuid;
    private String memberNameGuid;
    private String memberNoShop;
    private String memberNameShop;
    /**
     * Merchant and shop identity fields are kept apart from the user's own number and are set
     * independently of it.
     */
    private String memberNoMerchant;
    private String memberNameMerchant;
    private String shopNo;
    private String shopName;
    private String shopType;
    private String mobile;
    private String email;
    private String gender;
    private String headAddress;
    private String noWx;
    private String qcord;
    private String address;
    private String companyAddress;
    private String areaCode;
    private String provinceCode;
    private String cityCode;
    private String workDate;
    /**
     * uploadUrl is stored per user, not as a constant, so it changes only when a new UserInfo or
     * setUploadUrl supplies one.
     */
    private String uploadUrl;
    /**
     * params is null unless it is set or filled from the source data, so each use of getParams()
     * needs a null check before its fields are read.
     */
    private Params params;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberNoGuid() {
        return memberNoGuid;
    }

    public void setMemberNoGuid(String memberNoGuid) {
        this.memberNoGuid = memberNoGuid;
    }

    public String getMemberNameGuid() {
        return memberNameGuid;
    }

    public void setMemberNameGuid(String memberNameGuid) {
        this.memberNameGuid = memberNameGuid;
    }

    public String getMemberNoShop() {
        return memberNoShop;
    }

    public void setMemberNoShop(String memberNoShop) {
        this.memberNoShop = memberNoShop;
    }

    public String getMemberNameShop() {
        return memberNameShop;
    }

    public void setMemberNameShop(String memberNameShop) {
        this.memberNameShop = memberNameShop;
    }

    public String getMemberNoMerchant() {
        return memberNoMerchant;
    }

    public void setMemberNoMerchant(String memberNoMerchant) {
        this.memberNoMerchant = memberNoMerchant;
    }

    public String getMemberNameMerchant() {
        return memberNameMerchant;
    }

    public void setMemberNameMerchant(String memberNameMerchant) {
        this.memberNameMerchant = memberNameMerchant;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getQcord() {
        return qcord;
    }

    public void setQcord(String qcord) {
        this.qcord = qcord;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * Static nested, so it is created without a UserInfo and can be replaced whole through
     * setParams.
     */
    public static class Params {
        /**
         * showIemEntry is a primitive boolean, so an absent value reads false. iemEntryPath is a
         * separate field and may be null even when the flag is true.
         */
        private boolean showIemEntry;
        private String iemEntryPath;
        private String iconUrl;
        /**
         * shareTitle, shareDesc and iconUrl are independent strings, and any of them may be null.
         */
        private String shareTitle;
        private String shareDesc;

        public boolean isShowIemEntry() {
            return showIemEntry;
        }

        public void setShowIemEntry(boolean showIemEntry) {
            this.showIemEntry = showIemEntry;
        }

        public String getIemEntryPath() {
            return iemEntryPath;
        }

        public void setIemEntryPath(String iemEntryPath) {
            this.iemEntryPath = iemEntryPath;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }
    }
}
