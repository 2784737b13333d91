/*
 * Loads network-element metric definitions and their vendor, product and version adaptation
 * mappings from XML files under the application's conf/ne_metric model and adapt directories, and
 * answers lookups over them. Construction reads every file into four maps: metric groups by id;
 * mapping groups nested by group id, vendor, product, version and model type; and, for YANG
 * mappings, two maps keyed by the first import path, one to the mapping group and one to its
 * resource-key description. Lookups pair a mapping group with its metric group as a
 * NeMetricMappingExt. A filtered build driven by requested group and metric ids does work only
 * when the metric group map is empty. getInstance returns either a lazily created shared instance
 * or, when ShareCenter reports a current task id, the one stored there by register.
 */
package com.huawei.nce.collector.nemetric;

import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.nemetric.MetricAdapt;
import com.huawei.nce.collector.common.model.nemetric.MetricAdaptVendor;
import com.huawei.nce.collector.common.model.nemetric.MetricAdaptVersion;
import com.huawei.nce.collector.common.model.nemetric.MetricMapping;
import com.huawei.nce.collector.common.model.nemetric.MetricMappingGroup;
import com.huawei.nce.collector.common.model.nemetric.NeMetric;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.model.nemetric.ResMatchModeEnum;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.XmlUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.nemetric.model.ResIDMessage;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.lang3.StringUtils;

/**
 * Instances are built only by the holder class and by register, and all lookup state lives in the
 * four cache fields.
 */
