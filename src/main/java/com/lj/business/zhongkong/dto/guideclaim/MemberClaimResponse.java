package com.lj.business.zhongkong.dto.guideclaim;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 认领请求的响应
 */
public class MemberClaimResponse extends BaseResponse {

    /**
     * Empty subclass of BaseResponse, so it holds only result, code and message.
     */
    private static final long serialVersionUID = 1037866149056001546L;
}
