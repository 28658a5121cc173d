/*
 * On connect, registers the channel with the NettyManager singleton, which then sends the login
 * request. Every decoded message is passed to that same singleton. Any exception in the pipeline
 * prints its stack trace and closes the connection.
 */
package com.lj.business.zhongkong.netty.handler;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.NettyMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * 连接建立后注册会话(随即发送登录请求), 收到的消息交给 NettyManager 处理
 */
public class MessageHandler extends SimpleChannelInboundHandler<NettyMessage> {

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        NettyManager.getInstance().registerSession(ctx, ctx.channel());
        // Calling super after registering lets the handlers further along the pipeline still see
        // channelActive.
        super.channelActive(ctx);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, NettyMessage msg) {
        NettyManager.getInstance().receiveMessage(msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();
    }
}
