/*
 * MyBatis mapper for terminal access protocol parameters held as column-to-value maps, with a
 * paged filtered select, a count, and single or bulk writes.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TerminalAccessProtocolParamMapper {

    /**
     * fromIndex and count are longs, while ITerminalAccessProtocolParamDao takes from and count as
     * strings, so they are turned into numbers before this call.
     */
    List<Map<String, Object>> batchSelectCommonParam(@Param("attrList") List<String> attrList,
            @Param("orderFields") List<String> orderFields, @Param("filterSql") String filterSql,
            @Param("fromIndex") long fromIndex, @Param("count") long count);

    int updateParamById(@Param("id") String id, @Param("data") Map<String, Object> data);

    int deleteParamByIdList(@Param("idList") List<String> idList);

    int addOneParam(@Param("data") Map<String, Object> data);

    Map<String, Object> selectCommonParamById(@Param("id") String id, @Param("attrList") List<String> attrList);

    /**
     * Returns nothing, so the caller cannot tell how many rows were removed, unlike
     * deleteParamByIdList.
     */
    void deleteOneParamById(@Param("id") String id);

    int getParamCount(@Param("filterSql") String filterSql);
}
