package com.huawei.nce.collector.filter.modeltransfer.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.interceptor.ModelTransferController;

import java.util.HashMap;
import java.util.Map;

/**
 * Message transfer rules store, the modelTransferController instances are saved in it
 *
 */
@SuppressWarnings({"FinalClass", "AbbreviationAsWordInName"})
public final class MessageTransferRulesStore {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MessageTransferRulesStore.class);

    private static final MessageTransferRulesStore INSTANCE = new MessageTransferRulesStore();

    // Keys are controller names, which by default are the message's sensor-path value.
    private final Map<String, ModelTransferController> controllerMap = new HashMap<>();

    private MessageTransferRulesStore() {}

    /**
     * Return MessageTransferRulesStore singleton
     *
     * @return MessageTransferRulesStore instance
     */
    public static MessageTransferRulesStore getInstance() {
        return INSTANCE;
    }

    /**
     * Add a modelTransferController with controller name
     *
     * @param controllerName controller name
     * @param controller modelTransferController
     */
    public void addController(String controllerName, ModelTransferController controller) {
        // The first registration wins. A duplicate name is logged and the later controller is
        // dropped, so loading rules again cannot replace an existing controller.
        if (controllerMap.containsKey(controllerName)) {
            LOGGER.warn("The controller name {} is exist, please check the message name in the model transfer xml",
                    controllerName);
            return;
        }
        controllerMap.put(controllerName, controller);
    }

    /**
     * Get the modelTransferController with the controller name
     *
     * @param controllerName controller name
     * @return model transfer controller
     */
    public ModelTransferController getModelTransferController(String controllerName) {
        // Returns null for a name that was never added, so callers must handle messages without a
        // matching controller.
        return controllerMap.get(controllerName);
    }
}
