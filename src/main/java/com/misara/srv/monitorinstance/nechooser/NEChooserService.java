/*
 * Answers two inventory queries for a chooser: a list of network elements whose product type is
 * supported, and a list of IP interfaces that match configured port rules. Both fetch raw records
 * through InvGPServiceProxy and keep only supported ones, using regex rules read from two config
 * entries and cached in static maps. Both then ask K4MonitorInstanceProxy which port resources are
 * already monitored. For elements this becomes a per-element "status" of 0, 1 or 2 that drives the
 * sort order; for interfaces, already monitored ports are dropped. Results come back as a map of
 * "row" and "data", with ids turned into strings last.
 */
package com.misara.srv.monitorinstance.nechooser;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;
import com.misara.cbb.common.exception.MisaRaRuntimeException;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.srv.monitorinstance.common.ConfigService;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.MonitorResCondition;
import com.misara.srv.monitorinstance.model.NEChooserReq;
import com.misara.srv.monitorinstance.netype.NeTypeExts;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.K4MonitorInstanceProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the container injects invGPServiceProxy.
 */
@Component
public class NEChooserService implements INEChooserService {

  private static final Logger LOGGER = MisaraLogFactory.getRunLogger(NEChooserService.class);

  /**
   * Static cache from a key's prefix (text before the dot) to property name and pattern. It is
   * filled by the first call that finds it empty and never cleared, so config changes after that
   * are not seen here.
   */
  private static final Map<String, Map<String, Pattern>> PORT_RULES = new HashMap<>(6);
  /**
   * Static cache of product-type patterns, filled the same lazy way as PORT_RULES; while no
   * producttype value is configured it stays empty and is rebuilt on every call.
   */
  private static final Set<Pattern> NE_SUPPORTED_TYPES = new HashSet<>(6);

  /**
   * Values written into each element's "status" field; sortByNEMonitorStatus treats anything other
   * than 1 or 2, including a missing status, as not monitored.
   */
  private static final int NOT_MONITORED = 0;

  private static final int ALL_MONITORED = 1;

  private static final int PART_MONITORED = 2;
  
  public static final int DEFAULT_START_PAGE_NUM = 1;
  
  /**
   * queryNE fetches only the first page of this size, so paging and the "row" count cover at most
   * 15000 elements.
   */
  public static final int MAX_QUERY_SIZE = 15000;
  
  public static final int PAGE_FIRST = 0;

  /**
   * Number of element ids sent per batch of interface and monitoring lookups in filterMonitoredNE.
   */
  private static final int QUERY_INTERFACE_MAXNUM_PACKET = 25;

  private static final String RES_ID_KEY = "id";
  
  /**
   * Result maps hold at most the two keys "row" and "data".
   */
  private static final int INITIAL_CAPACITY = 2;

  /**
   * Shared by all instances and read only through getDeviceSuport.
   */
  private static ConfigService configService = new ConfigService();
    
  @Autowired
  private InvGPServiceProxy invGPServiceProxy;
  
  /**
   * Fetches, drops unsupported types, counts, pages, and (only for neType "ALL") computes statuses
   * and sorts; "row" is the supported count before paging while "data" is one page.
   */
  public Map<String, Object> queryNE(NEChooserReq req) throws ServiceException {
    LOGGER.info("[MonitorInstance] NEChooser SERVICE: Get query neinfo request");

    String filter = req.getFilter();
    // The filter is wrapped in % on both sides before it reaches the proxy; a null filter stays
    // null.
    filter = filter == null ? null : "%" + filter + "%";
    
    String neType = req.getNeType();
    LOGGER.warn("ne type is: {}", neType);
    
    List<Map<String, Object>> data = invGPServiceProxy.getNEs(filter, DEFAULT_START_PAGE_NUM, MAX_QUERY_SIZE, req.getSortBy());
    LOGGER.warn("get data from inv database, data size is: {}", data.size());

    
    List<Map<String, Object>> afterFilter = filterSupportedNE(data);
    int neSupportNum = afterFilter.size();
    Map<String, Object> result = new HashMap<String, Object>(INITIAL_CAPACITY);
    // Counted before paging, so 37 supported elements at 10 per page still report row 37 while
    // data holds 10.
    result.put("row", neSupportNum);

    
    // The result is a subList view of afterFilter (or an empty immutable list), so later steps
    // change the same element maps.
    afterFilter = getNEbyPageFilter(afterFilter, req.getCurPage(), req.getNumPerPage());
    LOGGER.info("after filter data size is: {}", afterFilter.size());
    
    // Statuses are computed only for "ALL"; otherwise no element gets a "status" and the sort
    // below keeps the page order, since every element falls in the not-monitored group.
    if ("ALL".equals(neType)) {
      // A request period of 0 falls back to 2; the chosen value is sent together with 3 as the
      // periods to match.
      int period = 2;
      if (req.getPeriod() != 0) {
        period = req.getPeriod();
      }
      filterMonitoredNE(afterFilter, period);
    }
    LOGGER.warn("succeed update ne monitor status for ne request");
    LOGGER.debug("[MonitorInstance] NEChooser SERVICE: Query neinfo result:{}",
        JSONParser.create().writeValueAsString(afterFilter));
    
    // Sorting runs after paging, so it reorders only the current page.
    afterFilter =  sortByNEMonitorStatus(afterFilter);

    fixResIdAccuracyLossWhenJsonTransfrom(afterFilter);
    result.put("data", afterFilter);

    return result;
  }

