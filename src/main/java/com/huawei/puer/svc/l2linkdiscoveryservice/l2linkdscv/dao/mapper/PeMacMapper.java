/*
 * Adds a filter query to the MacMapper calls for PTNVSI records, returning each matching row as a
 * map instead of a PTNVSI.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.PTNVSI;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PeMacMapper extends MacMapper<PTNVSI> {
    List<Map<String, Object>> selectByFilter(@Param("filter") String filter);
}
