/*
 * Exposes the parameter-table operations that AlgManageService uses for algorithm chains as plain
 * methods. Each method looks up the AlgolineMapper through the inherited getMapper on every call,
 * forwards its arguments unchanged and returns the mapper's result. All SQL, paging and counting
 * logic therefore lives in the mapper, not here. The class keeps no state of its own besides the
 * logger.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.dao.mapper.AlgolineMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * 算法链参数的数据库访问类
 */
@Component
public class AlgolineDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(AlgolineDao.class);

    /**
     * 插入算法参数数据
     *
     * @param algorithmParamEntities 需要存储的算法参数实体类集合
     */
    public void insertAlgorithmParam(List<AlgorithmParamEntity> algorithmParamEntities) {
        // The whole list goes to the mapper in a single call, which AlgManageService uses to
        // insert all parameters of a new chain at once.
        getMapper(AlgolineMapper.class).insertAlgorithmParam(algorithmParamEntities);
    }

    /**
     * 查询算法链数目
     *
     * @param algolineName 算法链名称
     * @return 算法链数目
     */
    public int queryAlgolineCount(String algolineName) {
        return getMapper(AlgolineMapper.class).queryAlgolineCount(algolineName);
    }

    /**
     * 根据页码和算法链名称查询算法链集合
     *
     * @param algolineName 算法链名称
     * @param offset       页码
     * @param limit        一页的大小
     * @return 算法链参数实体类集合
     */
    public List<AlgorithmParamEntity> queryAlgorithm(@Param("groupName") String algolineName,
                                                     @Param("offset") int offset, @Param("limit") int limit) {
        // offset and limit are passed through as given; no page-number-to-row conversion happens
        // here.
        return getMapper(AlgolineMapper.class).queryAlgorithm(algolineName, offset, limit);
    }

    /**
     * 根据算法链查询算法参数实体类集合
     *
     * @param groupName 算法链名称
     * @return 算法链参数实体类集合
     */
    public List<AlgorithmParamEntity> queryParams(String groupName) {
        return getMapper(AlgolineMapper.class).queryParams(groupName);
    }

    /**
     * 查询算法链是否存在
     *
     * @param groupName 算法链名称
     * @return 算法链数目，大于0表示存在，否则不存在
     */
    public int existAlgoline(String groupName) {
        // Returns a count rather than a boolean; callers treat 0 as absent and anything above 0 as
        // present.
        return getMapper(AlgolineMapper.class).existAlgoline(groupName);
    }

    /**
     * 更新算法参数
     *
     * @param algoline        算法链名称
     * @param algorithmParams 算法参数实体类
     */
    public void updatetAlgorithmParam(@Param("groupName") String algoline,
                                      @Param("entity") AlgorithmParamEntity algorithmParams) {
        // Updates one parameter entity per call; AlgManageService loops over these calls inside
        // its transaction.
        getMapper(AlgolineMapper.class).updatetAlgorithmParam(algoline, algorithmParams);
    }

    /**
     * 删除算法链
     *
     * @param groupName 算法链名称
     */
    public void deleteAlgoline(String groupName) {
        getMapper(AlgolineMapper.class).deleteAlgoline(groupName);
    }

    /**
     * 查询所有的算法
     *
     * @return 算法链参数实体类集合
     */
    public List<AlgorithmParamEntity> getAlgoline() {
        return getMapper(AlgolineMapper.class).getAlgoline();
    }
}
