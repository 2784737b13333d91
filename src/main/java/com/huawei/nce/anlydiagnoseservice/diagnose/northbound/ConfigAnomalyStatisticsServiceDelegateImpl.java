/*
 * Answers a northbound query for configuration anomaly statistics. It asks the statistics service
 * for risk counts per subcategory and per device, adds up a total, and puts all three into one
 * response. Spring creates it as a bean and injects the service. The HTTP context passed in is not
 * read.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.northbound;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.ConfigAnomalyStatisticsServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigErrorCorrectStatisticsService;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyStatisticsResponse;
import com.huawei.nce.anlydiagnoseservice.model.DeviceRiskStatisticItemDto;
import com.huawei.nce.anlydiagnoseservice.model.SubcategoryStatisticItemDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigAnomalyStatisticsServiceDelegateImpl implements ConfigAnomalyStatisticsServiceDelegate {

    @Autowired
    private ConfigErrorCorrectStatisticsService configErrorCorrectStatisticsService;

    @Override
    public ConfigAnomalyStatisticsResponse queryConfigAnomalyStatistics(HttpContext context) {
        ConfigAnomalyStatisticsResponse configAnomalyStatisticsResponse = new ConfigAnomalyStatisticsResponse();
        // 获取风险分类统计结果
        List<SubcategoryStatisticItemDto> configRiskData = configErrorCorrectStatisticsService.getConfigRiskStatistics();
        // 获取设备统计结果
        List<DeviceRiskStatisticItemDto> deviceRiskData = configErrorCorrectStatisticsService.getDeviceRiskStatistics();
        // The total is the sum of riskNum over the subcategory list only, so items with 3 and 5
        // give 8 and an empty list gives 0; the device counts are not added in.
        long riskTotalNum = configRiskData.stream().mapToLong(SubcategoryStatisticItemDto::getRiskNum).sum();

        configAnomalyStatisticsResponse.setSubCategoryStatistics(configRiskData);
        configAnomalyStatisticsResponse.setRiskTotalNum(riskTotalNum);
        configAnomalyStatisticsResponse.setDeviceRiskStatistics(deviceRiskData);
        return configAnomalyStatisticsResponse;
    }
}
