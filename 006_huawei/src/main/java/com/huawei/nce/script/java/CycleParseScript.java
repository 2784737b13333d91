/*
 * Runs an SNMP collection script whose items are MIB entries, handling each entry in turn. An
 * entry that names a parse rule is handed to a newly loaded SnmpScript that shares this run's ORM
 * class and persistent data. Any other entry is walked and parsed here: commonParse gets raw
 * OID-to-value pairs from walkOidInfo, and setFieldValue writes each pair onto an ORM object.
 * getReflectObjectByMap finds or creates that object by the index taken from the end of the OID.
 * The objects live in the persistent data's cache map, keyed by ORM class name, and
 * flushScriptCacheToTaskCache copies them into the result list, while cacheResult hands that data
 * to a saver chosen by class name.
 */
package com.huawei.nce.script.java;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Field;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.saver.IScriptSave;
import com.huawei.nce.saver.NULLScriptSaver;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.TypeUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <Description> 循环解析类<br>
 *
 */
public class CycleParseScript extends SnmpScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CycleParseScript.class);
    /**
     * isValidValue treats readings equal to this Double as invalid, and setFieldValue stores them
     * as null. Double.equals matches only Double values, so an Integer of the same size passes the
     * check.
     */
    private static final Double MAX_RX_POWER = 2147483647.0;
    protected Map<String, Object> cacheResultMap = new LinkedHashMap<>();

    public CycleParseScript() {
    }

    /**
     * The oid field is overwritten for each Mib entry before it is parsed, because setFieldValue
     * reads its base value and field type. Delegated scripts get the same ormClass and
     * ciPersistentData, so their objects land in the shared cache. A class that cannot be loaded,
     * or that is not an SnmpScript, is logged and skipped, and later entries still run.
     */
    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws IncompatibleClassChangeError, PipelineTaskRunException {
        ScriptItem scriptItem = parameter.getScript();
        SnmpScript script = null;
        ormClass = scriptItem.getModel();
        List<AbstractCmdItem> cmdItemList = scriptItem.getItems();
        for (AbstractCmdItem itemOid : cmdItemList) {
            if (itemOid instanceof Mib) {
                oid = (Mib) itemOid;
                String oidParseName = oid.getParseRule();
                if (oidParseName != null) {
                    try {
                        Object obj = Class.forName(oidParseName).newInstance();
                        if (!(obj instanceof SnmpScript)) {
                            LOGGER.error("Mib ParseRule:{} exception", oidParseName);
                            continue;
                        }
                        script = (SnmpScript) obj;
                        script.setOid(oid);
                        script.setOrmClass(ormClass);
                        script.setCiPersistentData(ciPersistentData);
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        LOGGER.error("CycleParseScript run exception", e);
                        continue;
                    }
                    script.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
                } else {
                    commonParse(pipelinePluginContext, commandSender, msgDataMgr, oid);
                }
            } else {
                LOGGER.warn("abstractCmdItem is not Mib Object, cmd name: {}", itemOid.getName());
            }
        }
    }

    /**
     * <Description> 保存缓存结果<br>
     *
     */
    @Override
    public void cacheResult(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
        MsgDataMgr msgDataMgr) {
        // A null or empty persistence-cache name selects NULLScriptSaver. Otherwise the named
        // class is loaded and must implement IScriptSave; if it does not, only an error is logged
        // and nothing is saved.
        try {
            ScriptItem scriptItem = parameter.getScript();
            String catchFun = scriptItem.getPersistenceCache();
            IScriptSave scriptSave;
            if (StringUtils.isEmpty(catchFun)) {
                scriptSave = new NULLScriptSaver();
            } else {
                Object obj = Class.forName(scriptItem.getPersistenceCache()).newInstance();
                if (!(obj instanceof IScriptSave)) {
                    LOGGER.error("PersistenceCache:{} exception", catchFun);
                    return;
                }
                scriptSave = (IScriptSave) obj;
            }
            scriptSave.saveResult(ciPersistentData, pipelinePluginContext, msgDataMgr);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.error("CycleParseScript run exception", e);
        }
    }

    /**
     * Takes the text after the last dot as the row index, so "1.3.6.1.2.1.2.2.1.10.5" gives "5".
     * split drops trailing empty parts, so "a.b." gives "b", and input made only of dots gives an
     * empty array and so "". An empty result makes getReflectObjectByMap skip the entry.
     */
    public String getIndex(String fieldName) {
        String[] temp = fieldName.split("\\.");
        if (temp.length != 0) {
            return temp[temp.length - 1];
        }
        return "";
    }

    /**
     * Ignores NE type and version. Both setFieldValue and getReflectObjectByMap call this
     * overload, so a subclass can override it to derive the index another way.
     */
    @Override
    public Object getIndex(String fieldName, String neType, String version) {
        return getIndex(fieldName);
    }

    @Override
    public boolean isValidValue(Object value) {
        // value must be non-null; setFieldValue checks this before calling.
        return !value.equals(MAX_RX_POWER);
    }

    @Override
    public List<Field> getFields(String[] fieldsName) {
        // Keeps only names that match a field declared directly on the ORM class, in the order
        // requested. Inherited fields are not searched. Each kept Field has the Java type name as
        // its return type and the name as its value. Unmatched names are dropped, and a class that
        // cannot be loaded yields an empty list.
        Class<?> clazz;
        List<Field> xmlFields = new ArrayList<Field>();
        try {
            clazz = Class.forName(ormClass);
            for (String fieldName : fieldsName) {
                for (java.lang.reflect.Field member : clazz.getDeclaredFields()) {
                    // 如果字段名与配置中orm的字段名一致，才处理
                    if (member.getName().equals(fieldName)) {
                        Field xmlField = new Field();
                        xmlField.setRetuntype(member.getType().getName());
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

    protected void commonParse(PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr, Mib val) {
        // Asks only for the single ORM field named after the Mib; for example, a Mib named
        // ifInOctets requests just the ifInOctets field. If the walk returns nothing, no parsing
        // happens.
        String mibName = val.getName();
        if (mibName == null) {
            return;
        }
        String[] field = {mibName};
        List<Field> fields = getFields(field);
        Map<String, String> map = walkOidInfo(context, commandSender, msgDataMgr, fields, false);
        if (map == null || map.isEmpty()) {
            return;
        }
        // 将原始数据转换成系统内部的数据流
        setFieldValue(context, fields, map);
        // The flush runs only while the result list is empty. Objects already copied remain shared
        // references, so later field writes show through the result list.
        if (ciPersistentData.getResult().isEmpty()) {
            flushScriptCacheToTaskCache();
        }
    }

    /**
     * 根据fieldName获取并遍历时创建对象
     *
     * @param fieldName  fieldName
     * @param neType neType
     * @param version version
     * @return return
     */
    protected Object getReflectObjectByMap(String fieldName, String neType, String version) {
        // 创建对象
        Object obj;
        Object index = getIndex(fieldName, neType, version);

        // 脚本未指定Key时，脚本缓存会混乱，此时既不能存入脚本缓存也不能存入结果缓存。比如表名在Key中而脚本又没配置Key
        if ("".equals(index)) {
            return null;
        }
        // Objects are cached first by ORM class name in the persistent data and then by index
        // string. This makes every column value for the same index, such as all fields of row 5,
        // land on one object.
        Map<String, Object> map = (Map<String, Object>) getCiPersistentData().getCacheResultMap().get(ormClass);
        if (null == map) {
            map = new HashMap<>();
            ciPersistentData.getCacheResultMap().put(ormClass, map);
        }
        obj = map.get(index);
        if (obj == null) {
            try {
                Class<?> clazz = Class.forName(ormClass);
                obj = clazz.newInstance();
                // If the class cannot be instantiated, the error is logged and null is returned,
                // which the caller treats like a missing index.
                map.put(String.valueOf(index), obj);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                LOGGER.error("CycleParseScript.getReflectObject.", e);
            }
        }
        return obj;
    }

    /**
     * 解析数据变成系统对象,通过拿到对象进行反射拿到值和set值reflect后是对象 存入到map里面 map<String, Object>这个是
     * 根据key把数据变成对象
     *
     * @param context   context
     * @param fields    fields
     * @param fieldInfo fieldInfo
     */
    private void setFieldValue(PipelinePluginContext context, List<Field> fields, Map<String, String> fieldInfo) {
        Class<?> clazz = null;
        try {
            // For each requested field, every walked entry whose OID key contains the Mib's base
            // OID is applied to the object for that key's index. A field whose rule is "key"
            // receives the index itself rather than the converted value. Each write also stamps
            // neID from the runtime param "neUuid", plus collect time, NE IP, NE name and task ID.
            // If the ORM class has no declared neID field, the NoSuchFieldException ends the whole
            // loop and is only logged.
            clazz = Class.forName(ormClass);
            String neType = context.getNeType();
            String version = context.getNeVersion();
            String baseOid = oid.getValue();
            String type = oid.getFieldType();
            for (Field field : fields) {
                // 遍历查询出来的单个node内容:key-data
                // type用获取值的方式
                for (Map.Entry<String, String> entry : fieldInfo.entrySet()) {
                    String key = entry.getKey();
                    // 不满足XML设置的条件的数据过滤掉
                    if (!key.contains(baseOid)) {
                        continue;
                    }
                    java.lang.reflect.Field xmlField = getField(clazz, field.getValue());
                    Object value = null;
                    Object obj;
                    if (field.getRule() != null && field.getRule().equalsIgnoreCase("key")) {
                        // 设置key值
                        value = getIndex(key, neType, version);
                    } else {
                        String strValue = entry.getValue();
                        value = getReflectValue(type, strValue, xmlField);
                    }

                    if (value != null && xmlField != null) {
                        // 创建或者取已经创建的对象
                        obj = getReflectObjectByMap(key, neType, version);
                        if (obj == null) {
                            // 解析不到索引
                            continue;
                        }
                        xmlField.setAccessible(true);
                        // An invalid reading, such as the 2147483647.0 sentinel, is written as
                        // null, so the field is cleared rather than left with its earlier value.
                        if (isValidValue(value)) {
                            xmlField.set(obj, value);
                        } else {
                            xmlField.set(obj, null);
                        }
                        xmlField = clazz.getDeclaredField("neID");
                        xmlField.setAccessible(true);
                        String neId = (String) context.getRuntimeParams().get("neUuid");
                        xmlField.set(obj, neId);
                        setCollectTime(context, clazz, obj);
                        setNeIP(context, clazz, obj);
                        setNeName(context, clazz, obj);
                        setTaskId(context, clazz, obj);
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            LOGGER.error("type error,", e);
        }
    }

    /**
     * 根据类型拿到值
     *
     * @param type     type
     * @param strValue strValue
     * @param xmlField xmlField
     * @return return
     */
    protected Object getReflectValue(String type, String strValue, java.lang.reflect.Field xmlField) {
        Object value = null;
        // Converts by the declared type of the target field: "42" into an int field gives Integer
        // 42, while "abc" gives null after a logged NumberFormatException. Only primitive boolean
        // is matched, so Boolean and every unlisted type fall through. Those load the class named
        // by type (the Mib's field type) and convert through TypeUtil.getEnum.
        Class<?> returnClazz = xmlField.getType();
        try {
            if (returnClazz == int.class || returnClazz == Integer.class) {
                return Integer.valueOf(strValue);
            }
            if (returnClazz == long.class || returnClazz == Long.class) {
                return Long.valueOf(strValue);
            }
            if (returnClazz == BigInteger.class) {
                return new BigInteger(strValue);
            }
            if (returnClazz == boolean.class) {
                return Boolean.valueOf(strValue);
            }
            if (returnClazz == String.class) {
                return strValue;
            }
            if (returnClazz == double.class || returnClazz == Double.class) {
                return Double.valueOf(strValue);
            }
            Class<?> enumClass = Class.forName(type);
            return TypeUtil.getEnum(enumClass, strValue);
        } catch (NumberFormatException | ClassNotFoundException e) {
            LOGGER.error("type error.", e);
        }
        return value;
    }

    /**
     * 根据字段名尝试从本类和父类拿到属性对象
     *
     * @param clazz     clazz
     * @param fieldName fieldName
     * @return return
     */
    private java.lang.reflect.Field getField(Class<?> clazz, String fieldName) {
        // Looks on the class first and then only on its direct superclass; deeper ancestors are
        // not searched. If neither has the field, null is returned after logging.
        java.lang.reflect.Field xmlField = null;
        try {
            xmlField = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException t) {
            Class<?> superClazz = clazz.getSuperclass();
            try {
                xmlField = superClazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                LOGGER.error("setFieldValue error", e);
            }
        }
        return xmlField;
    }

    /**
     * Copies every cached object for the ORM class into the task result list, skipping any object
     * already present by equals, so repeated flushes add no duplicates.
     */
    private void flushScriptCacheToTaskCache() {
        Map<String, Object> map = (Map<String, Object>) getCiPersistentData().getCacheResultMap().get(ormClass);
        if (null == map) {
            return;
        }
        List<Object> result = getCiPersistentData().getResult();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // 脚本缓存中不一定都是需要上报的对象，有可能是其他key的累加中间对象。
            if (!result.contains(entry.getValue())) {
                result.add(entry.getValue());
            }
        }
    }

    protected void saveToMsgData(MsgDataMgr msgDataMgr, Map<?, ?> mp) {
        // Registers a new MsgData with the manager, then sets its SNMP message to a one-element
        // list holding the given map.
        MsgData msgData = new MsgData();
        msgDataMgr.addMsgData(msgData);
        List<Object> resultList = new ArrayList<>();
        resultList.add(mp);
        msgData.setSnmpMsg(resultList);
    }
}
