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
public interface IRepository {
    /**
     * \u6839\u636E\u5BF9\u8C61\u7684ownerId\u548C\u8D44\u6E90\u7C7B\u578B\uFF0C\u4E0B\u9762\u7684\u5BF9\u8C61\u5217\u8868
     *
     * @param ownerId \u8D44\u6E90\u6240\u5C5E\u5BF9\u8C61\u7684id
     * @param ids \u5217\u8868
     * @param entityType \u8FD4\u56DE\u6570\u636E\u7684\u7C7B\u578B
     * @param <T> \u8FD4\u56DE\u6570\u636E\u7684\u6CDB\u578B
     * @return \u8FD4\u56DE\u7684\u5BF9\u8C61\u5217\u8868
     * @throws AnlyServiceException \u5F02\u5E38
     */
    <T extends Measurable> List<T> find(long ownerId, List<String> ids, EntityType entityType)
            throws AnlyServiceException;

    /**
     * \u6839\u636E\u8D44\u6E90\u7C7B\u578B\uFF0C\u4E0B\u9762\u7684\u5BF9\u8C61\u5217\u8868
     *
     * @param ids \u5217\u8868
     * @param entityType \u8FD4\u56DE\u6570\u636E\u7684\u7C7B\u578B
     * @param <T> \u8FD4\u56DE\u6570\u636E\u7684\u6CDB\u578B
     * @return \u8FD4\u56DE\u7684\u5BF9\u8C61\u5217\u8868
     * @throws AnlyServiceException \u5F02\u5E38
     */
    <T extends Measurable> List<T> find(List<String> ids, EntityType entityType) throws AnlyServiceException;

    /**
     * \u9875\u9762\u67E5\u8BE2\u63A5\u53E3
     *
     * @param ownerId \u8D44\u6E90\u6240\u5C5E\u5BF9\u8C61\u7684id
     * @param condition \u67E5\u8BE2\u6761\u4EF6
     * @param entityType \u8FD4\u56DE\u6570\u636E\u7684\u7C7B\u578B
     * @param <T> \u8FD4\u56DE\u6570\u636E\u7684\u6CDB\u578B
     * @return \u8FD4\u56DE\u6570\u636E\u5BF9\u8C61\u5305\u542B\u5206\u9875\u4FE1\u606F\u7B49
     * @throws AnlyServiceException \u5F02\u5E38
     */
    <T extends Measurable> EntityDataDto<T> find(long ownerId, EntityQueryCondition condition, EntityType entityType)
            throws AnlyServiceException;

    /**
     * \u9875\u9762\u67E5\u8BE2\u63A5\u53E3
     *
     * @param condition \u67E5\u8BE2\u6761\u4EF6
     * @param entityType \u8FD4\u56DE\u6570\u636E\u7684\u7C7B\u578B
     * @param <T> \u8FD4\u56DE\u6570\u636E\u7684\u6CDB\u578B
     * @return \u8FD4\u56DE\u6570\u636E\u5BF9\u8C61\u5305\u542B\u5206\u9875\u4FE1\u606F\u7B49
     * @throws AnlyServiceException \u5F02\u5E38
     */
    <T extends Measurable> EntityDataDto<T> find(EntityQueryCondition condition, EntityType entityType)
            throws AnlyServiceException;

    /**
     * \u67E5\u8BE2\u4E34\u65F6\u5BF9\u8C61
     *
     * @param ownerId \u8D44\u6E90\u6240\u5C5E\u5BF9\u8C61\u7684id
     * @param tinyfQueryCondition \u5BF9\u8C61\u67E5\u8BE2\u6761\u4EF6
     * @param entityType \u5BF9\u8C61\u7C7B\u578B
     * @param <T> \u8FD4\u56DE\u6570\u636E\u7684\u6CDB\u578B
     * @return \u8FD4\u56DE\u6570\u636E\u5BF9\u8C61\u5305\u542B\u5206\u9875\u4FE1\u606F\u7B49
     * @throws AnlyServiceException \u5F02\u5E38
     */
    <T extends Measurable> EntityDataDto<T> find(long ownerId,
                                                 EntityTinyfQueryCondition tinyfQueryCondition,
                                                 EntityType entityType) throws AnlyServiceException;

    /**
     * \u67E5\u8BE2\u4E34\u65F6\u5BF9\u8C61
     *
     * @param tinyfQueryCondition \u5BF9\u8C61\u67E5\u8BE2\u6761\u4EF6
     * @param entityType \u5BF9\u8C61\u7C7B\u578B
     * @param <T> \u8FD4\u56DE\u6570\u636E\u7684\u6CDB\u578B
     * @return \u8FD4\u56DE\u6570\u636E\u5BF9\u8C61\u5305\u542B\u5206\u9875\u4FE1\u606F\u7B49
     * @throws AnlyServiceException \u5F02\u5E38
     */
    <T extends Measurable> EntityDataDto<T> find(EntityTinyfQueryCondition tinyfQueryCondition, EntityType entityType)
            throws AnlyServiceException;

    /**
     * \u8FD4\u56DE\u652F\u6301\u7684\u5BF9\u8C61\u7C7B\u578B
     *
     * @return \u652F\u6301\u7684\u5BF9\u8C61\u7C7B\u578B\u5217\u8868
     */
    List<Class<?>> supportObjectClazz();
}
