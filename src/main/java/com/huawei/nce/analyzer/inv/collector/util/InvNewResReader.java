/*
 * Holds one lazily created instance that reads the inventory settings file newresource.properties
 * from the uniteinv config directory and exposes its parsed values. Each public getter checks
 * whether its own cached value is still empty and, if so, calls loadNewResources, which re-reads
 * the whole file and refreshes every list, map and flag through the private load helpers. Values
 * stay cached after a successful parse. Apart from rowFilter, a key that is missing or empty
 * leaves its target empty, so each later call to that getter reads the file again. The getters
 * return the live internal collections, and each reload clears and refills them in place.
 */
package com.huawei.nce.analyzer.inv.collector.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.analyzer.inv.model.PropertyFilterCondition;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 资源处理类
 *
 */
public class InvNewResReader {
    /**
     * Monitor for getInstance only; loadNewResources synchronizes on the instance instead.
     */
    private static final Object LOCKER = new Object();
    private static final List<String> MSGTOPICLIST = new ArrayList<>(0);

    private static final List<String> SUPPORTCLASSNAMELIST = new ArrayList<>(0);
    private static final List<String> SUPPORTRELATIONNAMELIST = new ArrayList<>(0);
    private static InvNewResReader instance = null;
    /**
     * Resource name to the property/value conditions parsed from the rowFilter JSON; a "NULL" key
     * with an empty list marks that the key was read but held nothing.
     */
    private static Map<String, List<PropertyFilterCondition>> rowFilter = new HashMap<>(0);
    private final Logger LOGGER = LoggerFactory.getLogger(InvNewResReader.class);
    /**
     * New resource names from every valid resource entry, in file order.
     */
    private final List<String> NEW_RESOUCE_LIST = new ArrayList<>(0);
    /**
     * Old names from after the colon in resource entries, flattened across all entries with
     * duplicates kept.
     */
    private final List<String> RESOUCE_LIST = new ArrayList<>(0);
    /**
     * New resource name to its own old-name list; only entries that had a colon appear here.
     */
    private final Map<String, List<String>> RESOURCE_MAP = new HashMap<>(0);
    private final List<String> REL_LIST = new ArrayList<>(0);
    /**
     * Category name to the resource names listed after its colon.
     */
    private final Map<String, List<String>> CATEGORY_TO_RES_MAP = new HashMap<>(0);
    private final Map<String, Map<String, List<String>>> SPLIT_RES_MAP = new HashMap<>(0);

    /**
     * An empty string means not loaded yet, and the getters use it as their reload trigger.
     */
    private String msgTimer = "";
    private String isNewU2000 = "";
    private String isIncrement = "";

    private InvNewResReader() {
    }

    /**
     * Creation happens under LOCKER so concurrent first calls share one instance; nothing is read
     * from disk until a getter needs it.
     */
    public static InvNewResReader getInstance() {
        synchronized (LOCKER) {
            if (null == instance) {
                instance = new InvNewResReader();
            }
            return instance;
        }
    }

    public Map<String, List<PropertyFilterCondition>> getrowFilter() {
        if (rowFilter.isEmpty()) {
            loadNewResources();
        }
        return rowFilter;
    }

    public String getMsgTimer() {
        if (msgTimer.isEmpty()) {
            loadNewResources();
        }
        return msgTimer;
    }

    public List<String> getMsgTopicList() {
        if (CollectionUtils.isEmpty(MSGTOPICLIST)) {
            loadNewResources();
        }
        return MSGTOPICLIST;
    }

    public List<String> getSupportClassName() {
        if (CollectionUtils.isEmpty(SUPPORTCLASSNAMELIST)) {
            loadNewResources();
        }
        return SUPPORTCLASSNAMELIST;
    }

    public List<String> getSupportRelationName() {
        if (CollectionUtils.isEmpty(SUPPORTRELATIONNAMELIST)) {
            loadNewResources();
        }
        return SUPPORTRELATIONNAMELIST;
    }


    public Collection<String> getInvNewResource() {
        if (NEW_RESOUCE_LIST.isEmpty()) {
            loadNewResources();
        }
        return NEW_RESOUCE_LIST;
    }

    public Collection<String> getInvResource() {
        if (RESOUCE_LIST.isEmpty()) {
            loadNewResources();
        }
        return RESOUCE_LIST;
    }

    public Map<String, List<String>> getInvResourceMap() {
        if (RESOURCE_MAP.isEmpty()) {
            loadNewResources();
        }
        return RESOURCE_MAP;
    }

    public Collection<String> getInvRel() {
        if (REL_LIST.isEmpty()) {
            loadNewResources();
        }
        return REL_LIST;
    }

