package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Handler scanner
 *
 */
@Component
public class HandlerScanner implements HandlerService, ApplicationContextAware, InitializingBean {
    private static final OssLog LOGGER = OssLogFactory.getLogger(HandlerScanner.class);

    // Spring application context
    private ApplicationContext context;

    // Initialize method, will be called after properties have been set
    public void afterPropertiesSet() {
        // Load all annotated handlers
        Map<String, Object> handlers = loadHandlers();
        // Register handlers
        for (Map.Entry<String, Object> entry : handlers.entrySet()) {
            // Every bean here was found by HandlerType. The cast assumes each one also implements
            // AlgorithmHandler, or startup fails with a ClassCastException.
            String handlerName = entry.getValue().getClass().getAnnotation(HandlerType.class).name();
            // With duplicate names, whichever bean comes first in Spring's map keeps the name.
            HandlerRegister.getInstance().registerHandler(handlerName, (AlgorithmHandler) entry.getValue());
        }
    }

    /**
     * Set up spring application context
     *
     * @param applicationContext Spring application context
     * @throws BeansException Bean exception
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Spring calls this before afterPropertiesSet, and loadHandlers depends on the context
        // being set.
        context = applicationContext;
    }

    /**
     * Get all handlers for service
     *
     * @return List of handler names
     */
    @Override
    public List<String> getAllHandlerNames() {
        // Get all handlers
        Map<String, Object> handlers = loadHandlers();
        // Reads the application context on each call, not the register. A name whose registration
        // was rejected as a duplicate still appears, so the list can repeat names.
        return handlers.values().stream().map(value -> {
            HandlerType handlerType = value.getClass().getDeclaredAnnotation(HandlerType.class);
            return handlerType.name();
        }).collect(Collectors.toList());
    }

    /**
     * Get the handler's inputs
     *
     * @param handlerName Name of handler
     * @return Handler's inputs
     */
    @Override
    public String[] getHandlerInputs(String handlerName) {
        String[] inputs = new String[0];
        // An unknown name makes getHandler return null. The NullPointerException is caught so the
        // caller gets an empty array, never null.
        try {
            // Get inputs from handler's annotation information
            inputs = HandlerRegister.getInstance().getHandler(handlerName).getClass().getAnnotation(
                HandlerType.class).inputs();
        } catch (NullPointerException e) {
            // Handler does not exists
            LOGGER.error("The handler {} does not exist", handlerName);
        }
        return inputs;
    }

    /**
     * Get the handler's outputs
     *
     * @param handlerName Name of handler
     * @return Handler's outputs
     */
    @Override
    public String[] getHandlerOutputs(String handlerName) {
        String[] outputs = new String[0];
        // Unknown names yield an empty array, as in getHandlerInputs.
        try {
            // Get outputs from handler's annotation information
            outputs = HandlerRegister.getInstance().getHandler(handlerName).getClass().getAnnotation(
                HandlerType.class).outputs();
        } catch (NullPointerException e) {
            // Handler does not exists
            LOGGER.error("The handler {} does not exist", handlerName);
        }
        return outputs;
    }

    /**
     * Load handlers with annotation information
     *
     * @return Handler list
     */
    private Map<String, Object> loadHandlers() {
        // On BeansException an empty map comes back. Startup then registers no handlers and
        // getAllHandlerNames returns an empty list instead of failing.
        try {
            // Get handlers with annotation information
            return context.getBeansWithAnnotation(HandlerType.class);
        } catch (BeansException e) {
            // Fail to load handlers
            LOGGER.error("Fail to get handlers, msg is {}", e.getMessage());
            return new LinkedHashMap<>();
        }
    }
}
