/*
 * Declares MyBatis operations on tables whose names, columns and key column are passed in at call
 * time. Rows are added, updated, deleted and queried by a key column and a collection of key
 * values, and a status with begin, update and end times can be set on them. Relation rows travel
 * as AnlyRelModelPojo objects, and update or delete expressions given as strings run against any
 * named table. Each argument is bound by its @Param name, so those names must match the ones the
 * mapped statements use.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.invlifecycle.InventoryCleanMo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库调用内部类接口
 */
public interface AnlyInvMapper
{
    // 添加数据
    void addData(@Param("tblName") String tblName, @Param("columns") Collection<String> strings,
            @Param("datas") List<Collection<Object>> listDatas);

    // 删除数据
    void delData(@Param("tblName") String tblName, @Param("uniqueName") String uniqueName,
            @Param("uuids") Collection<Object> uuids);

    // 更新表记录数据
    void updateData(@Param("tblName") String tblName, @Param("uniqueName") String uniqueName,
            @Param("uniqueValue") Object uniqueValue, @Param("data") Map<String, Object> mapData);

    // 查询表数据
    List<Map<String, Object>> queryInvData(@Param("tblName") String tblName, @Param("columns") List<String> strings,
            @Param("uniqueName") String uniqueName, @Param("status") int status, @Param("uuids") Collection<Object> uuids);

    // 更新状态和时间戳
    void updateStatus(@Param("tblName") String tblName, @Param("status") int status,
            @Param("beginTime") long beginTime, @Param("updateTime") long updateTime, @Param("endTime") long endTime,
            @Param("uniqueName") String uniqueName, @Param("uuids") Collection<Object> uuids);

    // 查询关联关系数据
    List<AnlyRelModelPojo> queryRelData(@Param("tblName") String tblName, @Param("status") int status,
            @Param("uuids") Collection<Object> uuids);

    // 添加关联关系表数据
    void addRelData(@Param("tblName") String tblName, @Param("datas") Collection<AnlyRelModelPojo> datas,
            @Param("isLJModel") boolean isLJModel);

    // 更新关联关系表状态和时间戳
    void updateRelStatus(@Param("tblName") String tblName, @Param("status") int status,
            @Param("beginTime") long beginTime, @Param("updateTime") long updateTime, @Param("endTime") long endTime,
            @Param("uuids") Collection<Object> uuids);

    // 删除关联关系表数据
    void delRelData(@Param("tblName") String tblName, @Param("data") AnlyRelModelPojo anlyRelModelPojo);

    // 更新表数据
    void execUpdate(@Param("tblName") String tblName, @Param("updateExpress") String updateExpress,
            @Param("whereExpress") String whereExpress);

    // 删除表数据
    void execDelete(@Param("tblName") String tblName, @Param("whereExpress") String whereExpress);

    /**
     * With one unannotated argument, MyBatis hands the string itself to the statement rather than
     * a named parameter map.
     */
    List<String> selectAllInvTableName(String tableName) throws ServiceException;

    /**
     * The boxed Integer return lets a statement that yields no value come back as null instead of
     * failing when MyBatis tries to unbox it to a primitive.
     */
    Integer selectExpiredInvData(InventoryCleanMo inventoryCleanMo) throws ServiceException;

    /**
     * Takes the same InventoryCleanMo as the select above, so both statements see the same field
     * values.
     */
    void deleteExpiredInvData(InventoryCleanMo inventoryCleanMo) throws ServiceException;

}
