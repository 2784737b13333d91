/*
 * Computes configuration-risk counts. Per device role, the number of risky devices from the
 * summary DAO is joined with the total device count per role from DevRoleQueryUtil. Per config
 * category, anomaly counts are read from the detail DAOs, and consistency-check results are
 * counted under the function category. The overall total adds all three sources, so it equals the
 * sum of the two category counts.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.impl;

import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigErrorCorrectStatisticsService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyDeviceStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConsistencyAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DeviceConfigErrorInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.FuncAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ValueAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.model.DeviceRiskStatisticItemDto;
import com.huawei.nce.anlydiagnoseservice.model.SubcategoryStatisticItemDto;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigErrorCorrectStatisticsServiceImpl implements ConfigErrorCorrectStatisticsService {

    @Autowired
    private DeviceConfigErrorInfoDao deviceConfigErrorInfoDao;

    @Autowired
    private FuncAnomalyDetailsDao funcAnomalyDetailsDao;

    @Autowired
    private ValueAnomalyDetailsDao valueAnomalyDetailsDao;

    @Autowired
    private ConsistencyAnomalyDetailsDao consistencyAnomalyDetailsDao;

    @Override
    public List<DeviceRiskStatisticItemDto> getDeviceRiskStatistics() {
        // 查询所有设备中风险设备的总量
        List<ConfigAnomalyDeviceStatistics> deviceStatistics = deviceConfigErrorInfoDao.queryTotalDevNumByRole();
        // Collectors.toMap throws IllegalStateException on a repeated role key and
        // NullPointerException on a null count, so the DAO must return exactly one row per role
        // with a non-null count.
        Map<String, Long> roleToRiskDevNumMap = deviceStatistics.stream().collect(
                Collectors.toMap(ConfigAnomalyDeviceStatistics::getDeviceRole,
                        ConfigAnomalyDeviceStatistics::getDevRiskNum));

        // 查询各个角色设备的总量
        Map<String, Integer> roleToDevNumMap = DevRoleQueryUtil.getAllDevRoleNumMap();
        // The output follows the roles known to DevRoleQueryUtil. A role with no risk row gets 0;
        // for example, if the totals are {A=10, B=5} and the risk rows are {A=3, C=2}, the result
        // is A 3/10 and B 0/5, and C is dropped.
        return roleToDevNumMap.entrySet().stream().map(entry -> {
            DeviceRiskStatisticItemDto riskStatisticItemDto = new DeviceRiskStatisticItemDto();
            riskStatisticItemDto.setDevCategory(entry.getKey());
            riskStatisticItemDto.setDevRiskNum(roleToRiskDevNumMap.getOrDefault(entry.getKey(), 0L));
            // The Integer total is widened to long to match the DTO field type.
            riskStatisticItemDto.setDevTotalNum((long) entry.getValue());
            return riskStatisticItemDto;
        }).collect(Collectors.toList());
    }

    @Override
    public List<SubcategoryStatisticItemDto> getConfigRiskStatistics() {
        // 功能配置风险
        SubcategoryStatisticItemDto funcConfigRisk = new SubcategoryStatisticItemDto();
        funcConfigRisk.setSubCategory(ConfigAnomalyType.FUNC.getType());
        // The function category counts both function anomalies and consistency-check results.
        funcConfigRisk.setRiskNum(funcAnomalyDetailsDao.queryNumOfAnomalyConfig()
                + consistencyAnomalyDetailsDao.queryNumOfConsistencyResult());
        // 参数配置风险
        SubcategoryStatisticItemDto paramConfigRisk = new SubcategoryStatisticItemDto();
        paramConfigRisk.setSubCategory(ConfigAnomalyType.PARAM.getType());
        // The parameter category counts only value anomalies.
        paramConfigRisk.setRiskNum(valueAnomalyDetailsDao.queryNumOfAnomalyConfig());
        return Arrays.asList(funcConfigRisk, paramConfigRisk);
    }

    @Override
    public long getTotalNumOfConfigRisk() {
        // Adds the same three DAO counts used by getConfigRiskStatistics, so this total matches
        // the sum of its two categories as long as the data does not change between calls.
        return funcAnomalyDetailsDao.queryNumOfAnomalyConfig()
                + valueAnomalyDetailsDao.queryNumOfAnomalyConfig()
                + consistencyAnomalyDetailsDao.queryNumOfConsistencyResult();
    }
}
