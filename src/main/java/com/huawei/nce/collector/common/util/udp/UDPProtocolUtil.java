/*
 * Builds Netty UDP bootstraps and binds them to an address with timed retries. creatBootstrap
 * picks the native epoll datagram channel when epoll is available and NIO otherwise, sets
 * broadcast and the receive buffer, and installs the caller's packet handler. It returns null for
 * either authenticated mode. synBindport then binds the bootstrap it returned, waiting a bounded
 * time on each attempt and stopping at the first success.
 */
package com.huawei.nce.collector.common.util.udp;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.MultithreadEventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollChannelOption;
import io.netty.channel.epoll.EpollDatagramChannel;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.NettyRuntime;
import io.netty.util.internal.SystemPropertyUtil;

import java.util.concurrent.TimeUnit;

/**
 * UDP 工具类
 */
public final class UDPProtocolUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UDPProtocolUtil.class);
    /**
     * udp接受buff大小
     */
    private static final int RECEIVE_BUFF_SIZE = 2129920;
    /**
     * 绑定知道成功的次数
     */
    private static final int BIND_TIMES = 10;

    /**
     * epool不可用绑定epool的端口次数1次
     */
    private static final int EPOLL_UNAVAILABLE_BIND_TIMES = 1;
    /**
     * 绑定超时时间S
     */
    private static final int TASK_WAIT_SECOND = 2;
    /**
     * 与 netty 默认事件循环线程数一致
     */
    private static final int EPOLL_AVAILABLE_BIND_TIMES = Math.max(1, SystemPropertyUtil
        .getInt("io.netty.eventLoopThreads", NettyRuntime.availableProcessors()));
    /**
     * Sets how many attempts the inner loop of synBindport makes per pass. Under epoll this is the
     * event-loop thread count, taken from the io.netty.eventLoopThreads property or the processor
     * count and never below 1. Otherwise it is 1.
     */
    private static final int PORT_LISTEN_THREAD
        = Epoll.isAvailable() ? EPOLL_AVAILABLE_BIND_TIMES : EPOLL_UNAVAILABLE_BIND_TIMES;

    private UDPProtocolUtil() {
    }

    /**
     * 构造bootstrap
     *
     * @param group 事件循环线程
     * @param udpPacketDataHandler udpPacket数据包接收handle
     * @param authenType 是否鉴权
     * @return 构造的bootstrap
     */
    public static Bootstrap creatBootstrap(final MultithreadEventLoopGroup group,
        final SimpleChannelInboundHandler<DatagramPacket> udpPacketDataHandler, final AuthenType authenType) {
        Bootstrap udpBootstrap = new Bootstrap();
        // The same Epoll.isAvailable check later decides SO_REUSEPORT, so the option is only set
        // on the epoll channel type.
        udpBootstrap.group(group).channel(Epoll.isAvailable() ? EpollDatagramChannel.class : NioDatagramChannel.class);
        udpBootstrap.option(ChannelOption.SO_BROADCAST, true).option(ChannelOption.SO_RCVBUF, RECEIVE_BUFF_SIZE);
        // ONE_WAY_AUTHEN and TWO_WAY_AUTHEN are refused, and callers must handle the null.
        if (authenType == AuthenType.ONE_WAY_AUTHEN || authenType == AuthenType.TWO_WAY_AUTHEN) {
            LOGGER.error("udp doesn't support dtls.");
            return null;

        } else {
            LOGGER.info("udp start running!");
            // The initializer runs for each channel that bind creates and adds the same handler
            // instance each time, so Netty accepts it on more than one channel only if the handler
            // is marked sharable.
            udpBootstrap.handler(new ChannelInitializer<Channel>() {
                @Override
                protected void initChannel(Channel nioDatagramChannel) {
                    ChannelPipeline pipeline = nioDatagramChannel.pipeline();
                    pipeline.addLast(new ChannelHandler[] {udpPacketDataHandler});
                }
            });
        }
        // Reached only when a bootstrap is returned. The option lets more than one socket bind the
        // same ip and port.
        if (Epoll.isAvailable()) {
            udpBootstrap.option(EpollChannelOption.SO_REUSEPORT, true);
        }
        return udpBootstrap;
    }

    /**
     * udp绑定端口
     *
     * @param bootstrap 启动对象
     * @param ip 地址
     * @param port 端口
     * @return 是否绑定成功
     */
    public static boolean synBindport(final Bootstrap bootstrap, final String ip, final int port) {
        // Counts failed attempts across both loops, but the while condition is only checked after
        // a full inner pass. With 8 listen threads that gives 8 failures (counter 9), then 8 more
        // (counter 17), so 16 attempts in all; with 1 thread it gives 10.
        int currBindTimes = 1;
        while (currBindTimes <= BIND_TIMES) {
            boolean isBindSucceed = false;
            LOGGER.info("begin to bind port {} for {} times", port, currBindTimes);
            for (int i = 0; i < PORT_LISTEN_THREAD; i++) {
                // Each bind call creates and binds a new channel from the bootstrap.
                ChannelFuture future = bootstrap.bind(ip, port);
                try {
                    isBindSucceed = isBindSucceed(port, isBindSucceed, future);
                    if (isBindSucceed) {
                        LOGGER.info("Start udp data receiver successfully, listening at {} : {}", ip, port);
                        return true;
                    }
                    // Each failed attempt costs up to about 4 seconds: up to 2 seconds waiting on
                    // the future, then this fixed 2-second sleep.
                    TimeUnit.SECONDS.sleep(TASK_WAIT_SECOND);
                    LOGGER.error("bind ip {} port {} failed for {} times", ip, port, currBindTimes);
                    // 每次绑定失败都计入重试次数
                    currBindTimes++;
                } catch (InterruptedException e) {
                    // An interrupt ends all retries at once and reports failure.
                    interrruptedInfo(e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Throwing InterruptedException clears the thread's interrupt status, so it is set again here
     * to keep the interrupt visible to callers.
     */
    private static void interrruptedInfo(final InterruptedException e) {
        LOGGER.error("bind port timer was interrupted", e);
        Thread.currentThread().interrupt();
    }

    /**
     * Waits up to TASK_WAIT_SECOND for the bind to finish. If it finishes, success requires
     * isSuccess and no cause. On timeout the passed-in flag comes back unchanged, and synBindport
     * always passes false.
     */
    private static boolean isBindSucceed(final int port, final boolean isBindSucce, final ChannelFuture future) throws InterruptedException {
        boolean isBind = isBindSucce;
        ChannelFuture cf = future;
        if (cf.await(TASK_WAIT_SECOND, TimeUnit.SECONDS)) {
            isBind = cf.isSuccess() && cf.cause() == null;
        } else {
            LOGGER.error("bind port {} failed after {} seconds", port, TASK_WAIT_SECOND);
        }
        return isBind;
    }
}
