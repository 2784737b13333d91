/*
 * Keeps an in-memory catalogue of inventory resource models, loaded from a remote model service,
 * and answers lookups of table names, column names, property ids, types and defaults against it.
 * loadModel retries initModel every five seconds until the service calls stop throwing. initModel
 * walks solution ids, then resource specifications, then each type's properties, filling the
 * name-to-id bidirectional map, the solution map and modelMap; from these, initPropBidiMap derives
 * per-type column, type and default maps. Owner-aware lookups branch on the owner of an
 * InvResType. ANLY types are answered from these cached maps, DM types by querying DMModelDao on
 * each call, and, in some methods, other owners by CollectorManager.
 */
package com.huawei.nce.analyzer.inv.util;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.ModelRestService;
import com.huawei.nce.analyzer.inv.collector.CollectorManager;
import com.huawei.nce.analyzer.inv.db.DMModelDao;
import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.PropertyModel;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.CollectorModel;
import com.huawei.nce.anly.inv.cbb.model.Property;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ObjectUtils;

/**
 * Models manager.
 */
public enum ModelMgrUtil {
    /**
     * Instance of ModelMgrUtil
     */
    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(ModelMgrUtil.class);

    /**
     * Part counts of a dotted depend-property string that parseResTypeByDependProperty accepts:
     * two parts carry no source, three carry a source prefix.
     */
    private static final int NORMAL_LENGTH = 2;

    private static final int COMPLEX_LENGTH = 3;

    /**
     * Set only after initModel returns true; nothing here resets it, so later loadModel calls
     * leave it true.
     */
    private final AtomicBoolean loadModelFlag = new AtomicBoolean(false);

    /**
     * DM tables are named with these two prefixes plus the type name; ANLY tables use the two
     * below plus the numeric type id, as buildTableName shows.
     */
    private static final String DOMAIN_INV_PREFIX = "TBL_DOMAIN_INV_";

    private static final String DOMAIN_LINK_PREFIX = "TBL_DOMAIN_LINK_";

    private static final String LJ_INV_PREFIX = "TBL_INVENTORY_";

    private static final String LJ_LINK_PREFIX = "TBL_LINK_";

    /**
     * Bookkeeping columns added to the column maps built for ANLY and DM types, each mapped to
     * itself and typed LONG.
     */
    private static final List<String> INVENTORY_TABLE_META_COLUMN_LIST;
    static {
        // Arrays.asList gives a fixed-size list, so adding to it throws.
        INVENTORY_TABLE_META_COLUMN_LIST = Arrays
                .asList(new String[] {"res_ins_id", "BEGIN_TIME", "END_TIME", "UPDATE_TIME", "STATUS"});
    }

    /**
     * The columns of the analysis relation (link) tables and their types, as the inventory query
     * service reads them.
     */
    static final Map<String, ResDataType> ANLY_REL_MAP = new HashMap<>();

    static {
        ANLY_REL_MAP.put("SRC_UUID", ResDataType.STRING);
        ANLY_REL_MAP.put("DST_RESTYPE", ResDataType.STRING);
        ANLY_REL_MAP.put("DST_UUID", ResDataType.STRING);
        ANLY_REL_MAP.put("SERVICETYPE", ResDataType.STRING);
        ANLY_REL_MAP.put("RELATION", ResDataType.STRING);
        // DSRCID is the only integer column; every other entry is a string.
        ANLY_REL_MAP.put("DSRCID", ResDataType.INT);
        ANLY_REL_MAP.put("SRCRESID", ResDataType.STRING);
        ANLY_REL_MAP.put("DSTRESID", ResDataType.STRING);
    }

    /**
     * Resource type name, with spaces removed, to numeric specification id, filled by initModel.
     * Because the map is bidirectional, putting an id already held by another name drops that
     * earlier name.
     */
    private BidiMap<String, Integer> name2idBidiMap = new DualHashBidiMap<>();

    /**
     * Names of specifications that initModel skipped because their name-value list matched; they
     * get no id, solution or property model.
     */
    private Set<String> wideTableSet = new HashSet<>();

    /**
     * Specification id to its solution id, read by getSolutionIDByResTypeID.
     */
    private Map<Integer, Integer> resTypeId2solutionIDMap = new ConcurrentHashMap<>();

    /**
     * Res type to property models
     */
    private Map<String, List<PropertyModel>> modelMap = new ConcurrentHashMap<>();

