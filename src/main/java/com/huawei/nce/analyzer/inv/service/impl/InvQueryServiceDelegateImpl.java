/*
 * Serves inventory and relation queries against a resource model, where each property is stored in
 * a column named "r<resource type id>_p<property id>" and names are turned into ids through
 * ModelMgrUtil. Paged and count queries build an InventorySelector, add the solution type,
 * property list, ordering, paging and a SQL condition string built from a JSON filter, then run it
 * through the mapper from mysqlProxy. File queries build the same kind of selector, tag it with a
 * fresh session ID, queue it on InvFileMgr and return the status that PerfinvSessionMgr holds for
 * that ID, together with a count. Relation queries map source and destination IDs, destination
 * type, service type, time, status and data-source names into relational selectors. The first file
 * query also starts a background task that keeps deleting old export files.
 */
package com.huawei.nce.analyzer.inv.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.dao.DsrcMappingMgr;
import com.huawei.nce.analyzer.inv.dao.MysqlMapperProxy;
import com.huawei.nce.analyzer.inv.model.InvQuerySelector;
import com.huawei.nce.analyzer.inv.model.InventorySelector;
import com.huawei.nce.analyzer.inv.model.LinkQuerySelector;
import com.huawei.nce.analyzer.inv.model.PropertyList;
import com.huawei.nce.analyzer.inv.model.Range;
import com.huawei.nce.analyzer.inv.model.RelationalExtSelector;
import com.huawei.nce.analyzer.inv.model.RelationalSelector;
import com.huawei.nce.analyzer.inv.service.InvFileMgr;
import com.huawei.nce.analyzer.inv.service.PerfinvSessionMgr;
import com.huawei.nce.analyzer.inv.service.delegate.InvQueryServiceDelegate;
import com.huawei.nce.analyzer.inv.service.model.InvCountResponse;
import com.huawei.nce.analyzer.inv.service.model.InvQueryData;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryFileResponse;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryResponse;
import com.huawei.nce.analyzer.inv.service.model.RelDataResponse;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.PerfCommonUtil;
import com.huawei.nce.analyzer.inv.util.PerfInvUtilFunctions;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.json.JSONParser;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring manages this as a component, so the isRestarted flag and the cleanup scheduler it guards
 * are shared by every request served through the bean.
 */
