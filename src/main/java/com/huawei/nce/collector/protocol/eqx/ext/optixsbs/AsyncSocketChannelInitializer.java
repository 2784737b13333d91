package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.apache.commons.io.FileUtils;

/**
 * Builds the pipeline for each new client channel and performs a connect that waits for the TLS
 * handshake. AsyncSBSSocket supplies the bootstrap and SSL context once; each connect then stores
 * the TLS flag and receiver in fields and calls bootstrap.connect. During channel registration,
 * initChannel reads those fields, adds a TLS handler named ssl when requested and then appends the
 * receiver. The lock keeps the fields from being replaced by another connect while that channel is
 * being set up.
 */
public class AsyncSocketChannelInitializer extends ChannelInitializer<SocketChannel> {
    /**
     * 日志输出者
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncSocketChannelInitializer.class);

    /**
     * TLS 1.2 is the only protocol the engine will offer.
     */
    private static final String[] SSL_PROTOCOLS = {"TLSv1.2"};

    /**
     * 加密套件读取文件路径
     */
    private static String cipherSuitePath = EnvsUtil.getInstance().getAppRoot() + File.separator + "conf"
            + File.separator + "cipher-suite.properties";

    private final Object lock = new Object();

    /**
     * SSL Context
     */
    private SSLContext sslContext;

    /**
     * 异步层数据接收器
     */
    private SBSReceiver receiver;

    /**
     * 客户端连接服务端的Bootstrap
     */
    private Bootstrap bootStrap;

    /**
     * 是否使用SSL
     */
    private boolean useSSL;

    /**
     * 从properties读取加密套件
     *
     * @return 加密套件
     */
    private static String[] getSupportedCipherSuite() {
        // The properties file is read on every TLS channel setup, so edits take effect for the
        // next connection. Values are split on commas without trimming, so A, B gives A and " B".
        FileInputStream fileInputStream;
        try {
            fileInputStream = FileUtils.openInputStream(new File(cipherSuitePath));
            try (InputStream inputStream = fileInputStream) {
                Properties properties = new Properties();
                properties.load(inputStream);
                return properties.getProperty("SUPPORTED_CIPHER_SUITE").split(",");
            }
        } catch (IOException e) {
            // Any read error is logged and yields an empty array.
            LOGGER.error("read crl file error");
        }

        return new String[]{};
    }

    /**
     * 连接方法操作加锁
     *
     * @param host    ip
     * @param port    端口
     * @param isUseSSL 是否使用SSL
     * @param sbsReceiver 异步层数据接收器
     * @return Channel ssl隧道对象
     * @throws InterruptedException 被中断
     */
    public Channel connect(String host, int port, boolean isUseSSL, SBSReceiver sbsReceiver)
            throws InterruptedException {
        synchronized (lock) {
            this.useSSL = isUseSSL;
            this.receiver = sbsReceiver;

            // 连接服务端
            Channel channel = bootStrap.connect(host, port).sync().channel();

            // connect returns once the TCP connection is up; with TLS it must also wait for the
            // handshake before the channel can carry frames.
            if (isUseSSL) {
                SslHandler handler = (SslHandler) channel.pipeline().get("ssl");
                if (null == handler) {
                    // Both a missing ssl handler and a failed handshake are signalled as
                    // InterruptedException, which AsyncSBSSocket.connect catches.
                    throw new InterruptedException();
                }
                long timeout = handler.getHandshakeTimeoutMillis();

                Future<Channel> handshakeFuture = handler.handshakeFuture();
                // await returns on completion or after the handler's own handshake timeout. A
                // handshake still running at that point has isSuccess false and is treated as a
                // failure.
                handshakeFuture.await(timeout);
                if (!handshakeFuture.isSuccess()) {
                    handshakeLogger(handshakeFuture.cause());
                    throw new InterruptedException();
                }
            }
            return channel;
        }
    }

    private void handshakeLogger(Throwable cause) {
        LOGGER.error("EQX handshake failed.", cause);
    }

    /**
     * 初始化channel
     *
     * @param channel channel
     */
    @Override
    protected void initChannel(SocketChannel channel) {
        // The TLS handler, when present, is added first so that the receiver sees decrypted data.
        ChannelPipeline pipeline = getEntries(channel);

        // 添加数据接收器
        pipeline.addLast(receiver);
    }

    private ChannelPipeline getEntries(SocketChannel channel) {
        final ChannelPipeline pipeline = channel.pipeline();

        if (useSSL) {
            // 用户创建SSL引擎
            final SSLEngine engine = sslContext.createSSLEngine();
            engine.setUseClientMode(true);
            engine.setEnabledProtocols(SSL_PROTOCOLS);
            engine.setEnabledCipherSuites(getSupportedCipherSuite());

            // 将SSL引擎配置到Netty
            final SslHandler sslHandler = new SslHandler(engine);
            pipeline.addLast("ssl", sslHandler);
        }
        return pipeline;
    }

    /**
     * 设置ssl
     *
     * @param sslContext ssl上下文
     */
    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    /**
     * 设置接收者
     *
     * @param receiver 接收者
     */
    public void setReceiver(SBSReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * set bootStrap
     *
     * @param bootStrap Bootstrap
     */
    public void setBootStrap(Bootstrap bootStrap) {
        this.bootStrap = bootStrap;
    }

    /**
     * 是否使用SSL
     *
     * @param useSSL 是否使用SSL
     */
    public void setUseSSL(boolean useSSL) {
        this.useSSL = useSSL;
    }
}
