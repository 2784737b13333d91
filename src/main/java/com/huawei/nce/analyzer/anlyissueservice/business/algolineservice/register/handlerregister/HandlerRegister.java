package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Register of handler
 *
 */
public final class HandlerRegister {
    private static final OssLog LOGGER = OssLogFactory.getLogger(HandlerRegister.class);

    // Singleton instance
    private static final HandlerRegister INSTANCE = new HandlerRegister();

    // Map of all algorithm handlers
    private final Map<String, AlgorithmHandler> algorithmHandlers;

    /**
     * Constructor
     */
    private HandlerRegister() {
        // The map has no locking. The synchronized getInstance does not guard registerHandler or
        // getHandler.
        algorithmHandlers = new HashMap<>();
    }

    /**
     * Get singleton instance
     *
     * @return Singleton instance
     */
    public static synchronized HandlerRegister getInstance() {
        return INSTANCE;
    }

    /**
     * Register handler
     *
     * @param handlerName      Name of handler
     * @param algorithmHandler Algorithm processing class
     */
    public void registerHandler(String handlerName, AlgorithmHandler algorithmHandler) {
        // If this handler has not been registered yet
        if (!algorithmHandlers.containsKey(handlerName)) {
            // The first registration wins. A later handler with the same name is dropped and only
            // logged.
            algorithmHandlers.put(handlerName, algorithmHandler);
        } else {
            // handler already exists
            LOGGER.error("Handler name conflicts with existed handlers, fail to register, name is {}", handlerName);
        }
    }

    /**
     * Get algorithmic processing class
     *
     * @param handlerName Name of handler
     * @return Algorithmic processing class
     */
    public AlgorithmHandler getHandler(String handlerName) {
        // Returns null for an unknown name. HandlerScanner turns that into empty input and output
        // arrays.
        return algorithmHandlers.get(handlerName);
    }
}