    /**
     * Per type name: property name to type name string, including the meta columns typed LONG.
     */
    private Map<String, Map<String, String>> property2TypeMap = new ConcurrentHashMap<>();

    /**
     * Per type name: property name to column name of form R<typeId>_P<propId>. Only single-valued
     * properties are included, plus the meta columns mapped to themselves.
     */
    private Map<String, BidiMap<String, String>> propBidiMap = new ConcurrentHashMap<>();

    /**
     * Per type name: property name to its default value, kept only when that value is non-empty.
     */
    private Map<String, Map<String, Object>> defaultValueMap = new ConcurrentHashMap<>();

    /**
     * get lazy init status
     *
     * @return true or false
     */
    public boolean isLoadFinished() {
        // Read without locking; true only once a load has finished.
        return loadModelFlag.get();
    }

    /**
     * get table name by inventory type
     *
     * @param resType ResType of inventory
     * @param isRes Is inventory or link
     * @return Result TableName
     */
    public String buildTableName(InvResType resType, boolean isRes) {
        // The owner decides the scheme: DM appends the type name, ANLY appends the numeric id, and
        // any other owner yields an empty string. Example: an ANLY type with id 12 and isRes true
        // gives TBL_INVENTORY_12. An ANLY name not yet loaded has a null id, which StringBuilder
        // appends as the text null.
        StringBuilder tempName = new StringBuilder();
        if (resType.getOwner() == InvModelSource.DM) {
            if (isRes) {
                tempName.append(DOMAIN_INV_PREFIX);
            } else {
                tempName.append(DOMAIN_LINK_PREFIX);
            }
            tempName.append(resType.getResType());
        }
        if (resType.getOwner() == InvModelSource.ANLY) {
            Integer resTypeID = getResTypeID(resType.getResType());
            if (isRes) {
                tempName.append(LJ_INV_PREFIX);
            } else {
                tempName.append(LJ_LINK_PREFIX);
            }
            tempName.append(resTypeID);
        }
        return tempName.toString();
    }

    /**
     * get unique column
     *
     * @param resType ResType of inventory
     * @param isResName Is inventory or link
     * @return Unique column name
     */
    public String getUniqueName(InvResType resType, boolean isResName) {
        // DM always uses rssUuid. ANLY resources use commonuuid, while ANLY links use a per-type
        // column; for id 12 that is R12_P1902. Any other owner uses resId.
        String resTypeName = resType.getResType();
        if (resType.getOwner() == InvModelSource.DM) {
            return "rssUuid";
        }
        if (resType.getOwner() == InvModelSource.ANLY) {
            if (isResName) {
                return "commonuuid";
            }
            Integer resTypeID = getResTypeID(resTypeName);
            StringBuilder sb = new StringBuilder();
            sb.append("R").append(resTypeID).append("_P1902");
            return sb.toString();
        }
        return "resId";
    }

    /**
     * get resource type id by resource type name
     *
     * @param resTypeName name
     * @return id
     */
    public Integer getResTypeID(String resTypeName) {
        // Null for a name that is not loaded. Names are stored with spaces removed, so callers
        // must pass them in that form.
        return name2idBidiMap.get(resTypeName);

    }

    /**
     * get res type by id.
     *
     * @param id id
     * @return resource type
     */
    public String getResType(Integer id) {
        // Reverse lookup on the same map; null for an unknown id.
        return name2idBidiMap.getKey(id);
    }

    /**
     * Non-ANLY owners get a new empty map. An ANLY type that was never loaded gets null, because
     * the map has no entry for it.
     */
    public Map<String, Object> getDefaultValueMap(InvResType resType) {
        if (resType.getOwner() != InvModelSource.ANLY) {
            return Maps.newHashMap();
        }
        return defaultValueMap.get(resType.getResType());
    }

