/*
 * Plain bean for one receiver entry, used as the element type of PacketDetailBean's receiveList;
 * it only stores the values given through setters and prints them.
 */
package com.lj.business.zhongkong.dto.redpacket;

public class ReceiveListBean {

    private String code;
    /**
     * This flag is an int, whereas ReceiveListRows keeps its similar receiverFlag as a String, so
     * copying between the two needs an explicit conversion.
     */
    private int receiveFlag;
    private String noWx;
    private String wxNickname;
    private String headUrl;
    private long amount;
    /**
     * Kept as text exactly as set; nothing here parses it or checks its format.
     */
    private String receiveTime;
    /**
     * gameTips and answer read as 0 and null when an entry never sets them.
     */
    private int gameTips;
    private String answer;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(int receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getGameTips() {
        return gameTips;
    }

    public void setGameTips(int gameTips) {
        this.gameTips = gameTips;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, the same format as
        // PacketDetailBean.toString, so nested output reads consistently.
        return "ReceiveListBean{" +
                "code='" + code + '\'' +
                ", receiveFlag=" + receiveFlag +
                ", noWx='" + noWx + '\'' +
                ", wxNickname='" + wxNickname + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", amount=" + amount +
                ", receiveTime='" + receiveTime + '\'' +
                ", gameTips=" + gameTips +
                ", answer='" + answer + '\'' +
                '}';
    }
}
