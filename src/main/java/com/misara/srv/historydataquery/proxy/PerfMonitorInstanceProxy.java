/*
 * Runs the instance statements of PerfMonitorInstanceMapper against the trafficinvcollectordb
 * database. Each public method first logs, at debug level, the SQL that SQLPrinter renders for its
 * statement and parameter, then fetches the mapper through the injected MapperManager and
 * delegates. addInstance merges all status groups and inserts them in fixed-size batches, and
 * updateInstance batches within each status group and sends that status along. forceDelInstance
 * sends its whole list in one call. Every method dereferences mapper, so setMapper must have run
 * first.
 */
package com.misara.srv.historydataquery.proxy;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.util.MonitorInstanceUtil;
import com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 资源库操作proxy
 */
@Component
public class PerfMonitorInstanceProxy {
    /**
     * Every mapper this class uses is bound to this one database name.
     */
    private static final String DATA_BASE_NAME = "trafficinvcollectordb";
    private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(PerfMonitorInstanceProxy.class);

    /**
     * Injected by Spring through setMapper. It is used both to obtain mappers and to supply the
     * SqlSession for debug rendering.
     */
    private MapperManager mapper;

    @Autowired
    public void setMapper(final MapperManager mapper1) {
        this.mapper = mapper1;
    }

    /**
     * Looks the mapper up on each call rather than caching it.
     */
    private <T> T getMapper(final Class<T> t) {
        return mapper.getMapper(t, DATA_BASE_NAME);
    }

