/*
 * Groups FindOfflineChatInfoDetail entries under one memberNo; the entries have no member field of
 * their own.
 */
package com.lj.business.zhongkong.dto.imchat;

import com.lj.business.zhongkong.dto.BaseDto;
import java.util.List;

/**
 * 一个客户的离线聊天记录
 */
public class FindOfflineChatInfoGroup extends BaseDto {

    private static final long serialVersionUID = 2895198426199417468L;

    private String memberNo;
    /**
     * The list reference is stored as given and is null until set.
     */
    private List<FindOfflineChatInfoDetail> chatList;

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public List<FindOfflineChatInfoDetail> getChatList() {
        return chatList;
    }

    public void setChatList(List<FindOfflineChatInfoDetail> chatList) {
        this.chatList = chatList;
    }
}
