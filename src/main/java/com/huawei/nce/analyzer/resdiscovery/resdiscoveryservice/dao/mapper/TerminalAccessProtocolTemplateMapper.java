/*
 * MyBatis mapper for terminal access protocol templates held as column-to-value maps, looked up by
 * id or by name and written one at a time.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TerminalAccessProtocolTemplateMapper {

    List<Map<String, Object>> selectAllTemplates();

    int deleteTemplateByIdList(@Param("idList") List<String> idList);

    /**
     * Returns a list, so several templates with one name can come back.
     */
    List<Map<String, Object>> selectTemplateByName(@Param("name") String name);

    int updateTemplateById(@Param("id") String id, @Param("data") Map<String, Object> data);

    int addOneTemplate(@Param("data") Map<String, Object> data);

    /**
     * Gives the number of templates with the given name, from which a caller can tell whether the
     * name is already used.
     */
    int getCountByName(@Param("name") String name);

    Map<String, Object> selectTemplateById(@Param("id") String id, @Param("attrList") List<String> attrList);
}