@Component
public class InvQueryServiceDelegateImpl
        implements InvQueryServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLog(InvQueryServiceDelegateImpl.class);

    /**
     * Read once when the class loads, from the "dataLog" setting, with a default of false. When it
     * is true, queryInventory and queryRelation log the whole response as JSON. Otherwise they log
     * only the row count.
     */
    public static final boolean DATALOG = ConfigMgr.isBoolean("dataLog", false);

    private static final String ILLEGALPARAMETER = "Illegal parameter";

    /**
     * Matches a key made only of whitespace, parentheses and the words AND, OR or NOT, in any case
     * and any number. For example " AND (" and ") or" match, but "LIKE" and "ANDX" do not, because
     * of the word boundary. Filter operators other than "(", " ) ", "=" and "!=" must match this,
     * or the filter is rejected.
     */
    private static final String LOGICAL_OPERATION = "(\\s|\\(|\\)|(?i:AND|OR|NOT)\\b)*";

    private static final int INIT_SPACE = 10;

    /**
     * Caps both the page size in queryInventory and the number of array elements in
     * checkInputDataSize. The error texts spell out 3000, so they must change together with this
     * value.
     */
    private static final int MAX_SIZE = 3000;

    /**
     * The first cleanup run starts this many hours after the first file query. Later runs follow
     * every CLEAN_PERIOD_HOURS; the log text in intiTodeleteOldFile repeats the figure of 6.
     */
    private static final int CLEAN_INITIAL_DELAY_HOURS = 5;

    private static final int CLEAN_PERIOD_HOURS = 6;

    /**
     * Added to the current time to get the age cutoff. A file qualifies for deletion when it was
     * last modified at or before six hours ago.
     */
    private static final int HRS_FROM_CURR = -6;

    boolean proplistisempty;

    /**
     * False until the first file query calls intiTodeleteOldFile. It is then set to true, so the
     * cleanup scheduler is created once for each instance of this bean.
     */
    private boolean isRestarted;

    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return "";
    }

    /**
     * Takes the selectors of file queries for processing outside the request.
     */
    @Autowired
    InvFileMgr fileMgr;

    /**
     * Source of the query mapper used for every database read in this class: inventory rows,
     * counts, relations, incremental and link queries.
     */
    @Autowired
    private MysqlMapperProxy mysqlProxy;

    /**
     * Sets the solution type on the selector only when the value is non-empty and is neither "-1"
     * nor "all", ignoring case. For those values, or for null or empty, the selector keeps
     * whatever solution type it already had.
     */
    private void prePareSelectorDsrc(String solutionTypeID, InventorySelector selector) throws ServiceException {
        if (solutionTypeID != null && solutionTypeID.length() != 0 && !solutionTypeID.equalsIgnoreCase("-1")
                && !solutionTypeID.equalsIgnoreCase("all")) {
            selector.setSolutionTypeID(solutionTypeID);
        }

    }

    /**
     * Turns ordering input into column order clauses on the selector. orderByProps[0] holds a JSON
     * list of property names, and order holds comma-separated directions. Nothing happens when
     * orderByProps is null or empty. An empty order, or a combination that isOrdersIllegal
     * rejects, throws ServiceException. With one direction, only the last property carries it. For
     * example, props ["a","b"] with "desc" under type 7, with ids 3 and 5, give "r7_p3 " and
     * "r7_p5 desc". With "asc,desc" they give "r7_p3 asc" and "r7_p5 desc".
     */
    private void prePareSelectorOrder(String[] orderByProps, String order, String resSpecName, Integer respecID,
            InventorySelector selector) throws ServiceException {
        if (null != orderByProps && orderByProps.length != 0) {
            if (StringUtils.isEmpty(order)) {
                LOGGER.error("order can't be null or empty!");
                throw new ServiceException(ILLEGALPARAMETER);
            } else {
                // Splitting on commas with optional surrounding whitespace means "asc , desc"
                // yields ["asc","desc"]. Spaces at the very start or end of the string are kept.
                List<String> orderByList = Arrays.asList(order.split("\\s*,\\s*"));
                // Only the first array element is read; any further elements are ignored.
                List<String> newdorderByProps = JSONParser.parseList(orderByProps[0]);
                if (isOrdersIllegal(newdorderByProps, orderByList)) {
                    LOGGER.error("the order of the properties is illegal!");
                    throw new ServiceException(ILLEGALPARAMETER);
                } else {
                    List<String> commonselectororderlist = new ArrayList();
                    int newdorderByPropsSize = newdorderByProps.size();
                    int orderByListSize = orderByList.size();

                    for (int i = 0; i < newdorderByPropsSize; ++i) {
                        List<String> keys1 = new ArrayList();
                        keys1.add(newdorderByProps.get(i));
                        List<String> newkeys1 = new ArrayList();
                        // Each name is resolved on its own, so the loop index i stays aligned with
                        // the matching entry in orderByList. If the returned map is empty, that
                        // property adds no clause.
                        Map<Integer, String> proIdMaps =
                                ModelMgrUtil.INSTANCE.getPropertyListByName(keys1, newkeys1, resSpecName);
                        // With a single direction, index 0 is used for every property; otherwise
                        // entry i is used. isOrdersIllegal has already made sure the two lists
                        // then have the same length.
                        String currentOrder = orderByList.get(0);
                        if (orderByListSize != 1) {
                            currentOrder = orderByList.get(i);
                        }

                        for (Integer integer : proIdMaps.keySet()) {
                            int id = integer;
                            // With one shared direction, every property except the last gets a
                            // bare column followed by a space, and only the final property gets
                            // the direction.
                            if (orderByListSize == 1 && i != newdorderByPropsSize - 1) {
                                commonselectororderlist.add("r" + respecID + "_p" + id + " ");
                            } else {
                                commonselectororderlist.add("r" + respecID + "_p" + id + " " + currentOrder);
                            }
                        }
                    }

                    selector.setOrderByProps(commonselectororderlist);
                }
            }
        }

    }

    /**
     * Sets up an export of inventory rows to a file. It resolves the type and properties and
     * returns error code 1 without queuing anything when no property resolves. It then adds
     * ordering and filter, queues the selector under a new session ID, and returns that session's
     * status with the total row count from the same selector. The scheduling call and the count
     * run on the calling thread; the file itself is produced by InvFileMgr.
     */
    @Override
    public PerfInventoryFileResponse queryInvByFile(HttpContext context, String resSpecName, String solutionTypeID,
            String[] propertyList, String[] dsrcIDList, String[] orderByProps, String order, String filterMap)
            throws ServiceException {
        LOGGER.warn(
                "[queryInvByFile] InvQueryByFile -resSpecName:{},solutionTypeID:{},dsrcIDList:{},"
                        + "propertyList:{},filterMap:{},orderByProps：{},order:{}.",
                resSpecName,
                solutionTypeID, dsrcIDList, propertyList, filterMap, orderByProps, order);
        // The first file query of this bean instance starts the periodic cleanup of old export
        // files.
        intiTodeleteOldFile();
        InventorySelector selector = new InventorySelector();
        PerfInventoryFileResponse perfRes = new PerfInventoryFileResponse();
        Integer respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
        selector.setResTypeID(respecID);
        prePareSelectorDsrc(solutionTypeID, selector);
        // Stays null when no property list is given, and is passed to getPropertyListByName as is.
        List<String> propNameList = null;
        if (propertyList != null && propertyList.length != 0) {
            propNameList = JSONParser.parseList(propertyList[0]);
        }

        LOGGER.warn("[queryInvByFile] newpropertyList:{}", propNameList);
        // Passed in empty and later set on the selector, so whatever getPropertyListByName adds to
        // it becomes the selector's property name list.
        List<String> newPropNameList = new ArrayList();
        Map<Integer, String> proIdMap =
                ModelMgrUtil.INSTANCE.getPropertyListByName(propNameList, newPropNameList, resSpecName);
        List<PropertyList> propertyLists = new ArrayList();
        LOGGER.warn("[queryInvByFile] propertyList size : {}", proIdMap.size());
        for (Map.Entry<Integer, String> entry : proIdMap.entrySet()) {
            PropertyList propList = new PropertyList();
            propList.setType(respecID);
            propList.setPropertyIds(entry.getKey().intValue());
            propList.setPropertyName(entry.getValue());
            propertyLists.add(propList);
        }

        // Returning here skips ordering, filtering and queuing, so no session is created for a
        // request with no valid properties.
        if (propertyLists.isEmpty()) {
            perfRes.setErrorCode(1);
            perfRes.setErrorMsg("The number of correct property is 0, please check");
            return perfRes;
        }

        selector.setPropertyLists(propertyLists);
        selector.setPropertyList(newPropNameList);
        prePareSelectorOrder(orderByProps, order, resSpecName, respecID, selector);
        if (null != filterMap) {
            String filterMapper = prepareFilterMap(filterMap, resSpecName, selector.getDsrcidlst());
            selector.setFilterMapper(filterMapper);
        }

        // The session ID has the form "<random UUID>_<epoch milliseconds>". The time suffix only
        // adds to the uniqueness of the UUID.
        long timestamp = Calendar.getInstance().getTimeInMillis();
        String sessionID = UUID.randomUUID().toString() + "_" + timestamp;
        selector.setSessionID(sessionID);
        LOGGER.warn("[queryInvByFile] File Task added to queue ");
        // The selector is queued before the status is read under the same session ID. The count is
        // then taken with that same selector, including any filter.
        fileMgr.scheduleRequest(selector);
        perfRes = PerfinvSessionMgr.getInstance().getSessionStatus(sessionID);
        perfRes.setTotalRecords(mysqlProxy.getInvQueryMapper().getInvCount(selector));
        // Before logging, the session ID and the literal key "sessionID" are replaced with "***".
        // replaceAll treats the ID as a regex, which works because a UUID, an underscore and
        // digits contain no regex metacharacters.
        LOGGER.warn("[queryInvByFile] InvQueryfile response is:{}",
                JSONParser.toJSONString(perfRes).replaceAll(sessionID, "***").replaceAll("sessionID", "***"));
        return perfRes;
    }

    /**
     * Runs on the scheduler thread and deletes old export files from the application share
     * directory. Passing null as the directory filter keeps the walk to the top level and does not
     * descend into subdirectories. Only regular files whose names start with "Inv" or "Rel", and
     * whose last change is at or before the cutoff, are removed. A failed delete is logged and
     * skipped, and the final count includes only the files actually deleted.
     */
    final static class OldFileClearTask implements Runnable {
        public void run() {
            // For example, a run at 12:00 uses 06:00 the same day as the cutoff. A file last
            // changed at 06:30 is kept until a later run.
            Date oldestAllowedFileDate = DateUtils.addHours(new Date(), InvQueryServiceDelegateImpl.HRS_FROM_CURR);
            File targetDir = new File(DefaultEnvUtil.getAppShareDir());
            Iterator<File> filesToDelete = FileUtils.iterateFiles(targetDir,
                    new AgeFileFilter(oldestAllowedFileDate), null);
            InvQueryServiceDelegateImpl.LOGGER.warn("[FileAging] Enter delete temp file! Time is {}", LocalDateTime
                    .now());
            int count = 0;
            while (filesToDelete.hasNext()) {
                File file = filesToDelete.next();
                if (file.isFile()) {
                    // Files without one of the two prefixes are left in place even when they are
                    // old, so other content in the shared directory is not touched.
                    if (!file.getName().startsWith("Inv") && !file.getName().startsWith("Rel")) {
                        continue;
                    }
                    // deleteQuietly reports failure by returning false instead of throwing, so one
                    // locked file does not stop the loop.
                    if (!FileUtils.deleteQuietly(file)) {
                        InvQueryServiceDelegateImpl.LOGGER.error("[FileAging] Failed to delete old  files {}",
                                file.getName());
                        continue;
                    }
                    ++count;
                    InvQueryServiceDelegateImpl.LOGGER.warn("[FileAging] delete file:{}", file.getName());
                }
            }

            InvQueryServiceDelegateImpl.LOGGER.warn("[FileAging] totally delete {} temp file", count);
        }
    }

    /**
     * Starts the cleanup once per instance. The flag is set before the single-thread scheduler is
     * created, and every later call only sees true and returns at once. Fixed-rate scheduling
     * gives runs at 5, 11, 17 hours and so on after the first call.
     */
    private void intiTodeleteOldFile() {
        if (!isRestarted) {
            LOGGER.warn("[FileAging] start init to delete old file!");
            OldFileClearTask clearTask = new OldFileClearTask();
            isRestarted = true;
            ScheduledExecutorService executors = Executors.newSingleThreadScheduledExecutor();
            executors.scheduleAtFixedRate(clearTask, CLEAN_INITIAL_DELAY_HOURS, CLEAN_PERIOD_HOURS, TimeUnit.HOURS);
            LOGGER.warn("[FileAging] delete temp file every 6 hours !");
        }

    }

    /**
     * Relation counterpart of queryInvByFile. It checks the optional destination type and parses
     * the source and destination ID lists with idListParse, setting each list only when it is
     * non-empty. It then queues the selector under a new session ID and returns the session status
     * with the count from getRelCount. Here the count is taken before the status is read, which is
     * the reverse of the order used in queryInvByFile.
     */
    @Override
    public PerfInventoryFileResponse queryRelationByFile(HttpContext context, String resSpecName, String[] srcIDList,
            String[] dstIDList, String dstResType, String[] dsrcIDList) throws ServiceException {
        LOGGER.warn("[queryRelationByFile] resSpecName:{},srcIDList:{}, dstIDList:{}.", resSpecName, srcIDList,
                dstIDList);
        LOGGER.warn("[queryRelationByFile] resSpecName:{},dstResType:{},dsrcIDList:{}.", resSpecName, dstResType,
                dsrcIDList);
        intiTodeleteOldFile();
        PerfInventoryFileResponse relFileRes = new PerfInventoryFileResponse();
        // Stays 0 when dstResType is empty, and the selector receives 0 in that case.
        Integer dstResTypeID = 0;
        if (StringUtils.isNotEmpty(dstResType)) {
            dstResTypeID = ModelMgrUtil.INSTANCE.getResTypeID(dstResType);
            // The null test must come first. Comparing an Integer with the int 0 unboxes it, which
            // would throw on null.
            if (dstResTypeID == null || dstResTypeID == 0) {
                relFileRes.setErrorCode(1);
                relFileRes.setErrorMsg("dstResType not supported ,please check");
                return relFileRes;
            }
        }

        RelationalSelector selector = new RelationalSelector();
        selector.setDstResTypeID(dstResTypeID);
        Integer respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
        selector.setResTypeID(respecID);
        List<String> newsrcIDList = PerfCommonUtil.idListParse(srcIDList);
        if (CollectionUtils.isNotEmpty(newsrcIDList)) {
            selector.setSrcIDList(newsrcIDList);
        }

        List<String> newdstIDList = PerfCommonUtil.idListParse(dstIDList);
        if (CollectionUtils.isNotEmpty(newdstIDList)) {
            selector.setDstIDList(newdstIDList);
        }

        String sessionID = UUID.randomUUID().toString() + "_" + Calendar.getInstance().getTimeInMillis();
        selector.setSessionID(sessionID);
        LOGGER.info("[queryRelationByFile] File Task Added to Q with session id");
        fileMgr.scheduleRequest(selector);
        Integer totalRecords = mysqlProxy.getInvQueryMapper().getRelCount(selector);
        relFileRes = PerfinvSessionMgr.getInstance().getSessionStatus(sessionID);
        relFileRes.setTotalRecords(totalRecords);
        LOGGER.warn("[queryRelationByFile] Reldatafile response is:{}",
                JSONParser.toJSONString(relFileRes).replaceAll(sessionID, "***").replaceAll("sessionID", "***"));
        return relFileRes;
    }

    /**
     * Rejects an empty resSpecName with a ServiceException carrying 500. Otherwise it always
     * reports code 0 and "Success" with whatever count the mapper returns.
     */
    @Override
    public InvCountResponse queryInvCount(HttpContext context, String resSpecName, String solutionTypeID,
            String[] dsrcIDList, String filterMap) throws ServiceException {
        LOGGER.warn("InventoryCountQuery -resSpecName:{},solutionTypeID:{},dsrcIDList:{}, filterMap:{}.", resSpecName,
                solutionTypeID, dsrcIDList, filterMap);
        if (StringUtils.isEmpty(resSpecName)) {
            LOGGER.warn("Query Inventory Count Invalid input: resSpecName cannot be null");
            throw new ServiceException("Query Inventory Count Invalid input: resSpecName cannot be null", 500);
        }

        InvCountResponse countResponse = new InvCountResponse();
        Integer totalRecords =
                this.prepareSelectorforinventoryCountQuery(resSpecName, solutionTypeID, filterMap);
        countResponse.setErrorCode(0);
        countResponse.setErrorMsg("Success");
        countResponse.setTotalRecords(totalRecords);
        return countResponse;
    }

    /**
     * Builds a count-only selector with type, solution type and optional filter. Unlike the file
     * query, it sets no property list, ordering or range. An unknown resSpecName throws instead of
     * returning an error code.
     */
    private Integer prepareSelectorforinventoryCountQuery(String resSpecName, String solutionTypeID, String filterMap)
            throws ServiceException {
        InventorySelector selector = new InventorySelector();
        if (!StringUtils.isEmpty(resSpecName)) {
            Integer respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
            if (respecID == null) {
                String errorMsg = resSpecName + " is invalid! Please check table ResouceSpecification";
                LOGGER.error("{} is invalid! ResourceID cant not been found", resSpecName);
                throw new ServiceException(errorMsg);
            }

            selector.setResTypeID(respecID);
            prePareSelectorDsrc(solutionTypeID, selector);
        }

        if (filterMap != null) {
            String filterMapper = prepareFilterMap(filterMap, resSpecName, selector.getDsrcidlst());
            // An empty condition string is set as null, so the count runs without a filter instead
            // of with an empty condition.
            if (filterMapper.isEmpty()) {
                LOGGER.warn("filterMapper is empty");
                selector.setFilterMapper(null);
            } else {
                selector.setFilterMapper(filterMapper);
            }
        }

        return mysqlProxy.getInvQueryMapper().getInvCount(selector);
    }

    /**
     * Preprocesses the raw JSON with handleFilter and parses it into a map from property name to
     * filter value. It then builds the SQL condition text through filterConditionMap. It returns
     * "" when parsing gives null or the map has no keys, and callers treat that as no filter.
     */
    private String prepareFilterMap(String filterMapper, String resSpecName, Long dsrcfinalvalue)
            throws ServiceException {
        String afterFilterMapper = PerfInvUtilFunctions.handleFilter(filterMapper);
        Integer respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
        StringBuffer filterBf = new StringBuffer();
        Map<String, Object> fFilterMap =
                JsonUtil.fromJson(afterFilterMapper, new InvQueryServiceDelegateImpl.FilterMapTypeReference());
        if (null != fFilterMap) {
            LOGGER.info("filteramap :{}", fFilterMap);
            List<String> keysList = new ArrayList();
            Set<String> keys = fFilterMap.keySet();
            Iterator<String> keyIterator = keys.iterator();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                keysList.add(key);
            }

            if (!keysList.isEmpty()) {
                this.filterConditionMap(resSpecName, dsrcfinalvalue, respecID, filterBf, fFilterMap, keysList);
            }
        }

        LOGGER.info("filterBf : {}", filterBf);
        return filterBf.toString();
    }

    /**
     * A named subclass of the Jackson TypeReference, so that the generic type Map<String,Object>
     * survives erasure and reaches the JSON parser.
     */
    static final class FilterMapTypeReference extends TypeReference<Map<String, Object>> {
    }

    /**
     * Appends one condition for each property that resolves, joined with " AND ". The filter value
     * chooses the form. Integer or Long gives "col = n". An empty string gives "col is not NULL".
     * A non-empty string gives a cast-to-varchar LIKE '%text%' with '/' as the escape character. A
     * non-empty list gives "col IN ('a','b')". A non-empty map gives a parenthesised group of
     * operator entries. For a value of any other type, such as a Boolean, a Double, null, an empty
     * list or an empty map, nothing is written for that property.
     */
    @SuppressWarnings("unchecked")
    private void filterConditionMap(String resSpecName, Long dsrcfinalvalue, Integer respecID, StringBuffer filterBf,
            Map<String, Object> fFilterMap, List<String> keysList) throws ServiceException {
        List<String> newkeysList = new ArrayList();
        Map<Integer, String> proIdMap =
                ModelMgrUtil.INSTANCE.getPropertyListByName(keysList, newkeysList, resSpecName);
        boolean isContain = false;

        // isContain is set to true in the loop's update step, after each pass. So " AND " is
        // written before every property's clause except the first. For example, filters on two
        // properties under type 7, with ids 2 and 4, give "<clause for r7_p2> AND <clause for
        // r7_p4>".
        for (Iterator<Map.Entry<Integer, String>> entryIterator = proIdMap.entrySet().iterator();
                entryIterator.hasNext(); isContain = true) {
            Map.Entry<Integer, String> entry = entryIterator.next();
            String column = "r" + respecID + "_p" + entry.getKey();
            if (isContain) {
                filterBf.append(" AND ");
            }

            // The value is looked up under the name held in the id map, so it is found only when
            // that name equals a key of the parsed filter.
            Object values = fFilterMap.get(entry.getValue());
            if (!(values instanceof Integer) && !(values instanceof Long)) {
                if (values instanceof String) {
                    // A top-level empty string means "has a value" here, giving "is not NULL".
                    // Inside an operator map, an empty string under "=" gives "is NULL" instead.
                    if (((String) values).isEmpty()) {
                        filterBf.append(column);
                        filterBf.append(" is ");
                        filterBf.append(" not ");
                        filterBf.append("NULL");
                    }

                    if (!((String) values).isEmpty()) {
                        filterBf.append("cast");
                        filterBf.append(" ( ");
                        filterBf.append(column);
                        filterBf.append(" as varchar(255)");
                        filterBf.append(" ) ");
                        filterBf.append(" LIKE ");
                        filterBf.append("'");
                        filterBf.append("%");
                        filterBf.append(PerfInvUtilFunctions.toLikeStr(values.toString()));
                        filterBf.append("%");
                        filterBf.append("'");
                        filterBf.append(" escape '/' ");
                    }
                } else if (values instanceof List) {
                    // For example, ["x","o'k"] becomes "r7_p2 IN ( 'x','o''k' ) ". Commas go only
                    // between items, because islistContain turns true only after the first pass.
                    if (!((List) values).isEmpty()) {
                        filterBf.append(column);
                        filterBf.append(" IN ");
                        filterBf.append(" ( ");
                        List<String> inList = (List) values;
                        boolean islistContain = false;

                        for (Iterator<String> inIterator = inList.iterator(); inIterator.hasNext();
                                islistContain = true) {
                            String val = inIterator.next();
                            if (islistContain) {
                                filterBf.append(',');
                            }

                            filterBf.append("'");
                            // quotes are doubled so the value stays inside the SQL literal
                            filterBf.append(val == null ? null : val.replace("'", "''"));
                            filterBf.append("'");
                        }

                        filterBf.append(" ) ");
                    }
                } else if (values instanceof Map && !((Map) values).isEmpty()) {
                    // Each map key is an operator and each value its operand. The whole group is
                    // wrapped in " ( " ... " ) ", and entries are written in the map's iteration
                    // order. For example, {"(":"x"," ) ":"y"} gives roughly "( col LIKE '%x%'
                    // escape '/'  OR col LIKE '%y%' escape '/'  )".
                    Map<String, Object> filterMap = (Map) values;
                    boolean isMapContain = false;
                    filterBf.append(" ( ");
                    Iterator<Map.Entry<String, Object>> filterIterator = filterMap.entrySet().iterator();

                    while (filterIterator.hasNext()) {
                        Map.Entry<String, Object> map = filterIterator.next();
                        String operation = map.getKey();
                        Object value = map.getValue();
                        if (!operation.isEmpty()) {
                            // Matches "(" with optional spaces around it. isMapContain is set just
                            // before the check below, so this branch always ends with " OR ", and
                            // the next entry has to complete the expression.
                            if (operation.matches(" *\\( *")) {
                                isMapContain = true;
                                filterBf.append(column);
                                if (value instanceof Integer) {
                                    filterBf.append(" = ");
                                    filterBf.append(value);
                                }

                                if (value instanceof String) {
                                    filterBf.append(" LIKE ");
                                    filterBf.append("'");
                                    filterBf.append("%");
                                    filterBf.append(PerfInvUtilFunctions.toLikeStr(value.toString()));
                                    filterBf.append("%");
                                    filterBf.append("'");
                                    filterBf.append(" escape '/' ");
                                }

                                if (isMapContain) {
                                    filterBf.append(" OR ");
                                }
                            } else if (operation.equals(" ) ")) {
                                // Only the exact three-character key " ) " lands here. It writes
                                // the same comparison as the "(" branch, but with no trailing OR.
                                filterBf.append(column);
                                if (value instanceof Integer) {
                                    filterBf.append(" = ");
                                    filterBf.append(value);
                                }

                                if (value instanceof String) {
                                    filterBf.append(" LIKE ");
                                    filterBf.append("'");
                                    filterBf.append("%");
                                    filterBf.append(PerfInvUtilFunctions.toLikeStr(value.toString()));
                                    filterBf.append("%");
                                    filterBf.append("'");
                                    filterBf.append(" escape '/' ");
                                }
                            } else if (operation.equals("=")) {
                                // An empty string tests for NULL. Other strings are quoted with
                                // single quotes doubled, and any Number is written as is, so Long
                                // and Double are accepted here as well.
                                if (value instanceof String && ((String) value).isEmpty()) {
                                    filterBf.append(column);
                                    filterBf.append(" is ");
                                    filterBf.append("NULL");
                                } else if (value instanceof String) {
                                    filterBf.append(column);
                                    filterBf.append(operation);
                                    filterBf.append("'");
                                    // quotes are doubled so the value stays inside the SQL literal
                                    filterBf.append(((String) value).replace("'", "''"));
                                    filterBf.append("'");
                                } else if (value instanceof Number) {
                                    filterBf.append(column);
                                    filterBf.append(operation);
                                    filterBf.append(value);
                                }
                            } else if (operation.equals("!=")) {
                                // Only Integer and String operands are written after "!=". The
                                // column and operator are written whatever the value's type.
                                filterBf.append(column);
                                filterBf.append(operation);
                                if (value instanceof Integer) {
                                    filterBf.append(value);
                                }

                                if (value instanceof String) {
                                    filterBf.append("'");
                                    // quotes are doubled so the value stays inside the SQL literal
                                    filterBf.append(((String) value).replace("'", "''"));
                                    filterBf.append("'");
                                }
                            } else if (!operation.matches(LOGICAL_OPERATION)) {
                                // Any operator that is not recognised and is more than logical
                                // words and parentheses aborts the whole request with the generic
                                // illegal-parameter error.
                                LOGGER.error("the filter operation is illegal!");
                                throw new ServiceException(ILLEGALPARAMETER);
                            } else if (value instanceof Integer) {
                                // Logical keys are written in front of the comparison. For
                                // example, key " AND " with value 5 gives " AND r7_p2 = 5", which
                                // continues the expression written by the previous entry.
                                filterBf.append(operation);
                                filterBf.append(column);
                                filterBf.append(" = ");
                                filterBf.append(value);
                            } else if (value instanceof String) {
                                filterBf.append(operation);
                                filterBf.append(column);
                                filterBf.append(" LIKE ");
                                filterBf.append("'");
                                filterBf.append("%");
                                filterBf.append(PerfInvUtilFunctions.toLikeStr(value.toString()));
                                filterBf.append("%");
                                filterBf.append("'");
                                filterBf.append(" escape '/' ");
                            } else if (value instanceof List) {
                                LOGGER.warn("enter into List handler");
                                if (!((List) value).isEmpty()) {
                                    List<String> inList = (List) value;
                                    boolean isFirst = false;

                                    // isFirst is false on the first pass and true afterwards, so
                                    // the key goes between list items, not in front of the first.
                                    // For example, key " OR " with ["a","b"] gives "col LIKE
                                    // '%a%'... OR col LIKE '%b%'...".
                                    for (Iterator<String> valIterator = inList.iterator(); valIterator.hasNext();
                                            isFirst = true) {
                                        String val = valIterator.next();
                                        if (isFirst) {
                                            filterBf.append(operation);
                                        }

                                        filterBf.append(column);
                                        filterBf.append(" LIKE ");
                                        filterBf.append("'");
                                        filterBf.append("%");
                                        filterBf.append(PerfInvUtilFunctions.toLikeStr(val));
                                        filterBf.append("%");
                                        filterBf.append("'");
                                        filterBf.append(" escape '/' ");
                                    }
                                }
                            }
                        }
                    }

                    filterBf.append(" ) ");
                }
            } else {
                // Integer and Long values are written as numbers, without quotes.
                filterBf.append(column);
                filterBf.append(" = ");
                filterBf.append(values);
            }
        }

    }

    /**
     * Returns one page of inventory rows keyed by instance ID. An empty resSpecName, or a page
     * size above MAX_SIZE, throws with 500. A null result from the helper means that no requested
     * property resolved, and it becomes error code 1. An unknown resSpecName yields an empty map
     * instead, and it is reported as success with no rows.
     */
    @Override
    public PerfInventoryResponse queryInventory(HttpContext context, String resSpecName, String solutionTypeID,
            String[] propertyList, String[] dsrcIDList, int pageNumber, int sizePerPage, String[] orderByProps,
            String order, String filterMap) throws ServiceException {
        LOGGER.warn("queryInventory - resType:{},solutionTypeID:{},pageNumber:{},sizePerPage:{}", resSpecName,
                solutionTypeID, pageNumber, sizePerPage);
        LOGGER.warn("filterMapper:{},propertyList:{},dsrcIDList:{},orderByProps:{},order:{}.", filterMap, propertyList,
                dsrcIDList, orderByProps, order);
        if (StringUtils.isEmpty(resSpecName)) {
            throw new ServiceException("Query Inventory Invalid input: resSpecName cannot be null", 500);
        } else if (sizePerPage > MAX_SIZE) {
            throw new ServiceException("Page size can't exceed 3000", 500);
        } else {
            PerfInventoryResponse response = new PerfInventoryResponse();
            InventorySelector selector = new InventorySelector();
            Map<String, Map<String, String>> data =
                    this.prepareFillSelectorforqueryinv(resSpecName, solutionTypeID, propertyList,
                            pageNumber, sizePerPage, orderByProps, order, filterMap, selector);
            if (data == null) {
                response.setErrorCode(1);
                response.setErrorMsg("Property request incorrect please check");
                return response;
            } else {
                response.setData(data);
                response.setCurrentBatchCount(data.size());
                response.setErrorCode(0);
                response.setErrorMsg("Success");
                // The count reuses the selector that the helper filled, type, filter and range
                // included, so it depends on the mapper to treat the range as it should.
                Integer totalRecords = mysqlProxy.getInvQueryMapper().getInvCount(selector);
                response.setTotalRecords(totalRecords);
                if (DATALOG) {
                    LOGGER.info("response : {}", JSONParser.toJSONString(response));
                } else {
                    LOGGER.warn("response data size :{}", data.size());
                }

                return response;
            }
        }
    }

    /**
     * Fills the caller's selector in place, which is why queryInventory can reuse it for the
     * count. It resolves the properties, adds paging, ordering and filter, runs getInventory, and
     * turns each row into a map from property name to string. It returns null when no property
     * resolves and an empty map when the type is unknown. Any failure while querying or reading
     * rows becomes a ServiceException with 500, and only the original message is logged.
     */
    private Map<String, Map<String, String>> prepareFillSelectorforqueryinv(String resSpecName, String solutionTypeID,
            String[] propertyList, int pageNumber, int sizePerPage, String[] orderByProps, String order,
            String filterMapper, InventorySelector selector) throws ServiceException {
        Integer respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
        LOGGER.warn("resspec is: {}", respecID);
        if (respecID != null) {
            selector.setResTypeID(respecID);
            prePareSelectorDsrc(solutionTypeID, selector);
            LOGGER.warn("Dsrcidlst :{} ", selector.getDsrcIDList());
            List<String> propNameList = null;
            if (null != propertyList && propertyList.length != 0) {
                propNameList = JSONParser.parseList(propertyList[0]);
            }

            List<String> newPropNameList = new ArrayList();
            Map<Integer, String> proIdMap =
                    ModelMgrUtil.INSTANCE.getPropertyListByName(propNameList, newPropNameList, resSpecName);
            List<PropertyList> propertyLists = new ArrayList(INIT_SPACE);
            Iterator<Map.Entry<Integer, String>> propIterator = proIdMap.entrySet().iterator();

            while (propIterator.hasNext()) {
                Map.Entry<Integer, String> entry = propIterator.next();
                PropertyList propList = new PropertyList();
                propList.setType(respecID);
                propList.setPropertyIds(entry.getKey().intValue());
                propList.setPropertyName(entry.getValue());
                propertyLists.add(propList);
            }

            if (propertyLists.isEmpty()) {
                return null;
            } else {
                selector.setPropertyLists(propertyLists);
                selector.setPropertyList(newPropNameList);
                Range range = new Range();
                // Paging is 1-based. For example, page 3 at 50 per page gives an offset of 100. A
                // page number of 0 or less gives a negative offset, so the offset is left unset. A
                // page size of 0 or less adds no range at all.
                if (sizePerPage > 0) {
                    range.setSizePerPage(sizePerPage);
                    int pageNum = (pageNumber - 1) * sizePerPage;
                    if (pageNum >= 0) {
                        range.setPageNumber(pageNum);
                    }

                    selector.setRange(range);
                }

                this.prePareSelectorOrder(orderByProps, order, resSpecName, respecID, selector);
                String filterMap = null;
                // Both an empty input and an empty built condition leave the selector without a
                // filter.
                if (null != filterMapper && !filterMapper.isEmpty()) {
                    filterMap = this.prepareFilterMap(filterMapper, resSpecName, selector.getDsrcidlst());
                    if (!filterMap.isEmpty()) {
                        selector.setFilterMapper(filterMap);
                    }
                }

                // LinkedHashMap keeps the rows in the order the database returned them. A repeated
                // instance ID replaces the earlier row's values but keeps its original position.
                Map<String, Map<String, String>> responseMap = new LinkedHashMap();
                // A set removes duplicate names, so each requested column appears once in every
                // row map.
                Set<String> propertyNames = new HashSet(proIdMap.values());
                List<Map<String, Object>> inventoryList = null;

                try {
                    inventoryList = mysqlProxy.getInvQueryMapper().getInventory(selector);
                    LOGGER.warn("response from Mapper is : {}", inventoryList.size());
                    Iterator<Map<String, Object>> rowIterator = inventoryList.iterator();

                    while (rowIterator.hasNext()) {
                        Map<String, Object> oneRow = rowIterator.next();
                        // The ID is read under the upper-case key "RES_INS_ID". A row without it
                        // is stored under the string "null".
                        String resInsId = String.valueOf(oneRow.get("res_ins_id".toUpperCase(Locale.ENGLISH)));
                        Map<String, String> respRow = new HashMap();
                        Iterator<String> columnIterator = propertyNames.iterator();

                        while (columnIterator.hasNext()) {
                            String column = columnIterator.next();
                            // Columns are looked up by property name exactly as resolved. Database
                            // nulls, and names missing from the row, become empty strings.
                            if (oneRow.get(column) == null) {
                                respRow.put(column, "");
                            } else {
                                respRow.put(column, String.valueOf(oneRow.get(column)));
                            }
                        }

                        responseMap.put(resInsId, respRow);
                    }

                    LOGGER.warn("response map size : {}", responseMap.size());
                } catch (Exception e) {
                    LOGGER.warn(e.getMessage());
                    throw new ServiceException("Query inventory failed", 500);
                }

                return responseMap;
            }
        } else {
            // Reached when the type name does not resolve. The empty map is treated as a
            // successful result with no rows.
            LOGGER.error("failed to getResTypeID, respecID is null !");
            return new HashMap();
        }
    }

    /**
     * Returns true when either list is null or empty. It also returns true when there is more than
     * one direction but not one for each property, or when any direction is not "asc" or "desc",
     * ignoring case. For example, three properties with "asc,desc" are illegal, while three
     * properties with "DESC" are accepted.
     */
    private boolean isOrdersIllegal(List<String> orderByProps, List<String> orders) {
        if (!CollectionUtils.isEmpty(orderByProps) && !CollectionUtils.isEmpty(orders)) {
            if (orders.size() != 1 && orders.size() != orderByProps.size()) {
                return true;
            } else {
                List<String> ordersDefault = Arrays.asList("asc", "desc");
                boolean result = false;
                Iterator<String> orderIterator = orders.iterator();

                while (orderIterator.hasNext()) {
                    String order = orderIterator.next();
                    if (!ordersDefault.contains(order.toLowerCase(Locale.ENGLISH))) {
                        result = true;
                        break;
                    }
                }

                return result;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns relation rows keyed by sequential index. The checks run in a fixed order: empty name
     * throws ServiceException 500, an oversized array throws IllegalArgumentException, an unknown
     * destination type returns error code 1, and an unknown resSpecName throws. When both ID
     * arrays are empty, only the exact name "Subnet" is allowed to continue.
     */
    @Override
    public RelDataResponse queryRelation(HttpContext context, String resSpecName, String[] srcIDList, String[] dstIDList,
            String dstResType, String servicetype, long queryTime, long status, String[] dsrcIDList)
            throws ServiceException {
        LOGGER.warn("queryreldata - resSpecName:{},srcIDList:{},dstIDList:{},dstResType:{}", resSpecName, srcIDList,
                dstIDList, dstResType);
        LOGGER.warn("servicetype:{},queryTime:{},status:{},dsrcIDList:{}.", servicetype, queryTime, status,
                dsrcIDList);
        if (StringUtils.isEmpty(resSpecName)) {
            throw new ServiceException("Query Relation Invalid input: resSpecName cannot be null", 500);
        } else {
            // This counts the elements of the raw arrays, while the selector builder reads only
            // element 0 as a JSON list. So a single element holding more than 3000 IDs passes this
            // check.
            checkInputDataSize(srcIDList, dstIDList);
            RelDataResponse relresponse = new RelDataResponse();
            Integer dstResTypeID = null;
            if (StringUtils.isNotEmpty(dstResType)) {
                dstResTypeID = ModelMgrUtil.INSTANCE.getResTypeID(dstResType);
                if (dstResTypeID == null || dstResTypeID == 0) {
                    relresponse.setErrorCode(1);
                    relresponse.setErrorMsg("Dstrestype not supported ,please check");
                    return relresponse;
                }
            }

            Integer respecID = null;
            respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
            if (respecID == null) {
                throw new ServiceException("Invalid input: not support resSpecName :" + resSpecName, 500);
            } else {
                // Null and zero-length arrays both count as not given. An array with one empty
                // JSON list still counts as given.
                boolean noIdsGiven = (srcIDList == null || srcIDList.length == 0)
                        && (dstIDList == null || dstIDList.length == 0);
                if (noIdsGiven && !"Subnet".equals(resSpecName)) {
                    throw new ServiceException(
                            "Invalid input:srcIDList and dstIDList can not be null at the same time :" + resSpecName,
                            500);
                } else {
                    Map<String, Map<String, String>> data =
                            this.prepareSelectorforqueryreldata(context, resSpecName, srcIDList, dstIDList,
                                    dstResTypeID, servicetype, queryTime, status, dsrcIDList);
                    relresponse.setErrorCode(0);
                    relresponse.setErrorMsg("Success");
                    relresponse.setCurrentBatchCount(data.size());
                    relresponse.setData(data);
                    if (DATALOG) {
                        LOGGER.warn("response json :{}", JSONParser.toJSONString(relresponse));
                    } else {
                        LOGGER.warn("response data size : {}", data.size());
                    }

                    return relresponse;
                }
            }
        }
    }

    /**
     * Maps each optional input onto a RelationalExtSelector. Each ID array's first element is
     * parsed as JSON and set only when non-empty. The destination type is set only when it is
     * non-null and not 0, the service type only when non-empty, and the time only when it is
     * positive. The status is always set, 0 included. Data-source names are turned into ids
     * through DsrcMappingMgr, names that do not resolve are dropped, and the list is set only when
     * at least one id is found.
     */
    private Map<String, Map<String, String>> prepareSelectorforqueryreldata(HttpContext context, String resSpecName,
            String[] srcIDList, String[] dstIDList, Integer dstResTypeID, String servicetype, long queryTime,
            long status, String[] dsrcIDList) {
        RelationalExtSelector selector = new RelationalExtSelector();
        Integer respecID = ModelMgrUtil.INSTANCE.getResTypeID(resSpecName);
        selector.setResTypeID(respecID);
        List<String> newsrcIDList = null;
        if (null != srcIDList && srcIDList.length != 0) {
            newsrcIDList = JSONParser.parseList(srcIDList[0]);
            if (null != newsrcIDList && !newsrcIDList.isEmpty()) {
                selector.setSrcIDList(newsrcIDList);
            }
        }

        List<String> newdstIDList = null;
        if (null != dstIDList && dstIDList.length != 0) {
            newdstIDList = JSONParser.parseList(dstIDList[0]);
            if (null != newdstIDList && !newdstIDList.isEmpty()) {
                selector.setDstIDList(newdstIDList);
            }
        }

        if (null != dstResTypeID && dstResTypeID != 0) {
            selector.setDstResTypeID(dstResTypeID);
        }

        if (StringUtils.isNotEmpty(servicetype)) {
            selector.setServicetype(servicetype);
        }

        if (queryTime > 0L) {
            selector.setQueryTime(queryTime);
        }

        selector.setStatus(status);
        List<String> newdsrcIDList = null;
        if (dsrcIDList != null && dsrcIDList.length != 0) {
            newdsrcIDList = JSONParser.parseList(dsrcIDList[0]);
            List<Long> dsrcids = new ArrayList();
            Iterator<String> dsrcIterator = newdsrcIDList.iterator();

            while (dsrcIterator.hasNext()) {
                String dsrcName = dsrcIterator.next();
                Long dsrcID = DsrcMappingMgr.getInstance().getDsrcID(dsrcName);
                if (dsrcID != null) {
                    dsrcids.add(dsrcID);
                }
            }

            if (!dsrcids.isEmpty()) {
                selector.setDsrcIDList(dsrcids);
            }
        }

        return this.getResponseMap(selector);
    }

    /**
     * Passes straight through to the session manager with the ID from a file query. It reports the
     * state of the queued export for that session.
     */
    @Override
    public PerfInventoryFileResponse querySessionStatus(HttpContext context, String sessionID) throws ServiceException {
        LOGGER.error("Received request to getsessionstatus");
        return PerfinvSessionMgr.getInstance().getSessionStatus(sessionID);
    }

    /**
     * Answers an incremental inventory query. A null or invalid request returns error code -1.
     * Otherwise it fetches inventory rows, and fetches link rows only when the link selector has a
     * non-empty filter. It adds a total count, and lets PerfInvUtilFunctions fill the row data and
     * group link rows by the request's attribute and resource types.
     */
    @Override
    public InvQueryData queryIncrInventory(HttpContext context, InvQueryRequest invQueryRequest)
            throws ServiceException {
        InvQueryData oRelDataResponse = new InvQueryData();
        if (invQueryRequest == null) {
            oRelDataResponse.setErrorCode(-1);
            oRelDataResponse.setErrorMsg("Input Invalid");
            return oRelDataResponse;
        } else {
            LOGGER.warn(JsonUtil.toJson(invQueryRequest));
            // This failure path returns a new object, so the response does not carry the last sync
            // time. The null-selector path below reuses oRelDataResponse, after that time has been
            // copied in.
            if (!PerfInvUtilFunctions.checkValidInvQuery(invQueryRequest)) {
                InvQueryData nRelDataResponse = new InvQueryData();
                nRelDataResponse.setErrorCode(-1);
                nRelDataResponse.setErrorMsg("Input Invalid");
                return nRelDataResponse;
            } else {
                LOGGER.info("invQueryRequest: {}", JsonUtil.toJson(invQueryRequest));
                oRelDataResponse.setLastSynchTime(invQueryRequest.getLastSynchTime());
                InvQuerySelector invselector = PerfInvUtilFunctions.makeInvSelector(invQueryRequest);
                if (null == invselector) {
                    oRelDataResponse.setErrorCode(-1);
                    oRelDataResponse.setErrorMsg("Input Invalid");
                    LOGGER.error("Selectoe null, Request inv{}", invQueryRequest);
                    return oRelDataResponse;
                } else {
                    LOGGER.info("print inventory query : {}, Inventory select object : {} ",
                            PerfInvUtilFunctions.printInventoryQuery(invselector), JsonUtil.toJson(invselector));
                    List<Map<String, Object>> invDataList =
                            mysqlProxy.getInvQueryMapper().getInvQuery(invselector);
                    LinkQuerySelector oLinkQuerySelector = PerfInvUtilFunctions.makeLinkSelector(invQueryRequest);
                    LOGGER.info("print link query : {}, Link selector object : {} ",
                            PerfInvUtilFunctions.printLinkQuery(oLinkQuerySelector), JsonUtil.toJson(oLinkQuerySelector));
                    String inventoryFiltre = oLinkQuerySelector.getFilter();
                    List<Map<String, Object>> linkDataList;
                    // With no link filter, the link query is skipped and the relation data is
                    // built from an empty list.
                    if (null != inventoryFiltre && !inventoryFiltre.isEmpty()) {
                        linkDataList = mysqlProxy.getInvQueryMapper().getLinkQuery(oLinkQuerySelector);
                    } else {
                        linkDataList = new ArrayList();
                    }

                    Integer totalRecords = mysqlProxy.getInvQueryMapper().getInvQueryCount(invselector);
                    PerfInvUtilFunctions.procInventoryDataList(invDataList, oRelDataResponse);
                    oRelDataResponse.setTotalRecords(totalRecords.intValue());
                    LOGGER.info("linkDataList : {}", JsonUtil.toJson(linkDataList));
                    Map<String, Map<String, List<String>>> linkData =
                            PerfInvUtilFunctions.getLinkDataList(linkDataList, invQueryRequest.getAttrType(),
                                    invQueryRequest.getResSpecType());
                    LOGGER.info("LinkData : {}", JsonUtil.toJson(linkData));
                    oRelDataResponse.setRelData(linkData);
                    oRelDataResponse.setErrorCode(0);
                    oRelDataResponse.setErrorMsg("Success");
                    return oRelDataResponse;
                }
            }
        }
    }

    /**
     * Runs getRelData and keys each row by its position as a string: "0", "1", "2" and so on.
     * Because the result is a HashMap, reading it back does not follow row order. Each entry
     * copies six fields from upper-case column keys, and a missing column becomes the string
     * "null".
     */
    private Map<String, Map<String, String>> getResponseMap(RelationalExtSelector selector) {
        Map<String, Map<String, String>> responseMap = new HashMap();
        List<Map<String, String>> reldata = mysqlProxy.getInvQueryMapper().getRelData(selector);
        int index = 0;
        LOGGER.error("Response from Mapper for relation is : {}", reldata.size());
        Iterator<Map<String, String>> rowIterator = reldata.iterator();

        while (rowIterator.hasNext()) {
            Map<String, String> oneRow = rowIterator.next();
            String resInsId = String.valueOf(index++);
            responseMap.put(resInsId, new HashMap());
            responseMap.get(resInsId).put("dst_uuid",
                    String.valueOf(oneRow.get("dst_uuid".toUpperCase(Locale.ENGLISH))));
            responseMap.get(resInsId).put("src_uuid",
                    String.valueOf(oneRow.get("src_uuid".toUpperCase(Locale.ENGLISH))));
            responseMap.get(resInsId).put("dst_restype",
                    String.valueOf(oneRow.get("dst_restype".toUpperCase(Locale.ENGLISH))));
            responseMap.get(resInsId).put("servicetype",
                    String.valueOf(oneRow.get("servicetype".toUpperCase(Locale.ENGLISH))));
            responseMap.get(resInsId).put("srcresid",
                    String.valueOf(oneRow.get("srcresid".toUpperCase(Locale.ENGLISH))));
            responseMap.get(resInsId).put("dstresid",
                    String.valueOf(oneRow.get("dstresid".toUpperCase(Locale.ENGLISH))));
        }

        return responseMap;
    }

    /**
     * Rejects arrays longer than MAX_SIZE elements, checking the source array first. Exactly 3000
     * passes, and null is allowed. It throws IllegalArgumentException instead of ServiceException.
     */
    private void checkInputDataSize(String[] srcIDList, String[] dstIDList) throws IllegalArgumentException {
        String errorMsg;
        if (srcIDList != null && srcIDList.length > MAX_SIZE) {
            errorMsg = "The srcIDList  size over 3000, please check it";
            LOGGER.error(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        } else if (dstIDList != null && dstIDList.length > MAX_SIZE) {
            errorMsg = "The dstIDList  size over 3000, please check it";
            LOGGER.error(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
    }
}
