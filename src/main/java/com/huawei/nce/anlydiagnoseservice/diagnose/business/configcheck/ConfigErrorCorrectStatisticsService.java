package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck;

import com.huawei.nce.anlydiagnoseservice.model.DeviceRiskStatisticItemDto;
import com.huawei.nce.anlydiagnoseservice.model.SubcategoryStatisticItemDto;

import java.util.List;

/**
 * 配置异常分析纠正统计服务
 *
 */
public interface ConfigErrorCorrectStatisticsService {
    /**
     * 根据配置异常分析结果查询设备异常配置风险数量最多的设备信息
     *
     * @return 设备风险信息列表
     */
    List<DeviceRiskStatisticItemDto> getDeviceRiskStatistics();

    /**
     * 根据配置异常分析结果查询配置异常风险二级分类信息
     *
     * @return 分类风险信息列表
     */
    List<SubcategoryStatisticItemDto> getConfigRiskStatistics();

    /**
     * 根据配置异常分析结果查询异常配置总数
     *
     * @return 异常配置总数
     */
    long getTotalNumOfConfigRisk();
}
