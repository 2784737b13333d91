package com.huawei.nce.anlymodelcbb.model.core.domain.repository;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * \u9875\u9762\u548C\u6570\u636E\u53D8\u66F4\u6570\u636E\u63A5\u5165\u4ED3\u5E93
 **/
public interface IInvRepository {
    /**
     * find inv resources with query condition
     *
     * @param ownerId root id
     * @param condition condition
     * @param invTypeDto invTypeDto
     * @return entity data dto which contain business entities, member entities and tinyf entities
     * @throws AnlyServiceException error when find entity
     */
    InvDataDto findInv(long ownerId, InvQueryCondition condition, InvTypeDto invTypeDto)
            throws AnlyServiceException;

    /**
     * find inv resources with query condition
     *
     * @param condition condition
     * @param invTypeDto invTypeDto
     * @param <T> entity template class
     * @return entity data dto which contain business entities, member entities and tinyf entities
     * @throws AnlyServiceException error when find entity
     */
    <T extends Measurable> InvDataDto findInv(InvQueryCondition condition, InvTypeDto invTypeDto)
            throws AnlyServiceException;
}
