package com.huawei.nce.anlymodelcbb.model.core.domain.repository;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTinyfQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.List;

/**
 * \u9875\u9762\u548C\u6570\u636E\u53D8\u66F4\u6570\u636E\u63A5\u5165\u4ED3\u5E93
 **/
public interface IConfigInvRepository {
    /**
     * find Entity with query condition
     *
     * @param id query id for root entity
     * @param invQueryCondition query condition
     * @param entityType entity class type
     * @param <T> entity template class
     * @return entity data dto which contain business entities and member entities
     * @throws AnlyServiceException error when find entity
     */
    <T extends Measurable> EntityDataDto<T> find(long id,
                                                 EntityQueryCondition invQueryCondition,
                                                 EntityType entityType) throws AnlyServiceException;

    /**
     * find Entity with query condition
     *
     * @param invQueryCondition query condition
     * @param entityType entity class type
     * @param <T> entity template class
     * @return entity data dto which contain business entities and member entities
     * @throws AnlyServiceException error when find entity
     */
    <T extends Measurable> EntityDataDto<T> find(EntityQueryCondition invQueryCondition,
                                                 EntityType entityType) throws AnlyServiceException;

    /**
     * find Tinyf entity with query condition
     *
     * @param id root entity id
     * @param tinyfQueryCondition query condition
     * @param entityType entity class type
     * @param <T> entity template class
     * @return entity data dto which contain business entities and member entities
     * @throws AnlyServiceException error when find entity
     */
    <T extends Measurable> EntityDataDto<T> find(long id,
                                                 EntityTinyfQueryCondition tinyfQueryCondition,
                                                 EntityType entityType) throws AnlyServiceException;

    /**
     * find Tinyf entity with query condition
     *
     * @param tinyfQueryCondition query condition
     * @param entityType entity class type
     * @param <T> entity template class
     * @return entity data dto which contain business entities and member entities
     * @throws AnlyServiceException error when find entity
     */
    <T extends Measurable> EntityDataDto<T> find(EntityTinyfQueryCondition tinyfQueryCondition,
                                                 EntityType entityType) throws AnlyServiceException;

    /**
     * get supported entity class's Class
     *
     * @return List of supported entity Class
     */
    List<Class<?>> supportObjectClazz();
}
