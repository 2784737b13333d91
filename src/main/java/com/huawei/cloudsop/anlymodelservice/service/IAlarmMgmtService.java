package com.huawei.cloudsop.anlymodelservice.service;

import com.huawei.cloudsop.anlymodelservice.model.ThresHoldInventoryResponse;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResponse;

import java.util.List;

/**
 * Alarm threshold, topic and resource operations. Most methods return their result as a JSON
 * string; updates return an UpdateResponse and inventory queries a ThresHoldInventoryResponse.
 * getAlarmResource takes the alarm id first and nearbyTypes second.
 */
public interface IAlarmMgmtService {
    /**
     * 根据ID获取阈值配置
     *
     * @param thresholdIds match alarm threshold ids
     * @return 响应json
     */
    String getAlarmThreshold(List<String> thresholdIds);

    /**
     * 更新阈值配置
     *
     * @param thresholdLst req json
     * @return 响应json
     */
    UpdateResponse updateAlarmThreshold(List<UpdateAlarmThreshold> thresholdLst);

    /**
     * 获取告警主题
     * @param ids ids of alarms
     * @return 响应json
     */
    String getAlarmTopic(List<String> ids);

    /**
     * 获取阈值策略相关资源类型
     * @param nearbyTypes 指定返回的资源类型
     * @param alarmId 阈值策略ID
     * @return 资源类型条件信息
     */
    String getAlarmResource(String alarmId, String nearbyTypes);

    /**
     * 条件查询告警规则库存
     * @param solutionId key,context,solution id
     * @param startIndex sql limit
     * @param count sql limit
     * @param sortCondition sql order
     * @param filter sql where
     * @return alarm inventory
     */
    ThresHoldInventoryResponse getAlarmInventory(String solutionId, Integer startIndex, Integer count, String[] sortCondition,
                                                 String filter);
}
