package com.lj.business.zhongkong.dto.guideclaim;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 有导购认领客户的通知
 */
public class MemberClaimNotify extends BaseDto {

    /**
     * Empty subclass of BaseDto, so receivers can tell it apart only by its type.
     */
    private static final long serialVersionUID = 7471332916985507807L;
}
