/*
 * Login response that adds three long values, memberVersion, emojiVersion and timestamp, to
 * whatever BaseResponse holds; the class only stores and prints them.
 */
package com.lj.business.zhongkong.dto.login;

import com.lj.business.zhongkong.dto.BaseResponse;

public class LoginResult extends BaseResponse {

    private static final long serialVersionUID = 5729470213594618342L;
    private long memberVersion;

    private long emojiVersion;
    private long timestamp;

    public long getMemberVersion() {
        return memberVersion;
    }

    public void setMemberVersion(long memberVersion) {
        this.memberVersion = memberVersion;
    }

    public long getEmojiVersion() {
        return emojiVersion;
    }

    public void setEmojiVersion(long emojiVersion) {
        this.emojiVersion = emojiVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public String toString() {
        // Puts the parent's toString inside the brackets, so BaseResponse's own fields print
        // before the three values declared here.
        return "LoginResult [" + super.toString() + ", memberVersion=" + memberVersion + ", emojiVersion=" + emojiVersion + ", timestamp=" + timestamp + "]";
    }


}
