/*
 * Runs a Netty TCP server that accepts telemetry connections and passes each framed message to the
 * data parser pool. initialize must run before start, because it stores the bind address, port,
 * parser connector and authentication mode that start reads when it builds each connection's
 * pipeline. Every accepted channel gets optional TLS, then TCPLongConnectionDecoder to split
 * frames, then TCPDataInboundHandler to parse and queue them, so the handler only ever sees whole,
 * decrypted payloads. update feeds RequestItem notifications into the shared
 * GeneralWhiteListManager, which the handler checks for each message. stop shuts down both event
 * loop groups.
 */
package com.huawei.nce.collector.constants.input.tcpreceiver;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.authen.SslContextBuilderFactory;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.constants.input.tcpreceiver.connection.TCPLongConnectionDecoder;
import com.huawei.nce.collector.constants.input.tcpreceiver.util.TCPConstants;
import com.huawei.nce.collector.request.RequestItem;
import com.huawei.nce.collector.util.CipherUtil;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;

/**
 * Make the TCP Server socket listening on the port.
 *
 */
public class TCPReceiver implements CollectorDataReceiver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TCPReceiver.class);

    /**
     * Length of the queue the server socket keeps for connections that have not yet been accepted.
     */
    private static final int BACKLOG = 1024;

    private static final int PORT_BIND_TIMES = 10;

    // 链路中传输数据时间间隔，单位为秒
    private static final int KEEP_LIVE = 300;

    /**
     * Accepts incoming connections on two threads, while group below runs the I/O of accepted
     * channels with Netty's default thread count.
     */
    private final NioEventLoopGroup bossGroup = new NioEventLoopGroup(2);

    private final NioEventLoopGroup group = new NioEventLoopGroup();

    private String ip;

    private int port;

    /**
     * Handed to each new TCPDataInboundHandler; if it is null, that handler logs a warning instead
     * of queuing events.
     */
    private DataParserPoolConnector connector;

    /**
     * Stays NO_AUTHEN unless initialize receives a numeric authenType, and only TWO_WAY_AUTHEN
     * adds TLS to the pipeline.
     */
    private AuthenType authenType = AuthenType.NO_AUTHEN;

    @Override
    public void initialize(Map<String, String> params, DataParserPoolConnector dataParserPoolConnector)
            throws TaskRunException {
        ip = params.get(TCPConstants.PARAMS_IP);
        String portParam = params.get(TCPConstants.PARAMS_PORT);
        // A missing or non-numeric port makes parseInt throw NumberFormatException, which is not
        // caught here, so initialize fails with it.
        port = Integer.parseInt(portParam);
        connector = dataParserPoolConnector;
        if (params.get("authenType") != null) {
            try {
                int authen = Integer.parseInt(params.get("authenType"));
                authenType = AuthenType.getInstance(authen);
            } catch (NumberFormatException e) {
                LOGGER.warn("The input port param for the tcp server is invalid, will launch server on default "
                    + "authenType");
            }
        }
    }

    @Override
    public void start() throws TaskRunException {
        ServerBootstrap bootstrap = new ServerBootstrap();
        bootstrap.group(bossGroup, group)
            .channel(NioServerSocketChannel.class)
            .option(ChannelOption.SO_BACKLOG, BACKLOG)
            .childOption(ChannelOption.SO_KEEPALIVE, true)
            .childHandler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel socketChannel) throws SSLException, CertificateException {
                    ChannelPipeline pipeline = socketChannel.pipeline();
                    if (authenType == AuthenType.TWO_WAY_AUTHEN) {
                        SslContext sslContext = null;
                        try {
                            sslContext =
                                SslContextBuilderFactory.createSSLContext(
                                    AuthenType.TWO_WAY_AUTHEN, EnumCommuParamScene.MANAGER);
                        } catch (KeyStoreException e) {
                            LOGGER.error("create ssl context fail");
                            // On a key store error the method returns before any handler is added,
                            // so this connection's pipeline has no decoder or inbound handler.
                            return;
                        }
                        SSLEngine engine = sslContext.newEngine(socketChannel.alloc());
                        // 设置协议
                        engine.setEnabledProtocols(new String[] { "TLSv1.2" });
                        // Only TLS 1.2 is enabled, with the cipher suites that CipherUtil selects
                        // from those the engine supports.
                        engine.setEnabledCipherSuites(CipherUtil.getEnabledCiphers(engine.getSupportedCipherSuites()));
                        // 把SslHandler当做第一个解码器添加到pipeline中，可以保证数据是被解密后再经过其他解码器处理的
                        pipeline.addLast(new SslHandler(engine));
                    }
                    // 然后是粘包处理
                    pipeline.addLast(new TCPLongConnectionDecoder());
                    // inbound handler
                    pipeline.addLast(new TCPDataInboundHandler(connector));
                    // 长连接，设置读写空闲时间
                    pipeline.addLast(new IdleStateHandler(KEEP_LIVE, KEEP_LIVE, KEEP_LIVE, TimeUnit.SECONDS));
                }
            });

        // try to bind the port up to PORT_BIND_TIMES times
        LOGGER.info("tcp task bind ip:{}, port:{}", ip, port);
        // sync waits for the bind, and a failed bind rethrows its cause out of start, so the loop
        // repeats only when the wait is interrupted, at most ten times.
        for (int i = 1; i <= PORT_BIND_TIMES; i++) {
            try {
                ChannelFuture channelFuture = bootstrap.bind(ip, port).sync();
                if (channelFuture.isSuccess()) {
                    LOGGER.info("tcp serverBootstrap bind ip port success");
                    break;
                }
            } catch (InterruptedException e) {
                LOGGER.error("bind ip {} port {} failed for {} times", ip, port, i, e);
            }
        }
    }

    @Override
    public void stop() throws TaskRunException {
        LOGGER.info("stop tcp receiver...");
        // Graceful shutdown lets queued tasks finish; both groups are created with this instance,
        // and nothing here creates new ones.
        bossGroup.shutdownGracefully();
        group.shutdownGracefully();
    }

    @Override
    public Map<String, Long> getStatistics() {
        // Returns a new map with both counts fixed at zero; packet counting in
        // TCPDataInboundHandler goes to TrafficStatic, not to this map.
        Map<String, Long> map = new HashMap<>();
        map.put(TCPConstants.PACKAGE_COUNT, 0L);
        map.put(TCPConstants.THROUGHPUT, 0L);
        return map;
    }

    /**
     * update
     *
     * @param notifyObject update notify
     * @throws TaskRunException update exception
     */
    @Override
    public void update(Object notifyObject) throws TaskRunException {
        // update ne white list
        if (notifyObject instanceof RequestItem) {
            // Notifications of any other type are ignored.
            GeneralWhiteListManager.getInstance().updateWhiteList((RequestItem) notifyObject);
        }
    }
}