    public Map<String, List<String>> getCategoryToResMap() {
        if (CATEGORY_TO_RES_MAP.isEmpty()) {
            loadNewResources();
        }
        return CATEGORY_TO_RES_MAP;
    }

    /**
     * Only the exact lowercase text "true" gives true; any other value, including "TRUE", gives
     * false.
     */
    public boolean getIsNewU2000() {
        if (isNewU2000.isEmpty()) {
            loadNewResources();
        }

        return "true".equals(isNewU2000);
    }

    public boolean getIsIncrement() {
        if (isIncrement.isEmpty()) {
            loadNewResources();
        }
        return "true".equals(isIncrement);
    }

    /**
     * Reads the file fresh on every call and hands each property to its parser in a fixed order.
     * isNewU2000, isIncrement and msgTimer fall back to their current values when the key is
     * absent, so a later file without them keeps the earlier settings. A missing or unreadable
     * file is logged and leaves every cache unchanged, so the calling getter returns whatever it
     * already held.
     */
    private synchronized void loadNewResources() {
        LOGGER.warn("start load NewResources !");
        String newResFilePath = getUniterInvDir() + "newresource.properties";
        Properties properties = new Properties();
        try (InputStream inStream = Files.newInputStream(Paths.get(newResFilePath))) {
            properties.load(inStream);
            isNewU2000 = properties.getProperty("isNewU2000", isNewU2000);
            isIncrement = properties.getProperty("isIncrement", isIncrement);
            msgTimer = properties.getProperty("msgTimer", msgTimer);
            String resource = properties.getProperty("resource");
            String relation = properties.getProperty("relation");
            LOGGER.info("Read file {} success, the resource is: {},the relation is:{}", newResFilePath, resource, relation);
            loadResource(resource);
            loadRelation(relation);

            String categoryToRes = properties.getProperty("categoryToRes");
            loadCategoryToRes(categoryToRes);

            loadMsgTopicList(properties.getProperty("msgTopic"));

            loadSupportClassNameList(properties.getProperty("supportResourceClassName"));

            loadSupportRelationNameList(properties.getProperty("supportRelationName"));

            LOGGER.info("rowFilter{}", properties.getProperty("rowFilter"));
            loadRowFilter(properties.getProperty("rowFilter"));


        } catch (IOException e) {
            LOGGER.error("IOException: Get newresource.properties file failed");
        }
        LOGGER.warn("end load NewResources !");
    }

    /**
     * Splits on commas without trimming or dropping blanks: "a, b,,c" gives "a", " b", "" and "c",
     * while trailing empty pieces are dropped by String.split.
     */
    private void loadMsgTopicList(String msgTopic) {
        if (StringUtils.isEmpty(msgTopic)) {
            LOGGER.error("The file newresource.properties is not exist or the file msgTopic is empty.");
            return;
        }
        MSGTOPICLIST.clear();

        String[] topics = msgTopic.split(",");
        MSGTOPICLIST.addAll(Arrays.asList(topics));
    }

    private void loadRowFilter(String filter) {
        // Putting the sentinel first makes rowFilter non-empty even when the key is absent, so
        // getrowFilter does not reload on every call; a non-empty value clears it again below.
        rowFilter.put("NULL", new ArrayList<>());
        if (StringUtils.isEmpty(filter)) {
            LOGGER.error("The file newresource.properties is not exist or the file rowFilter is empty.");
            return;
        }
        rowFilter.clear();
        try {
            // Expects a JSON array such as
            // [{"filterResource":"NE","filterRow":{"type":["a","b"]}}], which maps NE to two
            // conditions, (type,a) and (type,b). Any parse or cast failure is caught below and
            // logged, and the entries added before it are kept.
            List<Map<String, Object>> filters = JsonUtil.fromJson(filter, new ListMapReference());
            for (Map<String, Object> map : filters) {
                String filterResource = String.valueOf(map.get("filterResource"));
                Map<String, List<String>> filterRow = (Map<String, List<String>>) map.get("filterRow");
                if (StringUtils.isEmpty(filterResource) || filterRow.isEmpty()) {
                    LOGGER.error("the filterResource or filterRow in newresource.properties has error !  is empty !");
                } else {
                    List<PropertyFilterCondition> conditions = new ArrayList<>();
                    for (Map.Entry<String, List<String>> entry : filterRow.entrySet()) {
                        String row = entry.getKey();
                        List<String> filterValue = entry.getValue();

                        for (String value : filterValue) {
                            PropertyFilterCondition condition = new PropertyFilterCondition(row, value);
                            conditions.add(condition);
                        }
                    }
                    // A later entry with the same filterResource replaces the earlier one.
                    rowFilter.put(filterResource, conditions);
                }
            }
        } catch (Exception e) {
            LOGGER.error("the loadRowFilter fromJson has eror, the e:{}", e);
        }
        LOGGER.info("the filter is : {}", JsonUtil.toJson(rowFilter));

    }

