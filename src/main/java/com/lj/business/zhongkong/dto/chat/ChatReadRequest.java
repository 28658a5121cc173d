/*
 * Carries the criteria for marking chat records as read: a chat-time window given as begin and end
 * strings, plus a gateway user number and a member number. Every field is a plain mutable string
 * with no validation, so unset fields stay null.
 */
package com.lj.business.zhongkong.dto.chat;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 标记聊天记录已读
 */
public class ChatReadRequest extends BaseRequest{

	/**
	 * A fixed serial version keeps serialized instances readable across builds while the fields
	 * stay the same.
	 */
	private static final long serialVersionUID = -3795389225823796167L;
	//查询起始时间
	private String chatTimeBegin;
	//查询截至时间
	private String chatTimeEnd;
	//网关用户编号
	private String memberNoGm;
	//会员编号
	private String memberNo;
	public String getChatTimeBegin() {
		return chatTimeBegin;
	}
	public void setChatTimeBegin(String chatTimeBegin) {
		this.chatTimeBegin = chatTimeBegin;
	}
	public String getChatTimeEnd() {
		return chatTimeEnd;
	}
	public void setChatTimeEnd(String chatTimeEnd) {
		this.chatTimeEnd = chatTimeEnd;
	}
	public String getMemberNoGm() { return memberNoGm; }
	public void setMemberNoGm(String memberNoGm) { this.memberNoGm = memberNoGm; }
	public String getMemberNo() { return memberNo; }
	public void setMemberNo(String memberNo) { this.memberNo = memberNo; }
	@Override
	public String toString() {
		// Nulls print as "null", so unset criteria show up in the output.
		return "ChatReadRequest [memberNoGm=" + memberNoGm + ", memberNo=" + memberNo + ", chatTimeBegin=" + chatTimeBegin
				+ ", chatTimeEnd=" + chatTimeEnd + "]";
	}
	
	
	
	
}
