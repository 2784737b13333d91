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
 * Walks each Mib column of the script and merges the walked values into one ORM object per table
 * row, cached per ORM class name in ciPersistentData.
 */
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
            if (abstractCmdItem instanceof Mib) {
                // Kept on the instance because commonParse and setFieldValue read this.oid, so it
                // must be set before either runs.
                oid = (Mib) abstractCmdItem;
                String oidParseName = oid.getParseRule();

                // A parse rule names a class that must be an SnmpScript with an accessible
                // no-argument constructor. A wrong type or a reflection failure skips only this
                // item.
                if (oidParseName != null) {
                    SnmpScript script2 = null;
                    try {
                        Object obj = Class.forName(oidParseName).newInstance();
                        if (!(obj instanceof SnmpScript)) {
                            LOGGER.error("Mib ParseRule:{} exception", oidParseName);
                            continue;
                        }

                        script2 = (SnmpScript) obj;
                        script2.setOid(oid);
                        script2.setOrmClass(ormClass);
                        // The delegate shares this script's ciPersistentData, so its objects land
                        // in the same cache and result.
                        script2.setCiPersistentData(ciPersistentData);
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        LOGGER.error("CycleParseScript run exception", e);
                        continue;
                    }
                    // Called outside the try, so PipelineTaskRunException and StopCollectException
                    // from the delegate end the whole loop.
                    script2.run(parameter, pipelinePluginContext, commandSender, msgDataMgr);
                } else {
                    commonParse(pipelinePluginContext, commandSender, msgDataMgr, oid);
                }
            } else {
                LOGGER.warn("abstractCmdItem is not Mib Object, cmd name: {}", abstractCmdItem.getName());
            }
        }
    }

    /**
     * Saves through the class named by the persistence cache. An empty or null name uses
     * NULLScriptSaver, and a class that is not an IScriptSave saves nothing.
     */
    @Override
    public void cacheResult(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
                            MsgDataMgr msgDataMgr) {

        try {
            ScriptItem script = parameter.getScript();

            String catchFun = script.getPersistenceCache();
            IScriptSave scriptSave;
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
        // The row index is the last dot segment, e.g. "1.3.6.1.2.1.2.2.1.2.5" gives "5". split
        // drops trailing empty strings, so "..." gives length 0 and an empty index. A null key
        // throws.
        String[] temp = key.split("\\.");
        if (temp.length != 0) {
            return temp[temp.length - 1];
        } else {
            return "";
        }

    }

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
        // Only a Double equal to 2147483647.0 is rejected; an Integer 2147483647 or a Long is not
        // equal to it and passes. A null value throws.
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
        // Each name maps to the first field with that name declared directly on ormClass.
        // Inherited fields and unknown names are dropped, and an unloadable class gives an empty
        // list.
        List<Field> xmlFields = new ArrayList<>();
        try {
            Class<?> clazz = Class.forName(this.ormClass);
            for (String fieldName : fieldsName) {
                for (java.lang.reflect.Field member : clazz.getDeclaredFields()) {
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

        if (valueName == null) {
            return;
        }

        String[] field = {valueName};

        // 根据名称去对应的类中获取对应名称的字段
        List<Field> fields = getFields(field);

        // With false, an empty walk creates no new object and only resets defaults on objects
        // already cached.
        Map<String, String> map = walkOidInfo(context, commandSender, msgDataMgr, fields, false);

        if (map != null && !map.isEmpty()) {
            setFieldValue(context, fields, map);

            // Cached objects are copied into the result only while it is empty. Later columns then
            // update those same objects in place through the shared references.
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

        Object indxStr = getIndex(index, deviceType, deviceVersion);

        if ("".equals(indxStr)) {// 本次填充对象唯一
            return indxStr;
        }

        // The cache maps ormClass to a map of index to object, so every column of one row index
        // fills the same object.
        Map<String, Object> temlateMap = (Map<String, Object>) getCiPersistentData().getCacheResultMap().get(ormClass);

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
            Class<?> clazz = Class.forName(ormClass);

            String deviceType = context.getNeType();
            String deviceVersion = context.getNeVersion();

            String oidEndValue = oid.getValue();
            String type = oid.getFieldType();
            for (Field field : fields) {
                for (Map.Entry<String, String> entry : snmpData.entrySet()) {
                    String key = entry.getKey();
                    if (!key.contains(oidEndValue)) {
                        continue;
                    }

                    // Looks on ormClass and its direct superclass. If neither declares the field
                    // it returns null, and the entry is skipped below.
                    xmlField = getField(clazz, field.getValue());

                    Object value = null;

                    // 判断是否是key字段若是则获取表索引 eg:1.3.6.1.4.1.2011.2.6.97.3.1.1.1
                    if (field.getRule() != null && field.getRule().equalsIgnoreCase(FIELD_KEY)) {
                        // For a key field the row index itself becomes the value, e.g. "5" from a
                        // key ending in ".5".
                        value = getIndex(key, deviceType, deviceVersion);
                    } else { // 不是key字段则获取对应值
                        String strValue = entry.getValue();
                        value = getReflectValue(type, strValue, xmlField);
                    }

                    // null means the value could not be parsed, and the object's field keeps
                    // whatever it held.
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
                                // A rejected value is written as null, clearing any default set
                                // during walkOidInfo.
                                xmlField.set(obj, null);
                            }

                            // 设置neID
                            xmlField = clazz.getDeclaredField(NE_ID);
                            xmlField.setAccessible(true);
                            String neId = (String) context.getRuntimeParams().get("neUuid");
                            // neUuid must be a String in the runtime params. The stamps below
                            // repeat for every value written, so time holds the last write.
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

        // Parsing follows the Java field's declared type. Types not listed fall back to an enum
        // lookup by the Mib field type name, and parse failures return null.
        Class<?> returnClazz = xmlField.getType();
        try {
            if (returnClazz == int.class || returnClazz == Integer.class) {
                value = Integer.valueOf(strValue);
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                value = Long.valueOf(strValue);
            } else if (returnClazz == BigInteger.class) {
                value = new BigInteger(strValue);
            } else if (returnClazz == boolean.class) {
                // Applies to primitive boolean only; any text other than "true" (ignoring case)
                // gives false.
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
            LOGGER.error("type error.", e);
        }
        return value;
    }

    /**
     * Searches ormClass and one superclass level only; deeper inherited fields are not found.
     */
    private java.lang.reflect.Field getField(Class<?> clazz, String fieldName) {
        java.lang.reflect.Field xmlField = null;
        try {
            xmlField = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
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

    /**
     * Appends each cached object not already in the result, compared by equals.
     */
    private void flushScriptCacheToTaskCache() {
        Map<String, Object> temlateMap = (Map<String, Object>) getCiPersistentData().getCacheResultMap().get(ormClass);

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

        // The map becomes the single element of the SNMP message list.
        MsgData msgData = new MsgData();
        msgDataMgr.addMsgData(msgData);
        List<Object> resultList = new ArrayList<>();
        resultList.add(mp);
        msgData.setSnmpMsg(resultList);
    }
}
