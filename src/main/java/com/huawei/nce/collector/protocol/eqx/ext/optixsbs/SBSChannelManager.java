/*
 * Hands out OptixSBSChannel objects over one shared SBSConnection per host and port, held by a
 * single instance created at class load. getChannel locks the pool only to create a missing entry.
 * It then locks that connection, opens it once and reuses it while it stays open. A connection
 * whose open failed is refused for TIME_OUT milliseconds before another attempt is made. As the
 * listener for subscriber-count events, it removes and closes the pooled connection once an event
 * reports that no subscribers are left.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.necomm.ssl.SSLIntializtionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sbs通道管理类，提供给其他类获取通道的方法。
 */
public final class SBSChannelManager implements SubscriborChangedListener {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SBSChannelManager.class);

    private static SBSChannelManager sbsPool;

    private Map<String, SBSConnection> pool;

    /**
     * Refusal window in milliseconds, measured from a connection's errorStartTime.
     */
    private static final int TIME_OUT = 1000;

    /**
     * Holds each failed connection at most once, because recordErrorConnection checks before
     * adding.
     */
    private List<SBSConnection> errorConnections = null;

    static {
        sbsPool = new SBSChannelManager();
    }

    private SBSChannelManager() {
        this.pool = new HashMap<String, SBSConnection>();
        errorConnections = Collections.synchronizedList(new ArrayList<SBSConnection>());
    }

    public static SBSChannelManager getInstance() {
        return sbsPool;
    }

    private SBSConnection getConnectionFromPool(String host, int port) {
        return pool.get(host + port);
    }

    /**
     * 获取sbs通道,返回的通道交给外层调用模块进行缓存，必要时释放通道
     *
     * @param optixSBSParam sbs参数
     * @return sbs channel
     * @throws CommException          建链失败异常
     * @throws SSLIntializtionException 证书类异常
     * @throws InterruptedException   中断异常
     * @throws IOException            IO异常
     */
    public OptixSBSChannel getChannel(OptixSBSParam optixSBSParam)
        throws CommException, SSLIntializtionException, InterruptedException, IOException {
        String host = optixSBSParam.getHost();
        int port = optixSBSParam.getPort();
        int neid = optixSBSParam.getNe();

        SBSConnection connection = null;
        String id = host + port;
        synchronized (pool) {
            if (!pool.containsKey(id)) {
                connection = new SBSConnection();
                pool.put(id, connection);
            }
        }

        connection = pool.get(id);
        synchronized (connection) {

            if (connection.isOpen()) {
                return connection.getChannel(neid);
            }

            try {
                // Worked case: a failure recorded at 5000 ms and a retry at 5600 give 600, which
                // is not over 1000, so the connection stays listed and the call fails without
                // connecting. A retry at 6200 gives 1200, so the whole list is cleared, for every
                // connection and not just this one, and open is tried. A zero errorStartTime
                // always passes this test.
                long endTime = System.currentTimeMillis();
                long time = endTime - connection.getErrorStartTime();
                if (time > TIME_OUT) {
                    errorConnections.clear();
                    connection.setErrorStartTime(0);
                }

                // This refusal's CommException is also caught below, but recordErrorConnection
                // skips a connection already listed, so a refusal does not restart the window.
                if (errorConnections.contains(connection)) {
                    throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
                }
                connection.open(optixSBSParam);
            } catch (CommException | IOException e) {
                LOGGER.error("QX connect failure.", e);
                recordErrorConnection(connection);
                throw e;
            }

        }
        // Reached only after a successful open; each call builds and binds a new channel for the
        // neid.
        return connection.getChannel(neid);

    }

    /**
     * Stamps the failure time only when the connection is first listed, so repeated failures
     * inside the window keep the original start.
     */
    private void recordErrorConnection(SBSConnection connection) {
        if (!this.errorConnections.contains(connection)) {
            this.errorConnections.add(connection);
            connection.setErrorStartTime(System.currentTimeMillis());
        }

    }

    /**
     * @param host 地址
     * @param port 端口
     * @param neid neid
     */
    public void removeChannel(String host, int port, long neid) {
        // Does nothing when no connection is pooled for this host and port.
        synchronized (pool) {
            SBSConnection connection = getConnectionFromPool(host, port);
            if (null == connection) {
                return;
            }
            connection.removeChannel(neid);
        }
    }

    /**
     * 接收订阅者变更事件
     */
    @Override
    public void subscriborChanged(SubscriborChangedEvent event) {
        // Events that still report subscribers are ignored; after touch the size is always at
        // least one.
        if (event.getSubscriborSize() == 0) {
            SBSConnection connection;
            synchronized (pool) {
                connection = pool.remove(event.getCid());
            }
            if (connection == null) {
                LOGGER.error("Unexpert Event: connection can't find");
            } else {
                // Closed outside the pool lock; a later getChannel for the same key creates a
                // fresh SBSConnection.
                connection.close();
            }
        }
    }

}
