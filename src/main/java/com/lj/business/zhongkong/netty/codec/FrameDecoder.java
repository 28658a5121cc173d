/*
 * Splits the inbound byte stream into whole frames by their length prefix. All of the behavior
 * comes from LengthFieldBasedFrameDecoder, and the five constructor arguments the caller passes
 * decide the prefix layout and how many bytes are stripped.
 */
package com.lj.business.zhongkong.netty.codec;

import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * 按长度前缀拆帧, 与写出方向的 LengthFieldPrepender(4) 对应: 4字节大端长度在前, 拆出的帧不含长度
 */
public class FrameDecoder extends LengthFieldBasedFrameDecoder {

    public FrameDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip);
    }
}
