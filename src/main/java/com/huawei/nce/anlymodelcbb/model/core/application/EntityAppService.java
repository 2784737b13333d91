package com.huawei.nce.anlymodelcbb.model.core.application;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTinyfQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.List;

/**
 * Each query comes as a pair, one taking a long objectId and one without it. The element type T is
 * chosen by the caller and inferred at the call site. Nothing in the signatures ties T to
 * entityTypeDto.objectClazz, so the compiler cannot check that they match, and the caller must
 * pick the Measurable subtype the DTO names. Inv queries return untyped maps in InvDataDto rather
 * than Measurable entities. save takes the same EntityTypeDto as the finders. Every method reports
 * failure only through the checked AnlyServiceException.
 */
public interface EntityAppService {

    /**
     * 根据ID列表查询实体
     * @param objectId 长整型ID
     * @param capIds capId列表
     * @param entityTypeDto 实体参数
     * @param <T> Measurable子类
     * @return 查询结果
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> List<T> findByIds(long objectId, List<String> capIds,
        EntityTypeDto entityTypeDto) throws AnlyServiceException;

    /**
     * 根据ID列表查询实体
     * @param capIds capId列表
     * @param entityTypeDto 实体参数
     * @param <T> Measurable子类
     * @return 查询结果
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> List<T> findByIds(List<String> capIds,
        EntityTypeDto entityTypeDto) throws AnlyServiceException;

    /**
     * 根据条件查询实体
     * @param objectId 长整型ID
     * @param queryCondition 查询条件
     * @param entityTypeDto 实体参数
     * @param <T> Measurable子类
     * @return EntityDataDto 查询结果
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> EntityDataDto<T> findByQueryCondition(long objectId, EntityQueryCondition queryCondition,
        EntityTypeDto entityTypeDto) throws AnlyServiceException;

    /**
     * 根据条件查询实体
     * @param queryCondition 查询条件
     * @param entityTypeDto 实体参数
     * @param <T> Measurable子类
     * @return EntityDataDto 查询结果
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> EntityDataDto<T> findByQueryCondition(EntityQueryCondition queryCondition,
        EntityTypeDto entityTypeDto) throws AnlyServiceException;

    /**
     * 根据tiny-filter条件查询实体
     * @param objectId 长整型ID
     * @param queryCondition 查询条件
     * @param entityTypeDto 实体参数条件
     * @return 查询结果
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> EntityDataDto<T> findByTinyfQueryCondition(long objectId,
        EntityTinyfQueryCondition queryCondition, EntityTypeDto entityTypeDto) throws AnlyServiceException;

    /**
     * 根据tiny-filter条件查询实体
     * @param queryCondition 查询条件
     * @param entityTypeDto 实体参数条件
     * @return 查询结果
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> EntityDataDto<T> findByTinyfQueryCondition(EntityTinyfQueryCondition queryCondition,
        EntityTypeDto entityTypeDto) throws AnlyServiceException;

    /**
     * 根据条件查询Inv数据
     * @param objectId 长整型ID
     * @param queryCondition 查询条件
     * @param invTypeDto 类型参数
     * @return InvDataDto 查询结果
     * @throws AnlyServiceException 异常
     */
    InvDataDto findInvByQueryCondition(long objectId, InvQueryCondition queryCondition,
        InvTypeDto invTypeDto) throws AnlyServiceException;

    /**
     * 根据条件查询Inv数据
     * @param queryCondition 查询条件
     * @param invTypeDto 类型参数
     * @return InvDataDto 查询结果
     * @throws AnlyServiceException 异常
     */
    InvDataDto findInvByQueryCondition(InvQueryCondition queryCondition,
        InvTypeDto invTypeDto) throws AnlyServiceException;

    /**
     * 存储实体数据
     * @param entityList 存储数据
     * @param entityTypeDto 实体参数
     * @throws AnlyServiceException 异常
     */
    <T extends Measurable> void save(List<T> entityList, EntityTypeDto entityTypeDto) throws AnlyServiceException;
}
