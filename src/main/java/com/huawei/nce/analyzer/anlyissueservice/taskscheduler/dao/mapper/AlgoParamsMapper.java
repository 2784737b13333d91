package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AlgoParamsMapper {
    /**
     * 根据任务id 获取 算法行参数
     * @param taskId 任务id
     * @return 算法行参数列表
     */
    List<AlgorithmParamEntity> selectByTaskId(@Param("taskId") String taskId);

    /**
     * 根据算法行名称 查询参数集合
     * @param algolineName 算法行名称
     * @return 参数集合
     */
    List<AlgorithmParamEntity> selectByAlgolineName(@Param("algolineName") String algolineName);

    /**
     * 根据参数名 获取对应参数
     * @param paramName 参数名
     * @return 参数
     */
    AlgorithmParamEntity selectParamValueByParamName(@Param("paramName") String paramName);

    /**
     * 获取所有参数
     * @return 参数
     */
    List<AlgorithmParamEntity> selectConfigs();

    /**
     * 根据参数名 更新对应参数
     * @param paramName 参数名
     * @param paramValue 更新的参数值
     * @return 更新结果 成功条数
     */
    int updateParamValueByParamName(@Param("paramValue") Integer paramValue, @Param("paramName") String paramName);

}
