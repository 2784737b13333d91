/*
 * MyBatis mapper interface for domain-solution records, their properties, column lookups and table
 * creation; @Param gives the names that the bound statements use for the arguments.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.DomainSolution;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DMModelMapper {
    List<DomainSolution> queryAllDomainModel(String tableName);

    DomainSolution queryByName(String name);

    List<DomainPropertyInfo> queryPropertyByName(String name);

    /**
     * The whole list is bound under the name propertys, so one statement can insert every entry.
     */
    void insertDomainProperty(@Param("propertys") List<DomainPropertyInfo> propertyInfos);

    void insert(DomainSolution domainSolution);

    void update(DomainSolution domainSolution);

    List<String> getDomainColumns(String tableName);

    int findTableByTableName(@Param("tableName") String tableName);

    void createTable(@Param("tableName") String tableName, @Param("createExpress") String createExpress);
}
