/*
 * Holds chat records that need offline handling as a list of groups alongside a separate total
 * count.
 */
package com.lj.business.zhongkong.dto.imchat;

import com.lj.business.zhongkong.dto.BaseRequest;

import java.util.List;

/**
 * 须离线处理的聊天记录
 */
public class OfflineChatInfo extends BaseRequest{

	private static final long serialVersionUID = -5769768855919321748L;


	/**
	 * Set on its own and never computed from groupList, so the two can differ; it is 0 if never
	 * set.
	 */
	private int total;

	private List<FindOfflineChatInfoGroup> groupList;


	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}


	public List<FindOfflineChatInfoGroup> getGroupList() {
		return groupList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through this object.
	 */
	public void setGroupList(List<FindOfflineChatInfoGroup> groupList) {
		this.groupList = groupList;
	}

	@Override
	public String toString() {
		return "OfflineChatInfo [total=" + total + ", groupList=" + groupList + "]";
	}
	
	
	
	
}
