/*
 * Declares lookups of entities of a given class: by a list of ids at a timestamp, or by property
 * values packed in an EntityQueryObj.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodellib.model.base.Entity;

import java.util.List;

public interface EntityQueryService {

    <T extends Entity> List<T> findByIds(String solution, Class<T> entityClazz, String resourceType, long timestamp,
        List<String> values) throws AnlyServiceException;

    <T extends Entity> List<T> findByProperties(EntityQueryObj<T> entityQueryObj)
        throws AnlyServiceException;

}
