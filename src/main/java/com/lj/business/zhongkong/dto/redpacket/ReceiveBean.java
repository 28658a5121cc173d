/*
 * Holds a code, content and redpackType alongside one nested PacketDetailBean, with plain getters
 * and setters and no checks.
 */
package com.lj.business.zhongkong.dto.redpacket;

public class ReceiveBean {
    private String code;
    private String content;
    private String redpackType;
    /**
     * There is no toString override here, so printing this bean shows Object's class-and-hash form
     * rather than the nested detail.
     */
    private PacketDetailBean redpackDetail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(String redpackType) {
        this.redpackType = redpackType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PacketDetailBean getRedpackDetail() {
        return redpackDetail;
    }

    public void setRedpackDetail(PacketDetailBean redpackDetail) {
        this.redpackDetail = redpackDetail;
    }
}
