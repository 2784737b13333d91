/*
 * Builds an Algoline for a data carrier by checking the carrier against the inputs the chosen
 * handlers need, then chaining those handlers in the given order. Required inputs come from
 * ParameterService; each must appear as a key in the carrier's data map, and numeric ones must
 * also parse with their class's valueOf. Handler instances come from the HandlerRegister
 * singleton, while handler listing goes through the injected HandlerService. Any failed check
 * throws AlgorithmHandlerException before the line is built.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.Algoline;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AlgolineBuilder;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerRegister;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerService;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister.ParameterRegister;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister.ParameterService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class AlgolineServiceImpl implements AlgolineService {
    private static final OssLog LOGGER =
            OssLogFactory.getLogger(AlgolineServiceImpl.class);

    @Autowired
    private HandlerService handlerService;

    @Autowired
    private ParameterService parameterService;

    @Override
    public Algoline getAlgoline(
            AnalysisDataCarrier analysisDataCarrier, List<String> handlerNames)
            throws AlgorithmHandlerException {
        LOGGER.info("Begin to get Algoline, current time is {}", System.currentTimeMillis());
        // Checked first so the parameter lookup and data map access below never see an empty name
        // list or a null carrier.
        if (CollectionUtils.isEmpty(handlerNames) || analysisDataCarrier == null) {
            LOGGER.error("HandlerNames are empty or AnalysisDataCarrier is null");
            throw new AlgorithmHandlerException("HandlerNames are empty or AnalysisDataCarrier is null");
        }

        // Retrieve input parameter
        Map<String, Class<?>> requiredInputs = parameterService.getAllManualConfigurations(handlerNames);
        // Only key presence is checked here; a key present with a null value passes this loop and
        // is left to validateParams.
        for (String requireInput : requiredInputs.keySet()) {
            if (!analysisDataCarrier.getDataMap().containsKey(requireInput)) {
                LOGGER.error("Input {} missing", requireInput);
                throw new AlgorithmHandlerException("Input " + requireInput + " missing");
            }
        }

        // check start-up parameters
        if (!validateParams(requiredInputs, analysisDataCarrier)) {
            // Reached when validateParams reports false, for example a non-numeric string supplied
            // for an Integer parameter.
            throw new AlgorithmHandlerException("===>algoline runtime parameters validation falied...");
        }

        // build algoline
        Algoline algoline = AlgolineBuilder.builder().buildAlgoline();

        // Handlers are appended in the order of handlerNames, so the caller's list order sets
        // their order in the line.
        for (String handlerName : handlerNames) {
            algoline.addTail(handlerName, HandlerRegister.getInstance().getHandler(handlerName));
        }
        LOGGER.info("End to get Algoline, current time is {}", System.currentTimeMillis());
        return algoline;
    }

        @Override
        public List<String> getAllHandlerNames () {
            LOGGER.info("Achieve all handlers names, current time is {}", System.currentTimeMillis());
            List<String> allHandlerNames = handlerService.getAllHandlerNames();
            // An empty list is only logged, not treated as an error; callers still get the empty
            // list back.
            if (allHandlerNames.isEmpty()) {
                LOGGER.error("No handler registered");
            }
            return allHandlerNames;
        }

        @Override
        public Map<String, Class<?>> getListOfRequiredParameters (List < String > handlerNames) {
            LOGGER.info("Achieve all handlers names, current time is {}", System.currentTimeMillis());
            // Same lookup getAlgoline uses for its presence checks, so callers can see up front
            // which inputs to supply.
            return parameterService.getAllManualConfigurations(handlerNames);
        }

        /**
         * Returns false at the first parameter that fails. Only parameters whose registered class
         * is assignable to Number are checked; all others are skipped.
         */
        private boolean validateParams (Map<String, Class<?>> paramsTypeMapping, AnalysisDataCarrier dataCarrier){
            Map<String, Object> dataMap = dataCarrier.getDataMap();
            for (Map.Entry<String, Class<?>> entry : paramsTypeMapping.entrySet()) {
                boolean validateResult = false;
                String paramName = entry.getKey();
                // The class is taken from ParameterRegister by name, not from the map entry's
                // value.
                Class<?> paramClass = ParameterRegister.getInstance().getClassTypeOfParameter(paramName);
                // Non-numeric types such as strings or booleans pass without any check.
                if (!Number.class.isAssignableFrom(paramClass)) {
                    continue;
                }

                try {
                    // valueOf(String) is looked up on the concrete class, e.g. Integer or Double;
                    // a class that declares none lands in the NoSuchMethodException branch.
                    Method valueOfMethod = paramClass.getDeclaredMethod("valueOf", String.class);
                    valueOfMethod.setAccessible(true);
                    // Only whether parsing succeeds matters; the parsed value is discarded. The
                    // stored value is turned into text first, so 5 for an Integer parameter
                    // becomes "5" and parses, while null becomes "null" and fails. An exception
                    // thrown by valueOf itself, such as NumberFormatException for "abc", arrives
                    // wrapped in InvocationTargetException.
                    valueOfMethod.invoke(null, String.valueOf(dataMap.get(paramName)));
                    validateResult = true;
                } catch (IllegalArgumentException e) {
                    LOGGER.warn("param  {} is not existed in the enum constant.");
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    LOGGER.error("Input type of {} is wrong," + "The type of {} is different with required {}",
                            paramName, paramName, paramClass);
                }

                if (!validateResult) {
                    return false;
                }
            }

            // Also reached for an empty mapping or one with no numeric parameters.
            return true;
        }
    }