  /**
   * Takes one page of at most 10000 interfaces for req.getSpecify(), keeps those matching the port
   * rules and drops those already monitored for req.getDsrcResID(), so "row" counts what remains.
   * If the proxy returns null the result map has neither key.
   */
  public Map<String, Object> queryInterfaces(NEChooserReq req) {
    Map<String, Object> result = new HashMap<String, Object>(INITIAL_CAPACITY);
    LOGGER.info("[MonitorInstance] NEChooser SERVICE: Get query interfaces request");

    String filter = req.getFilter();
    filter = filter == null ? null : "%" + filter + "%";
    
    int startPage = DEFAULT_START_PAGE_NUM;
    int numPerpage = 10000;
    List<Map<String, Object>> data = invGPServiceProxy.getIPInterfaces(req.getSpecify(), filter, startPage, numPerpage, req.getSortBy());
    if (data != null) {
      LOGGER.warn("inv data size is: {}", data.size());
      List<Map<String, Object>> afterFilter = filterSupportedPorts(data);
      LOGGER.warn("after filter, inv data size is: {}", afterFilter.size());

      int period = 2;
      if (req.getPeriod() != 0) {
        period = req.getPeriod();
      }

      // Changes afterFilter in place; when nothing is monitored or the lookup fails the list is
      // left as it was.
      filterMonitoredPorts(afterFilter, req.getDsrcResID(), period);

      LOGGER.warn("succeed to update ne monitor status for ne info request");

      fixResIdAccuracyLossWhenJsonTransfrom(afterFilter);
      LOGGER.debug("[MonitorInstance] NEChooser SERVICE: Query interfaces result:{}",
          JSONParser.create().writeValueAsString(afterFilter));
      result.put("data", afterFilter);
      result.put("row", afterFilter.size());
    }
    return result;
  }

  /*
   * Converts each resource id to a string so that it is passed on as text
   * instead of as a number when serialized.
   */
  private void fixResIdAccuracyLossWhenJsonTransfrom(List<Map<String, Object>> afterFilter) {
    LOGGER.info("fixResIdAccuracyLossWhenJsonTransfrom begin");
    if (afterFilter == null) {
      return;
    }
    // Maps are changed in place, so lists already stored in a result map see the string ids;
    // entries without an id are left alone.
    for (Map<String, Object> item : afterFilter) {
      Object data = item.get(RES_ID_KEY);
      if (data != null) {
        item.put(RES_ID_KEY, data.toString());
      }
    }
  }

