/*
 * MyBatis mapper: four queries each take an id list bound under its @Param name and return one map
 * of column name to value per row.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface PerfPortMapper {
    List<Map<String,Object>>selectPortTypeAndIsSubLtpByIfId(@Param("ifIds") List<String> ifIds);
    List<Map<String,Object>>selectIfIdByNativeId(@Param("ifNativeIds") List<String> ifNativeIds);
    List<Map<String,Object>>selectIfNameByIfId(@Param("ifIds") List<String> ifIds);
    List<Map<String, String>> qryIfIdByRssUuids(@Param("fdns") List<String> fdns);
}
