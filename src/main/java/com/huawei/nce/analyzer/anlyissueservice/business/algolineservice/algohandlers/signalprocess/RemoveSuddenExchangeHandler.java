/*
 * Cuts a KPI series down to the part after its most recent sudden change, so later handlers see
 * only the latest stretch. calculate reads the series, the period, the exchange locations and
 * min_period. removeSuddenExchange keeps the values from the largest location to the end, and the
 * trimmed list replaces the values on kpi_data. The object is republished only while at least
 * period × min_period points remain.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.ExchangeOrientation;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleExchangeLocations;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 去突变点算子
 */
@Component
@HandlerType(name = "remove_sudden_exchange", inputs = {"period", "kpi_data", "exchange_locations", "min_period"},
    outputs = "kpi_data")
public class RemoveSuddenExchangeHandler implements AlgorithmHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(RemoveSuddenExchangeHandler.class);

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "remove_sudden_exchange");
        Integer period = dataCarrier.getObj(Integer.class, "period", "remove_sudden_exchange");
        HandleExchangeLocations exchangeLocations = dataCarrier.getObj(HandleExchangeLocations.class,
                "exchange_locations", "remove_sudden_exchange");
        Integer minPeriod = dataCarrier.getObj(Integer.class, "min_period", "remove_sudden_exchange");
        List<Double> processedValues = removeSuddenExchange(handleKpiData.getValues(), period, exchangeLocations,
                minPeriod);
        handleKpiData.setValues(processedValues);
        // Example with period 24, min_period 3 and 100 points whose latest change is at 40: 60
        // points remain, fewer than 72, so kpi_data is not republished even though its values are
        // already trimmed.
        if (processedValues.size() >= period * minPeriod) {
            // 当处理后的列表长度大于等于period*min_period，才需要将该handleKpiData传递给下游算子
            dataCarrier.getDataMap().put("kpi_data", handleKpiData);
        }
    }

    private List<Double> removeSuddenExchange(List<Double> values, int period,
        HandleExchangeLocations exchangeLocations, int minPeriod) {
        // Input that is too short yields an empty list, which calculate publishes only if period ×
        // min_period is not positive.
        if (CollectionUtils.isEmpty(values) || values.size() < period * minPeriod) {
            LOGGER.error("During removeSuddenExchange, Input time series are empty or period is less than minimum "
                         + "limitation, size is {}", values.size());
            return new ArrayList<>();
        }
        // Only the keys are used; the orientation of each change plays no part here.
        Map<Integer, ExchangeOrientation> locations = exchangeLocations.getExchangeLocations();
        Set<Integer> set = locations.keySet();
        Object[] obj = set.toArray();
        // At least one location must be present; after sorting, the last element is the largest
        // key, which is the latest change.
        Arrays.sort(obj);
        Integer latestLocation = (Integer) obj[obj.length - 1];
        // The kept part starts at the change itself and includes it. subList returns a view backed
        // by values, not a copy, and the location must not exceed values.size().
        return values.subList(latestLocation, values.size());
    }
}