    /**
     * Each comma-separated entry must contain exactly one colon, as in "cat:r1;r2", which maps cat
     * to [r1, r2]. Entries with no colon or with several colons are logged and skipped, and
     * duplicate categories keep the last entry.
     */
    private void loadCategoryToRes(String categoryToRes) {
        if (StringUtils.isEmpty(categoryToRes)) {
            LOGGER.error("The file newresource.properties is not exist or the file categoryToRes is empty.");
            return;
        }
        CATEGORY_TO_RES_MAP.clear();
        String[] categoryArray = categoryToRes.split(",");
        for (String category : categoryArray) {
            if (null != category && !"".equals(category.trim())) {
                String[] res = category.split(":");
                if (res.length != 2) {
                    LOGGER.error("the category in newresource.properties has error!");
                } else {
                    String[] misaraRes = res[1].split(";");
                    List<String> misaraResList = Arrays.asList(misaraRes);
                    CATEGORY_TO_RES_MAP.put(res[0], misaraResList);
                }

            }
        }
    }


    /**
     * Keeps every non-blank name exactly as written, surrounding spaces included.
     */
    private void loadRelation(String relation) {
        if (StringUtils.isEmpty(relation)) {
            LOGGER.error("The file newresource.properties is not exist or the file relation is empty.");
            return;
        }
        REL_LIST.clear();
        String[] relationsArray = relation.split(",");
        for (String relationName : relationsArray) {
            if (null != relationName && !"".equals(relationName.trim())) {
                REL_LIST.add(relationName);
            }
        }
    }

    /**
     * Parses entries like "A:B;C,D": A and D go to the new list, B and C go to the old list, and A
     * maps to [B, C], while D has no colon and gets no map entry. Entries with two or more colons
     * are logged and skipped. All three collections are cleared together so they always describe
     * the same file.
     */
    private void loadResource(String resource) {
        if (StringUtils.isEmpty(resource)) {
            LOGGER.error("The file newresource.properties is not exist or the file resource is empty.");
            return;
        }
        NEW_RESOUCE_LIST.clear();
        RESOUCE_LIST.clear();
        RESOURCE_MAP.clear();
        String[] resourcesArray = resource.split(",");
        for (String resouce : resourcesArray) {
            if (null != resouce && !"".equals(resouce.trim())) {
                String[] res = resouce.split(":");
                if (res.length != 1 && res.length != 2) {
                    LOGGER.error("the resource in newresource.properties has error");
                } else if (res.length == 1) {
                    NEW_RESOUCE_LIST.add(res[0]);
                } else {
                    NEW_RESOUCE_LIST.add(res[0]);
                    String[] oldRes = res[1].split(";");
                    List<String> oldResList = Arrays.asList(oldRes);
                    RESOUCE_LIST.addAll(oldResList);
                    RESOURCE_MAP.put(res[0], oldResList);
                }

            }
        }

    }

    /**
     * Uses the same comma split as the topic list, with no trimming and with blank pieces kept.
     */
    private void loadSupportClassNameList(String supportClassName) {
        if (StringUtils.isEmpty(supportClassName)) {
            LOGGER.error("The file newresource.properties is not exist or the file validClassName is empty.");
            return;
        }
        SUPPORTCLASSNAMELIST.clear();
        String[] supportClassNameArr = supportClassName.split(",");
        SUPPORTCLASSNAMELIST.addAll(Arrays.asList(supportClassNameArr));
    }



    private void loadSupportRelationNameList(String supportRelationName) {
        if (StringUtils.isEmpty(supportRelationName)) {
            LOGGER.error("The file newresource.properties is not exist or the file validRelationName is empty.");
            return;
        }
        SUPPORTRELATIONNAMELIST.clear();
        String[] supportRelationNameArr = supportRelationName.split(",");
        SUPPORTRELATIONNAMELIST.addAll(Arrays.asList(supportRelationNameArr));
    }

    /**
     * Ends with a separator so a file name can be appended directly, as loadNewResources does.
     */
    public String getUniterInvDir() {
        return SysEnvironment.getEtcPath() + File.separator + "conf" + File.separator + "uniteinv" + File.separator;
    }

    /**
     * Jackson type token that keeps the generic List<Map<String, Object>> shape for the
     * JsonUtil.fromJson call in loadRowFilter.
     */
    static class ListMapReference extends TypeReference<List<Map<String, Object>>> {
    }

    static class MapMapListReferenct extends TypeReference<Map<String, Map<String, List<String>>>> {
    }

}
