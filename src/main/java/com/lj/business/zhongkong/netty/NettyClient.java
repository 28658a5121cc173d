/*
 * Opens one TCP client connection on a background thread and keeps that thread blocked until the
 * connection closes. The host comes from ImUiManager's config and the port from the im.server.port
 * system property. The idle flag lets only one connect run at a time. shutdown stops the current
 * event loop.
 */
package com.lj.business.zhongkong.netty;

import com.lj.business.zhongkong.netty.codec.FrameDecoder;
import com.lj.business.zhongkong.netty.codec.MessageDecoder;
import com.lj.business.zhongkong.netty.handler.MessageHandler;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.ui.ImUiManager;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldPrepender;

import java.net.InetSocketAddress;

class NettyClient {

    private EventLoopGroup eventLoopGroup;

    private int reconnectCount = 0;
    private volatile boolean idle = true;
    /**
     * Integer.getInteger gives 1215 when the property is absent or not a valid integer; the field
     * is static, so it is read once when the class loads.
     */
    private static int PORT = Integer.getInteger("im.server.port", 1215);

    NettyClient() {
        MessageCode.init();
    }

    void connectInBackground() {
        new Thread() {
            @Override
            public void run() {
                try {
                    connect(ImUiManager.getConfig().getServerHost(), PORT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void connect(String host, final int port) {
        // Test-and-set under the lock: a caller arriving while another connect is still running
        // returns at once instead of creating a second event loop.
        synchronized (this) {
            if (!idle)
                return;
            idle = false;
        }

        EventLoopGroup group = null;
        try {
            group = new NioEventLoopGroup(1);
            eventLoopGroup = group;

            Bootstrap boot = new Bootstrap();
            boot.group(eventLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer() {
                        @Override
                        protected void initChannel(Channel channel) {
                            initPipeline((SocketChannel) channel);
                        }

                        protected void initPipeline(SocketChannel channel) {
                            ChannelPipeline pipeline = channel.pipeline();
                            // Inbound data passes FrameDecoder, then MessageDecoder, then
                            // MessageHandler, in the order added; LengthFieldPrepender acts only
                            // on outbound writes and prefixes each one with a 4-byte length.
                            pipeline.addLast(new FrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                            pipeline.addLast(new LengthFieldPrepender(4));
                            pipeline.addLast(new MessageDecoder());
                            pipeline.addLast(new MessageHandler());
                        }
                    })
            ;

            // blocks until the connection is closed
            ChannelFuture channelFuture = boot.connect(new InetSocketAddress(host, port)).sync();
            channelFuture.channel().closeFuture().sync();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (group != null)
                group.shutdownGracefully();
            // Reset in finally so that a later connect can run after either a failed attempt or a
            // normal close.
            idle = true;
        }

        onReconnectSuccess();
    }

    private void onReconnectSuccess() {
        // Only a positive reconnectCount is reset to 0 and reported on standard error; at 0
        // nothing happens.
        if (reconnectCount > 0) {

            reconnectCount = 0;

            System.err.println("断线重连成功");

        }
    }

    public void shutdown() {
        try {

            if (eventLoopGroup != null) {
                // Clearing the field makes a second shutdown call do nothing, while connect's
                // finally still shuts down its own local reference.
                eventLoopGroup.shutdownGracefully();
                eventLoopGroup = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
