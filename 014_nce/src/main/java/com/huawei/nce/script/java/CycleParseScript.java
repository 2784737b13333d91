/*
 * Collects SNMP table values into instances of a model class by reflection. run walks the script's
 * Mib items: an item with a parse rule is handed to a new SnmpScript of that class. Other items
 * are parsed either for every row (commonParse, then setFieldValue) or only for the row whose
 * index maps to the NE's current port (commonParseSpecificPort). Rows are grouped by the last
 * dot-separated part of the OID key, with one model object per index kept in cacheResult, and
 * those objects are appended to the task result list without duplicates. After all items, an
 * optional filter class drops result objects it rejects.
 */
package com.huawei.nce.script.java;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Field;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.cimgr.script.java.filter.IFiltrateInterface;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;
import com.huawei.nce.util.TypeUtil;

import java.math.BigInteger;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @doc 设备脚本基类 用于解析设备返回的报文 获取指标
 */
public class CycleParseScript extends SnmpScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CycleParseScript.class);

    /**
     * Sentinel read by isValidValue: in setFieldValue a converted value equal to it is written to
     * the model field as null instead of the value itself.
     */
    private static final Double MAX_RX_POWER = 2147483647.0;

    /**
     * Model objects keyed by row index, shared by all Mib items of one script instance, so values
     * from different OIDs for the same index land on the same object; insertion order is kept and
     * sets the order in which objects are appended to the result.
     */
    protected Map<String, Object> cacheResult = new LinkedHashMap<>();

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        ScriptItem scriptItem = parameter.getScript();
        // ormClass is read later by setFieldValue, commonParseSpecificPort and
        // getReflectObjectByMap, so it must be set before any item is parsed.
        ormClass = scriptItem.getModel();

        // 属性项（逐条执行,多个属性值，一个实体类）
        List<AbstractCmdItem> spItems = scriptItem.getItems();
        for (AbstractCmdItem item : spItems) {
            // Items of other command kinds are skipped.
            if (!(item instanceof Mib)) {
                continue;
            }
            // The shared field oid holds the current item, because setFieldValue and
            // getObjectValue read its value and field type from it rather than from a parameter.
            oid = (Mib) item;
            String oidParseName = oid.getParseRule();
            if (oidParseName != null) {
                try {
                    // A non-null parse rule names a class that does the whole parse for this item,
                    // given the same Mib, model class and arguments; this class then skips the
                    // item. A failure to load or create that class is logged and the loop moves
                    // on.
                    SnmpScript script = (SnmpScript) Class.forName(oidParseName).newInstance();
                    script.setOid(oid);
                    script.setOrmClass(ormClass);
                    script.run(deviceAgent, neUtil, parameter, enviroment);
                } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    LOGGER.error("CycleParseScript.run", e);
                }
                continue;
            }

            // 解析oid filters
            if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
                commonParseSpecificPort(deviceAgent, neUtil, enviroment, oid);
            } else {
                commonParse(deviceAgent, neUtil, enviroment, oid);
            }
        }

        // 获取过滤方法
        filterCollectData(neUtil, scriptItem.getFilter(), enviroment);
    }

    @SuppressWarnings({"unchecked", "checkstyle:linelength", "checkstyle:illegalCatch"})
    protected void filterCollectData(NeDataPersistentUtil neUtil, String filterName, ITaskEnviroment enviroment) {
        // With no filter name the result list is kept whole.
        if (filterName == null || filterName.isEmpty()) {
            return;
        }

        // 数据解析完执行业务处理
        List<Object> objs = getResult(neUtil);
        String taskID = neUtil.getTaskID();
        IFiltrateInterface filter = null;
        try {
            Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);

            // 解析处理
            filter = (IFiltrateInterface) Class.forName(filterName).newInstance();
            Iterator<Object> iterator = objs.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (filter.flowFiltrate(obj, device, taskID)) {
                    continue;
                }
                iterator.remove();
            }
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            LOGGER.error(String.format(Locale.ROOT, "get filter failed. FilterName: %s", filterName), e);
        }
    }

    protected void commonParse(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ITaskEnviroment enviroment,
        Mib mib) {
        String mibName = mib.getName();
        if (mibName == null) {
            return;
        }
        // getFields is given only this Mib's name, as a one-element array.
        String[] field = new String[1];
        field[0] = mibName;

        List<Field> fields = getFields(field);
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);

        // 遍历获取oid的数据
        Map<String, String> sortMap = walkOidInfo(deviceAgent, neUtil, enviroment, fields, false);
        // An empty walk leaves the result untouched.
        if (sortMap.isEmpty()) {
            return;
        }

        setFieldValue(neUtil, enviroment, fields, sortMap, device);
    }

    /**
     * For each field and each walked row whose key contains the Mib's OID value, converts the row
     * value, finds or creates the model object for the row index, and sets the field plus neID,
     * collect time, NE IP, NE name and task ID on it. For example, a key ending in ".12" fills the
     * object cached under "12". Any reflection failure stops the whole method through the catch
     * below.
     */
    @SuppressWarnings({"unchecked", "checkstyle:linelength"})
    private void setFieldValue(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, List<Field> fields,
        Map<String, String> sortMap, Device device) {
        try {
            Class<?> clazz = Class.forName(ormClass);
            String deviceType = device.getDeviceType();
            String deviceVersion = device.getDeviceVersion();
            String oidValue = oid.getValue();
            String type = oid.getFieldType();

            // 表索引
            Map<Object, Object> portsCache = new HashMap<>();
            Map<Object, Object> objs = getResultMap(neUtil);

            // 解析每行的数据，并填充对象
            for (Field field : fields) {
                for (Map.Entry<String, String> entry : sortMap.entrySet()) {
                    String key = entry.getKey();
                    // Rows of other OIDs are skipped by a substring match on the key.
                    if (!key.contains(oidValue)) {
                        continue;
                    }

                    // 获取实体类字段名称
                    java.lang.reflect.Field xmlField = getXmlField(clazz, field);

                    // 获取字段值
                    Object value = getObjectValue(field, device, entry, xmlField);
                    // A row whose value converts to null is skipped before any model object is
                    // created for it.
                    if (value == null) {
                        continue;
                    }

                    // 获取实体类
                    Object obj = getReflectObjectByMap(neUtil, key, deviceType, deviceVersion);
                    if (obj == null) {
                        continue;
                    }

                    // 取oid对应的值
                    xmlField.setAccessible(true);
                    if (isValidValue(value)) {
                        xmlField.set(obj, value);
                    } else {
                        xmlField.set(obj, null);
                    }

                    // 采集实体类neID
                    xmlField = clazz.getDeclaredField("neID");
                    xmlField.setAccessible(true);
                    xmlField.set(obj, neUtil.getNeID());

                    // 采集实体类的基本数据信息
                    setCollectTime(enviroment, clazz, obj);
                    setNeIP(enviroment, clazz, obj);
                    setNeName(enviroment, clazz, obj);
                    setTaskId(neUtil.getTaskID(), clazz, obj);

                    if (type.contains("com.huawei.unic.cimgr.scriptintf.an.PortStatus")) {
                        portsCache.put(objs.get(getIndex(key, deviceType, deviceVersion)), obj);
                    }
                }
            }

            if (type.contains("com.huawei.unic.cimgr.scriptintf.an.PortStatus")) {
                neUtil.putResultMap(ormClass, portsCache);
            }
            // Runs even when no row matched, so objects cached by earlier items are still
            // appended.
            flushScriptCacheToTaskCache(neUtil);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            LOGGER.error("setFieldValue error: ", e);
        }
    }

    /**
     * Looks for the field named by field.getValue() on the model class, then only on its direct
     * superclass. If neither declares it, the superclass lookup's NoSuchFieldException propagates
     * to the caller.
     */
    private java.lang.reflect.Field getXmlField(Class<?> clazz, Field field) throws NoSuchFieldException {
        java.lang.reflect.Field xmlField;

        try {
            xmlField = clazz.getDeclaredField(field.getValue());
        } catch (NoSuchFieldException t) {
            // 取基类字段值
            Class<?> superClazz = clazz.getSuperclass();
            xmlField = superClazz.getDeclaredField(field.getValue());
        }
        return xmlField;
    }

    private Object getObjectValue(Field field, Device device, Map.Entry<String, String> entry,
        java.lang.reflect.Field xmlField) {
        final String deviceType = device.getDeviceType();
        final String deviceVersion = device.getDeviceVersion();
        String key = entry.getKey();
        String strValue = entry.getValue();
        final String type = oid.getFieldType();

        Object value;
        // A rule of "key", in any case, stores the row index itself instead of the row value; for
        // example, a key ending in ".7" yields "7".
        if (field.getRule() != null && field.getRule().equalsIgnoreCase("key")) {
            value = getIndex(key, deviceType, deviceVersion);
        } else {
            value = getReflectValue(type, strValue, xmlField);
        }

        return value;
    }

    /**
     * Called after every Mib item. The contains check, which relies on the model's equals, stops
     * objects shared across items from being appended twice.
     */
    private void flushScriptCacheToTaskCache(NeDataPersistentUtil neUtil) {
        List<Object> result = getResult(neUtil);
        for (Object obj : cacheResult.values()) {
            // 相同的对象仅存一份
            if (result.contains(obj)) {
                continue;
            }
            result.add(obj);
        }
    }

    @Override
    public boolean isValidValue(Object value) {
        // Only a Double equal to MAX_RX_POWER is rejected. An Integer or Long with the same number
        // is not equal to a Double, so it passes, and a null value would throw.
        return !value.equals(MAX_RX_POWER);
    }

    @SuppressWarnings("unchecked")
    protected void commonParseSpecificPort(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
        ITaskEnviroment enviroment, Mib mib) {
        try {
            // Returns early when the NE's port type differs from the type this script collects,
            // unless the script collects XDSL, which accepts any port type.
            if (neUtil.getPortType() != getCollectPortType() && getCollectPortType() != PortType.XDSL) {
                return;
            }

            String fieldName = mib.getName();
            String[] fields = new String[1];
            fields[0] = fieldName;
            Map<String, String> sortMap = walkOidInfo(deviceAgent, neUtil, enviroment, fields, false);

            if (sortMap.isEmpty()) {
                return;
            }
            Class<?> clazz = Class.forName(ormClass);
            // Once a row maps to the current port, the loop breaks on the next pass, so at most
            // one row is applied. A row that matches the port but not the OID still ends the
            // search.
            boolean isFindPort = false;
            Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);

            // 解析每行的数据，并填充对象
            for (Map.Entry<String, String> entry : sortMap.entrySet()) {
                // 获取字段值
                if (isFindPort) {
                    break;
                }

                String key = entry.getKey();
                String[] temp;
                temp = key.split("\\.");
                // The last dot-separated part of the key is taken as the port index. It must parse
                // as a long, or NumberFormatException escapes this method, since the catch does
                // not include it.
                String portID = temp[temp.length - 1];
                if (isContinueByFsp(portID, device.getDeviceType(), device, neUtil)) {
                    continue;
                }

                isFindPort = true;
                String strValue = entry.getValue();
                String oid = mib.getValue();
                if (!key.contains(oid)) {
                    continue;
                }

                // Here the Mib name is used as the field name, with no superclass lookup.
                java.lang.reflect.Field field = clazz.getDeclaredField(fieldName);
                Object value = getReflectValue(mib.getFieldType(), strValue, field);
                if (value == null) {
                    continue;
                }

                // 获取实体类
                Object obj = getReflectObjectByMap(neUtil, key, device.getDeviceType(), device.getDeviceVersion());
                if (obj == null) {
                    continue;
                }

                // 取oid对应的值
                setFiledAccessible(field);
                field.set(obj, value);

                // 采集实体类neID
                setNeId(clazz, obj, neUtil);
                setMethod(enviroment, clazz, obj, neUtil);
            }
            flushScriptCacheToTaskCache(neUtil);
        } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
            LOGGER.error("commonParseSpecificPort error: ", e);
        }
    }

    /**
     * Calls setAccessible inside AccessController.doPrivileged, so under a security manager the
     * check runs against this class's permissions.
     */
    private void setFiledAccessible(java.lang.reflect.Field field) {
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {
                field.setAccessible(true);
                return null;
            }
        });
    }

    private void setNeId(Class<?> clazz, Object obj, NeDataPersistentUtil neUtil)
        throws NoSuchFieldException, IllegalAccessException {
        java.lang.reflect.Field field = clazz.getDeclaredField("neID");
        field.setAccessible(true);
        field.set(obj, neUtil.getNeID());
    }

    // 端口索引对应的框/槽/端口与当前采集端口不一致时跳过
    private boolean isContinueByFsp(final String portID, String deviceType, Device device,
        NeDataPersistentUtil neUtil) {
        // Maps the port index to a frame/slot/port string for the device type and version. Returns
        // true, meaning skip, when no string is found or it differs, ignoring case, from neUtil's
        // port ID.
        String fsp = PortIndexEngine.getInstance()
            .getFsp(Long.parseLong(portID), deviceType, device.getDeviceVersion());
        if (null == fsp || !fsp.equalsIgnoreCase(neUtil.getPortID())) {
            return true;
        }
        return false;
    }

    private void setMethod(ITaskEnviroment enviroment, Class<?> clazz, Object obj, NeDataPersistentUtil neUtil) {
        setCollectTime(enviroment, clazz, obj);
        setNeIP(enviroment, clazz, obj);
        setNeName(enviroment, clazz, obj);
        setTaskId(neUtil.getTaskID(), clazz, obj);
    }

    /**
     * Picks the conversion from the target field's declared type; for example, "42" becomes Long
     * 42 for a long field. The wrapper Boolean is not listed, so it falls into the enum branch
     * along with every other type. Number format errors are not caught, while a missing enum class
     * is logged and null is returned, which callers treat as skip.
     */
    protected Object getReflectValue(String type, String strValue, java.lang.reflect.Field xmlField) {
        Object value = null;
        Class<?> returnClazz = xmlField.getType();

        try {
            // 根据字段类型分别转换int等类型数据
            if (returnClazz == int.class || returnClazz == Integer.class) {
                value = Integer.valueOf(strValue);
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                value = Long.valueOf(strValue);
            } else if (returnClazz == BigInteger.class) {
                value = new BigInteger(strValue);
            } else if (returnClazz == boolean.class) {
                value = Boolean.valueOf(strValue);
            } else if (returnClazz == String.class) {
                value = strValue;
            } else if (returnClazz == double.class || returnClazz == Double.class) {
                value = Double.valueOf(strValue);
            } else {
                Class<?> enumClass = Class.forName(type);
                value = TypeUtil.getEnum(enumClass, strValue);
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error("getReflectValue error: ", e);
        }
        return value;
    }

    /**
     * Finds or creates the model object for the row index in cacheResult, and returns null for a
     * null index or a failed instantiation. A new object is stored under String.valueOf(index);
     * this matches the lookup key because getIndex here returns a String.
     */
    protected Object getReflectObjectByMap(NeDataPersistentUtil util, String key, String deviceType,
        String deviceVersion) {
        Object index = getIndex(key, deviceType, deviceVersion);
        if (index == null) {
            return null;
        }

        Object obj = cacheResult.get(index);
        if (obj == null) {
            try {
                Class<?> clazz = Class.forName(ormClass);
                obj = clazz.newInstance();
                cacheResult.put(String.valueOf(index), obj);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                LOGGER.error("CycleParseScript.getReflectObject", e);
            }
        }

        return obj;
    }

    private String getIndex(String key) {
        // 获取表格索引
        String[] temp;
        temp = key.split("\\.");
        if (temp.length != 0) {
            return temp[temp.length - 1];
        }

        return "";
    }

    /**
     * Ignores device type and version, so every device uses the last OID part as the row index.
     */
    @Override
    public Object getIndex(String key, String deviceType, String deviceVersion) {
        return getIndex(key);
    }
}
