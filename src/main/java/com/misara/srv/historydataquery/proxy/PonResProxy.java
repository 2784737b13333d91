/*
 * Builds MyBatis parameter maps from query conditions and runs PON resource queries through
 * PonResMapper, logging the rendered SQL for most calls. Spring injects a MapperManager through
 * setMapper, which also stores this bean in a static field so the static query methods can reach
 * it. Those static methods therefore need the bean to be wired first, or they fail on a null
 * instance. getPonRes dispatches by instance type through getResResult, while getPonDiffInvs picks
 * one of three diff queries from the "action" entry of its map.
 */
package com.misara.srv.historydataquery.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.QueryResConditionParam;
import com.misara.srv.historydataquery.db.PonResMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PonResProxy {

  /**
   * Static handle to the injected bean, set by setData; every query method dereferences it, so a
   * call made before injection throws NullPointerException.
   */
  private static PonResProxy instance;

  private MapperManager mapper;

  private static final String DATA_BASE_NAME = "trafficinvcollectordb";

  private static final Logger RUNLOGGER = MisaraLogFactory.getRunLogger(PerfMonitorInstanceProxy.class);

  @Autowired
  public void setMapper(MapperManager mapper) {
    this.setMapperPrivate(mapper);
  }

  private void setMapperPrivate(MapperManager mapper) {
    this.mapper = mapper;
    // Publishes the bean only after its mapper field is assigned, so the static methods see an
    // instance that already has a MapperManager.
    setData(this);
  }

  private static void setData(PonResProxy instance) {
    PonResProxy.instance = instance;
  }

  private <T> T getMapper(Class<T> mapperClass) {
    // Every mapper is requested for the DATA_BASE_NAME database, so all queries in this class go
    // to that one store.
    return mapper.getMapper(mapperClass, DATA_BASE_NAME);
  }

  /**
   * get pon ne res by search cond
   * 
   * @param condition
   *          search cond
   * @return res list
   */
  public static List<Map<String, Object>> getPonNEs(QueryResConditionParam condition) {
    Map<String, Object> map = new HashMap<String, Object>(4);
    map.put("filter", condition.getFilter());
    // Pages are 1-based: curPage 3 with numPerpage 20 gives offset (3 - 1) * 20 = 40 and limit 20,
    // so rows 41 to 60 are requested.
    map.put("offset", (condition.getCurPage() - 1) * condition.getNumPerpage());
    map.put("limit", condition.getNumPerpage());
    String fieldSortBy = condition.getSortBy();
    // Only null or these three column names are put into the map; any other value is logged and
    // left out, so the mapper SQL runs without a sortBy entry.
    if (null == fieldSortBy || "name".equals(fieldSortBy) || "ip".equals(fieldSortBy)
        || "begin_time".equals(fieldSortBy)) {
      map.put("sortBy", condition.getSortBy());
    } else {
      RUNLOGGER.error("[MonitorInstance][Pon] wrong sortBy field, sortBy: {}", fieldSortBy);
    }
    map.put("direction", condition.getDirection());
    // Java evaluates the getNamespaceSql argument before debug is called, so the SQL is rendered
    // even when debug logging is off.
    RUNLOGGER.debug("getPonNEs: {}",
        SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
            "com.misara.srv.historydataquery.db.PonResMapper.getPonNEs", map));
    List<Map<String, Object>> rst = instance.getMapper(PonResMapper.class).getPonNEs(map);
    if (null == rst) {
      RUNLOGGER.warn("pon ne query result is null");
      // A null result is passed on as null rather than turned into an empty list, so callers must
      // check for it.
      return null;
    }
    RUNLOGGER.warn("pon ne query result size is: {}", rst.size());
    for (Map<String, Object> ne : rst) {
      // Rewrites each row's id in place as a String, e.g. a numeric 1024 becomes "1024", so
      // callers get one type whatever the column returns.
      ne.put("id", String.valueOf(ne.get("id")));
    }
    return rst;
  }

  /**
   * get pon res by search cond
   * 
   * @param condition
   *          search cond
   * @return res list
   */
  public static List<Map<String, Object>> getPonRes(EnumPonInstanceType type, QueryResConditionParam condition) {
    Map<String, Object> map = new HashMap<String, Object>(4);
    map.put("filter", condition.getFilter());
    String fieldSortBy = condition.getSortBy();
    // Resource queries accept only "name" for sorting, and no offset or limit is set, so the whole
    // filtered result comes back.
    if (null == fieldSortBy || "name".equals(fieldSortBy)) {
      map.put("sortBy", condition.getSortBy());
    } else {
      RUNLOGGER.error("[MonitorInstance][Pon] wrong sortBy field, sortBy: {}", fieldSortBy);
    }
    map.put("neId", condition.getNeId());
    map.put("uuid", condition.getUuid());
    map.put("direction", condition.getDirection());
    // getResResult returns null for a type it does not handle, which leads into the null branch
    // below.
    List<Map<String, Object>> rst = getResResult(type, map);
    if (null == rst) {
      RUNLOGGER.warn("pon ne resource query result is null");
      return null;
    }
    RUNLOGGER.warn("pon resource query result size is: {}", rst.size());
    return rst;
  }

  /**
   * count pon nes by search cond
   * 
   * @param condition
   *          search cond
   * @return count value
   */
  public static Map<String, Object> countPonNEs(QueryResConditionParam condition) {
    Map<String, Object> map = new HashMap<String, Object>(4);
    map.put("filter", condition.getFilter());
    RUNLOGGER.debug("countPonNEs: {}",
        SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
            "com.misara.srv.historydataquery.db.PonResMapper.countPonNEs", map));
    // Only the filter is passed, so the count matches the rows getPonNEs can page through,
    // regardless of page size.
    return instance.getMapper(PonResMapper.class).countPonNEs(map);
  }

  /**
   * get resource updated time in local database
   * 
   * @param tableName
   *          table name
   * @return update time
   */
  public static Long getResourceUpdateTime(String tableName) {
    return instance.getMapper(PonResMapper.class).getResourceUpdateTime(tableName);
  }

  private static List<Map<String, Object>> getResResult(EnumPonInstanceType type,
      Map<String, Object> map) {
    List<Map<String, Object>> rst = null;
    // Switching on an enum throws NullPointerException when type is null, before any query runs.
    switch (type) {
      case EthernetPort:
        // Here the query runs before its SQL is logged, so a failing query throws before its SQL
        // is logged.
        rst = instance.getMapper(PonResMapper.class).getEthPort(map);
        RUNLOGGER.info("getEthPort: {}",
            SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
                "com.misara.srv.historydataquery.db.PonResMapper.getEthPort", map));
        break;
      case GPONUNI:
        rst = instance.getMapper(PonResMapper.class).getGponUni(map);
        RUNLOGGER.info("getGponUni: {}",
            SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
                "com.misara.srv.historydataquery.db.PonResMapper.getGponUni", map));
        break;
      case GPONONU:
        rst = instance.getMapper(PonResMapper.class).getGponOnu(map);
        RUNLOGGER.info("getGponOnu: {}",
            SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
                "com.misara.srv.historydataquery.db.PonResMapper.getGponOnu", map));
        break;
      case CP:
        rst = instance.getMapper(PonResMapper.class).getCp(map);
        RUNLOGGER.debug("getCp: {}",
            SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
                "com.misara.srv.historydataquery.db.PonResMapper.getCp", map));
        break;
      case VLAN:
        rst = instance.getMapper(PonResMapper.class).getVlan(map);
        RUNLOGGER.debug("getVlan: {}",
            SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
                "com.misara.srv.historydataquery.db.PonResMapper.getVlan", map));
        break;
      default:
        // Any other constant leaves rst null, and the caller treats that as an empty outcome.
        RUNLOGGER.error("[MonitorInstance][Pon]wrong type : {}", type);
    }
    return rst;
  }

  /**
   * get diff
   * 
   * @param map
   *          search cond
   * @return result
   */
  public List<Map<String, Object>> getPonDiffInvs(Map<String, Object> map) {
    List<Map<String, Object>> rst;
    // "stop" and "start" each pick a dedicated query; any other action, including a missing one,
    // runs getCreateInvDatas.
    if ("stop".equals(map.get("action"))) {
      // Although this is an instance method, it reaches the mapper through the static instance
      // field, the bean Spring injected.
      rst = instance.getMapper(PonResMapper.class).getStopInvDatas(map);
      RUNLOGGER.info("getStopInvDatas: {}",
          SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
              "com.misara.srv.historydataquery.db.PonResMapper.getStopInvDatas", map));
    } else if ("start".equals(map.get("action"))) {
      rst = instance.getMapper(PonResMapper.class).getStartInvDatas(map);
      RUNLOGGER.info("getStartInvDatas: {}",
          SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
              "com.misara.srv.historydataquery.db.PonResMapper.getStartInvDatas", map));
    } else {
      rst = instance.getMapper(PonResMapper.class).getCreateInvDatas(map);
      RUNLOGGER.info("getCreateInvDatas: {}",
          SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
              "com.misara.srv.historydataquery.db.PonResMapper.getCreateInvDatas", map));
    }
    return rst;
  }
  
  /**
   * getTelemetryDiffInvs
   * 
   * @param map
   *          search cond
   * @return result
   */
  public List<Map<String, Object>> getTelemetryDiffInvs(Map<String, String> map) {
    // Takes a String-valued map, unlike getPonDiffInvs, and returns the mapper result unchanged,
    // including a possible null.
    List<Map<String, Object>> rst = instance.getMapper(PonResMapper.class).getTelemetryInvDatas(map);
    RUNLOGGER.info("getTelemetryInvDatas: {}",
        SQLPrinter.getNamespaceSql(instance.mapper.getSqlSession(),
            "com.misara.srv.historydataquery.db.PonResMapper.getTelemetryInvDatas", map));
    return rst;
  }
}
