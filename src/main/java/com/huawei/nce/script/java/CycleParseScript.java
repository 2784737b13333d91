/*
 * Turns SNMP walk results into model objects, with one path for pipeline contexts and one for a
 * device agent with NeDataPersistentUtil. Both run methods set ormClass from the script, then
 * store each Mib item in the shared oid field. They either delegate to the Mib's parse-rule
 * SnmpScript, or walk the OID and write each reply row into a cached model object chosen by the
 * row index from getIndex. The pipeline path caches objects per model class in ciPersistentData
 * and flushes them into its result list. The agent path caches them in cacheResult, flushes them
 * into the NeDataPersistentUtil result, then applies an optional filter class.
 */
package com.huawei.nce.script.java;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Field;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.saver.IScriptSave;
import com.huawei.nce.saver.NULLScriptSaver;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CycleParseScript extends SnmpScript {

    /**
     * RX-Power 查询出来的最大值 2147483647.0 视为无效值，将其过滤
     */
    private static final Double MAX_RX_POWER = 2147483647.0;
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CycleParseScript.class);
    protected Map<String, Object> cacheResultMap = new LinkedHashMap<>();

    /**
     * 重写的父类方法
     *
     * @param parameter             初始化参数
     * @param pipelinePluginContext
     * @param commandSender         pipe line 传过来的命令发送器
     * @param msgDataMgr            本次采集的中间结果
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError, PipelineTaskRunException {

        // 脚本
        ScriptItem script = parameter.getScript();

        // mib表对应的类
        ormClass = script.getModel();

        // mib表对应的节点
        for (AbstractCmdItem abstractCmdItem : script.getItems()) {
            // Only Mib items are processed. oid is overwritten for each item, and walkOidInfo and
            // setFieldValue read it, so each Mib must be stored here before its parse runs.
            if (abstractCmdItem instanceof Mib) {
                oid = (Mib) abstractCmdItem;
                String oidParseName = oid.getParseRule();

                if (oidParseName != null) {
                    SnmpScript parseScript = null;
                    try {
                        // A parse-rule class needs a public no-arg constructor and must extend
                        // SnmpScript; otherwise this item is logged and skipped while later items
                        // still run.
                        Object obj = Class.forName(oidParseName).newInstance();
                        if (!(obj instanceof SnmpScript)) {
                            LOGGER.error("Mib ParseRule:{} exception", oidParseName);
                            continue;
                        }

                        // The delegate receives this script's Mib, model class and persistent
                        // data, so it fills the same cache and result.
                        parseScript = (SnmpScript) obj;
                        parseScript.setOid(oid);
                        parseScript.setOrmClass(ormClass);
                        parseScript.setCiPersistentData(ciPersistentData);
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        LOGGER.error("CycleParseScript run exception", e);
                        continue;
                    }
                    parseScript.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
                } else {
                    // With no parse rule, the generic walk-and-fill path handles the Mib.
                    commonParse(pipelinePluginContext, commandSender, msgDataMgr, oid);
                }
            } else {
                LOGGER.warn("abstractCmdItem is not Mib Object, cmd name: {}", abstractCmdItem.getName());
            }
        }
    }

    @Override
    public void cacheResult(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                            MsgDataMgr msgDataMgr) {

        try {
            ScriptItem script = parameter.getScript();

            String catchFun = script.getPersistenceCache();
            IScriptSave scriptSave;
            // No persistence-cache class name means NULLScriptSaver. Otherwise the named class is
            // instantiated and must implement IScriptSave, or the method logs and saves nothing.
            if (StringUtils.isEmpty(catchFun)) {
                scriptSave = new NULLScriptSaver();
            } else {
                Object obj = Class.forName(script.getPersistenceCache()).newInstance();

                if (!(obj instanceof IScriptSave)) {
                    LOGGER.error("PersistenceCache:{} exception", catchFun);
                    return;
                }
                scriptSave = (IScriptSave) obj;
            }

            // The saver gets the persistent data filled during run, together with the context and
            // message data.
            scriptSave.saveResult(ciPersistentData, pipelinePluginContext, msgDataMgr);

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.error("CycleParseScript run exception", e);

        }
    }

    /**
     * 获取横坐标接口
     *
     * @param key
     * @return
     */
    public String getIndex(String key) {
        // The index is the last dot-separated segment of the key. Example:
        // "1.3.6.1.2.1.2.2.1.8.12" gives "12". A key with no dot is returned whole, and "1.2."
        // gives "2" because split drops trailing empty strings.
        String[] temp = key.split("\\.");
        if (temp.length != 0) {
            return temp[temp.length - 1];
        } else {
            // Reached when the key consists only of dots, such as "." or "..";
            // getReflectObjectByMap treats the empty result as no row.
            return "";
        }

    }

    /**
     * Device type and version are ignored here; subclasses can override this to compute a
     * device-specific index.
     */
    @Override
    public Object getIndex(String key, String deviceType, String deviceVersion) {
        return getIndex(key);
    }

    /**
     * 判断是否是可信值
     *
     * @param value
     * @return
     */
    @Override
    public boolean isValidValue(Object value) {
        // Double.equals matches only a Double of exactly 2147483647.0, so an Integer or Long with
        // the same number passes as valid; callers write a rejected value as null.
        if (value.equals(MAX_RX_POWER)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取mapping data field对象
     *
     * @param fieldsName
     * @return
     */
    @Override
    public List<Field> getFields(String[] fieldsName) {
        List<Field> xmlFields = new ArrayList<>();
        try {
            // Same lookup as SnmpScript.getFields: only fields declared on the model class itself,
            // at most one Field per name, and unmatched names dropped. The type name is recorded
            // through setReturnType.
            Class<?> clazz = Class.forName(this.ormClass);
            for (String fieldName : fieldsName) {
                for (java.lang.reflect.Field member : clazz.getDeclaredFields()) {
                    if (member.getName().equals(fieldName)) {
                        Field xmlField = new Field();
                        xmlField.setReturnType(member.getType().getName());
                        xmlField.setValue(fieldName);
                        xmlFields.add(xmlField);
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error("Exception: {}", ormClass, e);
        }
        return xmlFields;
    }

    /**
     * 保存获取到的snmp消息
     *
     * @param context
     * @param commandSender
     * @param msgDataMgr
     * @param abstractCmdItem
     */
    protected void commonParse(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSender,
                               MsgDataMgr msgDataMgr, Mib abstractCmdItem) {
        // 获取脚本中该字段的名称
        String valueName = abstractCmdItem.getName();

        // A Mib with no name has no model field to fill, so it is skipped without any walk.
        if (valueName == null) {
            return;
        }

        String[] field = {valueName};

        // 根据名称去对应的类中获取对应名称的字段
        List<Field> fields = getFields(field);

        // false means an empty walk creates no new object, though cached objects can still receive
        // default values.
        Map<String, String> map = walkOidInfo(context, commandSender, msgDataMgr, fields, false);

        if (map != null && !map.isEmpty()) {
            setFieldValue(context, fields, map);

            // The flush runs only while the result list is empty. Objects already flushed are the
            // same instances held in the cache map, so later writes to them still show in the
            // result.
            if (ciPersistentData.getResult().isEmpty()) { // 若结果为空则将缓存对象写入结果
                flushScriptCacheToTaskCache();
            }
        } else {
            // 该次请求的snmp为null
            return;
        }

    }

    /**
     * 获取反射类对应的对象Map<String,bean>对象
     *
     * @param index key
     * @return 返回根据key查的到Map
     */
    protected Object getReflectObjectByMap(String index, String deviceType, String deviceVersion) {

        // Row objects are kept per model class in ciPersistentData's cache map, keyed by row
        // index, so every column of the same row lands on one object. Example: keys ending in .12
        // from two different Mibs both resolve to the object stored under "12".
        Object indxStr = getIndex(index, deviceType, deviceVersion);

        // An empty index yields null, and the caller skips the row.
        if ("".equals(indxStr)) {// 本次填充对象唯一
            return null;
        }

        Map<String, Object> temlateMap = getCiPersistentData().getCacheResultMap().get(ormClass);

        // The per-class map is created on first use and registered right away, so
        // flushScriptCacheToTaskCache finds it later.
        if (null == temlateMap) {
            temlateMap = new HashMap<String, Object>();
            ciPersistentData.getCacheResultMap().put(ormClass, temlateMap);
        }

        Object obj = temlateMap.get(indxStr);
        if (obj == null) {
            try {
                Class<?> clazz = Class.forName(ormClass);
                obj = clazz.newInstance();
                temlateMap.put(String.valueOf(indxStr), obj);

            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                // Load or instantiation failure is logged and null is returned, which makes the
                // caller skip the row.
                LOGGER.error("CycleParseScript.getReflectObject.", e);// 反射类找不到
            }
        }

        return obj;
    }

    /**
     * 设置指定属性的值
     *
     * @param context  插件上下文
     * @param fields   属性集合
     * @param snmpData 命令返回对象
     */
    private void setFieldValue(PipelinePluginContext context, List<Field> fields,
                               Map<String, String> snmpData) {
        java.lang.reflect.Field xmlField = null;

        try {
            // For every requested field and every reply row whose OID contains the current oid
            // value, the value is converted and written into that row's object. The object's neID,
            // collection time, device IP, device name and task ID are then refreshed. A missing
            // neID field or a load failure ends the whole pass and is only logged.
            Class<?> clazz = Class.forName(ormClass);

            String deviceType = context.getNeType();
            String deviceVersion = context.getNeVersion();

            String oidEndValue = oid.getValue();
            String type = oid.getFieldType();
            for (Field field : fields) {
                for (Map.Entry<String, String> entry : snmpData.entrySet()) {
                    String key = entry.getKey();
                    // A substring test, so rows belonging to other OIDs in the reply are skipped.
                    if (!key.contains(oidEndValue)) {
                        continue;
                    }

                    // Looks in the model class and its direct superclass; a null result (after
                    // logging) means the value is still computed but never written.
                    xmlField = getField(clazz, field.getValue());

                    Object value = null;

                    // 判断是否是key字段若是则获取表索引 eg:1.3.6.1.4.1.2011.2.6.97.3.1.1.1
                    if (field.getRule() != null && field.getRule().equalsIgnoreCase(FIELD_KEY)) {
                        // For the key field the value is the row index itself, for example "12"
                        // from a key ending in .12.
                        value = getIndex(key, deviceType, deviceVersion);
                    } else { // 不是key字段则获取对应值
                        String strValue = entry.getValue();
                        // A conversion failure returns null, and the row is skipped for this
                        // field.
                        value = getReflectValue(type, strValue, xmlField);
                    }

                    if (value == null) {
                        continue;
                    } else {
                        if (xmlField == null) {
                            continue;
                        } else {
                            /**
                             * 获取反射类对应的对象
                             */
                            Object obj = getReflectObjectByMap(key, deviceType, deviceVersion);

                            if (obj == null) {
                                continue;
                            }
                            xmlField.setAccessible(true);

                            // 增加对于power不可信时过滤操作
                            if (isValidValue(value)) {
                                xmlField.set(obj, value);
                            } else {
                                // An untrusted reading clears the field rather than leaving its
                                // previous value.
                                xmlField.set(obj, null);
                            }

                            // 设置neID
                            xmlField = clazz.getDeclaredField(NE_ID);
                            xmlField.setAccessible(true);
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

                        }
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            LOGGER.error("type error,", e);
        }

    }

    /**
     * 根据不同类型获取对应的反射值
     *
     * @param type     字段数据类型 区分枚举型还是表中已有的类型
     * @param strValue 字段值
     * @param xmlField 反射变量
     * @return
     */
    protected Object getReflectValue(String type, String strValue, java.lang.reflect.Field xmlField) {
        Object value = null;

        // Conversion follows the Java type of the model field, not the Mib type. The Mib's field
        // type is used only in the last branch, where it must name a loadable class that
        // TypeUtil.getEnum resolves with the string. Example: "-3" for an Integer field gives
        // Integer -3, and for a String field it stays "-3".
        Class<?> returnClazz = xmlField.getType();
        try {
            if (returnClazz == int.class || returnClazz == Integer.class) {
                value = Integer.valueOf(strValue);
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                value = Long.valueOf(strValue);
            } else if (returnClazz == BigInteger.class) {
                value = new BigInteger(strValue);
            } else if (returnClazz == boolean.class) {
                // Boolean.valueOf gives true only for "true" in any letter case; every other
                // string becomes false.
                value = Boolean.valueOf(strValue);
            } else if (returnClazz == String.class) {
                value = strValue;
            } else if (returnClazz == double.class || returnClazz == Double.class) {
                value = Double.valueOf(strValue);
            } else {
                Class<?> typeClass = Class.forName(type);
                value = TypeUtil.getEnum(typeClass, strValue);
            }
        } catch (NumberFormatException | ClassNotFoundException e) {
            // An unparsable number or an unknown type class leaves value null, which callers treat
            // as skip.
            LOGGER.error("type error.", e);
        }
        return value;
    }

    private java.lang.reflect.Field getField(Class<?> clazz, String fieldName) {
        java.lang.reflect.Field xmlField = null;
        try {
            xmlField = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            // The fallback covers one superclass level only; deeper ancestors are not searched.
            Class<?> superClazz = clazz.getSuperclass();
            try {
                xmlField = superClazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e1) {
                LOGGER.error("setFieldValue error", e1);
                return null;
            }
        }
        return xmlField;
    }

    private void flushScriptCacheToTaskCache() {
        // Appends each cached row object not already in the result list; contains uses equals, so
        // an object equal to one already present is not added twice.
        Map<String, Object> temlateMap = getCiPersistentData().getCacheResultMap().get(ormClass);

        if (null == temlateMap) {
            return;
        }

        List<Object> list = getCiPersistentData().getResult();
        for (Object obj : temlateMap.values()) {
            if (list.contains(obj)) {
                continue;
            } else {
                list.add(obj);
            }

        }

    }

    protected void saveToMsgData(MsgDataMgr msgDataMgr, Map<?, ?> mp) {

        // Registers a new MsgData with the manager, then gives it a one-element SNMP message list
        // holding the whole map.
        MsgData msgData = new MsgData();
        msgDataMgr.addMsgData(msgData);
        List<Object> resultList = new ArrayList<>();
        resultList.add(mp);
        msgData.setSnmpMsg(resultList);
    }

    // Access-network collection (device agent and persistent util)

    protected Map<String, Object> cacheResult = new LinkedHashMap<>();

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        // Agent path: the same Mib loop as the pipeline run, but delegates receive only the Mib
        // and model class. A non-empty port ID from neUtil selects the single-port parse, and the
        // filter runs once after all Mibs, over everything collected.
        ScriptItem scriptItem = parameter.getScript();
        ormClass = scriptItem.getModel();

        // 属性项（逐条执行,多个属性值，一个实体类）
        List<AbstractCmdItem> spItems = scriptItem.getItems();
        for (AbstractCmdItem item : spItems) {
            if (!(item instanceof Mib)) {
                continue;
            }
            oid = (Mib) item;
            String oidParseName = oid.getParseRule();
            if (oidParseName != null) {
                try {
                    // The class must extend SnmpScript; load or instantiation errors are logged
                    // and skip only this Mib.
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
        // No filter name means every collected object is kept.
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
                // flowFiltrate returning true keeps the object; false removes it through the
                // iterator from the list getResult returned.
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
        // Walks one Mib for the whole device and fills objects through setFieldValue; an empty
        // walk changes nothing.
        String mibName = mib.getName();
        if (mibName == null) {
            return;
        }
        String[] field = new String[1];
        field[0] = mibName;

        List<Field> fields = getFields(field);
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);

        // 遍历获取oid的数据
        Map<String, String> sortMap = walkOidInfo(deviceAgent, neUtil, enviroment, fields, false);
        if (sortMap.isEmpty()) {
            return;
        }

        setFieldValue(neUtil, enviroment, fields, sortMap, device);
    }

    @SuppressWarnings({"unchecked", "checkstyle:linelength"})
    private void setFieldValue(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment, List<Field> fields,
        Map<String, String> sortMap, Device device) {
        try {
            // Same per-field, per-row fill as the pipeline setFieldValue, except that objects come
            // from cacheResult and neID comes from neUtil. A field missing from both the model
            // class and its superclass aborts the whole pass through NoSuchFieldException.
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
                    if (!key.contains(oidValue)) {
                        continue;
                    }

                    // 获取实体类字段名称
                    java.lang.reflect.Field xmlField = getXmlField(clazz, field);

                    // 获取字段值
                    Object value = getObjectValue(field, device, entry, xmlField);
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
                    // The task ID here comes from neUtil rather than from the pipeline context.
                    setTaskId(neUtil.getTaskID(), clazz, obj);

                    if (type.contains("com.huawei.unic.cimgr.scriptintf.an.PortStatus")) {
                        portsCache.put(objs.get(getIndex(key, deviceType, deviceVersion)), obj);
                    }
                }
            }

            if (type.contains("com.huawei.unic.cimgr.scriptintf.an.PortStatus")) {
                neUtil.putResultMap(ormClass, portsCache);
            }
            // The flush runs after every pass; objects already in the result are not added again.
            flushScriptCacheToTaskCache(neUtil);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            LOGGER.error("setFieldValue error: ", e);
        }
    }

    /**
     * Unlike getField, a name missing from the class and its direct superclass throws instead of
     * returning null.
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

    /**
     * Key fields yield the row index; others are converted by field type, and null means skip.
     */
    private Object getObjectValue(Field field, Device device, Map.Entry<String, String> entry,
        java.lang.reflect.Field xmlField) {
        final String deviceType = device.getDeviceType();
        final String deviceVersion = device.getDeviceVersion();
        String key = entry.getKey();
        String strValue = entry.getValue();
        final String type = oid.getFieldType();

        Object value;
        if (field.getRule() != null && field.getRule().equalsIgnoreCase("key")) {
            value = getIndex(key, deviceType, deviceVersion);
        } else {
            value = getReflectValue(type, strValue, xmlField);
        }

        return value;
    }

    private void flushScriptCacheToTaskCache(NeDataPersistentUtil neUtil) {
        // cacheResult persists across Mibs, so each call re-checks all cached objects against the
        // result and adds only those not present by equals.
        List<Object> result = getResult(neUtil);
        for (Object obj : cacheResult.values()) {
            // 相同的对象仅存一份
            if (result.contains(obj)) {
                continue;
            }
            result.add(obj);
        }
    }

    @SuppressWarnings("unchecked")
    protected void commonParseSpecificPort(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
        ITaskEnviroment enviroment, Mib mib) {
        try {
            // Runs when the task's port type matches this script's collect port type, or whenever
            // the collect type is XDSL.
            if (neUtil.getPortType() != getCollectPortType() && getCollectPortType() != PortType.XDSL) {
                return;
            }

            String fieldName = mib.getName();
            String[] fields = new String[1];
            fields[0] = fieldName;
            // Here the Mib name is passed as a String array, not as Field objects.
            Map<String, String> sortMap = walkOidInfo(deviceAgent, neUtil, enviroment, fields, false);

            if (sortMap.isEmpty()) {
                return;
            }
            Class<?> clazz = Class.forName(ormClass);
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
                // The last OID segment must parse as a long inside isContinueByFsp; a non-numeric
                // segment throws NumberFormatException, which this method does not catch.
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
                // A value that cannot be converted skips the row; the port is already flagged, so
                // nothing more is read.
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
     * Same privileged setAccessible as setXmlField, written inline for the port path.
     */
    private void setFiledAccessible(java.lang.reflect.Field field) {
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {
                field.setAccessible(true);
                return null;
            }
        });
    }

    /**
     * Uses plain setAccessible rather than the privileged wrapper; the model class must declare
     * neID itself.
     */
    private void setNeId(Class<?> clazz, Object obj, NeDataPersistentUtil neUtil)
        throws NoSuchFieldException, IllegalAccessException {
        java.lang.reflect.Field field = clazz.getDeclaredField("neID");
        field.setAccessible(true);
        field.set(obj, neUtil.getNeID());
    }

    // 端口索引对应的框/槽/端口与当前采集端口不一致时跳过
    private boolean isContinueByFsp(final String portID, String deviceType, Device device,
        NeDataPersistentUtil neUtil) {
        // Maps the numeric port index to a frame/slot/port string for this device type and
        // version. The row is skipped when there is no mapping or when it differs from the task
        // port ID, ignoring case.
        String fsp = PortIndexEngine.getInstance()
            .getFsp(Long.parseLong(portID), deviceType, device.getDeviceVersion());
        if (null == fsp || !fsp.equalsIgnoreCase(neUtil.getPortID())) {
            return true;
        }
        return false;
    }

    /**
     * Groups the collection time, device IP, device name and task ID writes done after each port
     * value.
     */
    private void setMethod(ITaskEnviroment enviroment, Class<?> clazz, Object obj, NeDataPersistentUtil neUtil) {
        setCollectTime(enviroment, clazz, obj);
        setNeIP(enviroment, clazz, obj);
        setNeName(enviroment, clazz, obj);
        setTaskId(neUtil.getTaskID(), clazz, obj);
    }

    protected Object getReflectObjectByMap(NeDataPersistentUtil util, String key, String deviceType,
        String deviceVersion) {
        // Only a null index is rejected here, so an empty index string still gets its own cached
        // object. New objects are stored under String.valueOf(index), which matches lookups
        // because getIndex returns strings in this class.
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
}
