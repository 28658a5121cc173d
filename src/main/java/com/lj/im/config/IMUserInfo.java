/*
 * Plain mutable holder for a user's data: strings for identity, shop, contact and upload details,
 * a flag for showing the shop and an optional nested group of points-mall settings. No method
 * validates or derives anything; each setter stores its argument and each getter returns the field
 * as stored, so unset fields read as null or false. The nested group holds a flag, two URLs and
 * two share strings and is reached only through getPointsMallParams and setPointsMallParams.
 * toString renders every field, nested ones included.
 */
package com.lj.im.config;

/**
 * IM用户信息
 */
public class IMUserInfo {

    /**
     * Stored and returned as given; setToken accepts null or empty strings without complaint.
     */
    private String token;
    private String companyAddress;
    private String memberNameShop;
    private String memberNoMerchant;
    private String memberNameMerchant;
    private String mobile;
    private String workDate;
    private String shopName;
    /**
     * ChatRequestHelper takes its appKey from ImUiManager.getConfig().getShopNo(), not from this
     * field, so setting it here does not change the appKey sent with requests.
     */
    private String shopNo;
    private String memberNoShop;
    private String memberNoGuid;
    private String memberNameGuid;
    private String headAddress;
    private String address;
    private String noWx;
    private String uploadUrl;
    /**
     * A boolean field starts as false, so the shop stays hidden until setShowShop(true) is called.
     */
    private boolean showShop;             //是否显示商城,true是显示,false是隐藏
    /**
     * Null until setPointsMallParams is called, so callers of getPointsMallParams must handle
     * null.
     */
    private PointsMallParams pointsMallParams;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;

    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getMemberNoMerchant() {
        return memberNoMerchant;
    }

    public void setMemberNameShop(String memberNameShop) {
        this.memberNameShop = memberNameShop;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getMemberNoGuid() {
        return memberNoGuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getMemberNameGuid() {
        return memberNameGuid;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public void setMemberNoShop(String memberNoShop) {
        this.memberNoShop = memberNoShop;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public boolean isShowShop() {
        return showShop;
    }

    public void setShowShop(boolean showShop) {
        this.showShop = showShop;
    }

    public void setMemberNoGuid(String memberNoGuid) {
        this.memberNoGuid = memberNoGuid;
    }

    public PointsMallParams getPointsMallParams() {
        return pointsMallParams;
    }

    public void setPointsMallParams(PointsMallParams pointsMallParams) {
        this.pointsMallParams = pointsMallParams;
    }

    public void setMemberNameMerchant(String memberNameMerchant) {
        this.memberNameMerchant = memberNameMerchant;
    }

    public void setMemberNoMerchant(String memberNoMerchant) {
        this.memberNoMerchant = memberNoMerchant;
    }

    public void setMemberNameGuid(String memberNameGuid) {
        this.memberNameGuid = memberNameGuid;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, e.g. an unset mobile prints
        // as mobile='null'; string fields are quoted, showShop is not, and pointsMallParams
        // appears through its own toString or as null.
        return "IMUserInfo{" +
                "token='" + token + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", memberNameShop='" + memberNameShop + '\'' +
                ", memberNoMerchant='" + memberNoMerchant + '\'' +
                ", memberNameMerchant='" + memberNameMerchant + '\'' +
                ", mobile='" + mobile + '\'' +
                ", workDate='" + workDate + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", memberNoShop='" + memberNoShop + '\'' +
                ", memberNoGuid='" + memberNoGuid + '\'' +
                ", memberNameGuid='" + memberNameGuid + '\'' +
                ", headAddress='" + headAddress + '\'' +
                ", address='" + address + '\'' +
                ", noWx='" + noWx + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", showShop=" + showShop +
                ", pointsMallParams=" + pointsMallParams +
                '}';
    }

    /**
     * Non-static inner class: an instance needs an enclosing IMUserInfo, is created as
     * userInfo.new PointsMallParams(), and keeps a reference to that outer object.
     */
    public class PointsMallParams {
        /**
         * Starts as false, like the outer showShop flag, until setShowPointsMall(true) is called.
         */
        private boolean showPointsMall;
        /**
         * Stored as given; nothing here checks that this or the icon URL is well formed.
         */
        private String pointsMallUrl;
        private String pointsMallIconUrl;
        /**
         * shareTitle and shareDesc are plain strings with no length or null checks.
         */
        private String shareTitle;
        private String shareDesc;

        public boolean isShowPointsMall() {
            return showPointsMall;
        }

        public void setShowPointsMall(boolean showPointsMall) {
            this.showPointsMall = showPointsMall;
        }

        public String getPointsMallUrl() {
            return pointsMallUrl;
        }

        public void setPointsMallUrl(String pointsMallUrl) {
            this.pointsMallUrl = pointsMallUrl;
        }

        public String getPointsMallIconUrl() {
            return pointsMallIconUrl;
        }

        public void setPointsMallIconUrl(String pointsMallIconUrl) {
            this.pointsMallIconUrl = pointsMallIconUrl;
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

        @Override
        public String toString() {
            // Same format as the outer toString: strings are quoted, null fields print as 'null',
            // and the flag is left unquoted.
            return "PointsMallParams{" +
                    "showPointsMall=" + showPointsMall +
                    ", pointsMallUrl='" + pointsMallUrl + '\'' +
                    ", pointsMallIconUrl='" + pointsMallIconUrl + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareDesc='" + shareDesc + '\'' +
                    '}';
        }
    }
}
