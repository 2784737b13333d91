package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister;

import java.util.List;
import java.util.Map;

/**
 * Service of parameter
 *
 */
public interface ParameterService {
    /**
     * Get all parameters that users need to configure manually
     *
     * @param handlerNames Handler names of the algorithm line, the name of the processor should be obtained from the
     *                     processor registration interface
     * @return Map of all parameters that users need to configure manually
     */
    Map<String, Class<?>> getAllManualConfigurations(List<String> handlerNames);
}
