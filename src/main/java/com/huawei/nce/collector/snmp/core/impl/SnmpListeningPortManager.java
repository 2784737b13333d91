/*
 * Keeps a single process-wide pool of local listening ports, built once from the configured
 * minimum and maximum when the class loads. poll hands a port out and waits when the pool is
 * empty, and offer puts one back. Ports taken by poll return to the pool only through offer.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;

import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;

public final class SnmpListeningPortManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpListeningPortManager.class);
    private static final int DEFAULT_LISTENING_PORT = 161;
    private static final SnmpListeningPortManager INSTANCE = new SnmpListeningPortManager();
    private LinkedBlockingQueue<Integer> listenPortQueue;

    private SnmpListeningPortManager() {
        boolean initResult = false;
        int minListeningPort = this.str2Int(SnmpConfigInfo.getInstance().getMinListeningPort(), 161);
        int maxListeningPort = this.str2Int(SnmpConfigInfo.getInstance().getMaxListeningPort(), 161);
        // The range is used only when max is strictly greater than min, and a setting that is not
        // plain digits counts as 161. Equal or inverted bounds leave a pool holding only port 161.
        // For min 5000 and max 5002, the queue has capacity 3 and holds 5000, 5001 and 5002.
        if (maxListeningPort > minListeningPort) {
            this.listenPortQueue = new LinkedBlockingQueue(maxListeningPort - minListeningPort + 1);

            for(int port = minListeningPort; port <= maxListeningPort; ++port) {
                initResult = this.listenPortQueue.offer(port);
            }
        } else {
            this.listenPortQueue = new LinkedBlockingQueue(1);
            initResult = this.listenPortQueue.offer(161);
        }

        // initResult reflects only the last offer made.
        LOGGER.info("init listening port result {}", new Object[]{initResult});
    }

    public static SnmpListeningPortManager getInstance() {
        return INSTANCE;
    }

    /**
     * The queue's capacity equals the size of the configured range, so offering when it is full
     * returns false. Offered ports are not checked against the range or for duplicates.
     */
    public boolean offer(Integer port) {
        return this.listenPortQueue.offer(port);
    }

    public int poll() {
        LOGGER.info("ports can be used:{}", new Object[]{this.listenPortQueue.toString()});
        // On an empty queue, wait until a port is given back with offer.
        Integer port = this.listenPortQueue.poll();
        if (port != null) {
            return port;
        }
        try {
            return this.listenPortQueue.take();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an unchecked
            // IllegalStateException.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while waiting for a listening port", e);
        }
    }

    private int str2Int(String str, int defaultValue) {
        // StringUtils.isNumeric rejects null, empty text and signs, so those fall back to the
        // default. A digit string too large for int still makes Integer.parseInt throw
        // NumberFormatException.
        return StringUtils.isNumeric(str) ? Integer.parseInt(str) : defaultValue;
    }
}
