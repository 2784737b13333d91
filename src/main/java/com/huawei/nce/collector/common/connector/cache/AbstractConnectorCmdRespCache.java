/*
 * Caches command responses in a map, with a FIFO queue of the same commands setting eviction
 * order. put drops input whose command or response text is empty. Under the instance lock, it lets
 * the subclass evict through pollIfReachingLimit, then inserts the entry, or replaces an existing
 * one only when forced.
 */
package com.huawei.nce.collector.common.connector.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractConnectorCmdRespCache {

    protected static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractConnectorCmdRespCache.class);

    protected Map<String, CmdResponse> cmdRespMap = new HashMap<>();

    /**
     * Holds commands in insertion order; update moves a command to the tail, so poll removes the
     * entry inserted or refreshed longest ago.
     */
    private final Queue<String> commandQueue = new LinkedList<>();

    public CmdResponse getResponse(String command) {
        synchronized (this) {
            return cmdRespMap.get(command);
        }
    }

    public void put(final String command, final CmdResponse cmdResponse, boolean forcePut) {
        if (StringUtils.isEmpty(cmdResponse.getReponse()) || StringUtils.isEmpty(command)) {
            return;
        }

        synchronized (this) {
            // The existence check is taken before eviction runs, so the branch below follows the
            // map as it was on entry.
            boolean commandExisted = cmdRespMap.containsKey(command);

            // Runs even when the command exists and forcePut is false, so an entry can be evicted
            // with nothing added.
            pollIfReachingLimit(cmdResponse);

            if (!commandExisted) {
                put(command, cmdResponse);
            } else if (forcePut) {
                update(command, cmdResponse);
            }
        }
    }

    protected void put(String command, CmdResponse cmdResponse) {
        cmdRespMap.put(command, cmdResponse);
        commandQueue.add(command);
    }

    protected void update(String command, CmdResponse cmdResponse) {
        commandQueue.remove(command);
        put(command, cmdResponse);
    }

    protected CmdResponse poll() {
        // On an empty queue this yields null, and removing a null key returns null because put
        // never stores one.
        String command2Remove = commandQueue.poll();
        return cmdRespMap.remove(command2Remove);
    }

    abstract void pollIfReachingLimit(CmdResponse cmdResponse);
}
