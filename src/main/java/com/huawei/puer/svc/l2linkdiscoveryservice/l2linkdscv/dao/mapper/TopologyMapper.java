/*
 * Declares the data-access calls for topology link tables, typed by the link class T that each
 * subinterface fixes. Links can be read whole, counted, paged through a filter with a sort
 * attribute, written or updated in bulk, and deleted by id or by network element uuid.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * link db对象
 *
 */
public interface TopologyMapper<T> {
    List<T> selectALL();

    Integer selectCount();

    List<T> selectLinksByFilter(@Param("attrs") List<String> attrs,
            @Param("filter") String filter, @Param("sortAttr") String sortAttr, @Param("pageStart") int pageStart,
            @Param("pageSize") int pageSize);

    void insert(List<? extends TopologyLink> list);

    void update(@Param("updateData") List<? extends TopologyLink> updateData);

    void delete(@Param("ids") List<String> ids);

    /**
     * The Java parameter is named listToString, but the mapping sees it as neUuid.
     */
    void deleteLinkByNeUuid(@Param("neUuid") String listToString);
}
