/*
 * Response carrying msgId, videoUrl and findFlag on top of BaseResponse.
 */
package com.lj.business.zhongkong.dto.video;

import com.lj.business.zhongkong.dto.BaseResponse;

public class UploadChatVideoResponse extends BaseResponse {

    @Override
    public String toString() {
        // Unlike LoginResult, this leaves out super.toString(), so BaseResponse's fields do not
        // appear in the printed form.
        return "UploadChatVideoResponse [msgId=" + msgId + ", findFlag=" + findFlag+ ", videoUrl=" + videoUrl + "]";
    }

    private static final long serialVersionUID = -8798462790159389979L;
    
    
    private String msgId;
    private String videoUrl;
    /**
     * Starts at 1 for every new instance; as a boxed Integer it can also be set to null, and then
     * getFindFlag returns null.
     */
    private Integer findFlag =1;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getFindFlag() {
        return findFlag;
    }

    public void setFindFlag(Integer findFlag) {
        this.findFlag = findFlag;
    }
    
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