  /**
   * Keeps an element when its upper-cased "producttype", mapped through NeTypeExts.getNeTdtName,
   * fully matches any configured pattern. Elements whose mapping is null are dropped, and a null
   * input gives an empty list.
   */
  private List<Map<String, Object>> filterSupportedNE(List<Map<String, Object>> nes) {
    LOGGER.info("filterSupportedNE begin");

    if (nes == null) {
      return new ArrayList<Map<String, Object>>(0);
    }

    List<Map<String, Object>> afterFilter = new ArrayList<>(nes.size());

    Set<Pattern> productedType = getSupportedProducttypes();

    for (Map<String, Object> ne : nes) {
      // A missing producttype becomes the text "null", then "NULL"; Locale.ENGLISH keeps the case
      // mapping independent of the default locale.
      String productType = Objects.toString(ne.get("producttype")).toUpperCase(Locale.ENGLISH);
      
      String neType = NeTypeExts.getInstance().getNeTdtName(productType);
      if (neType != null) {
        for (Pattern pattern : productedType) {
          Matcher matcher = pattern.matcher(neType);
          // matches() requires the whole name to match, not just a part of it.
          if (matcher.matches()) {
            afterFilter.add(ne);
            break;
          }
        }
      }
    }

    return afterFilter;
  }
  

