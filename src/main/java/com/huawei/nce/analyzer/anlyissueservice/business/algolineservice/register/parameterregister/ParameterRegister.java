package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Register of parameter
 *
 */
public final class ParameterRegister {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ParameterRegister.class);

    // Singleton instance
    private static final ParameterRegister INSTANCE = new ParameterRegister();

    // Map of all parameters
    private final Map<String, Class<?>> parameters;

    /**
     * Constructor
     */
    private ParameterRegister() {
        // Insertion-ordered. Like the handler register, it has no locking of its own.
        parameters = new LinkedHashMap<>();
    }

    /**
     * Get singleton instance
     *
     * @return Singleton instance
     */
    public static synchronized ParameterRegister getInstance() {
        return INSTANCE;
    }

    /**
     * Register parameter
     *
     * @param parameterName Name of parameter
     * @param classType     Type of parameter
     */
    public void registerParameter(String parameterName, Class<?> classType) {
        // If this parameter has not been registered yet
        if (!parameters.containsKey(parameterName)) {
            // The first registration wins. A duplicate name keeps the earlier class type and is
            // only logged.
            parameters.put(parameterName, classType);
        } else {
            // Parameter already exists
            LOGGER.error(
                "Parameter name conflicts with existed parameters, fail to register, name is {}", parameterName);
        }
    }

    /**
     * Get class type of parameter
     *
     * @param parameterName Name of parameter
     * @return Class type of parameter
     */
    public Class<?> getClassTypeOfParameter(String parameterName) {
        // Returns null when the name was never registered.
        return parameters.get(parameterName);
    }
}
