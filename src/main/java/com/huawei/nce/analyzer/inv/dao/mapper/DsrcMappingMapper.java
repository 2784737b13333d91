/*
 * Loads DsrcMapping rows; the call takes no filter argument.
 */
package com.huawei.nce.analyzer.inv.dao.mapper;

import com.huawei.nce.analyzer.inv.service.model.DsrcMapping;

import java.util.List;

public interface DsrcMappingMapper {
    List<DsrcMapping> select();
}