    public Map<String, Object> getPropertyDefaultMap(InvResType resType, List<String> propertys) {
        Map<String, Object> defaultPropertyMap = new HashMap<>();
        if (resType.getOwner() == InvModelSource.ANLY) {
            // Keeps only the defaults whose property name is in the given list, compared exactly
            // and case-sensitively. Non-ANLY owners and unknown types yield an empty map.
            defaultPropertyMap = defaultValueMap.getOrDefault(resType.getResType(), Collections.emptyMap())
                    .entrySet().stream()
                    .filter(entry -> propertys.contains(entry.getKey()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        }
        return defaultPropertyMap;
    }

    /**
     * get solution ID list.
     *
     * @return solution ID list
     * @throws ServiceException query exception
     */
    private List<Integer> getSolutionIDList() throws ServiceException {
        // Collects distinct parsable solution ids in service order. Null ids are skipped, and
        // unparsable ones are logged and skipped, so one bad id does not stop the load. Example:
        // ids whose text is 3, 3 and 7 give [3, 7].
        List<Integer> solids = new ArrayList<Integer>();
        // Taken from the application context on each call rather than held in a field.
        ModelRestService modelRestService = InvCxtAware.getBean(ModelRestService.class);
        List<PerfSolutionInfo> solutionList = modelRestService.getSolution();
        if (solutionList == null) {
            return solids;
        }
        for (PerfSolutionInfo solution : solutionList) {
            String id = Objects.toString(solution.getID(), null);
            if (id == null) {
                continue;
            }
            try {
                Integer solid = Integer.valueOf(id);
                if (!solids.contains(solid)) {
                    solids.add(solid);
                }
            } catch (NumberFormatException e) {
                LOGGER.error("NumberFormatException", e);
            }
        }
        LOGGER.info("solids : " + solids);
        return solids;
    }

    /**
     * get resource list by solution ID list.
     *
     * @return resource list
     * @throws ServiceException query exception
     */
    private List<ResourceSpecification> getStrategyResourceList() throws ServiceException {
        ModelRestService modelRestService = InvCxtAware.getBean(ModelRestService.class);
        // The solution ids are gathered first and passed in one call to fetch every resource
        // specification for them.
        return modelRestService.getResSpec(getSolutionIDList());
    }

    /**
     * lazy init resource model.
     */
    public void loadModel() {
        // Loops until initModel returns without a ServiceException, sleeping five seconds after
        // each failure, so the calling thread blocks while the model service fails. An interrupt
        // during the sleep is logged and the loop goes on.
        while (true) {
            try {
                if (initModel()) {
                    // compareAndSet leaves the flag true on reloads. initModel as written returns
                    // true whenever it does not throw.
                    loadModelFlag.compareAndSet(false, true);
                    LOGGER.info("load model finish.");
                }
                return;
            } catch (ServiceException e) {
                LOGGER.error("ServiceException", e);
                try {
                    TimeUnit.SECONDS.sleep(5);
                } catch (InterruptedException ie) {
                    LOGGER.error("InterruptedException", ie);
                }
            }
        }
    }

    /**
     * init  model
     *
     * @return true or false
     * @throws ServiceException query exception
     */
    private boolean initModel() throws ServiceException {
        // Property models are staged in this local map and copied to modelMap only after every
        // specification has been read, so a ServiceException mid-loop leaves modelMap unchanged.
        // name2idBidiMap and the solution map, however, are written as the loop runs.
        Map<String, List<PropertyModel>> modeMap = new HashMap<>();
        List<ResourceSpecification> strategyMapList = getStrategyResourceList();
        // A null specification list counts as a finished load that registers nothing.
        if (strategyMapList == null) {
            return true;
        }
        for (ResourceSpecification strategyMap : strategyMapList) {
            String resType = Objects.toString(strategyMap.getName(), null);
            String idStr = Objects.toString(strategyMap.getID(), null);
            String solutionIDStr = Objects.toString(strategyMap.getSolutionID(), null);
            // Specifications lacking a name or an id are skipped. The check runs on the raw name,
            // before spaces are stripped.
            if (StringUtils.isEmpty(resType) || StringUtils.isEmpty(idStr)) {
                continue;
            }
            String nameValueList = Objects.toString(strategyMap.getNameValueList(), null);
            // Matching specifications are recorded under their unstripped name and get no id,
            // solution or property model.
            if (nameValueList != null && nameValueList.contains("801")) {
                LOGGER.warn("widetable : {}-{}.", resType, idStr);
                wideTableSet.add(resType);
                continue;
            }
            // Spaces are removed, so Net Element is stored as NetElement; lookups must use the
            // stripped form.
            resType = resType.replaceAll(" ", "");
            Integer id;
            Integer solutionId;
            try {
                id = Integer.valueOf(idStr);
                // A null solution id stays null after Objects.toString, so Integer.valueOf throws
                // NumberFormatException and the whole specification is skipped.
                solutionId = Integer.valueOf(solutionIDStr);
            } catch (NumberFormatException e) {
                LOGGER.error("parse id failed.", e);
                continue;
            }
            // Registered before properties are fetched, so a type with no properties still
            // resolves to an id and passes checkResValid for ANLY.
            name2idBidiMap.put(resType, id);
            resTypeId2solutionIDMap.put(id, solutionId);
            List<PropertyModel> propertyModelList = getPropertyListByID(id);
            // Types without properties are left out of modelMap and initPropBidiMap; property
            // lookups then give empty results, null, or an exception in getPropertyListByName.
            if (propertyModelList == null || propertyModelList.isEmpty()) {
                continue;
            }
            modeMap.put(resType, propertyModelList);
            LOGGER.info("InventoryModel resType : " + resType + " , propertyModel :" + propertyModelList);
        }
        // modelMap is only ever added to, so an entry for a type the service no longer returns
        // stays from an earlier load.
        for (Map.Entry<String, List<PropertyModel>> entry : modeMap.entrySet()) {
            String resType = entry.getKey();
            List<PropertyModel> propertyModelList = entry.getValue();
            modelMap.put(resType, propertyModelList);
            initPropBidiMap(resType, propertyModelList);
        }
        LOGGER.info("Load model finished , size :{}, defaultValueMap : {}, property2TypeMap: {}, propertyMap: {}",
                JsonUtil.toJson(name2idBidiMap), JsonUtil.toJson(defaultValueMap), JsonUtil.toJson(property2TypeMap),
                JsonUtil.toJson(propBidiMap));
        return true;
    }

    /**
     * Builds the three per-type maps from the property models and replaces any earlier ones for
     * the type. When the id or the list is missing, empty column and type maps are stored instead,
     * and defaultValueMap is left as it was.
     */
    private void initPropBidiMap(String resType, List<PropertyModel> propertyModelList) {
        Integer resTypeID = name2idBidiMap.get(resType);
        BidiMap<String, String> propertyMap = new DualHashBidiMap<>();
        Map<String, String> propertyTypeMap = new ConcurrentHashMap<>();
        Map<String, Object> defaultMap = new ConcurrentHashMap<>();
        if (propertyModelList == null || resTypeID == null) {
            LOGGER.error("Init propBidiMap occurs some empty errors, please check modelMap and name2idMap.");
            propBidiMap.put(resType, propertyMap);
            property2TypeMap.put(resType, propertyTypeMap);
            return;
        }
        for (PropertyModel propertyModel : propertyModelList) {
            String propertyName = propertyModel.getName();
            // Multi-valued properties get no column mapping, but they still get a type entry and,
            // if present, a default entry.
            if (!propertyModel.isMultivalued()) {
                // Example: type id 12 and property id 5 give column R12_P5. Because the map is
                // bidirectional, two names sharing one column keep only the last name.
                propertyMap.put(propertyName, "R" + resTypeID + "_P" + propertyModel.getId());
            }
            propertyTypeMap.put(propertyName, propertyModel.getType());
            Object defaultValue = propertyModel.getDefaultValue();
            // ObjectUtils.isEmpty treats null and the empty string as empty, so those defaults are
            // not stored.
            if (ObjectUtils.isEmpty(defaultValue)) {
                continue;
            }
            defaultMap.put(propertyName, defaultValue);
        }
        // Meta columns are added last, so a property with the same name as one of them ends up
        // mapped to itself with type LONG.
        INVENTORY_TABLE_META_COLUMN_LIST.forEach(column -> {
            propertyMap.put(column, column);
            propertyTypeMap.put(column, ResDataType.LONG.name());
        });
        // Each map is replaced whole, so a reader holding an older map keeps that older version.
        property2TypeMap.put(resType, propertyTypeMap);
        propBidiMap.put(resType, propertyMap);
        defaultValueMap.put(resType, defaultMap);
    }

    /**
     * Get property name to property id map which is used for search data.
     *
     * @param resType Resource type
     * @return Result property name to property id map
     */
    public BidiMap<String, String> getPropertyNameToIDMap(InvResType resType) {
        // DM types query the DAO on every call and map each meta column and property name to
        // itself. Other owners get the map cached by initPropBidiMap, which is the shared
        // instance, so changing it alters later lookups. An unloaded type gets a new empty map.
        String resTypeName = resType.getResType();
        if (resType.getOwner() == InvModelSource.DM) {
            DMModelDao dao = InvCxtAware.getBean(DMModelDao.class);
            BidiMap<String, String> dmPropBidiMap = new DualHashBidiMap<>();
            INVENTORY_TABLE_META_COLUMN_LIST.forEach(column -> dmPropBidiMap.put(column, column));
            List<DomainPropertyInfo> propertyInfos = dao.queryPropertyByName(resTypeName);
            for (DomainPropertyInfo domainPropertyInfo : propertyInfos) {
                dmPropBidiMap.put(domainPropertyInfo.getPropertyName(), domainPropertyInfo.getPropertyName());
            }
            LOGGER.info("resType: {}, properties: {}", resType, JsonUtil.toJson(dmPropBidiMap));
            return dmPropBidiMap;
        } else if (propBidiMap.get(resType.getResType()) == null) {
            return new DualHashBidiMap<>();
        } else {
            return propBidiMap.get(resType.getResType());
        }
    }

    /**
     * ANLY returns the cached map, or null for an unloaded type. DM queries the DAO on each call.
     * Other owners build the map from the collector model's properties plus resId, and get an
     * empty map when the collector lacks the model or its properties.
     */
    public Map<String, String> getPropertyNameToTypeMap(InvResType resType) {
        if (resType.getOwner() == InvModelSource.ANLY) {
            return property2TypeMap.get(resType.getResType());
        }

        if (resType.getOwner() == InvModelSource.DM) {
            DMModelDao dao = InvCxtAware.getBean(DMModelDao.class);
            Map<String, String> dmProperty2TypeMap = new ConcurrentHashMap<>();
            INVENTORY_TABLE_META_COLUMN_LIST
                    .forEach(column -> dmProperty2TypeMap.put(column, ResDataType.LONG.name()));

            List<DomainPropertyInfo> propertyInfos = dao.queryPropertyByName(resType.getResType());
            for (DomainPropertyInfo domainPropertyInfo : propertyInfos) {
                dmProperty2TypeMap.put(domainPropertyInfo.getPropertyName(), domainPropertyInfo.getPropertyType());
            }
            LOGGER.info("resType: {}, propertyMap: {}", resType, JsonUtil.toJson(dmProperty2TypeMap));
            return dmProperty2TypeMap;
        }

        Map<String, String> propertyMap = Maps.newHashMap();
        CollectorManager collectorManager = InvCxtAware.getBean(CollectorManager.class);
        Map<String, CollectorModel> models = collectorManager
                .getCollectorModelByOwner(String.valueOf(resType.getOwner()));
        CollectorModel model = models.get(resType.getResType());
        if (null == model) {
            return propertyMap;
        }

        List<Property> propertys = models.get(resType.getResType()).getProperties();
        if (propertys == null) {
            return propertyMap;
        }

        for (Property property : propertys) {
            propertyMap.put(property.getName(), property.getType());
        }
        // Put after the collector properties, so it overrides any property already named resId,
        // setting its type to STRING.
        propertyMap.put("resId", ResDataType.STRING.name());
        return propertyMap;
    }

    /**
     * get solution id by resource type id.
     *
     * @param resTypeID resource type id
     * @return solution id
     * @throws ServiceException Exception
     */
    public Integer getSolutionIDByResTypeID(Integer resTypeID) throws ServiceException {
        // A null id throws; an unknown id returns null.
        if (resTypeID == null) {
            LOGGER.error("getSolutionIDByResTypeID error, resTypeID is null");
            throw new ServiceException("resTypeID is null");
        }
        return resTypeId2solutionIDMap.get(resTypeID);
    }

    /**
     * get property map.
     *
     * @param resType resource type
     * @return property map
     */
    public Map<String, PropertyModel> getPropertyNameMap(String resType) {
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        Map<String, PropertyModel> propertyMap = new HashMap<String, PropertyModel>();
        if (propertyModelList == null) {
            return propertyMap;
        }
        // When two properties share a name, the later one replaces the earlier.
        for (PropertyModel propertyModel : propertyModelList) {
            propertyMap.put(propertyModel.getName(), propertyModel);
        }
        return propertyMap;
    }

    /**
     * get property id map.
     *
     * @param resType resource type
     * @return property list map
     */
    public Map<String, Integer> getPropertyNameIDMap(String resType) {
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        Map<String, Integer> propertyMap = new HashMap<>();
        if (propertyModelList == null) {
            return propertyMap;
        }
        // Multi-valued properties are included here, unlike in the column map.
        for (PropertyModel propertyModel : propertyModelList) {
            propertyMap.put(propertyModel.getName(), propertyModel.getId());
        }
        return propertyMap;
    }

    /**
     * get property map by property id.
     *
     * @param resType resource type
     * @return property list map
     */
    public Map<String, PropertyModel> getPropertyIDMap(String resType) {
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        Map<String, PropertyModel> propertyMap = new HashMap<>();
        if (propertyModelList == null) {
            return propertyMap;
        }
        for (PropertyModel propertyModel : propertyModelList) {
            // Keys are the ids as decimal strings; id 5 is stored under the key 5.
            propertyMap.put(String.valueOf(propertyModel.getId()), propertyModel);
        }
        return propertyMap;
    }

    /**
     * return property id to name map by property name list and resource type.
     *
     * @param propNamelist property name list
     * @param newPropNameList new property name list
     * @param resType resource type
     * @return property id map
     * @throws ServiceException query exeption
     */
    public Map<Integer, String> getPropertyListByName(List<String> propNamelist, List<String> newPropNameList,
                                                      String resType) throws ServiceException {
        // Unknown types throw rather than returning an empty map.
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (propertyModelList == null) {
            LOGGER.warn("not support resType : {}", resType);
            throw new ServiceException("not support resType {}", resType);
        }

        Map<Integer, String> propertyIdsNameMap = new LinkedHashMap<>();

        // Requested names are matched case-insensitively against single-valued properties. Each
        // match appends the requested spelling to newPropNameList, which must be mutable, and puts
        // the model's id and its own spelling in the result, in request order. Example: requesting
        // [ifname] against property IfName with id 5 gives newPropNameList [ifname] and
        // {5=IfName}. A null or empty request takes every single-valued property.
        if (propNamelist != null && !propNamelist.isEmpty()) {
            for (String propName : propNamelist) {
                for (PropertyModel propertyModel : propertyModelList) {
                    // A name repeated in the request is appended to newPropNameList each time, but
                    // the map keeps a single entry.
                    if (propertyModel.isMultivalued() || !propertyModel.getName().equalsIgnoreCase(propName)) {
                        continue;
                    }
                    newPropNameList.add(propName);
                    propertyIdsNameMap.put(propertyModel.getId(), propertyModel.getName());
                }
            }
        } else {
            for (PropertyModel propertyModel : propertyModelList) {
                if (propertyModel.isMultivalued()) {
                    continue;
                }
                newPropNameList.add(propertyModel.getName());
                propertyIdsNameMap.put(propertyModel.getId(), propertyModel.getName());
            }
        }
        return propertyIdsNameMap;
    }

    /**
     * get property by resource id and property id.
     *
     * @param resId resource id
     * @param propID property id
     * @return property model
     */
    public PropertyModel getPropertyModelFromID(Integer resId, Integer propID) {
        // Resolves the type name from the id through the bidirectional map, then scans its
        // properties. Returns null when the id, the type or the property is unknown. propID must
        // not be null, since equals is called on it.
        String resType = name2idBidiMap.getKey(resId);
        if (StringUtils.isEmpty(resType)) {
            LOGGER.info("not support resId : {}", resId);
            return null;
        }

        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (null == propertyModelList) {
            LOGGER.warn("not support resType : {}", resType);
            return null;
        }

        for (PropertyModel propertyModel : propertyModelList) {
            if (propID.equals(propertyModel.getId())) {
                return propertyModel;
            }
        }
        return null;
    }

    /**
     * The property model of the resource type whose name matches, ignoring case; null when the
     * type is not loaded or has no such property.
     *
     * @param resType resource type
     * @param propertyName property name
     * @return property model
     */
    public PropertyModel getPropertyModelByName(String resType, String propertyName) {
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (null == propertyModelList) {
            return null;
        }
        // The first match in list order wins.
        for (PropertyModel propertyModel : propertyModelList) {
            if (propertyModel.getName().equalsIgnoreCase(propertyName)) {
                return propertyModel;
            }
        }
        return null;
    }

    /**
     * return property list by id and resource name.
     *
     * @param propIDList  property id list
     * @param resType Resource type
     * @return Property list
     */
    public List<String> getpropertyNameListFromIDList(List<Integer> propIDList, String resType) {
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (null == propertyModelList) {
            return Collections.emptyList();
        }
        List<String> propertyNameList = new ArrayList<>();
        // Ids with no name are logged and dropped, so the result can be shorter than the input and
        // no longer line up with it by index.
        for (Integer propID : propIDList) {
            String propertyName = getpropertyNameFromID(propID, resType);
            if (StringUtils.isNotEmpty(propertyName)) {
                propertyNameList.add(propertyName);
                continue;
            }
            LOGGER.error("get property name error. propID : {}.", propID);
        }
        return propertyNameList;
    }

    /**
     * get property name by id.
     *
     * @param propID property id
     * @param resType resource type
     * @return property name
     */
    public String getpropertyNameFromID(Integer propID, String resType) {
        // Returns the empty string when the type is unknown or no property matches.
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (null == propertyModelList) {
            return "";
        }
        for (PropertyModel propertyModel : propertyModelList) {
            if (propertyModel.getId() == propID) {
                return propertyModel.getName();
            }
        }
        return "";
    }

    /**
     * get property id by name.
     *
     * @param propName property name
     * @param resType resource type
     * @return property id
     */
    public Integer getpropertyIDFromName(String propName, String resType) {
        // Returns 0 rather than null for an unknown type or name; the name match ignores case.
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (null == propertyModelList) {
            return 0;
        }
        for (PropertyModel propertyModel : propertyModelList) {
            if (propertyModel.getName().equalsIgnoreCase(propName)) {
                return propertyModel.getId();
            }
        }
        return 0;
    }

    /**
     * get property id list by name.
     *
     * @param propNameList property name list
     * @param resType resource type
     * @return property id list
     */
    public List<String> getpropertyIDFromName(List<String> propNameList, String resType) {
        List<PropertyModel> propertyModelList = modelMap.get(resType);
        if (null == propertyModelList) {
            return Collections.emptyList();
        }
        List<String> propertyList = new ArrayList<>();
        // Keeps only positive ids, as decimal strings; names that resolve to 0 are dropped.
        for (String propName : propNameList) {
            Integer propID = getpropertyIDFromName(propName, resType);
            if (propID != null && propID > 0) {
                propertyList.add(String.valueOf(propID));
            }
        }
        return propertyList;
    }

    /**
     * get name list id bidi map.
     *
     * @return name list id bidi map
     */
    public Map<String, Integer> getName2idBidiMap() {
        // Returns the live field, so any change a caller makes affects every lookup.
        return name2idBidiMap;
    }

    /**
     * get property list by resource id.
     *
     * @param id      resource id
     * @return property list
     * @throws ServiceException query exception
     */
    private List<PropertyModel> getPropertyListByID(Integer id) throws ServiceException {
        // Turns each service property into a PropertyModel, removing spaces from names and
        // skipping nameless entries. A service failure is logged and rethrown, so loadModel
        // retries. A null or empty list yields an immutable empty list.
        List<PropertyModel> propertyModelList = new ArrayList<>(30);
        List<com.misara.cbb.sysconfig.model.sdk.Property> propertyList;
        try {
            ModelRestService modelRestService = InvCxtAware.getBean(ModelRestService.class);
            propertyList = modelRestService.getPropertyList(id);
        } catch (ServiceException e) {
            LOGGER.error("ServiceException", e);
            throw e;
        }
        if (propertyList == null || propertyList.isEmpty()) {
            LOGGER.error("InventoryModel resource ID : " + id + " propertyList is null");
            return Collections.emptyList();
        }
        try {
            for (com.misara.cbb.sysconfig.model.sdk.Property propertyMap : propertyList) {
                PropertyModel propertyModel = new PropertyModel();
                String name = Objects.toString(propertyMap.getName(), null);
                if (StringUtils.isEmpty(name)) {
                    continue;
                }
                propertyModel.setName(name.replaceAll(" ", ""));
                propertyModel.setTypeEnum(propertyMap.getType());
                propertyModel.setId(propertyMap.getID());
                propertyModel.setLength(propertyMap.getLength());
                propertyModel.setOwner(propertyMap.getOwner());
                propertyModel.setKind(propertyMap.getKind());
                propertyModel.setDefaultValue(Objects.toString(propertyMap.getDefaultValue(), null));
                // Multivalued is set only when the service value is non-null; otherwise the
                // PropertyModel's own default stays.
                String multivalued = Objects.toString(propertyMap.isMultivalued(), null);
                if (null != multivalued) {
                    propertyModel.setMultivalued(Boolean.valueOf(multivalued));
                }
                Object relatedResourceObj = propertyMap.getRelatedResourceSpecificationID();
                propertyModel.setRelatedResourceIDList((List<Integer>) relatedResourceObj);
                propertyModelList.add(propertyModel);
            }
        } catch (ClassCastException e) {
            LOGGER.error("ClassCastException", e);
        }

        return propertyModelList;
    }

    /**
     * Get collector model by name
     *
     * @param resType Res type
     * @return Collector model
     */
    public CollectorModel getCollectorModel(InvResType resType) {
        // Looks up the collector models for the owner's string form; returns null when none has
        // the type's name.
        CollectorManager collectorManager = InvCxtAware.getBean(CollectorManager.class);
        return collectorManager.getCollectorModelByOwner(String.valueOf(resType.getOwner()))
                .get(resType.getResType());
    }

    /**
     * Check res type is exist or not
     *
     * @param resType Res type
     * @return Boolean Result
     */
    public boolean checkResValid(InvResType resType) {
        // ANLY checks the loaded id map, so it is false until loadModel registers the type. DM
        // needs the DAO to find at least one property. Other owners check the collector's model
        // map.
        if (resType.getOwner() == InvModelSource.ANLY) {
            return name2idBidiMap.containsKey(resType.getResType());
        }

        if (resType.getOwner() == InvModelSource.DM) {
            DMModelDao dao = InvCxtAware.getBean(DMModelDao.class);
            List<DomainPropertyInfo> propertyInfos = dao.queryPropertyByName(resType.getResType());
            return CollectionUtils.isNotEmpty(propertyInfos);
        }

        CollectorManager collectorManager = InvCxtAware.getBean(CollectorManager.class);
        Map<String, CollectorModel> collectorModel = collectorManager
                .getCollectorModelByOwner(String.valueOf(resType.getOwner()));
        return collectorModel.containsKey(resType.getResType());
    }

    /**
     * Parse config resource type string
     *
     * @param resTypeStr Config resource type string, split by '.'
     * @return Resource type
     */
    public InvResType parseResType(String resTypeStr) {
        // String.valueOf turns a null input into the text null, which is parsed as a one-part
        // type. Commons split drops empty parts, so a..b gives two parts. An empty string gives
        // zero parts and throws, as does any count above two.
        String[] strings = StringUtils.split(String.valueOf(resTypeStr), '.');
        InvResType resType;
        if (strings.length == 1) {
            resType = new InvResType(strings[0]);
        } else if (strings.length == 2) {
            resType = new InvResType(strings[0], strings[1]);
        } else {
            throw new IllegalArgumentException("Config res type errors: " + Arrays.toString(strings));
        }
        return resType;
    }

    /**
     * Parse change resType string by default source is RSS.
     *
     * @param resTypeStr Config resType string.
     * @return Resource type
     * @see InvModelSource#RSS
     */
    public InvResType parseChangeResType(String resTypeStr) {
        // Same parsing as parseResType, except that a bare name gets source RSS. Port becomes
        // InvResType(RSS, Port), while ANLY.Port passes both parts to the two-string constructor.
        String[] strings = StringUtils.split(String.valueOf(resTypeStr), '.');
        InvResType resType;
        if (strings.length == 1) {
            resType = new InvResType(InvModelSource.RSS, strings[0]);
        } else if (strings.length == 2) {
            resType = new InvResType(strings[0], strings[1]);
        } else {
            throw new IllegalArgumentException("Config res type errors: " + Arrays.toString(strings));
        }
        return resType;
    }

    /**
     * Parse res type by property configuration.
     *
     * @param dependPropObj Depend property.
     * @return Resource type
     */
    public InvResType parseResTypeByDependProperty(String dependPropObj) {
        // Splits into at most three parts, so the last part keeps any further dots. Two parts,
        // like Type.prop, keep only the type. Three parts, like DM.Type.prop, also take the source
        // from InvModelSource.valueOf, which throws for an unknown name. Any other count is logged
        // and returns null.
        String[] strings = StringUtils.split(dependPropObj, ".", COMPLEX_LENGTH);
        if (strings.length == NORMAL_LENGTH) {
            return new InvResType(strings[0]);
        }
        if (strings.length == COMPLEX_LENGTH) {
            return new InvResType(InvModelSource.valueOf(strings[0]), strings[1]);
        }
        LOGGER.error("Depend property is not illegal, dependProp: {}", dependPropObj);
        return null;
    }
}
