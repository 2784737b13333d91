/*
 * Spring component that passes inventory and monitor-instance queries and writes to GPInvMapper,
 * bound to the "trafficinvcollectordb" data source through MapperManager. Most methods first log,
 * at debug level, the SQL that SQLPrinter renders from the mapper statement id and the same
 * parameter object, then call the matching mapper method and return its result. Some list results
 * go through CommonUtils.transferMapList, and the NE and interface lookups lowercase their row
 * keys in place. The mapper field is only set by Spring injection, so no method works until
 * setMapper has run.
 */
package com.misara.srv.monitorinstance.proxy;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.db.GPInvMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.db.model.IfInfo;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.unifymgr.model.ResourceInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.UnifiedMonitorInstanceModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InvGPServiceProxy {

    /**
     * Passed to every mapper lookup, so all statements in this class run against this one
     * database.
     */
    private static final String DATA_BASE_NAME = "trafficinvcollectordb";
    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(InvGPServiceProxy.class);
    /**
     * Set only through setMapper. It serves two roles: resolving mapper interfaces and supplying
     * the SqlSession that SQLPrinter uses to render logged SQL.
     */
    private MapperManager mapper;

    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    /**
     * Resolves the mapper interface against DATA_BASE_NAME on each call rather than caching it.
     * Every public method goes through here.
     */
    private <T> T getMapper(Class<T> t) {
        return mapper.getMapper(t, DATA_BASE_NAME);
    }

    public long queryResMonitorInstanceCount(Map<String, Object> param) {
        // The SQLPrinter argument is evaluated before debug() is entered, so the SQL text is built
        // on every call whether or not debug logging is enabled.
        RUNLOGGER.debug("queryResMonitorInstanceCount: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryResMonitorInstanceCount", param));
        return getMapper(GPInvMapper.class).queryResMonitorInstanceCount(param);
    }

    public long getResTypeInstanceTotal(Map<String, Object> param) {
        RUNLOGGER.debug("queryResTypeInstanceCount: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryResTypeInstanceCount", param));
        return getMapper(GPInvMapper.class).queryResTypeInstanceCount(param);
    }

    public long querySubMonitorInstanceCount(Map<String, Object> param) {
        RUNLOGGER.debug("querySubMonitorInstanceCount: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.querySubMonitorInstanceCount", param));
        return getMapper(GPInvMapper.class).querySubMonitorInstanceCount(param);
    }

    /**
     * Rows go through CommonUtils.transferMapList before being returned. querySubMonitorInstance
     * below returns the mapper rows as they come.
     */
    public List<Map<String, Object>> queryResMonitorInstance(Map<String, Object> param) {
        RUNLOGGER.debug("queryResMonitorInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryResMonitorInstance", param));
        return CommonUtils.transferMapList(getMapper(GPInvMapper.class).queryResMonitorInstance(param));
    }

    public List<Map<String, Object>> querySubMonitorInstance(Map<String, Object> param) {
        RUNLOGGER.debug("querySubMonitorInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.querySubMonitorInstance", param));
        return getMapper(GPInvMapper.class).querySubMonitorInstance(param);
    }

    public List<Map<String, Object>> querySubInstWithoutInv(Map<String, Object> param) {
        RUNLOGGER.debug("querySubInstWithoutInv: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.querySubInstWithoutInv", param));
        return getMapper(GPInvMapper.class).querySubInstWithoutInv(param);
    }

    public List<Map<String, Object>> getMonitorInstances() {
        RUNLOGGER.debug("getMonitorInstances: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getMonitorInstances", null));
        return CommonUtils.transferMapList(getMapper(GPInvMapper.class).getMonitorInstances());
    }


    /**
     * Pages are 1-based, and the offset is derived from the page number. For example, curPage 3
     * with numPerpage 20 gives offset (3 - 1) * 20 = 40 and limit 20, so rows 41 to 60 in sortBy
     * order. The filter string is logged at warn level before the query runs.
     */
    public List<Map<String, Object>> getNEs(String filter, int curPage, int numPerpage, String sortBy) {
        RUNLOGGER.warn("filter is: {}", filter);

        Map<String, Object> param = new HashMap<>(4);
        param.put("filter", filter);
        param.put("offset", (curPage - 1) * numPerpage);
        param.put("limit", numPerpage);
        param.put("sortBy", sortBy);
        RUNLOGGER.debug("getNEs: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getNEs", param));
        List<Map<String, Object>> res = getMapper(GPInvMapper.class).getNEs(param);
        // Keys are lowercased in place, so callers can read columns by lowercase names whatever
        // case the database uses for column labels.
        lowercaseKey(res);
        return res;

    }

    /**
     * Uses the same 1-based paging as getNEs, with devID added to the parameters to restrict the
     * query to one device. For example, curPage 1 and numPerpage 50 give offset 0 and limit 50.
     */
    public List<Map<String, Object>> getIPInterfaces(String devID, String filter, int curPage, int numPerpage,
        String sortBy) {
        RUNLOGGER.info("devID: {}, filter: {}, sort by: {}", devID, filter, sortBy);
        Map<String, Object> param = new HashMap<>(5);
        param.put("filter", filter);
        param.put("devID", devID);
        param.put("offset", (curPage - 1) * numPerpage);
        param.put("limit", numPerpage);
        param.put("sortBy", sortBy);
        RUNLOGGER.debug("getIPInterfacesByDevID: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getIPInterfacesByDevID", param));
        List<Map<String, Object>> res = getMapper(GPInvMapper.class).getIPInterfacesByDevID(param);
        RUNLOGGER.info("Get inv data from inv database");
        lowercaseKey(res);
        return res;
    }

    /**
     * Unpaged variant. The whole device id list goes to the statement under "devIDs", together
     * with the filter, and the returned rows get lowercase keys.
     */
    public List<Map<String, Object>> getIPInterfaces(List<String> devIDs, String filter) {
        RUNLOGGER.warn("received a ip interfaces request, devids: {}, filter: {}", devIDs, filter);
        Map<String, Object> param = new HashMap<>(2);
        param.put("filter", filter);
        param.put("devIDs", devIDs);

        RUNLOGGER.debug("getIPInterfacesByDevIDs: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getIPInterfacesByDevIDs", param));
        List<Map<String, Object>> res = getMapper(GPInvMapper.class).getIPInterfacesByDevIDs(param);
        RUNLOGGER.warn("succeed to get ip interfaces data");
        lowercaseKey(res);
        return res;
    }

    /**
     * Builds a fresh list so the result is never null and lowercaseKey always works on a list this
     * method owns.
     */
    public List<Map<String, Object>> getIPInterfacesDetail(long neSpecify, Collection<String> ifNames,
        Collection<Long> ifLongids) {
        List<Map<String, Object>> ipInfos = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("neId", neSpecify);
        // ifLongids takes precedence: when it is non-empty, ifNames is ignored. When both are null
        // or empty, only "neId" is in the parameter map.
        if (CollectionUtils.isNotEmpty(ifLongids)) {
            param.put("ifLongids", ifLongids);
        } else if (CollectionUtils.isNotEmpty(ifNames)) {
            param.put("ifNames", ifNames);
        }

        RUNLOGGER.debug("getIPInterfaces: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getIPInterfaces", param));
        List<Map<String, Object>> ipInterfaces = getMapper(GPInvMapper.class).getIPInterfaces(param);

        // A null or empty mapper result leaves ipInfos empty instead of failing in addAll.
        if (CollectionUtils.isNotEmpty(ipInterfaces)) {
            ipInfos.addAll(ipInterfaces);
        }
        lowercaseKey(ipInfos);
        return ipInfos;
    }

    public void createMonitorInstance(Map<String, Object> param) {
        RUNLOGGER.debug("createMonitorInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.createMonitorInstance", param));
        getMapper(GPInvMapper.class).createMonitorInstance(param);
    }

    /**
     * Returns the mapper's long result unchanged. The parameter is an UpdateInfo object, not a
     * map.
     */
    public long updateMonitorInstance(UpdateInfo param) {
        RUNLOGGER.debug("updateMonitorInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.updateMonitorInstance", param));
        return getMapper(GPInvMapper.class).updateMonitorInstance(param);
    }

    /**
     * No SQL logging here. The id list goes straight to the mapper, as in
     * queryInterfaceIDByXQosUuid below.
     */
    public List<Map<String, Object>> queryXQosUuidByInterfaceID(List<String> param) {
        return getMapper(GPInvMapper.class).queryXQosUuidByInterfaceID(param);
    }

    public List<Map<String, Object>> queryInterfaceIDByXQosUuid(List<String> param) {
        return getMapper(GPInvMapper.class).queryInterfaceIDByXQosUuid(param);
    }

    public long deleteMonitorInstance(Map<String, Object> param) {
        RUNLOGGER.debug("deleteMonitorInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.deleteMonitorInstance", param));
        return getMapper(GPInvMapper.class).deleteMonitorInstance(param);
    }

    public List<UnifiedMonitorInstanceModel> queryMonitorInstanceByIds(Map<String, Object> queryMap) {
        RUNLOGGER.debug("queryMonitorInstanceByIds: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryMonitorInstanceByIds", queryMap));

        return getMapper(GPInvMapper.class).queryMonitorInstanceByIds(queryMap);
    }

    public long queryInstanceNum() {
        RUNLOGGER.debug("queryInstanceNum: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryInstanceNum", null));
        return getMapper(GPInvMapper.class).queryInstanceNum();
    }

    /**
     * Both overloads run the same statement id. This one adds "periodId" to the map, while the
     * two-argument overload leaves that key out.
     */
    public List<UnifiedMonitorInstanceModel> queryInstanceByNeIdAndResType(long resType, long neId, long periodId){
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("resType", resType);
        queryMap.put("neId", neId);
        queryMap.put("periodId", periodId);

        RUNLOGGER.debug("queryInstanceByNeIdAndResType: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryInstanceByNeIdAndResType", queryMap));
        return getMapper(GPInvMapper.class).queryInstanceByNeIdAndResType(queryMap);
    }

    public List<UnifiedMonitorInstanceModel> queryInstanceByNeIdAndResType(long resType, long neId){
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("resType", resType);
        queryMap.put("neId", neId);

        RUNLOGGER.debug("queryInstanceByNeIdAndResType: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryInstanceByNeIdAndResType", queryMap));
        return getMapper(GPInvMapper.class).queryInstanceByNeIdAndResType(queryMap);
    }

    /**
     * The whole list goes to a single mapper call under the key "resInstanceList", and the
     * mapper's int result is returned.
     */
    public int insertResourceInstance(List<ResourceInstanceModel> resInstanceList) {
        Map<String, Object> param = new HashMap<>();
        param.put("resInstanceList", resInstanceList);
        RUNLOGGER.debug("insertResourceInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.insertResourceInstance", param));
        return getMapper(GPInvMapper.class).insertResourceInstance(param);
    }

    /**
     * Issues one mapper update per element and returns the sum of their results. An empty list
     * makes no calls and returns 0. The full list is logged at warn level.
     */
    public int updateResourceInstance(List<ResourceInstanceModel> resInstanceList) {
        RUNLOGGER.warn("updateResourceInstance :{}",resInstanceList);
        int num = 0;
        for (ResourceInstanceModel resInstance : resInstanceList) {
            num += getMapper(GPInvMapper.class).updateResourceInstance(resInstance);
        }
        return num;

    }

    /**
     * Wraps the list under "resInstanceList", the same key insertResourceInstance uses, and
     * returns the mapper's models.
     */
    public List<ResourceInstanceModel> queryResourceInstance(List<ResourceInstanceModel> resInstanceList) {
        Map<String, Object> param = new HashMap<>();
        param.put("resInstanceList", resInstanceList);
        RUNLOGGER.debug("queryResourceInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryResourceInstance", param));
        return getMapper(GPInvMapper.class).queryResourceInstance(param);
    }

    /**
     * Unlike most methods here, this one has no SQL logging. The id list goes straight to the
     * mapper.
     */
    public List<ResourceInstanceModel> queryNeInstance(List<Long> resIdList) {
        return getMapper(GPInvMapper.class).queryNeInstance(resIdList);
    }

    public List<UnifiedMonitorInstanceModel> queryResInsByResIds(Map<String, Object> param){
        RUNLOGGER.debug("queryResourceInstance: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.queryResInsByResIds", param));
        return getMapper(GPInvMapper.class).queryResInsByResIds(param);
    }

    /**
     * Also unlogged: the resIds list is passed straight to the mapper, and its result is returned
     * unchanged.
     */
    public List<UnifiedMonitorInstanceModel> queryResInsByResIdsForAutoDelete(List<Long> resIds) {
        return getMapper(GPInvMapper.class).queryResInsByResIdsForAutoDelete(resIds);
    }

    /**
     * One map is reused across iterations. Clearing it each time means each delete statement and
     * each logged SQL line sees only the current element under "resInstance".
     */
    public void deleteResourceInstance(List<ResourceInstanceModel> resInstanceList) {
        Map<String, Object> param = new HashMap<>();
        for (ResourceInstanceModel resInstance : resInstanceList) {
            param.clear();
            param.put("resInstance", resInstance);
            RUNLOGGER.debug("deleteResourceInstance: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.deleteResourceInstance", param));
            getMapper(GPInvMapper.class).deleteResourceInstance(param);
        }
    }

    /**
     * devIds.size() is read for the log line before the query runs, so a null list throws
     * NullPointerException without reaching the mapper.
     */
    public List<Map<String, Object>> getIsMonitoreds(List<Long> devIds) {
        RUNLOGGER.debug("The input devIds size is {}", devIds.size());
        return getMapper(GPInvMapper.class).getIsMonitoreds(devIds);
    }

    /**
     * The size is logged at warn level. The mapper returns a Set, so duplicate link ids collapse.
     */
    public Set<String> getInventoryIGPLink(List<String> instanceList) {
        RUNLOGGER.warn("The input instanceList size is {}", instanceList.size());
        return getMapper(GPInvMapper.class).getInventoryIGPLinkId(instanceList);
    }

    /**
     * Each returned row is typed as a String-to-Long map.
     */
    public List<Map<String, Long>> getIfIDByIGPLink(List<Long> igpLinkIDs){
        RUNLOGGER.warn("The input instanceList size is {}", igpLinkIDs.size());
        return getMapper(GPInvMapper.class).getIfIDByIGPLink(igpLinkIDs);
    }

    /**
     * Deletes one instance per mapper call, using the same clear-and-reuse map as
     * deleteResourceInstance. The mapper results are discarded: the return value is
     * instanceList.size(), the number of delete calls issued, not the number of rows removed.
     */
    public int deleteInstanceByResTypeAndNeId(List<UnifiedMonitorInstanceModel> instanceList) {
        Map<String, Object> param = new HashMap<>();
        for (UnifiedMonitorInstanceModel instance : instanceList) {
            param.clear();
            param.put("instance", instance);
            RUNLOGGER.debug("deleteInstanceByResTypeAndNeId: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.deleteInstanceByResTypeAndNeId", param));
            getMapper(GPInvMapper.class).deleteInstanceByResTypeAndNeId(param);
        }
        return instanceList.size();
    }

    public List<Map<String, Object>> getNeDataByIds(List<String> devIdsList) {
        // A null or empty id list returns a new empty list without touching the database and logs
        // at error level.
        if (CollectionUtils.isEmpty(devIdsList)) {
            RUNLOGGER.error("The input devIds is empty and return empty result!");
            return Lists.newArrayList();
        }
        RUNLOGGER.warn("The input devIds is {}", devIdsList);
        return CommonUtils.transferMapList(getMapper(GPInvMapper.class).getNeDataByIds(devIdsList));
    }

    /**
     * The uuid is logged at warn level, and the mapper's single-row map is returned as is.
     */
    public Map<String, Object> getNeIdByUuid(String uuid) {
        RUNLOGGER.warn("The input devId is {}", uuid);
        return getMapper(GPInvMapper.class).getNeIdByUuid(uuid);
    }

    /**
     * Single-row lookup by device id, with no logging. The map comes straight from the mapper.
     */
    public Map<String, Object> getNeDataById(String devId) {
        return getMapper(GPInvMapper.class).getNeDataById(devId);
    }

    /**
     * The rows go through CommonUtils.transferMapList before return. The two table-based queries
     * below work the same way.
     */
    public List<Map<String, Object>> getTelemetryInventory(Map<String, Object> param) {
        RUNLOGGER.debug("getTelemetryInventory: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getTelemetryInventory", param));
        return CommonUtils.transferMapList(getMapper(GPInvMapper.class).getTelemetryInventory(param));
    }

    public List<Map<String, Object>> getNeInvByResInvTbl(Map<String, Object> param) {
        RUNLOGGER.debug("getNeInvByResInvTbl: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getNeInvByResInvTbl", param));
        return CommonUtils.transferMapList(getMapper(GPInvMapper.class).getNeInvByResInvTbl(param));
    }

    public List<Map<String, Object>> getNeInstByResInstTbl(Map<String, Object> param) {
        RUNLOGGER.debug("getNeInstByResInstTbl: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getNeInstByResInstTbl", param));
        return CommonUtils.transferMapList(getMapper(GPInvMapper.class).getNeInstByResInstTbl(param));
    }

    /**
     * Count companion to getTelemetryInventory. It runs a separate statement and takes its own
     * parameter map.
     */
    public long getTelemetryInvCount(Map<String, Object> param) {
        RUNLOGGER.debug("getTelemetryInvCount: {}",
            SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.GPInvMapper.getTelemetryInvCount", param));
        return getMapper(GPInvMapper.class).getTelemetryInvCount(param);
    }

    /**
     * This method and the ones after it pass a bare statement name to SQLPrinter, not the fully
     * qualified GPInvMapper id used above.
     */
    public List<IfInfo> queryIfInfos(Map<String,Object> param) {
        RUNLOGGER.debug("queryIfInfos: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "queryIfInfos", param));
        return getMapper(GPInvMapper.class).queryIfInfos(param);
    }

    public List<Map<String, Object>> getNeVrfInformation(Map<String, Object> param) {
        RUNLOGGER.debug("getNeVrfInformation: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "getNeVrfInformation", param));
        return getMapper(GPInvMapper.class).getNeVrfInformation(param);
    }

    public List<Map<String, Object>> queryInsCountByResByPeriod(Map<String, Object> param) {
        RUNLOGGER.debug("queryInsCountByResByPeriod: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "queryInsCountByResByPeriod", param));
        return getMapper(GPInvMapper.class).queryInsCountByResByPeriod(param);
    }

    public List<Map<String, Object>> queryAllMonitorInsPeriodByRes(Map<String, Object> param) {
        RUNLOGGER.debug("queryAllPeriodByRes: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "queryAllMonitorInsPeriodByRes", param));
        return getMapper(GPInvMapper.class).queryAllMonitorInsPeriodByRes(param);
    }

    public List<String> queryDeletedLongIDByUuids(Map<String, Object> param) {
        RUNLOGGER.debug("queryDeletedLongIDByUuids: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "queryDeletedLongIDByUuids", param));
        return getMapper(GPInvMapper.class).queryDeletedLongIDByUuids(param);
    }

    public List<Map<String, Object>> queryDevIPByUuids(Map<String, Object> param) {
        RUNLOGGER.debug("queryDevIPByUuids: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "queryDevIPByUuids", param));
        return getMapper(GPInvMapper.class).queryDevIPByUuids(param);
    }

    /**
     * Mutates each row map in place. The list itself keeps its size and order.
     */
    private void lowercaseKey(List<Map<String, Object>> listRes) {
        for (Map<String, Object> ifItemData : listRes) {
            lowerCaseKeyMap(ifItemData);
        }
    }

    /**
     * The key set is copied first because the loop adds and removes entries. Iterating the live
     * key set while doing so would throw ConcurrentModificationException.
     */
    private void lowerCaseKeyMap(Map<String, Object> listRes) {
        Set<String> keySet = new HashSet<>(listRes.keySet());
        for (String key : keySet) {
            // Keys that are already lowercase are left alone. Locale.US keeps the conversion
            // independent of the server's default locale.
            if (key.equals(key.toLowerCase(Locale.US))) {
                continue;
            }
            // The value is copied before the old key is removed, because removing first would make
            // get return null. For example, "NE_NAME" -> v becomes "ne_name" -> v. If a row holds
            // both "Name" and "name", the mixed-case key's value overwrites the lowercase one.
            listRes.put(key.toLowerCase(Locale.US), listRes.get(key));
            listRes.remove(key);
        }
    }


}
