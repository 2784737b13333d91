/*
 * Declares the data-access calls shared by the MAC-style tables, typed by the record class T that
 * each subinterface fixes. Rows are written in bulk, patched through an UpdatePojo, counted, and
 * selected or deleted either by port id or by network element id.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.UpdatePojo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MacMapper<T> {
    /**
     * The list type is any DbResource subtype, not List<T>, so the compiler does not tie inserted
     * records to T.
     */
    void insert(@Param("list") List<? extends DbResource> list);

    void update(@Param("updateData") UpdatePojo updateData);

    /**
     * The Java parameter is named neIds, but the mapping sees it under the name "ids".
     */
    void delete(@Param("ids") List<String> neIds);

    List<T> selectByPort(@Param("portId") String portId);

    void deleteByPort(@Param("portId") String portId);

    List<T> selectByNe(@Param("meId") String meId);

    void deleteByNe(@Param("meId") String meId);

    Integer selectCount();
}
