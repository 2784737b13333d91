/*
 * Fills result objects of the class named by ormClass with values read over SNMP for the OID held
 * in oid, so both fields must be set before any collection call. On the device-agent path, collect
 * loads the keyed entity map, then runs either the single-port branch or the all-data branch, and
 * stores the same map back. The all-data branch sends one GET per entity or walks the OID subtree
 * once. On the pipeline path, walkOidInfo and fetchOidInfo send the walk through an SNMP command
 * sender and parse a JSON reply into an OID-to-value map. Reflection helpers on both paths create
 * result objects, stamp NE id, times, IP, name and task ID on them, and write default or
 * unsupported placeholder values into named fields. Subclasses supply the per-row logic through
 * hooks such as composeIndex, setFieldValue and getValue.
 */
package com.huawei.nce.script.java;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.reflect.TypeToken;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.item.Field;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.script.UnsupportSymbol;
import com.huawei.nce.cimgr.script.VersionSupportHelper;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.SNMPCollectMode;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.exception.StopCollectException;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.cimgr.script.util.OIDInfoGetter;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;
import com.huawei.nce.util.PipelinePluginContextUtil;
import com.huawei.nce.util.ScriptContextCache;
import com.huawei.nce.util.TypeUtil;

import java.math.BigInteger;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * SNMP script base
 */
public class SnmpScript extends JavaScript {
    /**
     * 标签名
     */
    public static final String FIELD_KEY = "key";
    /**
     * 网元标识符
     */
    public static final String NE_ID = "neID";
    /**
     * Every catch block in this class logs through this logger and does not rethrow, so callers
     * see partial results rather than exceptions.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpScript.class);
    /**
     * the name of oid
     */
    protected Mib oid;
    /**
     * class name
     */
    protected String ormClass;

    /**
     * 获得业务端口采集Mibs时的后缀（ifindex/ifname），默认为空字符串
     */
    protected String getSpecificPortSuffix() {
        return "";
    }

    /**
     * buildSpecificPortData compares the port type of the persistence helper with this value. With
     * the UNKNOWN default, port collection only goes ahead when that port type is also UNKNOWN.
     */
    protected PortType getCollectPortType() {
        return PortType.UNKNOWN;
    }

    /**
     * When false, collect stops early on an empty entity map. Overriding it to true lets the walk
     * run even when no entities are cached yet.
     */
    protected boolean isWalkKeyInfo() {
        return false;
    }

    /**
     * 设置构建初始化数据
     */
    protected void setInitialvalue(ITaskEnviroment enviroment, Collection<Object> entitys) {
    }

    /**
     * 设置默认值
     */
    protected void setDefaultValue(Collection<Object> entitys) {
    }

