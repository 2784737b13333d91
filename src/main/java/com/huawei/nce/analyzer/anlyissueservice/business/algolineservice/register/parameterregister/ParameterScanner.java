package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Parameter scanner
 *
 */
@Component
public class ParameterScanner implements ParameterService, ApplicationContextAware, InitializingBean {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ParameterScanner.class);

    // Spring application context
    private ApplicationContext context;

    // Handler service
    @Autowired
    private HandlerService handlerService;

    /**
     * Get all parameters that users need to configure manually
     *
     * @param handlerNames Handler names of the algorithm line, the name of the processor should be obtained from the
     *                     processor registration interface
     * @return Map of all parameters that users need to configure manually
     */
    @Override
    public Map<String, Class<?>> getAllManualConfigurations(List<String> handlerNames) {
        // A null or empty list gives an empty map, logged as an error.
        if (CollectionUtils.isEmpty(handlerNames)) {
            LOGGER.error("List of handlers is empty");
            return new ConcurrentHashMap<>();
        }
        Map<String, Class<?>> requires = new ConcurrentHashMap<>();
        List<String> provides = new ArrayList<>();

        // Handler order matters. An input counts as internal only if an earlier handler listed it
        // as an output. Example: A outputs "x", then B takes "x" and "y", which gives requires
        // {y}. In the order B then A, it gives {x, y}.
        for (String handlerName : handlerNames) {
            // Get inputs of current handler
            String[] inputs = handlerService.getHandlerInputs(handlerName);

            // The union of the inputs of all handlers is composed of two parts
            // 1. Intermediate data from algorithm elements
            // 2. External parameters provided by the user
            // Save external parameters in the requires
            for (String input : inputs) {
                // Unknown handler names add no inputs or outputs, because the handler service
                // returns empty arrays for them.
                Class<?> type = ParameterRegister.getInstance().getClassTypeOfParameter(input);
                // Exclude repeated external inputs
                // Exclude internal parameters
                if (type == null) {
                    LOGGER.error("Type of parameter {} is not registered", input);
                    continue;
                }
                if (!requires.containsKey(input) && !provides.contains(input)) {
                    requires.put(input, type);
                }
            }

            // Get outputs of current handler and add to provides
            String[] outputs = handlerService.getHandlerOutputs(handlerName);
            // Outputs are added only after this handler's own inputs are checked. A handler's
            // output therefore never covers its own input.
            provides.addAll(Arrays.asList(outputs));
        }
        return requires;
    }

    // Initialize method, will be called after properties have been set
    @Override
    public void afterPropertiesSet() {
        // Load all annotated parameters
        Map<String, Object> parameters = loadParameters();
        // Register parameters
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            // getDeclaredFields covers only the bean's own class, not superclasses. It includes
            // non-String fields, which registerParameter skips.
            Field[] fields = entry.getValue().getClass().getDeclaredFields();
            for (Field field : fields) {
                registerParameter(field, entry.getValue());
            }
        }
    }

    /**
     * Set up Spring application context
     *
     * @param applicationContext Spring application context
     * @throws BeansException Bean exception
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Spring calls this before afterPropertiesSet, and loadParameters depends on the context
        // being set.
        context = applicationContext;
    }

    /**
     * Load parameters with annotation information
     *
     * @return Parameter map
     */
    private Map<String, Object> loadParameters() {
        try {
            // Get parameters with annotation information
            return context.getBeansWithAnnotation(ParameterInterfaceType.class);
        } catch (BeansException e) {
            // Fail to load parameters
            LOGGER.error("Fail to get parameters, msg is {}", e.getMessage());
            // On failure no parameters are registered, and lookups later return null.
            return new LinkedHashMap<>();
        }
    }

    /**
     * Register parameter
     *
     * @param field Field of parameter
     * @param obj   Interface of parameter
     */
    private void registerParameter(Field field, Object obj) {
        // Parameter is empty, unable to register
        if (field == null || obj == null) {
            LOGGER.error("ParameterType or ParameterInterfaceType are null");
            return;
        }

        // Parameter is written as string
        try {
            // For a static field the object argument is ignored. A field not accessible from here
            // throws IllegalAccessException, which is logged, and that field is skipped.
            Object fieldValue = field.get(obj);
            ParameterType parameterType = field.getAnnotation(ParameterType.class);
            if (fieldValue instanceof String && parameterType != null) {
                // The field's String value, not the field name, becomes the parameter name. The
                // type comes from ParameterType, which defaults to Class.class.
                ParameterRegister.getInstance().registerParameter((String) fieldValue,
                    parameterType.classType());
            }
        } catch (IllegalAccessException e) {
            // Fail to register parameter
            LOGGER.error("Failed to register parameter {}, cause {}", field.getName(), e.getMessage());
        }
    }
}
