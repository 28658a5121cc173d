/*
 * Converts in both directions between a frame whose length prefix has already been stripped and a
 * NettyMessage. Encode and decode handle the same three fields in the same order: the code, the
 * msgId and the content.
 */
package com.lj.business.zhongkong.netty.codec;

import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;

import java.nio.charset.Charset;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;

/**
 * 报文与 NettyMessage 互转(报文格式见 NettyMessage): 读入时把一帧解成 NettyMessage, 写出时把 NettyMessage
 * 编成报文交给 LengthFieldPrepender 加长度。未知编号的报文被丢弃。
 */
public class MessageDecoder extends MessageToMessageCodec<ByteBuf, NettyMessage> {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    protected void encode(ChannelHandlerContext ctx, NettyMessage msg, List<Object> out) {
        // The buffer is handed on through out, so the next handler and the transport release it,
        // not this method.
        ByteBuf buf = ctx.alloc().buffer();
        buf.writeShort(msg.getMessageCode().getCode());
        writeString(buf, msg.getMsgId());
        writeString(buf, msg.getContent());
        out.add(buf);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf buf, List<Object> out) {
        // All three fields are read before the code is checked. So a frame with an unknown code is
        // still fully consumed, and then dropped without producing any message.
        MessageCode messageCode = MessageCode.getMessageCodeByCode(buf.readShort());
        String msgId = readString(buf);
        String content = readString(buf);
        if (messageCode != null) {
            out.add(new NettyMessage(messageCode, msgId, content));
        }
    }

    private static void writeString(ByteBuf buf, String value) {
        if (value == null) {
            // Length -1 marks null, which lets decode tell null apart from an empty string, since
            // an empty string is written with length 0.
            buf.writeInt(-1);
        } else {
            byte[] bytes = value.getBytes(UTF8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }

    private static String readString(ByteBuf buf) {
        int length = buf.readInt();
        // Example: length 5 reads the next five bytes as UTF-8, while length -1 returns null
        // without reading anything.
        return length < 0 ? null : buf.readCharSequence(length, UTF8).toString();
    }
}
