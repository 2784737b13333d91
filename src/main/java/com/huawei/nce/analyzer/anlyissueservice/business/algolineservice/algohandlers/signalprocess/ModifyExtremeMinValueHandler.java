/*
 * Replaces every KPI value below the extreme_min_value threshold with 0.0 and keeps the rest,
 * building a new list that replaces the values on kpi_data. The object is republished under
 * kpi_data only when the resulting list is non-empty.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 修正极小值算子
 */
@Component
@HandlerType(name = "modify_extreme_min_value", inputs = {"kpi_data", "extreme_min_value"}, outputs = "kpi_data")
public class ModifyExtremeMinValueHandler implements AlgorithmHandler {
    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data",
                                                         "modify_extreme_min_value");
        Double extremeMinValue = dataCarrier.getObj(Double.class, "extreme_min_value",
                                                    "modify_extreme_min_value");
        List<Double> processedValues = new ArrayList<>(handleKpiData.getValues().size());
        for (Double value : handleKpiData.getValues()) {
            // Example with threshold 1.0: the values 0.5, 3.0 and -2.0 become 0.0, 3.0 and 0.0,
            // and a value equal to the threshold is kept.
            if (value < extremeMinValue) {
                processedValues.add(0.0);
                continue;
            }
            processedValues.add(value);
        }
        // The values are replaced even when the list is empty, but only a non-empty list is
        // published.
        handleKpiData.setValues(processedValues);
        if (!CollectionUtils.isEmpty(processedValues)) {
            dataCarrier.getDataMap().put("kpi_data", handleKpiData);
        }
    }
}
