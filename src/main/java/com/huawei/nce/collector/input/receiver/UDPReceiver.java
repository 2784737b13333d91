/*
 * Runs a Netty UDP listener that feeds received datagrams to the collector's parser pool.
 * initialize reads ip, port and dataModel, and builds the message key cache around a new
 * fragmentation cache. start must follow it, because start hands that cache to the handler chosen
 * for dataModel and then binds the socket. Each bound channel gets its own UDPPacketDataHandler,
 * but all of them share one PacketMessageHandler and one connector. getStatistics reads and resets
 * the interval counters, and update forwards RequestItem notifications to the whitelist manager.
 */
package com.huawei.nce.collector.input.receiver;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.input.udpreceiver.UDPPacketDataHandler;
import com.huawei.nce.collector.input.udpreceiver.handler.MessageHandlerManager;
import com.huawei.nce.collector.input.udpreceiver.handler.PacketMessageHandler;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.BusinessMetric;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPFragmentationCache;
import com.huawei.nce.collector.input.udpreceiver.telemetrymodel.UDPMessageKeyCache;
import com.huawei.nce.collector.request.RequestItem;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.MultithreadEventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollChannelOption;
import io.netty.channel.epoll.EpollDatagramChannel;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * udp数据接收器
 *
 */
public class UDPReceiver implements CollectorDataReceiver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UDPReceiver.class);

    /**
     * 绑定重试次数
     */
    private static final int BIND_TIMES = 10;

    /**
     * 默认接收缓存大小为10MB
     */
    private static final int RECEIVE_BUFF_SIZE = 10 * 1024 * 1024;

    /**
     * 每次绑定端口时等待的时间（2s）
     */
    private static final int TASK_WAIT_SECOND = 2;

    /**
     * 用于配置启动线程数的常量
     */
    private static final int PORT_LISTEN_THREAD = 16;

    /**
     * Uses epoll when the platform supports it and NIO otherwise. start picks the channel class
     * with the same test, and the two must match because each group type only serves its own
     * channel type.
     */
    private final MultithreadEventLoopGroup group =
            Epoll.isAvailable() ? new EpollEventLoopGroup() : new NioEventLoopGroup();

    private final MessageHandlerManager messageHandlerManager = new MessageHandlerManager();

    private String ip;

    /**
     * Stays 0 on a fresh instance when the port parameter is empty.
     */
    private int port;

    private String dataModel;

    private DataParserPoolConnector dataParserPoolConnector;

    private UDPMessageKeyCache udpMessageKeyCache;

    /**
     * Null when dataModel has no registered handler; UDPPacketDataHandler then sends each packet
     * straight to the whitelist check and the parser pool.
     */
    private PacketMessageHandler packetMessageHandler;

    /**
     * Initialize processing flow for udp receiver<p>
     * It will read initial configuration according to the requirement of the protocol
     *
     * @param params               parameters read from initial configuration
     * @param dataParserPoolConnector message queue connector from parser pool connector
     * @throws TaskRunException error occurred if initialize failed
     */
    @Override
    public void initialize(Map<String, String> params, DataParserPoolConnector dataParserPoolConnector)
            throws TaskRunException {
        ip = params.getOrDefault("ip", "127.0.0.1");
        String portStr = params.getOrDefault("port", "27381");
        // getOrDefault falls back only when the key is absent, so a key mapped to null or to an
        // empty string lands here, and initialization continues with the old port.
        if ((null == portStr) || (0 >= portStr.length())) {
            LOGGER.error("Port param is not invalid, please check the param port.");
        } else {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, not
            // TaskRunException.
            port = Integer.parseInt(portStr);
        }
        dataModel = params.getOrDefault("dataModel", "default");
        this.dataParserPoolConnector = dataParserPoolConnector;
        // FragmentationUDPPacketHandler later fetches this cache from the key cache, so the two
        // caches stay paired per receiver.
        UDPFragmentationCache udpFragmentationCache = new UDPFragmentationCache();
        udpMessageKeyCache = new UDPMessageKeyCache(udpFragmentationCache, dataParserPoolConnector);
    }

    /**
     * Start processing flow for udp receiver<p>
     * It will build the netty framework according to the requirement of udp protocol
     *
     * @throws TaskRunException error occurred if start UDP receiver failed
     */
    @Override
    public void start() throws TaskRunException {
        packetMessageHandler = messageHandlerManager.getMessageHandler(dataModel);
        if (null != packetMessageHandler) {
            packetMessageHandler.init(udpMessageKeyCache, dataParserPoolConnector);
        }
        Bootstrap bootstrap = new Bootstrap();
        // SO_RCVBUF asks the kernel for a 10 MB receive buffer so datagrams can queue while the
        // event loop is busy; the kernel may grant less.
        bootstrap.group(group)
                .channel(Epoll.isAvailable() ? EpollDatagramChannel.class : NioDatagramChannel.class)
                .option(ChannelOption.SO_BROADCAST, true)
                .option(ChannelOption.SO_RCVBUF, RECEIVE_BUFF_SIZE);
        LOGGER.info("udp start running!");
        // 添加业务逻辑处理器
        bootstrap.handler(new ChannelInitializer<Channel>() {
            // Runs once per bound channel, so every socket gets a fresh UDPPacketDataHandler.
            @Override
            protected void initChannel(Channel nioDatagramChannel) {
                ChannelPipeline pipeline = nioDatagramChannel.pipeline();
                pipeline.addLast(
                        new UDPPacketDataHandler(packetMessageHandler, dataParserPoolConnector));
            }
        });

        // 启用端口复用
        if (Epoll.isAvailable()) {
            // SO_REUSEPORT lets synBindport bind the same ip and port once per loop pass, with the
            // kernel spreading datagrams across those sockets. It must be set before the binds.
            bootstrap.option(EpollChannelOption.SO_REUSEPORT, true);
        }
        synBindport(bootstrap);
    }

    /**
     * Binds up to 16 sockets with epoll, or one with NIO, and gives each socket BIND_TIMES
     * attempts. An attempt waits up to 2 seconds and a failure sleeps 2 more, so one socket can
     * take about 40 seconds to give up. It throws only when no socket bound at all, so with epoll
     * one success out of 16 is enough.
     */
    private void synBindport(Bootstrap bootstrap)
        throws TaskRunException {
        boolean isBindSucceed = false;
        bindLoop:
        for (int i = 0; i < (Epoll.isAvailable() ? PORT_LISTEN_THREAD : 1); ++i) {
            LOGGER.info("begin to bind port {} for {} thread", port, i);
            boolean isBindThisTimeSucceed = false;
            int currBindTimes = 1;
            while (currBindTimes <= BIND_TIMES) {
                ChannelFuture future = bootstrap.bind(ip, port);
                try {
                    // 阻塞方式，每次绑定端口时加位超时判断，绑定失败后自动重新等待，达到重试次数后再抛异常
                    if (future.await(TASK_WAIT_SECOND, TimeUnit.SECONDS)) {
                        // A future that is not done within the wait leaves the flag false and
                        // counts as a failed attempt.
                        isBindThisTimeSucceed = future.isSuccess() && (future.cause() == null);
                    } else {
                        LOGGER.error("bind port {} failed after {} seconds", port, TASK_WAIT_SECOND);
                    }
                    if (!isBindThisTimeSucceed) {
                        TimeUnit.SECONDS.sleep(TASK_WAIT_SECOND);
                        LOGGER.error("bind ip {} port {} failed for {} times", ip, port, currBindTimes);
                        currBindTimes++;
                    } else {
                        LOGGER.info("Start udp data receiver successfully, listening at {} : {}", ip, port);
                        isBindSucceed = true;
                        break;
                    }
                } catch (InterruptedException exception) {
                    LOGGER.error("bind port timer was interrupted", exception);
                    // Restores the interrupt flag and abandons all remaining sockets. Sockets
                    // already bound stay bound, and the exception below follows only if none did.
                    Thread.currentThread().interrupt();
                    break bindLoop;
                }
            }
        }
        if (!isBindSucceed) {
            throw new TaskRunException(String.format(Locale.ENGLISH, "bind port %d failed", port));
        }
    }

    /**
     * Stop processing flow for udp receiver
     */
    @Override
    public void stop() {
        if (group == null) {
            LOGGER.warn("group is null, no need to shutdown.");
        } else {
            // shutdownGracefully returns at once without waiting; shutting the group down also
            // closes the channels it serves.
            group.shutdownGracefully();
        }
        if (packetMessageHandler == null) {
            LOGGER.info("packet message handler is null, no need to stop expired data timer");
            return;
        }
        packetMessageHandler.stopExpiredDataTimer();
    }

    /**
     * Each call reports packets and bytes counted since the previous call, because both counters
     * are reset after being read. UDPPacketDataHandler adds to them for every datagram except
     * one-byte ones.
     */
    @Override
    public Map<String, Long> getStatistics() {
        Map<String, Long> map = new HashMap<>();

        // 加锁，为了保证包数量和吞吐量获取到的是同一个间隔周期内的统计
        synchronized (BusinessMetric.LOCK) {
            // 获取统计间隔内接收的包的个数
            long packageCount = BusinessMetric.getIntervalPackageCount().get();

            // 获取统计间隔内接收的数据的大小
            long throughput = BusinessMetric.getIntervalThroughput().get();

            map.put("packageCount", packageCount);
            map.put("throughput", throughput);

            // 重置对应的统计值
            BusinessMetric.resetIntervalPackageCount();
            BusinessMetric.resetIntervalThroughput();
        }

        return map;
    }

    /**
     * Any object that is not a RequestItem, including null, is ignored.
     */
    @Override
    public <T> void update(T notifyObject) {
        if (!(notifyObject instanceof RequestItem)) {
            return;
        }
        GeneralWhiteListManager.getInstance().updateWhiteList((RequestItem) notifyObject);
    }
}
