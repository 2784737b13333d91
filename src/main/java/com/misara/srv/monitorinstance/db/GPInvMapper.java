/*
 * MyBatis mapper over inventory and monitor-instance tables. Each method runs the mapped statement
 * of the same name, mostly with a Map whose keys the SQL reads, and returns rows as
 * column-to-value maps, model objects or counts.
 */
package com.misara.srv.monitorinstance.db;

import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import com.misara.srv.monitorinstance.db.model.IfInfo;
import com.misara.srv.monitorinstance.unifymgr.model.ResourceInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.UnifiedMonitorInstanceModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * Inventory mapper
 */
public interface GPInvMapper {
    List<Map<String, Object>> getIPInterfaces(Map<String, Object> filter);

    List<Map<String, Object>> getNEs(Map<String, Object> filter);

    List<Map<String, Object>> getIPInterfacesByDevID(Map<String, Object> filter);

    List<Map<String, Object>> getIPInterfacesByDevIDs(Map<String, Object> filter);

    List<Map<String, Object>> queryResMonitorInstance(Map<String, Object> filter);

    List<Map<String, Object>> getMonitorInstances();

    /**
     * The count queries return a single number instead of rows.
     */
    long queryResMonitorInstanceCount(Map<String, Object> filter);

    long queryResTypeInstanceCount(Map<String, Object> filter);

    long querySubMonitorInstanceCount(Map<String, Object> filter);

    List<Map<String, Object>> querySubMonitorInstance(Map<String, Object> filter);

    List<Map<String, Object>> querySubInstWithoutInv(Map<String, Object> filter);

    long deleteMonitorInstance(Map<String, Object> filter);

    long createMonitorInstance(Map<String, Object> filter);

    List<UnifiedMonitorInstanceModel> queryMonitorInstanceByIds(Map<String, Object> filter);

    long updateMonitorInstance(UpdateInfo updateInfo);

    long queryInstanceNum();

    List<UnifiedMonitorInstanceModel> queryInstanceByNeIdAndResType(Map<String, Object> filter);

    int insertResourceInstance(Map<String, Object> filter);

    int updateResourceInstance(ResourceInstanceModel resourceinstance);

    List<ResourceInstanceModel> queryResourceInstance(Map<String, Object> filter);

    List<ResourceInstanceModel> queryNeInstance(List<Long> resInsIds);

    List<UnifiedMonitorInstanceModel> queryResInsByResIds(Map<String, Object> filter);

    List<UnifiedMonitorInstanceModel> queryResInsByResIdsForAutoDelete(List<Long> resInsIds);

    int deleteResourceInstance(Map<String, Object> filter);

    int deleteInstanceByResTypeAndNeId(Map<String, Object> filter);

    List<Map<String, Object>> getNeDataByIds(List<String> ids);

    /**
     * With a single-Map return, MyBatis throws TooManyResultsException when the statement yields
     * more than one row and returns null when it yields none.
     */
    Map<String, Object> getNeDataById(String id);

    List<Map<String, Object>> getTelemetryInventory(Map<String, Object> params);

    List<Map<String, Object>> getNeInvByResInvTbl(Map<String, Object> params);

    List<Map<String, Object>> getNeInstByResInstTbl(Map<String, Object> params);

    long getTelemetryInvCount(Map<String, Object> params);

    List<IfInfo> queryIfInfos(Map<String, Object> params);

    List<Map<String, Object>> getIsMonitoreds(List<Long> ids);

    /**
     * The rows are collected into a Set, so a duplicate ID appears only once.
     */
    Set<String> getInventoryIGPLinkId(List<String> ids);

    List<Map<String, Object>> queryXQosUuidByInterfaceID(@Param("ids") List<String> ids);

    List<Map<String, Object>> queryInterfaceIDByXQosUuid(@Param("ids") List<String> ids);

    List<Map<String, Object>> getNeVrfInformation(Map<String, Object> filter);

    List<Map<String, Object>> queryInsCountByResByPeriod(Map<String, Object> filter);

    /**
     * Generic types are erased at runtime, so the map values are whatever the driver returns for
     * the columns and are not checked to be Long.
     */
    List<Map<String, Long>> getIfIDByIGPLink(List<Long> ids);

    List<Map<String, Object>>  queryAllMonitorInsPeriodByRes(Map<String, Object> filter);

    List<String> queryDeletedLongIDByUuids(Map<String, Object> filter);

    List<Map<String, Object>> queryDevIPByUuids(Map<String, Object> filter);

    /**
     * Follows the same single-row rule as getNeDataById.
     */
    Map<String, Object> getNeIdByUuid(String uuid);
}
