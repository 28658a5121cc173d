/*
 * Subclasses BaseDto without adding any fields, so it carries only inherited state.
 */
package com.lj.business.zhongkong.dto.guideclaim;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 客户已被认领的通知
 */
public class MemberClaimedNotify extends BaseDto {

    private static final long serialVersionUID = 8570520727003018300L;
}
