package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigAnomalyAnalysisTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskTypeEnum;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyAnalysisTasksResponse;

import java.util.List;

/**
 * 配置异常任务相关服务类
 *
 */
public interface ConfigAnomalyTaskService {
    /**
     * 创建配置异常分析任务
     *
     * @param deviceIds 设备id
     * @param deviceNames 设备名称
     * @param taskType 配置异常分析任务类型
     * @return 配置异常任务任务信息
     */
    ConfigAnomalyAnalysisTaskInfo creatConfigAnomalyAnalysisTask(List<String> deviceIds, List<String> deviceNames,
            ConfigAnomalyTaskTypeEnum taskType);

    /**
     * 创建采集任务
     *
     * @param deviceIds 计划创建采集任务的设备id
     * @return 采集任务ID
     * @throws AnlyServiceException 创建采集任务异常
     */
    String creatConfigAnomalyCollectTask(List<String> deviceIds) throws AnlyServiceException;

    /**
     * 更新配置异常分析任务
     *
     * @param id 配置异常分析任务ID
     * @param status 配置异常分析任务状态
     * @param endTime 配置异常分析任务结束时间
     * @param result 配置异常分析任务结果
     */
    void updateConfigAnomalyAnalysisTask(Long id, ConfigAnomalyTaskStatusEnum status, Long endTime,
            String result);

    /**
     * 分页查询配置异常分析任务信息
     *
     * @param pageSize 页大小
     * @param currentPage 当前页码
     * @return 配置异常分析任务信息及任务总数
     * @throws ServiceException 查询配置异常分析任务信息异常
     */
    ConfigAnomalyAnalysisTasksResponse queryConfigAnomalyAnalysisTasks(Integer pageSize, Integer currentPage)
            throws ServiceException;

    /**
     * 获取是否存在未完成的全量配置异常分析任务
     *
     * @return 存在未完成的全量配置异常分析任务时，返回true；否则，返回false
     */
    boolean isFullAnomalyAnalysisTaskUnfinished();

    /**
     * 根据配置异常分析任务ID删除配置异常分析任务
     *
     * @param taskId 欲删除的配置异常分析任务ID
     */
    void deleteConfigAnomalyAnalysisTask(Long taskId);


    /**
     * 根据任务类型查询最新一条配置异常分析任务
     *
     * @param type 配置异常分析任务类型
     * @return 配置异常分析任务信息
     */
    ConfigAnomalyAnalysisTaskEntity queryLatestTaskByTaskType(ConfigAnomalyTaskTypeEnum type);

    /**
     * 获取是否存在正在执行的全量配置异常分析任务
     *
     * @return 存在正在执行的全量配置异常分析任务时，返回true；否则，返回false
     */
    boolean isFullAnomalyAnalysisTaskProcessing();
}
