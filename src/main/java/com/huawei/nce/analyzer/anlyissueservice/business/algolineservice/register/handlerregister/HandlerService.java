package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister;

import java.util.List;

/**
 * Service of handler
 *
 */
public interface HandlerService {

    /**
     * Get all handlers for service
     *
     * @return List of handler names
     */
    List<String> getAllHandlerNames();

    /**
     * Get the handler's inputs
     *
     * @param handlerName Name of handler
     * @return Handler's inputs
     */
    String[] getHandlerInputs(String handlerName);

    /**
     * Get the handler's outputs
     *
     * @param handlerName Name of handler
     * @return Handler's outputs
     */
    String[] getHandlerOutputs(String handlerName);

}
