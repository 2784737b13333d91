/*
 * MyBatis mapper that creates a table index; @Param binds both strings by name.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao;

import org.apache.ibatis.annotations.Param;

public interface IndexMapper {
    void createInvTablesIndex(@Param("indexName") String indexName,
                              @Param("indexDetail") String indexDetail);
}