public final class NeMetricMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeMetricMgr.class);

    /**
     * Resolved once at class load from the application root, with NFKC normalization applied to
     * the assembled path; the metric group XML files are searched recursively below it.
     */
    private static final String NE_METRIC_XML_PATH = Normalizer.normalize(EnvsUtil.getInstance().getAppRoot()
                                                                          + File.separator
                                                                          + "conf"
                                                                          + File.separator
                                                                          + "ne_metric"
                                                                          + File.separator
                                                                          + "model", Normalizer.Form.NFKC);

    /**
     * Same layout as the model path, but it holds the adaptation files that map metric groups to
     * vendor, product and version specific collection mappings.
     */
    private static final String METRIC_ADAPT_XML_PATH = Normalizer.normalize(EnvsUtil.getInstance().getAppRoot()
                                                                             + File.separator
                                                                             + "conf"
                                                                             + File.separator
                                                                             + "ne_metric"
                                                                             + File.separator
                                                                             + "adapt", Normalizer.Form.NFKC);

    /**
     * Used as the version when a product entry has no "/version" part, and as the fallback product
     * and version name in getMappingExts.
     */
    private static final String COMMON_VERSION = "Common";

    /**
     * Maps a metric group id to its group; it is null only before the first load, and a non-empty
     * map makes buildCache skip.
     */
    private Map<String, NeMetricGroup> metricGroupCache;

    /**
     * Nesting is group id, vendor, product, version, model type; e.g. an adapt entry "P1/V2"
     * holding a YANG script lands at [group][vendor]["P1"]["V2"][YANG].
     */
    private Map<String, Map<EnumVendor, Map<String, Map<String, Map<EnumModelType, MetricMappingGroup>>>>> mappingGroupCache;

    /**
     * Holds only YANG mapping groups, keyed by the path of their first import; a later group with
     * the same path replaces the earlier one.
     */
    private Map<String, MetricMappingGroup> xpathMappingGroupCache;

    /**
     * Uses the same keys as xpathMappingGroupCache and stores the resource matching rule derived
     * from the same group.
     */
    private Map<String, ResIDMessage> resIdMappingKeyCache;

    /**
     * The holder class defers building the shared instance, and so reading every XML file, until
     * getInstance first takes the no-task branch.
     */
    private static class Singleton {
        private static final NeMetricMgr INSTANCE = new NeMetricMgr();
    }

    /**
     * Loads every model and adapt file with no metric filtering, so each new instance, including
     * those made by register, rereads both directories.
     */
    private NeMetricMgr() {
        initMetricGroups();
    }

    public static NeMetricMgr getInstance() {
        // Without a current task id the shared instance is used; with one, the instance stored by
        // register is returned, so register must have run before lookups inside a task.
        if (StringUtils.isEmpty(ShareCenter.CURRENT_TASK_ID.get())) {
            return Singleton.INSTANCE;
        } else {
            return (NeMetricMgr) ShareCenter.getContentFromCenter(NeMetricMgr.class);
        }
    }

    /**
     * Returns null when no model file declared this id.
     */
    public NeMetricGroup getMetricGroup(String metricGroupId) {
        return metricGroupCache.get(metricGroupId);
    }

    /**
     * After construction the metric group map is already set, so buildCache runs only if it is
     * still null and the result is a new list of the cached groups.
     */
    public List<NeMetricGroup> initAndGetMetricGroups(Map<String, List<String>> metricGroupMap) {
        if (metricGroupCache == null) {
            buildCache(metricGroupMap);
        }
        return new ArrayList<>(metricGroupCache.values());
    }

    /**
     * Guarded by the null check, so a second call on a constructed instance does nothing; model
     * files are loaded before adapt files, and both loaders write into the maps created here.
     */
    public void initMetricGroups() {
        long startTime = System.currentTimeMillis();
        if (metricGroupCache == null) {
            LOGGER.info("init all NeMetricGroup and MetricMappingGroup xml");
            metricGroupCache = new HashMap<>();
            mappingGroupCache = new HashMap<>();
            xpathMappingGroupCache = new HashMap<>();
            resIdMappingKeyCache = new HashMap<>();
            cacheMetricGroup();
            cacheMetricMappingGroup();
            long tiemInterval = System.currentTimeMillis() - startTime;
            LOGGER.info("initMetricGroups costs {}", tiemInterval);
            LOGGER.info("NeMetricGroup size = {}", metricGroupCache.size());
            LOGGER.info("MetricMappingGroup size = {}", mappingGroupCache.size());
        }
    }

    /**
     * Finds only YANG groups, since only those are indexed by xpath; the metric group in the
     * result is null if no model file has the mapping group's id.
     */
    public NeMetricMappingExt getMappingExtByXpath(String xpath) {
        MetricMappingGroup metricAdaptDO = xpathMappingGroupCache.get(xpath);
        if (metricAdaptDO != null) {
            return new NeMetricMappingExt(metricGroupCache.get(metricAdaptDO.getMetricGroupId()), metricAdaptDO);
        }

        LOGGER.debug("can not find metric info by xpath: {}", xpath);
        return null;
    }

    /**
     * Resolves one mapping group per requested metric group id for the given vendor, product,
     * version and model type, and returns null for the whole call, not a partial list, as soon as
     * any id cannot be resolved.
     */
    public List<NeMetricMappingExt> getMappingExts(EnumModelType modelType, Map<String, List<String>> neParamGroups,
        EnumVendor vendor, String product, String version) {
        // The instance is fully loaded at construction, so buildCache leaves the caches shared by
        // every later lookup as they are.
        buildCache(neParamGroups);

        List<NeMetricMappingExt> result = new ArrayList<>();
        for (String metricGroupId : neParamGroups.keySet()) {
            // Missing group or vendor entries become empty maps, so the product lookup yields null
            // instead of failing.
            Map<String, Map<String, Map<EnumModelType, MetricMappingGroup>>> productMappingGroupMap = MapUtils.emptyIfNull(
                MapUtils.emptyIfNull(mappingGroupCache.get(metricGroupId)).get(vendor));
            Map<String, Map<EnumModelType, MetricMappingGroup>> versionMappingGroupMap = productMappingGroupMap.get(product);

            Map<EnumModelType, MetricMappingGroup> metricMappingGroupMap = null;
            // An unknown product falls back to the entry whose product and version are both
            // "Common", which an adapt name of just "Common" produces.
            if (versionMappingGroupMap == null) {
                metricMappingGroupMap = MapUtils.emptyIfNull(productMappingGroupMap.get(COMMON_VERSION)).get(COMMON_VERSION);
            } else {
                // Order of preference is the exact version, then the product's "Common" entry,
                // then the first key that is a prefix of the version; e.g. version "V2R1C10"
                // matches key "V2R1".
                metricMappingGroupMap = versionMappingGroupMap.get(version);
                metricMappingGroupMap = metricMappingGroupMap == null
                                                                     ? versionMappingGroupMap.get(COMMON_VERSION)
                                                                     : metricMappingGroupMap;

                if (metricMappingGroupMap == null) {
                    // Iteration follows HashMap order, so when several keys are prefixes of the
                    // version, which one wins is not fixed.
                    for (Entry<String, Map<EnumModelType, MetricMappingGroup>> entry : versionMappingGroupMap.entrySet()) {
                        if (version.startsWith(entry.getKey())) {
                            metricMappingGroupMap = entry.getValue();
                            break;
                        }
                    }
                }
            }

            if (metricMappingGroupMap == null) {
                LOGGER.error(String.format(
                    "can not find metric(%s) mapping for the version(%s, %s, %s)", metricGroupId,
                    vendor.name(), product, version));
                return null;
            }

            // A version entry may hold CLI and YANG groups side by side; a missing group for the
            // requested modelType ends the whole lookup.
            MetricMappingGroup mappingGroup = metricMappingGroupMap.get(modelType);
            if (mappingGroup == null) {
                LOGGER.error(String.format(
                    "can not find metric(%s) mapping for the version(%s, %s, %s)", metricGroupId,
                    vendor.name(), product, version));
                return null;
            }
            // The mapping group carries the group id set during loading, so the metric group is
            // looked up by that id rather than by the loop key.
            result.add(new NeMetricMappingExt(metricGroupCache.get(mappingGroup.getMetricGroupId()),
                mappingGroup));
        }

        return result;
    }

    /**
     * Keyed by the first import path of a YANG mapping group; returns null when the path is
     * unknown.
     */
    public ResIDMessage getResIdMessageByXpath(String xPath) {
        return resIdMappingKeyCache.get(xPath);
    }

    /**
     * Picks a YANG mapping group for the given metric group under one fixed vendor, with no
     * product or version from the caller; the group id must already be cached with an entry for
     * that vendor.
     */
    public MetricMappingGroup getMetricMappingGroup(String metricGroup) {
        Map<EnumVendor, Map<String, Map<String, Map<EnumModelType, MetricMappingGroup>>>> mappingGroupMap = mappingGroupCache.get(metricGroup);

        Map<String, Map<String, Map<EnumModelType, MetricMappingGroup>>> productMappingGroupMap = mappingGroupMap.get(EnumVendor.HUAWEI);
        String product = "";
        // Takes the first non-empty product key in map order; if every key is empty the last key
        // seen is used, and with no keys the lookup uses "".
        for (Entry<String, Map<String, Map<EnumModelType, MetricMappingGroup>>> entry : productMappingGroupMap.entrySet()) {
            product = entry.getKey();
            if (StringUtils.isNotEmpty(product)) {
                break;
            }
        }
        Map<String, Map<EnumModelType, MetricMappingGroup>> productVersionMappingGroupMap = productMappingGroupMap.get(product);
        if (productVersionMappingGroupMap == null) {
            LOGGER.warn("productMap is Empty");
            return null;
        }

        String productVersion = "";
        // Applies the same selection as for products to the version keys of the chosen product.
        for (Entry<String, Map<EnumModelType, MetricMappingGroup>> entry : productVersionMappingGroupMap.entrySet()) {
            productVersion = entry.getKey();
            if (StringUtils.isNotEmpty(productVersion)) {
                break;
            }
        }

        Map<EnumModelType, MetricMappingGroup> productVersionMap = productVersionMappingGroupMap.get(productVersion);
        if (productVersionMap == null) {
            LOGGER.warn("productVersionMap is Empty");
            return null;
        }
        MetricMappingGroup metricMappingGroup = productVersionMap.get(EnumModelType.YANG);
        // A group that exists but whose mapping list is null or empty is reported as absent.
        if (isMetricMappingEmpty(metricMappingGroup)) {
            return null;
        }
        return metricMappingGroup;
    }

    private boolean isMetricMappingEmpty(MetricMappingGroup metricMappingGroup) {
        return metricMappingGroup == null || CollectionUtils.isEmpty(metricMappingGroup.getMappings());
    }

    /**
     * Skips whenever metric groups are already loaded; otherwise it replaces all four maps and
     * loads only the requested groups, each id naming both its model file and its adapt file.
     */
    private void buildCache(Map<String, List<String>> neParamGroups) {
        if (MapUtils.isNotEmpty(metricGroupCache)) {
            return;
        }

        LOGGER.info("init NeMetricGroup and MetricMappingGroup xml");
        // 采集用到的metric
        metricGroupCache = new HashMap<>();
        // cli,yang采集用到的metric对应关系
        mappingGroupCache = new HashMap<>();
        xpathMappingGroupCache = new HashMap<>();
        // 缓存yang的xpath对应的ResId信息
        resIdMappingKeyCache = new HashMap<>();

        for (Entry<String, List<String>> entry : neParamGroups.entrySet()) {
            String metricGroupId = entry.getKey();
            List<String> metricIds = entry.getValue();
            filterAndCacheMetricGroup(metricGroupId, metricIds);
            filterAndCacheMetricMappingGroup(metricGroupId, metricIds);
        }

        LOGGER.info("NeMetricGroup size = {}", metricGroupCache.size());
        LOGGER.info("MetricMappingGroup size = {}", mappingGroupCache.size());
    }

    /**
     * 读取文件夹下xml文件的原始对象
     *
     * @param fileDir
     *            文件目录
     * @param fileName
     *            文件名
     */
    private <T> T readXmlFile(Class<T> clazz, String fileDir, String fileName) {

        // Searches subdirectories too and matches the lowercased id plus ".xml" exactly, so a file
        // with upper-case letters in its name is not found; with several matches, the first one
        // returned is used.
        Collection<File> files = FileUtils.listFiles(new File(fileDir),
            new NameFileFilter(fileName.toLowerCase(Locale.ENGLISH) + ".xml"), TrueFileFilter.INSTANCE);
        if (files == null || files.isEmpty()) {
            return null;
        }
        File metricGroupFile = files.iterator().next();
        if (metricGroupFile.isDirectory()) {
            LOGGER.error("metric group xml file:{} not exits, or not a file.", fileName);
        }

        // Read failures are logged and turned into null, which callers treat the same as a missing
        // file.
        try {
            return XmlUtil.readXml(clazz, metricGroupFile.getCanonicalPath());
        } catch (IOException e) {
            LOGGER.error("xml file read failed!, file name={}", metricGroupFile.getName());
        }

        return null;
    }

    /**
     * 将metric文件缓存到内存
     */
    private void cacheMetricGroup() {
        // Matches the "xml" suffix in subdirectories too; a later file with an already seen group
        // id replaces the earlier one.
        Collection<File> files = FileUtils.listFiles(new File(NE_METRIC_XML_PATH),
            FileFilterUtils.suffixFileFilter("xml"), TrueFileFilter.INSTANCE);

        for (File file : files) {
            try {
                NeMetricGroup runNeMetricGroup = XmlUtil.readXml(NeMetricGroup.class, file.getCanonicalPath());
                if (runNeMetricGroup != null) {
                    metricGroupCache.put(runNeMetricGroup.getId(), runNeMetricGroup);
                }
            } catch (IOException e) {
                LOGGER.error("xml file read failed!, file name={}", file.getName());
            }
        }
    }

    /**
     * Keeps only metrics named in metricIds, compared ignoring case, in the order of the group
     * file; e.g. ids ["CPU"] against metrics cpu and mem keeps cpu.
     */
    private void filterAndCacheMetricGroup(String metricGroupId, List<String> metricIds) {
        NeMetricGroup neMetricGroup = readXmlFile(NeMetricGroup.class, NE_METRIC_XML_PATH, metricGroupId);
        if (neMetricGroup == null) {
            LOGGER.error("metric group is null");
            return;
        }

        List<NeMetric> realMetric = new ArrayList<>();
        int size = metricIds.size();
        for (NeMetric metric : neMetricGroup.getMetrics()) {
            for (String metricId : metricIds) {
                if (metricId.equalsIgnoreCase(metric.getName())) {
                    realMetric.add(metric);
                    // This break leaves only the inner loop over ids for the current metric; the
                    // outer loop still checks the remaining metrics.
                    if (realMetric.size() == size) {
                        break;
                    }
                }
            }
        }
        // The filtered list replaces the metrics of the parsed object before it is cached.
        neMetricGroup.setMetrics(realMetric);
        metricGroupCache.put(neMetricGroup.getId(), neMetricGroup);
    }

    /**
     * 将metric映射文件缓存到内存
     */
    private void cacheMetricMappingGroup() {
        Collection<File> files = FileUtils.listFiles(new File(METRIC_ADAPT_XML_PATH),
            FileFilterUtils.suffixFileFilter("xml"), TrueFileFilter.INSTANCE);
        for (File file : files) {
            try {
                MetricAdapt metricAdapt = XmlUtil.readXml(MetricAdapt.class, file.getCanonicalPath());
                if (metricAdapt != null) {
                    // Passing null ids keeps every mapping of every script.
                    filterAndCacheMetricMappingGroup(metricAdapt, null);
                }
            } catch (IOException e) {
                LOGGER.error("xml file read failed!, file name={}", file.getName());
            }
        }
    }

    private void filterAndCacheMetricMappingGroup(String metricGroupId, List<String> metricIds) {
        MetricAdapt metricAdapt = readXmlFile(MetricAdapt.class, METRIC_ADAPT_XML_PATH, metricGroupId);
        if (metricAdapt == null) {
            LOGGER.error("metric adapt result is null");
            return;
        }

        filterAndCacheMetricMappingGroup(metricAdapt, metricIds);
    }

    /**
     * Creates a fresh vendor map for the group, so this adapt file replaces any earlier entry for
     * the same group id.
     */
    private void filterAndCacheMetricMappingGroup(MetricAdapt metricAdapt, List<String> metricIds) {
        Map<EnumVendor, Map<String, Map<String, Map<EnumModelType, MetricMappingGroup>>>> vendorMap = new HashMap<>();
        mappingGroupCache.put(metricAdapt.getGroupId(), vendorMap);

        for (MetricAdaptVendor adaptVendor : metricAdapt.getVendors()) {
            EnumVendor vendor = adaptVendor.getName();

            Map<String, Map<String, Map<EnumModelType, MetricMappingGroup>>> productMap = vendorMap.computeIfAbsent(
                vendor, k -> new HashMap<>());

            List<MetricAdaptVersion> metricAdaptVersions = adaptVendor.getVersions();
            for (MetricAdaptVersion version : metricAdaptVersions) {
                // Each version element names comma-separated "product/version" pairs; e.g. "P1/V2,
                // P3" yields product P1 with version V2 and product P3 with version "Common".
                String[] productAndVersions = version.getNames().split(",");

                for (String productAndVersion : productAndVersions) {
                    // The split limit of 2 keeps any further slashes inside the version string.
                    String[] array = productAndVersion.trim().split("/", 2);
                    String product = array[0];
                    Map<String, Map<EnumModelType, MetricMappingGroup>> versionMap = productMap.computeIfAbsent(
                        product, k -> new HashMap<>());

                    String ver = array.length > 1
                                          ? array[array.length - 1]
                                          : COMMON_VERSION;
                    Map<EnumModelType, MetricMappingGroup> groupMap = (Map<EnumModelType, MetricMappingGroup>) versionMap.computeIfAbsent(
                        ver, k -> new HashMap<>());

                    // The same script object is stored under every product and version listed, so
                    // its group id and filtered mappings are shared by all of them; a second
                    // script of the same model type replaces the first.
                    for (MetricMappingGroup script : version.getMappingGroups()) {
                        EnumModelType modelType = script.getModelType();
                        script.setMetricGroupId(metricAdapt.getGroupId());
                        if (metricIds != null) {
                            // 过滤不需要的指标
                            script.setMappings(
                                filteMetricMapping(metricIds, script.getMappings(), script.getModelType()));
                        }
                        groupMap.put(modelType, script);

                        // YANG scripts need at least one import, because its path becomes the key
                        // of both xpath maps.
                        if (modelType == EnumModelType.YANG) {
                            // 缓存yang类型的xpath数据
                            xpathMappingGroupCache.put(script.getImports().get(0).getPath(), script);
                            resIdMappingKeyCache.put(script.getImports().get(0).getPath(),
                                getMetricMappingResKey(script));
                        }
                    }
                }
            }
        }

    }

    /**
     * 过滤掉用不到的指标
     */
    private List<MetricMapping> filteMetricMapping(List<String> filteMetricIds, List<MetricMapping> mappings,
        EnumModelType modelType) {
        // CLI mappings are all kept; for other types a mapping is kept when its target equals a
        // requested id ignoring case, and an empty mapping list or id list yields an empty result.
        List<MetricMapping> result = new ArrayList<>();
        if (EnumModelType.CLI.equals(modelType)) {
            result.addAll(mappings);
        } else {
            if (CollectionUtils.isNotEmpty(mappings) && CollectionUtils.isNotEmpty(filteMetricIds)) {
                for (MetricMapping mapping : mappings) {
                    // A mapping that matches several ids, such as "cpu" and "CPU", is added once
                    // per match.
                    for (String filteMetricId : filteMetricIds) {
                        if (filteMetricId.equalsIgnoreCase(mapping.getTarget())) {
                            result.add(mapping);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Describes how collected rows are matched to resources: NE_ID mode or a group without
     * mappings gets an empty key, and any other group gets its key list.
     */
    private ResIDMessage getMetricMappingResKey(MetricMappingGroup metricMappingGroup) {
        if (metricMappingGroup.getResMatchMode() == ResMatchModeEnum.NE_ID) {
            return new ResIDMessage(ResMatchModeEnum.NE_ID, "", metricMappingGroup.getMetricGroupId(),
                metricMappingGroup.isResMatchOnlyByKey());
        }
        List<MetricMapping> mappingList = metricMappingGroup.getMappings();
        if (mappingList == null || mappingList.isEmpty()) {
            return new ResIDMessage(ResMatchModeEnum.RESOURCE_KEY, "", metricMappingGroup.getMetricGroupId(),
                metricMappingGroup.isResMatchOnlyByKey());
        }
        List<String> resKeyList = new ArrayList<>();
        // Key mappings contribute their resProperty, or their own name when that is empty; e.g.
        // key a with resProperty "ifName", key b without one and non-key c give ["ifName", "b"].
        for (MetricMapping metricMapping : mappingList) {
            if (metricMapping.isKey()) {
                if (!StringUtils.isNotEmpty(metricMapping.getResProperty())) {
                    resKeyList.add(metricMapping.getName());
                } else {
                    resKeyList.add(metricMapping.getResProperty());
                }
            }
        }

        return new ResIDMessage(ResMatchModeEnum.RESOURCE_KEY, resKeyList, metricMappingGroup.getMetricGroupId(),
            metricMappingGroup.isResMatchOnlyByKey());
    }

    /**
     * Builds a separate, fully loaded instance and stores it in ShareCenter under this class,
     * where getInstance finds it while a task id is set.
     */
    public static void register() {
        NeMetricMgr neMetricMgr = new NeMetricMgr();
        ShareCenter.addContentToCenter(NeMetricMgr.class, neMetricMgr);
    }
}
