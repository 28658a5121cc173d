/*
 * Holds one client's detail record as a plain Serializable value object. Every field is private
 * and reached only through a getter/setter pair, and nothing is validated, converted or derived on
 * the way in or out. Most fields are Strings, including dates, codes and flags, so any format or
 * code set is decided by whoever fills the object, not here. Several values come as a code plus a
 * display name held in separate fields, such as spruceUp and spruceUpName or job and jobName, and
 * the class never keeps the two halves in step. The one list, labels, starts empty rather than
 * null, and toString prints every field.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 客户详情
public class ClientDetailInfo implements Serializable {
    /**
     * Initialised to an empty ArrayList, so a freshly built object returns an empty list, not
     * null, from getLabels. setLabels can still replace it with null or with another list, and
     * after that the initial list is no longer referenced here.
     */
    private List<LabelBean> labels = new ArrayList<LabelBean>();

    /**
     * Hands back the stored list itself, not a copy, so adding or removing labels through the
     * returned reference changes this object's contents directly.
     */
    public List<LabelBean> getLabels() {
        return labels;
    }

    /**
     * Stores the reference as given, with no copy and no null check. A later change to the
     * caller's list shows up here, and passing null makes getLabels return null and toString print
     * "labels=null".
     */
    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
    }

    /**
     * Defaults to 0 until set. It has no accessor of its own name: it is read and written only
     * through getInviteCycle and setInviteCycle. Bean-style property naming taken from the
     * accessors therefore gives "inviteCycle", while toString labels the same value
     * consumeFrequency.
     */
    private int consumeFrequency;
    private String remark;
    /**
     * Dates and times in this class, like behaviorDate and birthday below, are kept as raw
     * Strings. No parsing or format check happens here, so a malformed value is stored and
     * returned unchanged.
     */
    private String expectPurchaseTime;
    private String expTime;

    /**
     * Returns consumeFrequency. The accessor name and the field name differ, so a search for
     * either one finds only part of the uses.
     */
    public int getInviteCycle() {
        return consumeFrequency;
    }

    /**
     * Writes the int straight into consumeFrequency with no range check, so 0 and negative values
     * are stored as they come.
     */
    public void setInviteCycle(int inviteCycle) {
        this.consumeFrequency = inviteCycle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpectPurchaseTime() {
        return expectPurchaseTime;
    }

    public void setExpectPurchaseTime(String expectPurchaseTime) {
        this.expectPurchaseTime = expectPurchaseTime;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    private String nickNameRemarkLocal;

    /**
     * nickNameRemarkLocal is stored independently of nickNameRemarkWx and nickNameWx further down.
     * Nothing in this class picks one of the three names over the others.
     */
    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public void setNickNameRemarkLocal(String nickNameRemarkLocal) {
        this.nickNameRemarkLocal = nickNameRemarkLocal;
    }

    private String pmTypePmCode;

    /**
     * pmTypePmCode is a separate field from pmTypeCode and codePm. Setting one never updates the
     * others, so each must be written explicitly.
     */
    public String getPmTypePmCode() {
        return pmTypePmCode;
    }

    public void setPmTypePmCode(String pmTypePmCode) {
        this.pmTypePmCode = pmTypePmCode;
    }

    // 客户跟踪点
    private String codePm;

    public String getCodePm() {
        return codePm;
    }

    public void setCodePm(String codePm) {
        this.codePm = codePm;
    }

    // 行为描述
    private String behaviorDesc;

    public String getBehaviorDesc() {
        return behaviorDesc;
    }

    public void setBehaviorDesc(String behaviorDesc) {
        this.behaviorDesc = behaviorDesc;
    }

    // 行为描述时间
    private String behaviorDate;

    /**
     * behaviorDate and behaviorDesc are set independently. A new description does not refresh the
     * date unless setBehaviorDate is also called.
     */
    public String getBehaviorDate() {
        return behaviorDate;
    }

    public void setBehaviorDate(String behaviorDate) {
        this.behaviorDate = behaviorDate;
    }

    // 客户状态名称
    private String typeName;

    /**
     * typeName holds the display name of the client state, while status further down holds the
     * state itself. Like the other code/name pairs, they are written separately and can disagree.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    // 地址
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // 生日（公历）
    private String birthday;

    /**
     * birthday, the Gregorian date according to its field comment, and birthdayName are two
     * independent Strings. Setting one does not fill in or clear the other.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    // 生日
    private String birthdayName;

    public String getBirthdayName() {
        return birthdayName;
    }

    public void setBirthdayName(String birthdayName) {
        this.birthdayName = birthdayName;
    }

    // 购买能力
    private String bomName;

    /**
     * bomName and bomCode carry the same field comment, purchasing ability, but are separate
     * fields. The class never derives the name from the code or the reverse.
     */
    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    // 证件号
    private String certNo;

    /**
     * Returned exactly as stored. certTypeCode is a separate field, so nothing here checks that
     * the number fits its type.
     */
    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    // 证件类型
    private String certTypeCode;

    public String getCertTypeCode() {
        return certTypeCode;
    }

    public void setCertTypeCode(String certTypeCode) {
        this.certTypeCode = certTypeCode;
    }

    // 所在城市区域代码
    private String cityAreaCode;

    /**
     * cityAreaCode is independent of provinceCode, cityCode and areaCode further down, and of the
     * WeChat-sourced cityWx, provinceWx and countryWx. None of these is derived from another or
     * cross-checked.
     */
    public String getCityAreaCode() {
        return cityAreaCode;
    }

    public void setCityAreaCode(String cityAreaCode) {
        this.cityAreaCode = cityAreaCode;
    }

    // 所在城-微信信息
    private String cityWx;

    public String getCityWx() {
        return cityWx;
    }

    public void setCityWx(String cityWx) {
        this.cityWx = cityWx;
    }

    // 国家-微信信息
    private String countryWx;

    public String getCountryWx() {
        return countryWx;
    }

    public void setCountryWx(String countryWx) {
        this.countryWx = countryWx;
    }

    // 创建人id
    private String createId;

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    // 邮箱
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // 微信头像
    private String headAddress;

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    // 职业
    private String job;

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    // 姓名
    private String memberName;

    /**
     * memberName and memberNameGm, like memberNo and memberNoGm below, are separate fields. No
     * link is maintained between the two halves of either pair.
     */
    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    // 姓名GM
    private String memberNameGm;

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    // 会员编号
    private String memberNo;


    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    // Member No GM
    private String memberNoGm;

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    // 建档来源
    private String memberSrc;

    /**
     * memberSrc and memberSrcName form another code/name pair. Changing the source through
     * setMemberSrc leaves the previous memberSrcName in place until it is set too.
     */
    public String getMemberSrc() {
        return memberSrc;
    }

    public void setMemberSrc(String memberSrc) {
        this.memberSrc = memberSrc;
    }

    // MERCHANT NAME
    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    // 商戶代号
    private String merchantNo;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    // 手机
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // 姓名认证状态
    private String nameAuthFlag;

    public String getNameAuthFlag() {
        return nameAuthFlag;
    }

    public void setNameAuthFlag(String nameAuthFlag) {
        this.nameAuthFlag = nameAuthFlag;
    }

    // 微信昵称
    private String nickNameWx;

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    // 微信编号
    private String noWx;

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    // OPEN_ID_GZH
    private String openIdGzhWx;

    /**
     * Two distinct open ids are kept, this one and openIdXcxWx. Setting one leaves the other
     * unchanged, so a record may carry either, both or neither.
     */
    public String getOpenIdGzhWx() {
        return openIdGzhWx;
    }

    public void setOpenIdGzhWx(String openIdGzhWx) {
        this.openIdGzhWx = openIdGzhWx;
    }

    // open_id-小程序
    private String openIdXcxWx;

    public String getOpenIdXcxWx() {
        return openIdXcxWx;
    }

    public void setOpenIdXcxWx(String openIdXcxWx) {
        this.openIdXcxWx = openIdXcxWx;
    }

    // pm_type代码
    private String pmTypeCode;

    /**
     * pmTypeCode and pmTypeName are written separately. A caller that changes the code must also
     * update the name, or toString and any display will show the stale one.
     */
    public String getPmTypeCode() {
        return pmTypeCode;
    }

    public void setPmTypeCode(String pmTypeCode) {
        this.pmTypeCode = pmTypeCode;
    }

    // pm_type名称
    private String pmTypeName;

    public String getPmTypeName() {
        return pmTypeName;
    }

    public void setPmTypeName(String pmTypeName) {
        this.pmTypeName = pmTypeName;
    }

    // 省份-微信信息
    private String provinceWx;

    public String getProvinceWx() {
        return provinceWx;
    }

    public void setProvinceWx(String provinceWx) {
        this.provinceWx = provinceWx;
    }

    // 性别
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    // 意向店面
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    // 意向店面编号
    private String shopNo;

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    // 是否装修
    private String spruceUp;

    /**
     * spruceUp and spruceUpName are a code/name pair in separate fields. Updating the code through
     * setSpruceUp leaves the old name in place until setSpruceUpName is also called.
     */
    public String getSpruceUp() {
        return spruceUp;
    }

    public void setSpruceUp(String spruceUp) {
        this.spruceUp = spruceUp;
    }

    // 客户状态
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // 是否装修-Name
    private String spruceUpName;

    public String getSpruceUpName() {
        return spruceUpName;
    }

    public void setSpruceUpName(String spruceUpName) {
        this.spruceUpName = spruceUpName;
    }

    // 楼盘
    private String houses;

    public String getHouses() {
        return houses;
    }

    public void setHouses(String houses) {
        this.houses = houses;
    }

    // 紧急指数 紧急程度
    private String urgencyPm;

    /**
     * urgencyPm is kept as a String. Any ordering of urgency levels is plain text comparison
     * unless the caller converts the value first.
     */
    public String getUrgencyPm() {
        return urgencyPm;
    }

    public void setUrgencyPm(String urgencyPm) {
        this.urgencyPm = urgencyPm;
    }

    // 购买能力
    private String bomCode;

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    // 微信 备注名
    private String nickNameRemarkWx;

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public void setNickNameRemarkWx(String nickNameRemarkWx) {
        this.nickNameRemarkWx = nickNameRemarkWx;
    }

    // 过程信息
    private String codePmBase;

    /**
     * codePmBase is independent of codePm. Neither is filled from the other when one of them is
     * set.
     */
    public String getCodePmBase() {
        return codePmBase;
    }

    public void setCodePmBase(String codePmBase) {
        this.codePmBase = codePmBase;
    }

    //职业name
    private String jobName;

    /**
     * jobName pairs with job; both are written separately, with no lookup between code and name.
     */
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    //来源
    private String memberSrcName;

    public String getMemberSrcName() {
        return memberSrcName;
    }

    public void setMemberSrcName(String memberSrcName) {
        this.memberSrcName = memberSrcName;
    }

    //兴趣爱好
    private String interest;

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    //区县
    private String areaCode;

    /**
     * areaCode, provinceCode and cityCode are three separate Strings. The class does not check
     * that the district belongs to the city or the city to the province.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    //省
    private String provinceCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    //市
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    //比较品牌
    private String brandCompare;

    public String getBrandCompare() {
        return brandCompare;
    }

    public void setBrandCompare(String brandCompare) {
        this.brandCompare = brandCompare;
    }
    //特殊情况
    private String clientSpecial;

    public String getClientSpecial() {
        return clientSpecial;
    }

    public void setClientSpecial(String clientSpecial) {
        this.clientSpecial = clientSpecial;
    }

    /**
     * Builds the text by concatenation, which turns each null field into the word null. String
     * fields are wrapped in single quotes, while consumeFrequency and labels are not. labels is
     * rendered through the list's own toString, which calls toString on each element. The order
     * here differs from declaration order, so a newly added field appears in this output only if
     * it is added here by hand.
     */
    @Override
    public String toString() {
        return "ClientDetailInfo{" +
                "spruceUpName='" + spruceUpName + '\'' +
                ", houses='" + houses + '\'' +
                ", urgencyPm='" + urgencyPm + '\'' +
                ", bomCode='" + bomCode + '\'' +
                ", nickNameRemarkWx='" + nickNameRemarkWx + '\'' +
                ", codePm='" + codePm + '\'' +
                ", codePmBase='" + codePmBase + '\'' +
                ", jobName='" + jobName + '\'' +
                ", memberSrcName='" + memberSrcName + '\'' +
                ", interest='" + interest + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", behaviorDesc='" + behaviorDesc + '\'' +
                ", behaviorDate='" + behaviorDate + '\'' +
                ", typeName='" + typeName + '\'' +
                ", address='" + address + '\'' +
                ", birthday='" + birthday + '\'' +
                ", birthdayName='" + birthdayName + '\'' +
                ", bomName='" + bomName + '\'' +
                ", certNo='" + certNo + '\'' +
                ", certTypeCode='" + certTypeCode + '\'' +
                ", cityAreaCode='" + cityAreaCode + '\'' +
                ", cityWx='" + cityWx + '\'' +
                ", countryWx='" + countryWx + '\'' +
                ", createId='" + createId + '\'' +
                ", email='" + email + '\'' +
                ", headAddress='" + headAddress + '\'' +
                ", job='" + job + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberNameGm='" + memberNameGm + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", memberNoGm='" + memberNoGm + '\'' +
                ", memberSrc='" + memberSrc + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nameAuthFlag='" + nameAuthFlag + '\'' +
                ", nickNameWx='" + nickNameWx + '\'' +
                ", noWx='" + noWx + '\'' +
                ", openIdGzhWx='" + openIdGzhWx + '\'' +
                ", openIdXcxWx='" + openIdXcxWx + '\'' +
                ", pmTypeCode='" + pmTypeCode + '\'' +
                ", pmTypeName='" + pmTypeName + '\'' +
                ", provinceWx='" + provinceWx + '\'' +
                ", sex='" + sex + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", spruceUp='" + spruceUp + '\'' +
                ", status='" + status + '\'' +
                ", pmTypePmCode='" + pmTypePmCode + '\'' +
                ", brandCompare='" + brandCompare + '\'' +
                ", clientSpecial='" + clientSpecial + '\'' +
                ", nickNameRemarkLocal='" + nickNameRemarkLocal + '\'' +
                ", remark='" + remark + '\'' +
                ", expectPurchaseTime='" + expectPurchaseTime + '\'' +
                ", expTime='" + expTime + '\'' +
                ", consumeFrequency=" + consumeFrequency +
                ", labels=" + labels +
                '}';
    }
}
