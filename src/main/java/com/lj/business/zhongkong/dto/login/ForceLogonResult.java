/*
 * Empty BaseResponse subclass whose content is just result, code and message.
 */
package com.lj.business.zhongkong.dto.login;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 被强制下线的通知
 */
public class ForceLogonResult extends BaseResponse {

    private static final long serialVersionUID = 5497200546914131340L;
}
