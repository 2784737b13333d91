/*
 * MyBatis mapper for network element rows passed as column-to-value maps, with paged and filtered
 * reads, a count and writes by id or in bulk.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MeDetailMapper {

    /**
     * fromIndex and count are longs, while IMeDetailDao takes start and limit as strings, so a
     * caller must turn them into numbers first; attrList picks the columns returned in each map.
     */
    List<Map<String, Object>> batchSelectMe(@Param("attrList") List<String> attrList,
            @Param("orderFields") List<String> orderFields, @Param("filterSql") String filterSql,
            @Param("fromIndex") long fromIndex, @Param("count") long count);

    Map<String, Object> getMeById(@Param("attrList") List<String> attrList, @Param("id") String id);

    int getMeCount(@Param("filterSql") String filterSql);

    int deleteMeByIdList(@Param("idList") List<String> idList);

    int addOneMe(@Param("meDetailMap") Map<String, Object> meDetailMap);

    int updateMeById(@Param("id") String id, @Param("meDetailMap") Map<String, Object> meDetailMap);

    /**
     * Takes the whole list at once, whereas updateMeById changes one row named by id.
     */
    int batchUpdateMes(@Param("meList") List<Map<String, Object>> meList);
}