  /**
   * A port is kept when, for at least one rule group, every pattern in the group fully matches the
   * port's field. The rule key "showname" reads the port's "name" field and other keys read the
   * field of the same name. With no rules configured every port is dropped; a null list gives an
   * empty immutable list.
   */
  private List<Map<String, Object>> filterSupportedPorts(List<Map<String, Object>> ports) {
    LOGGER.info("filterSupportedPorts begin");
    if (ports != null) {
      List<Map<String, Object>> afterFilter = new ArrayList<>(ports.size());

      Map<String, Map<String, Pattern>> rules = getPortRules();

      for (Map<String, Object> port : ports) {
        boolean isSupported = false;
        for (Map<String, Pattern> patterns : rules.values()) {
          isSupported = true;
          for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            String key = entry.getKey();
            Pattern pattern = entry.getValue();

            Matcher matcher =
                pattern.matcher(Objects.toString(port.get("showname".equals(key) ? "name" : key)));
            if (!matcher.matches()) {
              isSupported = false;
              break;
            }
          }

          if (isSupported) {
            afterFilter.add(port);
            // The first matching group is enough, so a port is added once even if several groups
            // match.
            break;
          }
        }
      }
      return afterFilter;
    } else {
      return Collections.emptyList();
    }
  }


  /**
   * Only keys containing a dot count as rules, and only those whose second segment is
   * "producttype" add patterns. tempCache removes duplicate pattern texts, because Pattern does
   * not override equals and the set of Patterns alone would keep both copies.
   */
  private Set<Pattern> getSupportedProducttypes() {
    LOGGER.info("getSupportedProducttypes begin");
    if (NE_SUPPORTED_TYPES.isEmpty()) {
      Set<String> tempCache = new HashSet<>(5);
      for (Entry<String, String> entry : getDeviceSuport().entrySet()) {
        String key = Objects.toString(entry.getKey());
        if (!key.contains(".")) { // not a rule item, skip
          continue;
        }
        // "4KInterface.producttype" splits into ["4KInterface", "producttype"].
        String[] propertyName = key.split("\\.");

        String patternStr = Objects.toString(entry.getValue());
        if ("producttype".equals(propertyName[1]) && tempCache.add(patternStr)) {
          Pattern pattern = Pattern.compile(patternStr);
          NE_SUPPORTED_TYPES.add(pattern);
        }
      }
    }
    return NE_SUPPORTED_TYPES;
  }

  /**
   * Groups each non-producttype rule by key prefix, e.g. "4KInterface.showname" becomes
   * PORT_RULES["4KInterface"]["showname"]. A later key with the same prefix and name replaces the
   * earlier pattern.
   */
  private Map<String, Map<String, Pattern>> getPortRules() {
    if (PORT_RULES.isEmpty()) {
      for (Entry<String, String> entry : getDeviceSuport().entrySet()) {
        String key = Objects.toString(entry.getKey());
        if (!key.contains(".")) { // not a rule item, skip
          continue;
        }
        String[] propertyName = key.split("\\.");
        if ("producttype".equals(propertyName[1])) { // for "producttype" defined in "4KInterface",
                                                     // skip
          continue;
        }
        Map<String, Pattern> patternMap = PORT_RULES.get(propertyName[0]);
        if (patternMap == null) {
          patternMap = new HashMap<>(2);
          PORT_RULES.put(propertyName[0], patternMap);
        }
        Pattern pattern = Pattern.compile(Objects.toString(entry.getValue()));
        patternMap.put(propertyName[1], pattern);
      }
    }
    return PORT_RULES;
  }

  /**
   * Asks which port resources of devId are monitored at period or 3, then removes those ports from
   * toFilter in place by clearing and refilling it. Returns NOT_MONITORED when nothing is
   * monitored or the lookup throws (list untouched), ALL_MONITORED when every port was removed
   * (list left empty), otherwise PART_MONITORED.
   */
  private int filterMonitoredPorts(List<Map<String, Object>> toFilter, String devId, int period) {
    MonitorResCondition monitorResCondition = new MonitorResCondition();
    monitorResCondition.getFilter().setDevID(new String[] {devId});
    monitorResCondition.getFilter().setIsMonitored(1);
    monitorResCondition.getFilter().setPeriods(new Integer[] {period, 3});

    try {
      List<String> dsrcResIds = K4MonitorInstanceProxy.getDsrcResID(monitorResCondition);
      if (CollectionUtils.isEmpty(dsrcResIds)) {
        LOGGER.warn("no ports monitored,return directly");
        return NOT_MONITORED;
      }

      List<Map<String, Object>> filteredPorts = new ArrayList<>(toFilter.size());
      for (Map<String, Object> portsInv : toFilter) {
        String dsrcResId = Objects.toString(portsInv.get(RES_ID_KEY));
        // Compared on the string form of the port id, matching the String ids returned by the
        // proxy.
        if (dsrcResIds.contains(dsrcResId)) {
          continue;
        }
        filteredPorts.add(portsInv);
      }
      toFilter.clear();
      if (filteredPorts.isEmpty()) {
        return ALL_MONITORED;
      } else {
        toFilter.addAll(filteredPorts);
        return PART_MONITORED;
      }
    } catch (MisaRaRuntimeException e) {
      LOGGER.error("Filtering monitored ports failed!", e);
      return NOT_MONITORED;
    }
  }

  /**
   * Sets "status" on elements in mapNeInvSplit from their ports in mapNEData. Elements with no
   * supported port get NOT_MONITORED at once, and the rest share one monitoring query. Elements
   * with no ports at all are absent from mapNEData and keep the status preset by
   * filterMonitoredNE.
   */
  private void fillNEMonitoredStatus(Map<String, Map<String, Object>> mapNeInvSplit,
      Map<String, List<Map<String, Object>>> mapNEData, int period) {
    if (null == mapNeInvSplit || null == mapNEData) {
      LOGGER.warn("mapNeInvSplit or mapNEData is null, return");
      return;
    }

    //build neId to portIdSet Map;
    Map<String, Set<String>> portIdSetMap = new HashMap<>(mapNEData.size());
    for (Entry<String, List<Map<String, Object>>> entry : mapNEData.entrySet()) {
      List<Map<String, Object>> afterFilter = filterSupportedPorts(entry.getValue());
      String neId = entry.getKey();
      if (afterFilter.isEmpty()) {
        Map<String, Object> neInv = mapNeInvSplit.get(neId);
        neInv.put("status", NOT_MONITORED);
        LOGGER.warn("NE: {} has no supported port, continue", neId);
        continue;
      }
      Set<String> portIdSet = new HashSet<>(mapNEData.size());
      for (Map<String, Object> portInvMap : afterFilter) {
        String portId = Objects.toString(portInvMap.get("id"), null);
        // Ports without an id cannot be matched against monitored ids, so they are left out.
        if (StringUtils.isEmpty(portId)) {
          continue;
        }
        portIdSet.add(portId);
      }

      //one ne entry 
      portIdSetMap.put(neId, portIdSet);
    }

    //get monitored info from InvRaw for NEs, which have supported ports
    Map<String, Set<String>> dsrcResIDSetMap = getDsrcResIDSetMapFromInvRaw(portIdSetMap.keySet(), period);

    //for each NE, update NE status
    for (Entry<String, Set<String>> entry : portIdSetMap.entrySet()) {
      Map<String, Object> neInv = mapNeInvSplit.get(entry.getKey());
      String neId = entry.getKey();
      // No monitored entries for this element, which also covers the empty map returned after a
      // lookup error.
      if (CollectionUtils.isEmpty(dsrcResIDSetMap.get(neId))) {
        neInv.put("status", NOT_MONITORED);
      } else {
        // Supported ports {p1, p2, p3} with monitored {p1, p2} leave {p3}, giving PART_MONITORED;
        // monitored {p1, p2, p3} leave nothing, giving ALL_MONITORED.
        entry.getValue().removeAll(dsrcResIDSetMap.get(neId));
        if (CollectionUtils.isEmpty(entry.getValue())) {
          neInv.put("status", ALL_MONITORED);
        } else {
          neInv.put("status", PART_MONITORED);
        }
        
      }
    }
  }

  /**
   * Builds device id to the set of its monitored resource ids from each record's devID and
   * dsrcResID. Empty input, an empty answer or a MisaRaRuntimeException each give an empty
   * immutable map, which the caller reads as nothing monitored.
   */
  private Map<String, Set<String>> getDsrcResIDSetMapFromInvRaw(Set<String> neIdSet, int period) {
    if (neIdSet == null || neIdSet.isEmpty()) {
      LOGGER.warn("Input neIdSet is empty, return empty map");
      return Collections.emptyMap();
    }

    try {
      MonitorResCondition monitorResCondition = new MonitorResCondition();
      monitorResCondition.getFilter().setDevID(neIdSet.toArray(new String[0]));
      monitorResCondition.getFilter().setIsMonitored(1);
      monitorResCondition.getFilter().setPeriods(new Integer[] {period, 3});
      LOGGER.warn("Before query data , devIDs size: {}", neIdSet.size());
      List<Map<String, Object>> monitoredPorts =
          K4MonitorInstanceProxy.getDsrcResIDAndDevID(monitorResCondition);
      if (CollectionUtils.isEmpty(monitoredPorts)) {
        LOGGER.warn("Return monitoredPorts is empty, return empty map");
        return Collections.emptyMap();
      }

      Map<String, Set<String>> dsrcResIDSetMap = new HashMap<>(neIdSet.size());
      for (Map<String, Object> portData : monitoredPorts) {
        String devID = Objects.toString(portData.get("devID"));
        String dsrcResID = Objects.toString(portData.get("dsrcResID"));
        // The first record for a device creates its set and later ones add to it, so duplicate ids
        // collapse.
        if (dsrcResIDSetMap.get(devID) == null) {
          dsrcResIDSetMap.put(devID, new HashSet<String>(16));
        }
        dsrcResIDSetMap.get(devID).add(dsrcResID);
      }
      LOGGER.warn("After query data, dsrcResIDSetMap size: {}", dsrcResIDSetMap.size());
      return dsrcResIDSetMap;
    } catch (MisaRaRuntimeException e) {
      LOGGER.error("Filtering monitored ports failed!", e);
      LOGGER.warn("Get exception from InvRaw, return empty map");
      return Collections.emptyMap();
    }
  }
  
  /**
   * Presets every element to NOT_MONITORED, then works in batches of at most 25 ids, each fetching
   * interfaces and then filling statuses. With 60 elements the batches are 25, 25 and 10, the last
   * one flushed by the i == toFilterSize - 1 check. An empty list does nothing.
   */
  private void filterMonitoredNE (List<Map<String, Object>> toFilter, int period) {
    int toFilterSize = toFilter.size();
    int maxNumSplit = toFilterSize > QUERY_INTERFACE_MAXNUM_PACKET ? QUERY_INTERFACE_MAXNUM_PACKET
        : toFilterSize;
    int iCount = 0;
    List<String> devIDs = new ArrayList<String>(maxNumSplit);
    Map<String, Map<String, Object>> mapNeSplit = new HashMap<>();
    for (int i = 0; i < toFilterSize; i++) {
      Map<String, Object> inv = toFilter.get(i);
      inv.put("status", NOT_MONITORED);
      String id = Objects.toString(inv.get("id"));
      devIDs.add(id);
      iCount++;

      mapNeSplit.put(id, inv);

      if (iCount >= maxNumSplit || i == toFilterSize - 1) {
        LOGGER.warn("fillMonitoredNE: begin getIPInterfaces.");
        Map<String, List<Map<String, Object>>> mapNEData = batchGetIPInterface(devIDs, null);

        try {
          LOGGER.warn("fillMonitoredNE: begin filterNEMonitoredStatus.");
          fillNEMonitoredStatus(mapNeSplit, mapNEData, period);
        } catch (Exception e) {
          LOGGER.error("fillMonitoredNE: filterNEMonitoredStatus exception.", e);
        }
        LOGGER.warn("fillMonitoredNE: finish one package.");
        // Reset per batch so mapNeSplit holds only the elements whose interfaces were just
        // fetched.
        iCount = 0;
        devIDs.clear();
        mapNeSplit.clear();
      }
    }
  }

  /**
   * Returns a new list ordered not monitored, partially monitored, then fully monitored, keeping
   * the input order inside each group; an empty or null input is returned as is.
   */
  private List<Map<String, Object>> sortByNEMonitorStatus(List<Map<String, Object>> neInvs) {
    if (CollectionUtils.isEmpty(neInvs)) {
      return neInvs;
    }
    List<Map<String, Object>> mapResult = new ArrayList<>();
    List<Map<String, Object>> mapAllMonitor = new ArrayList<>();
    List<Map<String, Object>> mapPartMonitor = new ArrayList<>();
    List<Map<String, Object>> mapNotMonitor = new ArrayList<>();
    int monitorStatus = 0;
    
    for (Map<String, Object> neInv : neInvs) {
      monitorStatus = null == neInv.get("status") ? 0 : (Integer) neInv.get("status");
      if (PART_MONITORED == monitorStatus) {
        mapPartMonitor.add(neInv);
      } else if (ALL_MONITORED == monitorStatus) {
        mapAllMonitor.add(neInv);
      } else {
        mapNotMonitor.add(neInv);
      }
    }
    mapResult.addAll(mapNotMonitor);
    mapResult.addAll(mapPartMonitor);
    mapResult.addAll(mapAllMonitor);
    return mapResult;
  }

  /**
   * curPage counts from 1: page 3 at 10 per page starts at index 20 and, for 25 elements, returns
   * indices 20 to 24. A start below 0 (curPage 0) or past the end gives an empty immutable list;
   * otherwise the result is a view backed by allNE.
   */
  private List<Map<String, Object>> getNEbyPageFilter(List<Map<String, Object>> allNE, int curPage, int numOfPage) {
    if (CollectionUtils.isEmpty(allNE)){
      return Collections.emptyList();
    }
    
    int beginNum = (curPage - 1) * numOfPage;
    if (beginNum < 0 || beginNum >= allNE.size()) {
      return Collections.emptyList();
    }
    return allNE.subList(beginNum, Math.min(beginNum+numOfPage, allNE.size()));
  }
  
  /**
   * Reads the entries "4KInterface.showname" and "4KInterface.producttype" into key to value text;
   * a key with no config entry is logged and left out, so the rule caches built from this map lack
   * that rule.
   */
  private static Map<String, String> getDeviceSuport() {

    Map<String, PerformanceMonitorKeyValueEntry> configMap =
        new HashMap<String, PerformanceMonitorKeyValueEntry>();
    Map<String, String> deviceMap = new HashMap<String, String>();
    configMap.put("4KInterface.showname",
        configService.getConfigByKey("4KInterface.showname"));
    configMap.put("4KInterface.producttype",
        configService.getConfigByKey("4KInterface.producttype"));
    for (Entry<String, PerformanceMonitorKeyValueEntry> configEntry : configMap.entrySet()) {

      if (null != configEntry.getValue()) {
        deviceMap.put(configEntry.getKey(), configEntry.getValue().getAttrValue());
      } else {
        LOGGER.error("no matching value of key [{}]", configEntry.getKey());
      }
    }

    return deviceMap;
  }
  
  
  /**
   * Fetches the interfaces of all devIDs in one proxy call and groups them by each port's "devid"
   * field; devices with no ports get no entry.
   */
  private Map<String, List<Map<String, Object>>> batchGetIPInterface(List<String> devIDs,
      String filter) {
    Map<String, List<Map<String, Object>>> resultList = new HashMap<>(devIDs.size());
    List<Map<String, Object>> ports = invGPServiceProxy.getIPInterfaces(devIDs, filter);

    for (Map<String, Object> port : ports) {
      String devID = Objects.toString(port.get("devid"));

      List<Map<String, Object>> nePorts = resultList.get(devID);
      if (nePorts == null) {
        nePorts = new ArrayList<>(500);
        resultList.put(devID, nePorts);
      }

      nePorts.add(port);
    }

    return resultList;
  }
}