    /**
     * Set not found resource oid value to default value.
     */
    public void setDefaultValue(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, List<Field> fields, boolean isCreateNewInstance) {
        // Loads the cached objects, or builds a fresh one when isCreateNewInstance is set. For
        // each non-key field it then writes the type default from TypeUtil and stamps neID. Fields
        // whose default is null keep their current value.
        try {
            Collection<Object> objects = getReflectObject(neUtil, enviroment, isCreateNewInstance);
            // ormClass must name a loadable class. Otherwise the ClassNotFoundException ends the
            // whole pass, and it is only logged.
            Class<?> clazz = Class.forName(ormClass);
            for (Object obj : objects) {
                for (Field field : fields) {
                    // Key fields identify the row, so they are never overwritten with a default.
                    // Descriptors built by getFields have no rule set, so none of them are skipped
                    // here.
                    if (FIELD_KEY.equalsIgnoreCase(field.getRule())) {
                        continue;
                    }
                    // getDeclaredField sees only fields declared on ormClass itself, not inherited
                    // ones. An unknown name throws NoSuchFieldException, which also stops the
                    // remaining objects.
                    final java.lang.reflect.Field xmlField = clazz.getDeclaredField(field.getValue());
                    Object value = TypeUtil.getDefaultValue(field.getReturnType());
                    if (value == null) {
                        continue;
                    }
                    // Private fields must be made accessible before set, and doPrivileged runs
                    // that step with this class's own permissions when a security manager is
                    // active.
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlField.setAccessible(true);
                        return null;
                    });
                    xmlField.set(obj, value);
                    // neID is written again for each non-key field that gets a default, so every
                    // object touched here carries the current NE id.
                    final java.lang.reflect.Field xmlFields = clazz.getDeclaredField(NE_ID);
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlFields.setAccessible(true);
                        return null;
                    });
                    xmlFields.set(obj, neUtil.getNeID());
                }
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error(ormClass, e);
        }
    }

    /**
     * 判断oid是否能取到数据
     */
    public boolean isGetOidInfoSuccessfully(String result) {
        // Treats null, empty text and the SNMP noSuchInstance marker, in any case, as failure. For
        // example, "NOSUCHINSTANCE" gives false and "0" gives true.
        return result != null && !result.isEmpty() && !result.equalsIgnoreCase("noSuchInstance");
    }

    /**
     * run data collect task
     */
    public void collect(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter, ITaskEnviroment enviroment) {
        // Without a persistence helper there is nowhere to read entities from or store them, so
        // nothing is collected.
        if (neUtil == null) {
            return;
        }

        // The entity map is filled in place, and this same instance is put back under ormClass at
        // the end.
        Map<Object, Object> entitys = getResultMap(neUtil);
        // An empty map means there are no rows to fill, unless the subclass opts into walking key
        // info anyway.
        if (entitys.isEmpty() && !isWalkKeyInfo()) {
            return;
        }
        // The initial-value hook runs before any SNMP request, so values read from the device can
        // overwrite what it sets.
        this.setInitialvalue(enviroment, entitys.values());
        // A non-empty port ID narrows collection to that one port; otherwise every entity is
        // collected.
        if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
            this.buildSpecificPortData(neUtil, entitys, deviceAgent, enviroment);
        } else {
            this.buildAllCollectData(neUtil, entitys, deviceAgent, enviroment);
        }
        // Stores the filled map back under ormClass so later readers of the persistence helper see
        // the collected values.
        neUtil.putResultMap(ormClass, entitys);
    }

    /**
     * buid all collect data
     */
    protected void buildAllCollectData(NeDataPersistentUtil neUtil, Map<Object, Object> entitys, DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        // GET mode sends one SNMP GET per entity. Any other mode walks the OID subtree once and
        // maps the rows back to entities.
        if (SNMPCollectMode.GET.toString().equalsIgnoreCase(oid.getSnmpCollectMode())) {
            setAllCollectData(entitys, deviceAgent, enviroment);
        } else {
            Map<String, String> result = walkOidInfo(deviceAgent, neUtil, enviroment);
            // Defaults are applied before createEntities, so walked values overwrite them. When
            // the walk is empty, the defaults are all that remain.
            if (result.isEmpty() || this.isAlwaysSetDefaultValue()) {
                this.setDefaultValue(entitys.values());
            }
            createEntities(neUtil, entitys, enviroment, result);
        }
    }

    private void setAllCollectData(Map<Object, Object> entitys, DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        // Device type and version are read once and passed to composeIndex for every entity. The
        // DEVICE resource must be present in the environment.
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        Iterator<Map.Entry<Object, Object>> iter = entitys.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Object, Object> entry = iter.next();
            // The base composeIndex returns an empty string. Without an override, every entity is
            // skipped and no GET is sent.
            String index = composeIndex(entry.getValue(), deviceType, deviceVersion);
            if (StringUtil.isEmpty(index)) {
                continue;
            }

            String value = deviceAgent.fetchOidInfoByGet(String.format(Locale.ROOT, "%s.%s", oid.getValue(), index));
            this.setFieldValue(entry.getValue(), index, value);
        }
    }

    /**
     * 校验value值
     *
     * @param value
     * @return boolean
     */
    public boolean isValidValue(Object value) {
        // The base accepts every value; subclasses can narrow this check.
        return true;
    }

    /**
     * Overrides return the SNMP instance suffix for an entity. An empty result makes
     * setAllCollectData skip that entity.
     */
    public String composeIndex(Object entry, String deviceType, String deviceVersion) {
        return "";
    }

    protected void createEntities(NeDataPersistentUtil neUtil, Map<Object, Object> entitys, ITaskEnviroment enviroment, Map<String, String> result) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            // getIndex turns a returned OID into the entity key. A null key drops that row.
            Object key = getIndex(resultOID, deviceType, deviceVersion);
            if (key == null) {
                continue;
            }
            // getValue lets subclasses convert the raw value per device type; the base returns it
            // unchanged.
            String value = getValue(deviceType, entry.getValue());
            // getEntity resolves the entity for this key in entitys. A null result drops the row
            // without error.
            Object entity = getEntity(key, entitys, neUtil, enviroment);
            if (entity != null) {
                // The full returned OID, not the key, goes to setFieldValue, so overrides can
                // parse the index from it themselves.
                setFieldValue(entity, resultOID, value);
            }
        }
    }

    /**
     * When true, buildAllCollectData applies subclass defaults even when the walk returned rows.
     */
    public boolean isAlwaysSetDefaultValue() {
        return false;
    }

    /**
     * walk OID info
     */
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment) {
        // The OID's field type is used as the value type for the placeholder row on unsupported
        // versions.
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        return this.walkOidInfo(deviceAgent, device, oid.getFieldType());
    }

    /**
     * walk OID info
     */
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, String[] fieldsName) {
        // This overload always asks for a new result object to be created.
        return this.walkOidInfo(deviceAgent, neUtil, enviroment, fieldsName, true);
    }

    /**
     * walk OID info
     */
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, String[] fieldsName, boolean isCreateNewInstance) {
        // Names not declared on ormClass are dropped without notice, so the field list can be
        // shorter than fieldsName.
        List<Field> fields = getFields(fieldsName);
        return this.walkOidInfo(deviceAgent, neUtil, enviroment, fields, isCreateNewInstance);
    }

    /**
     * walk OID info
     */
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, List<Field> fields, boolean isCreateNewInstance) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        // LinkedHashMap keeps the walk's OID order. On the unsupported branch this empty map is
        // what gets returned.
        Map<String, String> sortMap = new LinkedHashMap<String, String>();

        // For an unsupported device version no SNMP request is sent, and the fields get
        // unsupported placeholders instead.
        if (!VersionSupportHelper.isSupported(device.getDeviceType(), device.getDeviceVersion(), oid)) {
            setUnsupportValue(neUtil, enviroment, fields, isCreateNewInstance);
        } else {
            sortMap = deviceAgent.walkOidInfo(oid.getValue());
            if (sortMap.isEmpty()) {
                // An empty walk means the device returned nothing, so every non-key field gets its
                // type default.
                this.setDefaultValue(neUtil, enviroment, fields, isCreateNewInstance);
            } else {
                // Counts cached objects without creating any. A mismatch, for example three walked
                // rows against two cached objects, resets the existing objects to defaults.
                Collection<Object> objects = getReflectObject(neUtil, enviroment, false);
                if (sortMap.size() != objects.size()) {
                    this.setDefaultValue(neUtil, enviroment, fields, false);
                }
            }
        }
        return sortMap;
    }

    /**
     * walk OID info
     */
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, Device device, String rtnValueType) {
        String oidVlaue = oid.getValue();
        if (!VersionSupportHelper.isSupported(device.getDeviceType(), device.getDeviceVersion(), oid)) {
            // An unsupported version yields one synthetic row keyed by the OID plus ".0" that
            // holds the placeholder, so callers still get one entry.
            return this.walkUnsupportOid(oidVlaue, rtnValueType);
        }
        return deviceAgent.walkOidInfo(oidVlaue);
    }

    public String getValue(String deviceType, String value) {
        return value;
    }

    /**
     * build specific port data
     */
    public void buildSpecificPortData(NeDataPersistentUtil neUtil, Map<Object, Object> entitys, DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        // Ports of any other type than the one this script collects are ignored.
        if (neUtil.getPortType() != getCollectPortType()) {
            return;
        }

        // Returns null when the OID has no value, and nothing is written in that case.
        String strValue = getOidValue(neUtil, deviceAgent, enviroment);
        Object entity = getEntity(neUtil.getPortID(), entitys, neUtil, enviroment);
        // Nothing is written if the port value could not be read or no entity matches the port ID.
        if (entity != null && strValue != null) {
            setFieldValue(entity, neUtil.getPortID(), strValue);
        }
    }

    /**
     * get oid value
     */
    public String getOidValue(NeDataPersistentUtil neUtil, DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        String oidValue = oid.getValue();
        if (oidValue == null || oidValue.isEmpty()) {
            return null;
        }
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();
        // For this device type and version, the port ID must have at least three
        // underscore-separated parts, and the first three joined with dots form the index. For
        // example, "0_1_2" gives "0.1.2"; fewer parts throw ArrayIndexOutOfBoundsException.
        if (DeviceType.is5100V1(deviceType, deviceVersion)) {
            String[] fsp = neUtil.getPortID().split("_");
            String ifIndex = String.format(Locale.ROOT, "%s.%s.%s", fsp[0], fsp[1], fsp[2]);
            return OIDInfoGetter.getOIDInfo(oidValue, ifIndex, deviceAgent, "");
        } else {
            // Other devices resolve the instance from both the port ID and the port type through
            // OIDInfoGetter.
            return OIDInfoGetter.getOIDInfo(oidValue, neUtil.getPortID(), neUtil.getPortType(), deviceAgent, enviroment);
        }
    }

    /**
     * set field value to entry
     */
    public void setFieldValue(Object entry, String key, String value) {

    }

    /**
     * getFields
     */
    public List<Field> getFields(String[] fieldsName) {
        // Builds descriptors from ormClass's declared fields: the value is the field name and the
        // return type is the Java type name. For example, a long field "inOctets" gives return
        // type "long".
        List<Field> xmlFields = new ArrayList<Field>();
        try {
            Class<?> clazz = Class.forName(ormClass);
            for (String fieldName : fieldsName) {
                for (java.lang.reflect.Field member : clazz.getDeclaredFields()) {
                    if (member.getName().equals(fieldName)) {
                        Field xmlField = new Field();
                        xmlField.setValue(fieldName);
                        xmlField.setReturnType(member.getType().getName());
                        xmlFields.add(xmlField);
                        // Stops at the first matching member, so a name repeated in fieldsName
                        // produces a repeated descriptor.
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return xmlFields;
    }

    /**
     * walk unsupported OID info
     */
    public Map<String, String> walkUnsupportOid(String strOid, String valueType) {
        LinkedHashMap<String, String> sortMap = new LinkedHashMap<String, String>();
        try {
            // A null placeholder is stored as an empty string. If the type name cannot be loaded,
            // the map comes back empty.
            Object unsupportValue = VersionSupportHelper.getUnsupportValue(valueType);
            sortMap.put(strOid + ".0", unsupportValue == null ? "" : unsupportValue.toString());
        } catch (ClassNotFoundException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return sortMap;
    }

    /**
     * Set unsupported resource oid value to unsupported value
     */
    public void setUnsupportValue(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, List<Field> fields, boolean isCreateNewInstance) {
        // Unlike setDefaultValue, key fields are not skipped, and a null placeholder is still
        // written into the field.
        try {
            Collection<Object> objects = getReflectObject(neUtil, enviroment, isCreateNewInstance);
            Class<?> clazz = Class.forName(ormClass);
            for (Object obj : objects) {
                for (Field field : fields) {
                    final java.lang.reflect.Field xmlField = clazz.getDeclaredField(field.getValue());
                    Object value = VersionSupportHelper.getUnsupportValue(field.getReturnType());
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlField.setAccessible(true);
                        return null;
                    });
                    xmlField.set(obj, value);
                    java.lang.reflect.Field xmlFields = clazz.getDeclaredField(NE_ID);
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlFields.setAccessible(true);
                        return null;
                    });
                    xmlFields.set(obj, neUtil.getNeID());
                }
            }

        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error(ormClass, e);
        }
    }

    /**
     * get reflect table object
     */
    protected Collection<Object> getReflectObject(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, boolean isCreateNewInstance) {
        // Starts from the list cached under ormClass, which is returned as-is when no creation is
        // asked for.
        List<Object> objects = neUtil.getResultByKey(ormClass);
        // When creation is asked for, the cached list is replaced by a new one-element list even
        // if objects were already cached. The pipeline overload only creates when the cache is
        // empty.
        if (isCreateNewInstance) {
            try {
                objects = new ArrayList<Object>();
                Class<?> clazz = Class.forName(ormClass);
                // Requires an accessible no-argument constructor. Any failure here is logged and
                // an empty list is returned without touching the cache.
                Object obj = clazz.newInstance();
                final java.lang.reflect.Field xmlField = clazz.getDeclaredField(NE_ID);
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    xmlField.setAccessible(true);
                    return null;
                });
                xmlField.set(obj, neUtil.getNeID());
                // Each metadata setter skips fields the class does not declare, so result classes
                // need not have all of them.
                this.setCollectTime(enviroment, clazz, obj);
                this.setNeIP(enviroment, clazz, obj);
                this.setNeName(enviroment, clazz, obj);
                this.setTaskId(neUtil.getTaskID(), clazz, obj);
                objects.add(obj);
                // Stored under ormClass so later calls without creation find this object.
                neUtil.putResult(ormClass, objects);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | InstantiationException e) {
                LOGGER.error("CycleParseScript.getReflectObject", e);
            }
        }
        return objects;
    }

    /**
     * 给采集数据的时间字段设置值
     */
    protected void setCollectTime(ITaskEnviroment enviroment, Class<?> clazz, Object obj) {
        // Only classes that declare taskStartTime get times. Such a class must also declare time,
        // or the error is logged after taskStartTime has already been set.
        java.lang.reflect.Field[] xmlFields = clazz.getDeclaredFields();
        for (final java.lang.reflect.Field xmlField : xmlFields) {
            String fieldName = xmlField.getName();
            if (fieldName.equals("taskStartTime")) {
                try {
                    final java.lang.reflect.Field xmlFieldStart = clazz.getDeclaredField("taskStartTime");
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlFieldStart.setAccessible(true);
                        return null;
                    });
                    // The start time comes from the environment's period start resource; time is
                    // set to the moment of stamping.
                    xmlFieldStart.set(obj, enviroment.getResource(ResourceKey.PERIOD_START_TIME));
                    final java.lang.reflect.Field xmlFieldEnd = clazz.getDeclaredField("time");
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlFieldEnd.setAccessible(true);
                        return null;
                    });
                    xmlFieldEnd.set(obj, new Date());
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    LOGGER.error("set time failed.", e);
                }
                // One match is enough, because field names are unique within a class.
                break;
            }
        }
    }

    /**
     * 给网元名称字段赋值
     */
    protected void setNeName(ITaskEnviroment enviroment, Class<?> clazz, Object obj) {
        // The DEVICE resource must be present; its name goes into deviceName when the class
        // declares that field.
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceName = device.getDeviceName();
        setAttribute(clazz, obj, "deviceName", deviceName);
    }

    /**
     * 设置网元IP
     */
    protected void setNeIP(ITaskEnviroment enviroment, Class<?> clazz, Object obj) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceIP = device.getDeviceIP();
        setAttribute(clazz, obj, "deviceIP", deviceIP);
    }

    /**
     * 设置task ID
     */
    protected void setTaskId(String taskId, Class<?> clazz, Object obj) {
        setAttribute(clazz, obj, "taskID", taskId);
    }

    /**
     * 给领域对象的指定字段赋值
     */
    protected void setAttribute(Class<?> clazz, Object obj, String fieldName, Object value) {
        // Matches by exact name among declared fields only. An absent name does nothing, and an
        // access failure is logged.
        java.lang.reflect.Field[] xmlFields = clazz.getDeclaredFields();
        for (final java.lang.reflect.Field xmlField : xmlFields) {
            if (xmlField.getName().equals(fieldName)) {
                try {
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        xmlField.setAccessible(true);
                        return null;
                    });
                    xmlField.set(obj, value);
                } catch (IllegalAccessException e) {
                    LOGGER.error("set field value failed: ",e);
                }
            }
        }
    }

    protected List<Object> getResult(NeDataPersistentUtil neUtil) {
        // Returns the list form cached under ormClass, while getResultMap returns the keyed map
        // form used by collect.
        return neUtil.getResultByKey(ormClass);
    }

    protected Map<Object, Object> getResultMap(NeDataPersistentUtil neUtil) {
        return neUtil.getResultMapByKey(ormClass);
    }

    /**
     * Reads the same field as getOrmClass; setOrm and setOrmClass also write the same field.
     */
    public String getOrm() {
        return this.ormClass;
    }

    public void setOrm(String orm) {
        this.ormClass = orm;
    }

    /**
     * 判断oid是否为空
     */
    protected boolean isOidEmpty() {
        // Only a null Mib counts as empty; a Mib whose value is null does not.
        return oid == null;
    }

    /**
     * 判断当前版本是否支持该OID
     */
    public boolean isSupported(Device device, Mib curOid) {
        if (curOid == null) {
            return false;
        }
        if (curOid.getValue() == null) {
            return false;
        }
        if (curOid.getUnsupported() == null || curOid.getUnsupported().isEmpty()) {
            return true;
        }
        // Keeps only comma-separated unsupported entries naming this device type, such as "X/V1"
        // for type "X".
        List<String> productVersions = getProductVersionsByProductType(device.getDeviceType(), curOid.getUnsupported().split(","));
        String tmpType = device.getDeviceType() + "/" + device.getDeviceVersion();
        for (String version : productVersions) {
            // Unsupported when an entry contains "common", is contained in "type/version", or
            // sorts after it ignoring case. For device "X/V2", entry "X/V3" gives false, while
            // entry "X/V1" passes.
            if (version.contains("common") || tmpType.contains(version) || version.compareToIgnoreCase(tmpType) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filters by substring, so for type "X" every entry containing "X/" is kept.
     */
    private static List<String> getProductVersionsByProductType(String productType, String[] versions) {
        List<String> productVersions = new ArrayList<String>();
        // A null array gives an empty list, which isSupported reads as supported.
        if (null == versions) {
            return productVersions;
        }

        String tmpType = productType + "/";
        for (String version : versions) {
            if (version.contains(tmpType)) {
                productVersions.add(version);
            }
        }
        return productVersions;
    }

    /**
     * Maps a type name to a placeholder. Doubles, BigInteger and longs each get their own
     * sentinel, other numeric types get an int sentinel, String gets "unsupport" and primitive
     * boolean gets false. Anything else gets an enum constant looked up from the int sentinel's
     * text, and load or cast failures give null.
     */
    protected Object getUnsupportValue(String valueType) {
        try {
            Class<?> returnClazz = Class.forName(valueType);
            if (returnClazz == double.class || returnClazz == Double.class) {
                return -1.048578E06;
            } else if (returnClazz == BigInteger.class) {
                return UnsupportSymbol.BIGINTEGER_NUMERIC;
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                return (long) UnsupportSymbol.LONG_NUMERIC;
            } else if (TypeUtil.isNumeric(returnClazz)) {
                return -1048578;
            } else if (returnClazz == String.class) {
                return "unsupport";
            } else if (returnClazz == boolean.class) {
                return Boolean.FALSE;
            } else {
                return TypeUtil.getEnum(returnClazz, String.valueOf(-1048578));
            }
        } catch (ClassCastException | ClassNotFoundException e) {
            LOGGER.error("type error", e);
            return null;
        }
    }

    /**
     * The body is empty, so invoking run on this base class does nothing.
     */
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter, ITaskEnviroment enviroment) {
        
    }

    public Mib getOid() {
        return oid;
    }

    public void setOid(Mib oid) {
        this.oid = oid;
    }

    public String getOrmClass() {
        return ormClass;
    }

    public void setOrmClass(String ormClass) {
        this.ormClass = ormClass;
    }

    // IP collection (pipeline senders and MsgDataMgr)

    public Map<String, String> walkOidInfo(PipelinePluginContext context,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr, List<Field> fields,
            boolean isCreateNewInstance) {
        // The stop signal is checked before any request and aborts collection by throwing
        // StopCollectException.
        if (ScriptContextCache.getInstance().checkStopSignal()) {
            throw new StopCollectException();
        }
        String oidValue = oid.getValue();

        // Only the SNMP sender is used. A missing or non-SNMP sender yields an empty mutable map,
        // not null.
        CommandSender sender = commandSender.get(EnumProtocol.SNMP);

        if (!(sender instanceof SnmpCommandSender)) {
            LOGGER.info("walkOidInfo get SnmpCommandSender error,OID: {}", oidValue);
            return new HashMap<String, String>();
        }

        SnmpCommandSender cmdSender = (SnmpCommandSender) sender;
        // The walk reply arrives as JSON text in the CLI result and is parsed as Map<String,
        // String> through the TypeToken's captured type.
        String resp = cmdSender.walkOid(oidValue).getCliResult();

        Map<String, String> sortMap = JSON.parseObject(resp, new InnerTypeToken().getType(), new Feature[0]);

        // A null parse result is handled like an empty walk: every non-key field gets its default,
        // creating an object if asked.
        if (null == sortMap || sortMap.isEmpty()) {
            // The NE IP is read here only for the warning message.
            String deviceIP = context.getRuntimeParams().get("neIp");
            LOGGER.warn("DeviceIP: {} ,OID: {} value is null.", deviceIP, oidValue);
            setDefaultValue(context, msgDataMgr, fields, isCreateNewInstance);

        } else {
            /**
             * 返回值数量与已缓存对象数量不一致时，先为已缓存对象设置默认值
             */
            Collection<Object> objects = getReflectObject(context, msgDataMgr, false);
            // With nothing cached, no reset happens. A count mismatch, for example four rows
            // against one cached object, resets cached objects to defaults without creating new
            // ones.
            if (objects != null && !objects.isEmpty()) {
                if (sortMap.size() != objects.size()) {
                    setDefaultValue(context, msgDataMgr, fields, false);
                }
            }
        }

        // Can be null when the reply parses to null, so callers must check for it.
        return sortMap;

    }

    /**
     * Sends the same walk and parses it the same way as the pipeline walkOidInfo, but leaves all
     * cached objects untouched. The stop signal is checked only once a sender is found, and the
     * result can be null.
     */
    public Map<String, String> fetchOidInfo(Map<EnumProtocol, CommandSender> commandSender) {
        String oidValue = oid.getValue();

        CommandSender cmdSender = commandSender.get(EnumProtocol.SNMP);

        if (!(cmdSender instanceof SnmpCommandSender)) {
            LOGGER.info("fetchOidInfo get SnmpCommandSender error,OID: {}", oidValue);
            return new HashMap<String, String>();
        }
        if (ScriptContextCache.getInstance().checkStopSignal()) {
            throw new StopCollectException();
        }
        SnmpCommandSender snmpCommandSender = (SnmpCommandSender) cmdSender;

        String resp = snmpCommandSender.walkOid(oidValue).getCliResult();

        Map<String, String> sortMap = JSON.parseObject(resp, new InnerTypeToken().getType(), new Feature[0]);

        return sortMap;

    }

    public void setDefaultValue(PipelinePluginContext context, MsgDataMgr msgDataMgr, List<Field> fields,
            boolean isCreateNewInstance) {
        try {
            Collection<Object> objects = getReflectObject(context, msgDataMgr, isCreateNewInstance);
            // A null list means nothing is cached and creation was not requested, so there is
            // nothing to default.
            if (objects == null) {
                return;
            }

            Class<?> clazz = Class.forName(ormClass);

            for (Object obj : objects) {

                for (Field field : fields) {

                    if (FIELD_KEY.equalsIgnoreCase(field.getRule())) {
                        continue;
                    }

                    java.lang.reflect.Field xmlField = clazz.getDeclaredField(field.getValue());
                    Object value = TypeUtil.getDefaultValue(field.getReturnType());

                    if (value == null) {
                        continue;
                    }

                    setXmlField(xmlField);
                    xmlField.set(obj, value);

                    // 设置neID
                    java.lang.reflect.Field xmlFields = clazz.getDeclaredField(NE_ID);
                    setXmlField(xmlFields);
                    // The NE id comes from the "neUuid" runtime parameter rather than from a
                    // persistence helper.
                    String neId = context.getRuntimeParams().get("neUuid");
                    xmlFields.set(obj, neId);
                }
            }

        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error(ormClass, e);
        }
    }

    /**
     * 方法: getReflectObject<br>
     * 描述: 获取反射类对应的缓存对象集合<br>
     *
     * @param context           上下文
     * @param isCreateNewObject 当缓存中没有对象且该值为true时新增一个对象 否则不新增
     */
    protected Collection<Object> getReflectObject(PipelinePluginContext context, MsgDataMgr msgDataMgr,
            boolean isCreateNewObject) {
        List<Object> objects = getCiPersistentData().getCacheResultList().get(ormClass);
        // Creates an object only when the cache holds none under ormClass, so existing objects are
        // kept.
        if (isCreateNewObject && (objects == null || objects.isEmpty())) {
            try {
                objects = new ArrayList<Object>();
                Class<?> clazz = Class.forName(ormClass);
                Object obj = clazz.newInstance();

                // 设置neID
                java.lang.reflect.Field xmlField = clazz.getDeclaredField(NE_ID);
                setXmlField(xmlField);
                String neId = context.getRuntimeParams().get("neUuid");
                xmlField.set(obj, neId);

                // 设置采集开始时间和结束时间
                setCollectTime(context, clazz, obj);

                // 添加设备Ip参数
                setNeIP(context, clazz, obj);

                // 设置设备Name
                setNeName(context, clazz, obj);

                // 设置任务ID
                setTaskId(context, clazz, obj);

                objects.add(obj);
                getCiPersistentData().getCacheResultList().put(ormClass, objects);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchFieldException e) {
                // On failure the new empty list is returned but not cached.
                LOGGER.error("CycleParseScript.getReflectObject", e);// 反射类找不到
            }
        }
        return objects;
    }

    protected void setCollectTime(PipelinePluginContext context, Class<?> clazz, Object obj) {
        for (java.lang.reflect.Field xmlField : clazz.getDeclaredFields()) {
            if (!xmlField.getName().equals("taskStartTime")) {
                continue;
            }

            try {
                java.lang.reflect.Field xmlFieldStart = clazz.getDeclaredField("taskStartTime");

                setXmlField(xmlFieldStart);

                // taskStartTime receives the "roundTimestamp" runtime parameter as a String, so
                // the field must accept a String value.
                String periodStartTime = context.getRuntimeParams().get("roundTimestamp");
                xmlFieldStart.set(obj, periodStartTime);

                java.lang.reflect.Field xmlFieldEnd = clazz.getDeclaredField("time");

                setXmlField(xmlFieldEnd);
                xmlFieldEnd.set(obj, new Date());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                LOGGER.error("set time failed.", e);
            }
            break;
        }
    }

    protected void setNeName(PipelinePluginContext context, Class<?> clazz, Object obj) {
        // The device name comes from the "sysName" runtime parameter.
        String deviceName = context.getRuntimeParams().get("sysName");
        setAttribute(clazz, obj, "deviceName", deviceName);
    }

    protected void setNeIP(PipelinePluginContext context, Class<?> clazz, Object obj) {
        // The device IP comes from the "neIp" runtime parameter.
        String deviceIP = context.getRuntimeParams().get("neIp");
        setAttribute(clazz, obj, "deviceIP", deviceIP);
    }

    protected void setTaskId(PipelinePluginContext context, Class<?> clazz, Object obj) {
        // The task ID is parsed from the context by PipelinePluginContextUtil.
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(context);
        setAttribute(clazz, obj, "taskID", taskId);
    }

    private void setXmlField(java.lang.reflect.Field xmlField) {
        // Has the same effect as the inline doPrivileged lambdas in the environment-based methods:
        // the field becomes accessible under this class's permissions.
        AccessController.doPrivileged(new PrivilegedActionInstance(xmlField));
    }

    /**
     * Its only action is to make the field accessible, and run always returns null whatever T is.
     */
    protected static class PrivilegedActionInstance<T> implements PrivilegedAction<T> {
        private final java.lang.reflect.Field xmlField;

        PrivilegedActionInstance(java.lang.reflect.Field xmlField) {

            this.xmlField = xmlField;
        }

        @Override
        public T run() {
            T result = null;
            xmlField.setAccessible(true);
            return result;
        }
    }

    /**
     * The subclass captures Map<String, String> at runtime so the JSON parser can build a typed
     * map, which a plain Class token cannot describe because of erasure.
     */
    public static class InnerTypeToken extends TypeToken<Map<String, String>> {

        private static final long serialVersionUID = -8000657590971562540L;
    }
}
