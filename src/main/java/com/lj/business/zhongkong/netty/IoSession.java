/*
 * Wraps one Netty channel and its handler context so callers can send and close without touching
 * Netty directly. send writes only while the channel is open and writable, and close closes the
 * channel and then the context. After close, send does nothing and isClosed returns true.
 */
package com.lj.business.zhongkong.netty;

import com.lj.business.zhongkong.netty.enums.SessionCloseReason;
import com.lj.common.util.Logger;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

public class IoSession {

    private Channel channel;
    private ChannelHandlerContext context;

    private String ipAddr;
    private boolean reconnected;
    private String tag = "IoSession";

    public IoSession(ChannelHandlerContext ctx, Channel channel) {
        this.context = ctx;
        this.channel = channel;
    }

    public void send(Object message) {

        // There is no queueing and no error: a null message, a missing or closed channel, or a
        // non-writable channel all make the call a silent no-op.
        if (message != null && channel !=null && channel.isOpen() && channel.isWritable()) {
            channel.writeAndFlush(message);

        }
    }

    public boolean isClosed() {
        return channel == null || !channel.isActive() || !channel.isOpen();
    }


    public void close(SessionCloseReason reason) {
        try {
            if (channel !=null) {
                // The lock is taken on the channel object read here, so setting the field to null
                // inside the block does not release it.
                synchronized (channel) {
                    Logger.log(tag, "=close==channel.isOpen()=" + channel.isOpen());
                    if (channel.isOpen()) {
                        channel.close();
                        channel = null;
                        Logger.log(tag, "=channel.isOpen()=");
                    }
                    // The context is closed whether or not the channel was still open, and the
                    // field is cleared afterwards.
                    if (context != null) {
                        context.close();
                        context = null;
                        Logger.log(tag, "= mChanelContex.close();=");
                    } else {
                        Logger.log(tag, "= mChanelContex=null");
                    }
                }

            }

        } catch (Exception e) {
            // Failures are printed and swallowed, so close never throws to its caller.
            e.printStackTrace();
        }

    }


    @Override
    public String toString() {
        return "IoSession [channel=" + channel + ", ipAddr=" + ipAddr + ", reconnected=" + reconnected + "]";
    }

}
