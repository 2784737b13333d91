/*
 * Static gateway to K4MonitorInstanceMapper, fetched from the DaoManager singleton on each call,
 * with no state kept between calls. Bulk create and update split their input into batches of ten
 * and make one mapper call per batch, while delete sends its whole list in one call. The paged
 * query and the count share getFilterMap to turn a MonitorResCondition into a parameter map. The
 * narrower lookups build small maps holding only the keys their statements use.
 */
package com.misara.srv.monitorinstance.proxy;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.misara.srv.monitorinstance.db.K4MonitorInstanceMapper;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.Filter;
import com.misara.srv.monitorinstance.model.MonitorResCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作入口类，用于获取已监控实例信息
 *
 */
public class K4MonitorInstanceProxy {
    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(K4MonitorInstanceProxy.class);

    private static final String DEVID = "devID";

    /**
     * create 4k instance
     */
    public static void create4kInstance(List<Map<String, Object>> instList) {
        // 按每批10条分批插入
        List<List<Map<String, Object>>> insLists = Lists.partition(instList, 10);
        // Lists.partition yields consecutive sublists of at most ten rows: 25 rows become 10, 10
        // and 5, so three inserts run, and an empty list runs none. An exception from one batch
        // leaves the loop, and the earlier batches have already been sent.
        for (List<Map<String, Object>> splitLists : insLists) {
            DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).create4kInstance(splitLists);
        }
    }

    /**
     * delete 4k instance
     */
    public static void delete4kInstance(List<String> list) {
        // The whole ID list goes to the mapper in one call, without batching.
        DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).delete4kInstance(list);
    }

    /**
     * update 4k instance
     */
    public static void update4kInstance(List<Map<String, Object>> instList) {
        // Uses the same ten-row batching as create4kInstance, with one update call per batch.
        List<List<Map<String, Object>>> insLists = Lists.partition(instList, 10);
        for (List<Map<String, Object>> splitLists : insLists) {
            DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).update4kInstance(splitLists);
        }
    }

    /**
     * query 4k instance
     */
    public static List<Map<String, Object>> query4kInstance(MonitorResCondition condition) {
        Map<String, Object> filterMap = getFilterMap(condition);
        // Sorting and paging come from condition.getPage(), so this method needs a page object,
        // unlike query4kInsCount, which reads only the filter.
        filterMap.put("sort", condition.getPage().getSort());
        filterMap.put("sortType", condition.getPage().getSortType());
        // 分页变量
        filterMap.put("offset", (condition.getPage().getCurPage() - 1) * condition.getPage().getNumPerPage());
        // curPage is one-based. With curPage 3 and numPerPage 20, the offset above is (3 - 1) * 20
        // = 40 and the limit is 20, which selects rows 41 to 60. curPage 1 gives offset 0.
        filterMap.put("limit", condition.getPage().getNumPerPage());
        return DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).query4kInstance(filterMap);
    }

    private static Map<String, Object> getFilterMap(MonitorResCondition condition) {
        Filter filter = condition.getFilter();
        // Initial capacity for at most eleven keys: ten that are always put, plus monitored when
        // it is set.
        int size = 11;
        Map<String, Object> filterMap = new HashMap<>(size);
        // Every filter field is put even when it is null, so each key is always present and may
        // map to null.
        filterMap.put("showName", filter.getShowName());
        filterMap.put("dsrcResID", filter.getDsrcResID());
        filterMap.put("devName", filter.getDevName());
        filterMap.put("devIP", filter.getDevIP());
        filterMap.put("productType", filter.getProductType());
        filterMap.put("subType", filter.getSubType());
        filterMap.put("resType", filter.getResType());
        filterMap.put("periods", filter.getPeriods());
        filterMap.put(DEVID, filter.getDevID());
        filterMap.put("uuid", filter.getUuid());
        // monitored is left out when it is null or -1, so -1 means no monitored condition. Any
        // other value, such as 0 or 1, is passed on.
        if (filter.getMonitored() != null && filter.getMonitored() != -1) {
            filterMap.put("monitored", filter.getMonitored());
        }
        return filterMap;
    }

    /**
     * query 4k instance count
     */
    public static int query4kInsCount(MonitorResCondition condition) {
        // Uses the same filter map as query4kInstance but without sort or paging keys, so the
        // count covers all matching rows.
        Map<String, Object> filterMap = getFilterMap(condition);
        return DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).query4kInsCount(filterMap);
    }

    /**
     * 根据devID和monitored查询数据
     *
     * @param condition 设备id和queryType
     * @return 查询结果
     */
    public static List<String> getDsrcResID(MonitorResCondition condition) {
        // Passes only devID, monitored and periods. monitored goes through as-is, including null
        // or -1, unlike in getFilterMap, which drops those values.
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put(DEVID, condition.getFilter().getDevID());
        filterMap.put("monitored", condition.getFilter().getMonitored());
        filterMap.put("periods", condition.getFilter().getPeriods());
        return DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).getDsrcResID(filterMap);
    }

    /**
     * 根据devID和monitored查询数据并返回DevID
     *
     * @param condition 设备id和queryType
     * @return 查询结果
     */
    public static List<Map<String, Object>> getDsrcResIDAndDevID(MonitorResCondition condition) {
        // Builds the same three keys as getDsrcResID; only the mapper statement differs.
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put(DEVID, condition.getFilter().getDevID());
        filterMap.put("monitored", condition.getFilter().getMonitored());
        filterMap.put("periods", condition.getFilter().getPeriods());
        return DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).getDsrcResIDAndDevID(filterMap);
    }

    public static List<Map<String, Object>> getUuidByUuidOrDevID(MonitorResCondition condition) {
        // Only devID and uuid are passed; the other filter fields are ignored.
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put(DEVID, condition.getFilter().getDevID());
        filterMap.put("uuid", condition.getFilter().getUuid());
        return DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).getUuidByUuidOrDevID(filterMap);
    }

    public static List<Map<String, Object>> get4kInstanceByDsrcResID(MonitorResCondition condition) {
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("dsrcResID", condition.getFilter().getDsrcResID());
        return DaoManager.getInstance().getMapper(K4MonitorInstanceMapper.class).get4kInstanceByDsrcResID(filterMap);
    }

}
