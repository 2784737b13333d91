package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * algoline与数据库交互的接口
 */
public interface AlgolineMapper {
    /**
     * 插入算法参数
     *
     * @param algorithmParams 需要存储的算法参数
     */
    void insertAlgorithmParam(List<AlgorithmParamEntity> algorithmParams);

    /**
     * 查询算法链数目
     *
     * @param groupName 算法链名称
     * @return 算法链数目
     */
    int queryAlgolineCount(@Param("groupName") String groupName);

    /**
     * 分页并根据算法链名称查询算法链集合
     *
     * @param groupName 算法链名称
     * @param offset    页码
     * @param limit     一页的大小
     * @return 算法链参数实体类集合
     */
    List<AlgorithmParamEntity> queryAlgorithm(@Param("groupName") String groupName, @Param("offset") int offset,
                                              @Param("limit") int limit);

    /**
     * 根据算法链查询算法参数实体类集合
     *
     * @param groupName 算法链名称
     * @return 算法链参数实体类集合
     */
    List<AlgorithmParamEntity> queryParams(String groupName);

    /**
     * 查询算法链是否存在
     *
     * @param groupName 算法链名称
     * @return 算法链数目，大于0表示存在，否则不存在
     */
    int existAlgoline(String groupName);

    /**
     * 更新算法参数
     *
     * @param algoline        算法链名称
     * @param algorithmParams 算法参数实体类
     */
    void updatetAlgorithmParam(@Param("groupName") String algoline,
                               @Param("entity") AlgorithmParamEntity algorithmParams);

    /**
     * 删除算法链
     *
     * @param groupName 算法链名称
     */
    void deleteAlgoline(String groupName);

    /**
     * 查询所有算法
     *
     * @return 算法链参数实体类集合
     */
    List<AlgorithmParamEntity> getAlgoline();
}