    /**
     * 查询已经存在的实例
     *
     * @param map 需要查询的实例参数
     * @return 查询出的实例
     */
    public List<Map<String, String>> queryInstance(Map<String, Object> map) {
        // The debug argument is built before the logger checks its level, so the SQL is rendered
        // on every call. The statement id names the same method the next line runs.
        RUNLOGGER.debug("queryInstance: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.queryInstance", map));
        return getMapper(PerfMonitorInstanceMapper.class).queryInstance(map);
    }

    /**
     * 查询所有实例
     *
     * @param map map
     * @return 实例列表
     */
    public List<Map<String, String>> queryAllInstance(Map<String, Object> map) {
        RUNLOGGER.debug("queryAllInstance: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.queryAllInstance", map));
        return getMapper(PerfMonitorInstanceMapper.class).queryAllInstance(map);
    }

    /**
     * 可监控对象初始化成功,保存已经采集成功的实例
     *
     * @param mapIns 需要保存的的实例数据
     */
    public void addInstance(Map<Integer, List<Map<String, Object>>> mapIns) {
        // Status keys are dropped here. All groups are concatenated in the map's iteration order,
        // so the inserts do not depend on status.
        List<Map<String, Object>> insList = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> integerListEntry : mapIns.entrySet()) {
            insList.addAll(integerListEntry.getValue());
        }
        // Lists.partition yields consecutive sublists of the configured batch size, with the last
        // one shorter. For example, 250 rows with a batch size of 100 give three createInstance
        // calls of 100, 100 and 50. An empty input makes no call, and Guava rejects a batch size
        // below one.
        List<List<Map<String, Object>>> insLists = Lists.partition(insList,
                MonitorInstanceUtil.getPonInstanceDBBatchNum());
        for (List<Map<String, Object>> splitLists : insLists) {
            Map<String, Object> map = new HashMap<>();
            map.put("insList", splitLists);
            RUNLOGGER.debug("addInstance: {}", SQLPrinter
                    .getNamespaceSql(mapper.getSqlSession(),
                            "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.createInstance", map));
            getMapper(PerfMonitorInstanceMapper.class).createInstance(map);
        }
    }

    /**
     * 变更实例状态
     *
     * @param mapIns 需要变更的实例状态
     */
    public void updateInstance(Map<Integer, List<Map<String, Object>>> mapIns) {
        // Each status group is partitioned separately, so every batch carries exactly one status
        // value under the key status.
        for (Map.Entry<Integer, List<Map<String, Object>>> integerListEntry : mapIns.entrySet()) {
            Map.Entry<Integer, List<Map<String, Object>>> statusResList = integerListEntry;
            List<List<Map<String, Object>>> insLists = Lists.partition(statusResList.getValue(),
                    MonitorInstanceUtil.getPonInstanceDBBatchNum());
            for (List<Map<String, Object>> splitLists : insLists) {
                // Holds just the two keys insList and status.
                Map<String, Object> map = new HashMap<>(2);
                map.put("insList", splitLists);
                map.put("status", statusResList.getKey());
                RUNLOGGER.debug("updateInstance: {}", SQLPrinter
                        .getNamespaceSql(mapper.getSqlSession(),
                                "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.updateInstance", map));
                getMapper(PerfMonitorInstanceMapper.class).updateInstance(map);
            }
        }
    }

    /**
     * 可监控对象初始化成功, 删除需要删除的实例
     *
     * @param map 需要删除的实例 并排除需要新建实例
     */
    public void delInstance(Map<String, Object> map) {
        RUNLOGGER.debug("delInstance: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.delInstance", map));
        // The caller's map is passed unchanged as the parameter of one delete statement.
        getMapper(PerfMonitorInstanceMapper.class).delInstance(map);
    }

    /**
     * 计算删除的实例和未删除的实例数量
     *
     * @param map 需要删除的实例 并排除需要新建实例
     */
    public Map<String, Object> delInstanceCount(Map<String, Object> map) {
        RUNLOGGER.debug("delInstanceCount: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.delInstance", map));
        return getMapper(PerfMonitorInstanceMapper.class).delInstanceCount(map);
    }

    /**
     * 查询实例数量
     *
     * @param map 获取实例数量参数
     * @return 实例数量
     */
    public Map<String, String> getInsCount(Map<String, Object> map) {
        RUNLOGGER.debug("getInsCount: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.queryInsCount", map));
        // MyBatis returns the single result row of queryInsCount as a map keyed by column.
        return getMapper(PerfMonitorInstanceMapper.class).queryInsCount(map);
    }

    /**
     * 查询分区/所有实例数量
     *
     * @param map 获取实例数量参数
     * @return 实例总数
     */
    public Map<String, String> getAllInsCount(Map<String, Object> map) {
        RUNLOGGER.debug("getAllInsCount: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.queryAllInsCount", map));
        return getMapper(PerfMonitorInstanceMapper.class).queryAllInsCount(map);
    }

    /**
     * 获取数据库已经存在的实例
     *
     * @param resType 查询前缀
     * @return 资源id和resTypeIdx
     */
    public List<Map<String, Object>> getInsResIdAndLongId(String resType) {
        // The bare resType string is the parameter object here. The mapper binds it under the name
        // resId.
        RUNLOGGER.debug("getInsResIdAndLongId: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.getInsResIdAndLongId", resType));
        return getMapper(PerfMonitorInstanceMapper.class).getInsResIdAndLongId(resType);
    }

    /**
     * 通过resId获取neName
     *
     * @param resIds 资源id集合
     * @return 网元信息
     */
    public List<Map<String, Object>> queryNeInfoByNeIds(Map<String, Object> resIds) {
        RUNLOGGER.debug("queryResTypeByNeId: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.queryNeInfoByNeIds", resIds));
        return getMapper(PerfMonitorInstanceMapper.class).queryNeInfoByNeIds(resIds);
    }

    /**
     * 通过resId批处理获取neName & resType
     *
     * @param resIds 资源id集合
     * @return ne list
     */
    public List<Map<String, Object>> queryNeInfoByResIds(Map<String, Object> resIds) {
        RUNLOGGER.debug("queryNeInfoByResIds: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.queryNeInfoByResIds", resIds));
        return getMapper(PerfMonitorInstanceMapper.class).queryNeInfoByResIds(resIds);
    }

    /**
     * 强制删除实例
     *
     * @param resList 需要删除的实例
     * @return 删除条数
     */
    public int forceDelInstance(List<Map<String, Object>> resList) {
        // Unlike addInstance, the list is sent whole in one statement without batching. The
        // returned count comes straight from the mapper.
        Map<String, Object> map = new HashMap<>(1);
        map.put("insList", resList);
        RUNLOGGER.debug("forceDelInstance: {}", SQLPrinter
                .getNamespaceSql(mapper.getSqlSession(),
                        "com.misara.srv.historydataquery.db.PerfMonitorInstanceMapper.forceDelInstance", map));
        return getMapper(PerfMonitorInstanceMapper.class).forceDelInstance(map);
    }
}
