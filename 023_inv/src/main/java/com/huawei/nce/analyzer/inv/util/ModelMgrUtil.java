/*
 * Keeps in-memory caches of resource type name to numeric id (both directions), each type's
 * property models, and per-type property default values, then answers lookups from them. loadModel
 * schedules one background ModelInit task after 30 s, which calls initModel and retries every 30 s
 * while it throws ServiceException. initModel fetches solution ids and resource specifications
 * through ModelRestService, then the property list of each specification, fills the maps, and
 * finally derives defaults with initDefaultMap. Until a load has finished, lookups that read
 * MODEL_MAP return null or report the type as unsupported. getResTypeID and getResType fall back
 * to AnlyModelDao on a cache miss.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.constant.PerfCommonConst;
import com.huawei.nce.analyzer.inv.dao.AnlyInvMapperMgr;
import com.huawei.nce.analyzer.inv.dao.AnlyModelDao;
import com.huawei.nce.analyzer.inv.dao.DsrcMappingMgr;
import com.huawei.nce.analyzer.inv.dao.InvAppContextAware;
import com.huawei.nce.analyzer.inv.dao.mapper.AnlyModelMapper;
import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.PropertyModel;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class ModelMgrUtil {
    /**
     * 实例
     */
    public static final ModelMgrUtil INSTANCE = new ModelMgrUtil();

    /**
     * 运营分析andas关系表的字段
     */
    static final Map<String, ResDataType> ANLY_REL_MAP = new HashMap<>();

    /**
     * 标准库中的资源字段
     */
    private static final List<String> INVENTORY_TABLE_META_COLUMN_LIST;

    private static final Logger LOGGER = OssLogFactory.getLogger(ModelMgrUtil.class);
    /**
     * 延时时间
     */
    private static final int DELAY_TIME = 30;
    /**
     * 休眠时间
     */
    private static final int SLEEP_TIME = 30;

    /**
     * resourceName与resourceID映射Map stragetyname/classid
     */
    private static final Map<String, Integer> NAME2ID_MAP = new ConcurrentHashMap<>();
    /**
     * resourceID与resource映射Map
     */
    private static final Map<Integer, String> ID2NAME_MAP = new ConcurrentHashMap<>();
    /**
     * 根据icsad->property->inventory的数据,从stragetyname取propertylist
     */
    private static final Map<String, List<PropertyModel>> MODEL_MAP = new ConcurrentHashMap<>();

    /**
     * 为属性的默认值赋值
     */
    private static final Map<Integer, Map<Integer, Object>> DEFAULT_VALE_MAP = new ConcurrentHashMap<>();

    /**
     * Single REST client shared by getSolutionIDList, getStrategyResourceList and
     * getPropertyListByID.
     */
    private final static ModelRestService REST_SERVICE = new ModelRestService();

    /**
     * Keyed by resource type string and read only by getPropertyNameToTypeMap for ANLY-owned
     * types; a type missing here makes that method return null.
     */
    private final static Map<String, Map<String, String>> PROPERTY2_TYPE_MAP = new ConcurrentHashMap<>();

    static {
        // Column name to data type for the relation table; DSRCID is the only INT column, and
        // every other column is a string.
        ANLY_REL_MAP.put("SRC_UUID", ResDataType.STRING);
        ANLY_REL_MAP.put("DST_RESTYPE", ResDataType.STRING);
        ANLY_REL_MAP.put("DST_UUID", ResDataType.STRING);
        ANLY_REL_MAP.put("SERVICETYPE", ResDataType.STRING);
        ANLY_REL_MAP.put("RELATION", ResDataType.STRING);
        ANLY_REL_MAP.put("DSRCID", ResDataType.INT);
        ANLY_REL_MAP.put("SRCRESID", ResDataType.STRING);
        ANLY_REL_MAP.put("DSTRESID", ResDataType.STRING);
        // Arrays.asList gives a fixed-size list; getPropertyNameToTypeMap maps each of these
        // columns to LONG for DM-owned types.
        INVENTORY_TABLE_META_COLUMN_LIST = Arrays.asList("res_ins_id", "BEGIN_TIME", "END_TIME", "UPDATE_TIME",
                "STATUS");
    }

    public AnlyModelDao getAnlyModelDao() {
        // The DAO is looked up from the application context on each call and is not held in a
        // field.
        return InvAppContextAware.getBean(AnlyModelDao.class);
    }

    /**
     * Cache first, then the DAO. Both directions are stored only when the DAO finds an id, so an
     * unknown name is queried again on every call and null is returned. resType must not be null,
     * because ConcurrentHashMap.containsKey rejects null keys.
     */
    public Integer getResTypeID(final String resType) {
        if (!NAME2ID_MAP.containsKey(resType)) {
            Integer id = getAnlyModelDao().getIdNameMapByName(resType);
            if (null != resType && null != id) {
                NAME2ID_MAP.put(resType, id);
                ID2NAME_MAP.put(id, resType);
            }
        }
        return NAME2ID_MAP.get(resType);
    }

    /**
     * Mirror of getResTypeID: on a miss the DAO is asked for the name, and a hit fills both maps.
     * id must not be null, for the same ConcurrentHashMap reason.
     */
    public String getResType(final Integer id) {
        if (!ID2NAME_MAP.containsKey(id)) {
            String resType = getAnlyModelDao().getIdNameMapById(id);
            if (null != resType) {
                NAME2ID_MAP.put(resType, id);
                ID2NAME_MAP.put(id, resType);
            }
        }
        return ID2NAME_MAP.get(id);
    }

    /**
     * 获取单个资源的属性默认值
     *
     * @param propertys 单个资源的属性集合
     * @return 单个资源属性<id,默认值>MAP
     * @throws ServiceException 异常
     */
    private Map<Integer, Object> getDefaultMap(List<PropertyModel> propertys) throws ServiceException {
        Map<Integer, Object> defaultMap = new HashMap<>();
        for (PropertyModel property : propertys) {
            Integer propertyID = property.getId();
            Object defaultValue = property.getDefaultValue();
            // 属性ID和defaultValue不为空,则加入DeFault Map
            if ((propertyID != null) && (defaultValue != null) && !StringUtils.isEmpty(defaultValue.toString())) {
                // 为"方案类型*"字段, 特殊处理, 将方案名称转换为方案ID并累加, 结果为0时不设默认值
                if (PerfCommonConst.SOLUTIONTYPE_1105.equals(propertyID)) {
                    // Solution names are lower-cased before lookup, and their ids are summed into
                    // one Long. For example, a default of "A, b" with a map {a=1, b=4} gives
                    // 1+4=5. The stored default then becomes a Long instead of the original
                    // string.
                    Map<String, Long> solutionMap = DsrcMappingMgr.getInstance().getSOLUTION_TYPE_MAP();
                    String solutionTypeStr = defaultValue.toString();
                    String[] solutionTypeArray = solutionTypeStr.split(",");
                    Long solutionID = 0L;
                    for (String solutionType : solutionTypeArray) {
                        if (StringUtils.isEmpty(solutionType)) {
                            continue;
                        }
                        // Locale.ENGLISH keeps the lower-casing independent of the JVM default
                        // locale, so keys match the same way on every host.
                        solutionType = solutionType.trim().toLowerCase(Locale.ENGLISH);
                        Long solutionTypeID = solutionMap.get(solutionType);
                        if (solutionTypeID != null) {
                            solutionID = solutionID + solutionTypeID;
                        }
                    }
                    // A sum of 0 means no name matched, so the value becomes null and the property
                    // gets no default at the check below.
                    defaultValue = (solutionID != 0) ? solutionID : null;
                }

                if (null != defaultValue) {
                    defaultMap.put(propertyID, defaultValue);
                }
            }
        }
        return defaultMap;
    }

    /**
     * 获取solution ID集合
     *
     * @return solition id集合
     * @throws ServiceException
     */
    public List<Integer> getSolutionIDList() throws ServiceException {
        List<Integer> solids = new ArrayList<>();
        List<Map<String, Object>> solutionList = null;
        // A null body from the solution service yields an empty list rather than an exception.
        solutionList = REST_SERVICE.getSolution();
        if (null == solutionList) {
            return solids;
        }
        for (Map<String, Object> solution : solutionList) {
            // The id is converted through its string form, so both a numeric JSON value and a
            // numeric string parse. A non-integer such as "1.5" throws NumberFormatException,
            // which is logged, and that entry is skipped.
            String id = Objects.toString(solution.get("id"), null);
            if (null == id) {
                continue;
            }
            try {
                Integer solid = Integer.valueOf(id);
                // Removes duplicates while keeping first-seen order; contains is a linear scan,
                // which is enough for a short solution list.
                if (!solids.contains(solid)) {
                    solids.add(solid);
                }
            } catch (NumberFormatException e) {
                LOGGER.error("NumberFormatException", e);
            }
        }
        LOGGER.info("solids : {}", solids);
        return solids;
    }

    /**
     * 获取资资源对象列表
     *
     * @return 资源对象列表
     * @throws ServiceException 异常
     */
    public List<Map<String, Object>> getStrategyResourceList() throws ServiceException {
        // getResSpec throws when no specification comes back, so an empty result makes initModel
        // fail and ModelInit retry.
        return REST_SERVICE.getResSpec(getSolutionIDList());
    }

    /**
     * 模型文件加载
     */
    public void loadModel() {
        // Each call creates its own single-thread executor and schedules one run after DELAY_TIME
        // seconds, so calling loadModel twice starts two loads.
        ScheduledExecutorService modelExecutor = Executors.newSingleThreadScheduledExecutor();
        ModelInit init = new ModelInit();
        modelExecutor.schedule(init, DELAY_TIME, TimeUnit.SECONDS);
    }

    /**
     * modelinit子线程
     */
    static class ModelInit implements Runnable {
        @Override
        public void run() {
            // Ends only when initModel returns normally. A ServiceException causes a SLEEP_TIME
            // pause and another attempt, and an interrupt during the pause is logged and the loop
            // continues. Any other exception ends the task without retry.
            while (true) {
                try {
                    LOGGER.warn("InvAnlyService init -->load model.");
                    INSTANCE.initModel();
                    LOGGER.warn("InvAnlyService init -->finished.");
                    break;
                } catch (ServiceException e) {
                    LOGGER.error("ServiceException", e);
                    try {
                        TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    } catch (InterruptedException ie) {
                        LOGGER.error("InterruptedException", ie);
                    }
                }
            }
        }
    }

    /**
     * 实体与ID map以及 资源的属性model map 和 属性的默认值 map 加载
     *
     * @throws ServiceException 异常
     */
    private void initModel() throws ServiceException {
        // Results are staged in a local map and copied into MODEL_MAP only after every
        // specification is processed. A ServiceException part-way through therefore leaves
        // MODEL_MAP untouched for that attempt, although the name and id maps may already be
        // partly filled.
        Map<String, List<PropertyModel>> modeMap = new HashMap<>();
        List<Map<String, Object>> strategyMapList = getStrategyResourceList();
        for (Map<String, Object> strategyMap : strategyMapList) {
            String resType = Objects.toString(strategyMap.get("name"), null);
            String idStr = Objects.toString(strategyMap.get("id"), null);
            // Entries missing a name or an id are skipped, with a warning for each missing part.
            if (StringUtils.isEmpty(resType) || StringUtils.isEmpty(idStr)) {
                if (StringUtils.isEmpty(resType)) {
                    LOGGER.warn("resType is null");
                }
                if (StringUtils.isEmpty(idStr)) {
                    LOGGER.warn("idStr is null");
                }
                continue;
            }
            //当存在801属性,则该类型为宽表,跳过
            String nameValueList = Objects.toString(strategyMap.get("nameValueList"), null);
            // nameValueList is compared by its string form, so the check matches any occurrence of
            // the text 801 within it.
            if (null != nameValueList && nameValueList.contains("801")) {
                LOGGER.warn("widetable : {}-{}.", resType, idStr);
                continue;
            } else {
                // Inventory数据库使用属性的名字是去掉空格后的，因此此处将map的key也进行去空格处理保持key的一致
                resType = resType.replaceAll(" ", "");
            }
            // Placeholder only: it is either replaced by the parsed id or the entry is skipped.
            Integer id = Integer.MIN_VALUE;
            try {
                id = Integer.valueOf(idStr);
            } catch (NumberFormatException e) {
                LOGGER.error("parse id failed.", e);
                continue;
            }
            // 实体与ID map加载
            NAME2ID_MAP.put(resType, id);
            // ID与实体 map加载
            ID2NAME_MAP.put(id, resType);
            // One REST call per specification. A ServiceException here aborts the whole attempt,
            // and ModelInit retries it. A null or empty property list keeps the type out of
            // MODEL_MAP, so later lookups treat it as unsupported.
            List<PropertyModel> propertyModelList = getPropertyListByID(id);
            if (null != propertyModelList && !propertyModelList.isEmpty()) {
                modeMap.put(resType, propertyModelList);
                LOGGER.info("InventoryModel resType : {}, propertyModel :{}", resType, propertyModelList);
            }
        }
        // put replaces entries with the same key, and nothing removes keys, so types from an
        // earlier load stay in MODEL_MAP.
        for (Map.Entry<String, List<PropertyModel>> entry : modeMap.entrySet()) {
            String resType = entry.getKey();
            List<PropertyModel> propertyModelList = entry.getValue();
            MODEL_MAP.put(resType, propertyModelList);
        }

        LOGGER.warn("Load model finished , size :{}", NAME2ID_MAP.size());
        LOGGER.info("name2idMap:{}", NAME2ID_MAP);
        // Must run last, because it reads both MODEL_MAP and NAME2ID_MAP as filled above.
        initDefaultMap();
    }

    /**
     * 将属性的默认值放入defaultMap
     *
     * @throws ServiceException
     */
    private void initDefaultMap() throws ServiceException {
        for (Map.Entry<String, List<PropertyModel>> entry : MODEL_MAP.entrySet()) {
            String resType = entry.getKey();
            Integer resTypeID = NAME2ID_MAP.get(resType);
            // resource ID为空则略过
            if (resTypeID == null) {
                continue;
            }
            // Types without any default get no entry. DEFAULT_VALE_MAP is keyed by numeric type
            // id, then by property id.
            Map<Integer, Object> defaultMap = getDefaultMap(entry.getValue());
            if (defaultMap.isEmpty()) {
                continue;
            }
            DEFAULT_VALE_MAP.put(resTypeID, defaultMap);
        }
        LOGGER.warn("DefaultMap : {}", DEFAULT_VALE_MAP);
    }

    /**
     * 通过资源名字取得属性名字列表
     *
     * @param propNamelist    模型资源属性list
     * @param newPropNameList 属性名list
     * @param resType         资源类型
     * @return 属性id 属性name map
     * @throws ServiceException 异常
     */
    public Map<Integer, String> getPropertyListByName(List<String> propNamelist, List<String> newPropNameList,
                                                      String resType) throws ServiceException {
        // An unknown type, including any type requested before loading has finished, is reported
        // through ServiceException rather than an empty result.
        List<PropertyModel> propertyModelList = MODEL_MAP.get(resType);
        if (propertyModelList == null) {
            LOGGER.warn("not support resType :{}", resType);
            throw new ServiceException("not support resType {}", resType);
        }
        // LinkedHashMap keeps the order of the requested names, or the model's order when all
        // properties are returned.
        Map<Integer, String> propertyIdsNameMap = new LinkedHashMap<>();
        // newPropNameList is filled as a side effect, so the caller must pass a mutable list. With
        // requested names, matching ignores case, multivalued properties are skipped, names not
        // found are dropped, and the caller's spelling goes into newPropNameList. For example, a
        // request for ["neName"] against a single-valued "NENAME" with id 5 adds "neName" and maps
        // 5 to "NENAME". A null or empty request returns every single-valued property.
        if (null != propNamelist && !propNamelist.isEmpty()) {
            for (String propName : propNamelist) {
                for (PropertyModel propertyModel : propertyModelList) {
                    // 取单值类型属性
                    if (!propertyModel.isMultivalued() && propertyModel.getName().equalsIgnoreCase(propName)) {
                        newPropNameList.add(propName);
                        propertyIdsNameMap.put(propertyModel.getId(), propertyModel.getName());
                    }
                }
            }
        } else {
            for (PropertyModel propertyModel : propertyModelList) {
                if (!propertyModel.isMultivalued()) {
                    newPropNameList.add(propertyModel.getName());
                    propertyIdsNameMap.put(propertyModel.getId(), propertyModel.getName());
                }
            }
        }
        return propertyIdsNameMap;
    }

    /**
     * 通过属性ID取得PropertyModel
     *
     * @param resId  资源ID
     * @param propID 属性ID
     * @return PropertyModel
     */
    public PropertyModel getPropertyModelFromID(Integer resId, Integer propID) {
        PropertyModel property = null;
        // 由ID-> NAME -> Model
        String resType = getResType(resId);
        if (resType == null) {
            LOGGER.error("resType is null!");
            return property;
        }
        List<PropertyModel> propertyModelList = MODEL_MAP.get(resType);
        if (null == propertyModelList) {
            LOGGER.warn("not support resType :{}", resType);
            return property;
        }
        for (PropertyModel propertyModel : propertyModelList) {
            if (propID.equals(propertyModel.getId())) {
                return propertyModel;
            }
        }
        return null;
    }

    /**
     * 通过属性名取得属性ID
     *
     * @param propName 属性名
     * @param resType  资源类型
     * @return 属性id
     */
    public Integer getpropertyIDFromName(String propName, String resType) {
        // Linear, case-insensitive scan in which the first match wins. Names are never empty here,
        // because getPropertyListByID skips empty names. The result is null for an unknown type or
        // name.
        List<PropertyModel> propertyModelList = MODEL_MAP.get(resType);
        if (null == propertyModelList) {
            return null;
        }
        for (PropertyModel propertyModel : propertyModelList) {
            if (propertyModel.getName().equalsIgnoreCase(propName)) {
                return propertyModel.getId();
            }
        }
        return null;
    }

    /**
     * Same scan as getpropertyIDFromName, but returns the whole model instead of its id.
     */
    public PropertyModel getPropertyModelByName(String resType, String propertyName) {
        List<PropertyModel> propertyModelList = MODEL_MAP.get(resType);
        if (null == propertyModelList) {
            return null;
        }
        for (PropertyModel propertyModel : propertyModelList) {
            if (propertyModel.getName().equalsIgnoreCase(propertyName)) {
                return propertyModel;
            }
        }
        return null;
    }

    /**
     * 从属性列表解析出属性模型列表
     *
     * @param id 资源模型ID
     * @return 属性模型列表
     * @throws ServiceException 异常
     */
    private List<PropertyModel> getPropertyListByID(Integer id) throws ServiceException {
        List<Map<String, Object>> propertyList = null;
        try {
            // A REST failure is logged and rethrown, so the current initModel attempt fails and is
            // retried.
            propertyList = REST_SERVICE.getPropertyList(id);
        } catch (ServiceException e) {
            LOGGER.error("ServiceException", e);
            throw e;
        }
        if (propertyList != null && !propertyList.isEmpty()) {
            // 遍历propertyList获得每一项属性，将属性信息添加到propertyModelList中
            List<PropertyModel> propertyModelList = new ArrayList<>();
            try {
                for (Map<String, Object> propertyMap : propertyList) {
                    PropertyModel propertyModel = new PropertyModel();
                    // Inventory数据库使用属性的名字是去掉空格后的，因此此处也要去空格保持key的一致
                    String name = Objects.toString(propertyMap.get("name"), null);
                    if (StringUtils.isEmpty(name)) {
                        continue;
                    }
                    // Removes spaces so that names use the same keys as the type names normalised
                    // in initModel; for example, "NE Name" becomes "NEName".
                    propertyModel.setName(name.replaceAll(" ", ""));
                    // These casts expect Integer values from the JSON parser. Any other type
                    // throws ClassCastException, which is caught below. That stops the loop, and
                    // the models built so far are returned.
                    propertyModel.setTypeEnum((Integer) propertyMap.get("type"));
                    propertyModel.setId((Integer) propertyMap.get("id"));
                    propertyModel.setLength((Integer) propertyMap.get("length"));
                    propertyModel.setOwner((Integer) propertyMap.get("owner"));
                    propertyModel.setKind((Integer) propertyMap.get("kind"));
                    // The default is kept as text, and a missing default stays null, so
                    // getDefaultMap skips it.
                    propertyModel.setDefaultValue(Objects.toString(propertyMap.get("defaultValue"), null));

                    // 是否为多值类型属性
                    String multivalued = Objects.toString(propertyMap.get("multivalued"), null);
                    if (null != multivalued) {
                        // Boolean.valueOf is true only for "true" in any case. When the key is
                        // absent, the model keeps its own default.
                        propertyModel.setMultivalued(Boolean.valueOf(multivalued));
                    }

                    Object relatedResourceObj = propertyMap.get("relatedResourceSpecificationID");
                    // Related ids are taken only when the value is a List; the cast does not check
                    // the element types.
                    if (relatedResourceObj instanceof List) {
                        propertyModel.setRelatedResourceIDList((List<Integer>) relatedResourceObj);
                    }
                    propertyModelList.add(propertyModel);
                }
            } catch (ClassCastException e) {
                LOGGER.error("ClassCastException", e);
            }
            return propertyModelList;
        } else {
            LOGGER.error("InventoryModel resource ID : {} propertyList is null", id);
            return null;
        }
    }

    /**
     * 获取指定类型的资源的字段名与字段类型的映射. 对于DM资源, 还包括标准库中的元数据字段
     *
     * @param resType 资源类型
     * @return 字段名与字段类型的映射
     */
    public Map<String, String> getPropertyNameToTypeMap(InvResType resType) {
        // Dispatches on the model owner. ANLY reads the cached map. DM queries the database on
        // each call and builds a fresh map. Any other owner gets an immutable empty map.
        if (resType.getOwner() == InvModelSource.ANLY) {
            return PROPERTY2_TYPE_MAP.get(resType.getResType());
        } else if (resType.getOwner() == InvModelSource.DM) {
            AnlyInvMapperMgr mapperMgr = InvAppContextAware.getBean(AnlyInvMapperMgr.class);
            AnlyModelMapper dao = mapperMgr.getMapper(AnlyModelMapper.class);
            Map<String, String> dmProperty2TypeMap = new ConcurrentHashMap<>();
            // Meta columns are added first as LONG, so a database property with the same name,
            // such as STATUS, overwrites that type. Names and types from the database must not be
            // null, because ConcurrentHashMap rejects null keys and values.
            INVENTORY_TABLE_META_COLUMN_LIST.forEach(
                    column -> dmProperty2TypeMap.put(column, ResDataType.LONG.name()));
            List<DomainPropertyInfo> propertyInfos = dao.queryPropertyByName(resType.getResType());
            for (DomainPropertyInfo domainPropertyInfo : propertyInfos) {
                dmProperty2TypeMap.put(domainPropertyInfo.getPropertyName(), domainPropertyInfo.getPropertyType());
            }
            LOGGER.info("resType: {}, propertyMap: {}", resType, JsonUtil.toJson(dmProperty2TypeMap));
            return dmProperty2TypeMap;
        } else {
            LOGGER.error("invalid resType: {}", JsonUtil.toJson(resType));
            return Collections.emptyMap();
        }
    }
}
