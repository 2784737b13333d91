/*
 * Provides the SNMP collection core for script classes. A Mib entry (oid) and a model class name
 * (ormClass) are set first; walkOidInfo or fetchOidInfo then walk that OID through the SNMP
 * command sender and parse the JSON reply into a key-to-value map. Result objects of the model
 * class live in the persistent-data cache list, keyed by the class name. getReflectObject reads or
 * creates those objects, and setDefaultValue fills their non-key fields with type defaults plus
 * the neID. Each reflective write goes through setXmlField, and a pending stop signal aborts a
 * walk with StopCollectException.
 */
package com.huawei.nce.script.java;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.reflect.TypeToken;
import com.huawei.nce.cimgr.item.Field;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.exception.StopCollectException;
import com.huawei.nce.util.PipelinePluginContextUtil;
import com.huawei.nce.util.ScriptContextCache;
import com.huawei.nce.util.TypeUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Snmp脚本
 *
 */
public abstract class SnmpScript extends JavaScript {

    /**
     * Rule value that marks a Field as the table key; setDefaultValue compares it
     * case-insensitively and skips such fields.
     */
    protected static final String FIELD_KEY = "key";

    /**
     * Name of the model-class field that receives the runtime parameter neUuid on the objects this
     * class fills.
     */
    protected static final String NE_ID = "neID";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpScript.class);

    /**
     * 存放mib表相关信息
     */
    protected Mib oid;

    /**
     * 对应的类文件路径
     */
    protected String ormClass;

    /**
     * Walks the current oid and returns the parsed map, or an empty map when no SNMP sender is
     * registered; the map can also be null when the reply parses to null. Before returning, it
     * brings cached objects in line with the reply by writing defaults when the reply is empty or
     * when its row count differs from the cached object count.
     */
    public Map<String, String> walkOidInfo(PipelinePluginContext context,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr, List<Field> fields,
            boolean isCreateNewInstance) {
        // Checked before any SNMP traffic, so a stop request ends the collection by exception
        // instead of returning partial data.
        if (ScriptContextCache.getInstance().checkStopSignal()) {
            throw new StopCollectException();
        }
        String oidValue = oid.getValue();

        CommandSender sender = commandSender.get(EnumProtocol.SNMP);

        if (!(sender instanceof SnmpCommandSender)) {
            LOGGER.info("walkOidInfo get SnmpCommandSender error,OID: {}", oidValue);
            return new HashMap<String, String>();
        }

        SnmpCommandSender cmdSender = (SnmpCommandSender) sender;
        String resp = cmdSender.walkOid(oidValue).getCliResult();

        // InnerTypeToken supplies the full Map<String, String> type, so fastjson builds string
        // keys and values; the keys are OIDs whose last segment is the row index.
        Map<String, String> sortMap = JSON.parseObject(resp, new InnerTypeToken().getType(), new Feature[0]);

        if (null == sortMap || sortMap.isEmpty()) {
            String deviceIP = (String) context.getRuntimeParams().get("neIp");
            LOGGER.warn("DeviceIP: {} ,OID: {} value is null.", deviceIP, oidValue);
            // Passes the caller's isCreateNewInstance on, so an empty walk can still produce one
            // object that holds only defaults and device metadata.
            setDefaultValue(context, msgDataMgr, fields, isCreateNewInstance);

        } else {
            /**
             * 返回值数量与已缓存对象数量不一致时，先为已缓存对象设置默认值
             */
            Collection<Object> objects = getReflectObject(context, msgDataMgr, false);
            // The cache is read without creating anything. Example: a reply with 3 rows against 2
            // cached objects resets both cached objects to defaults before the caller writes the
            // rows.
            if (objects != null && !objects.isEmpty()) {
                if (sortMap.size() != objects.size()) {
                    setDefaultValue(context, msgDataMgr, fields, false);
                }
            }
        }

        return sortMap;

    }

    /**
     * Same walk and parse as walkOidInfo, but with no default handling; here the sender is checked
     * before the stop signal, so a missing SNMP sender returns an empty map even when a stop is
     * pending.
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

    /**
     * 获取mapping data field对象
     *
     * @param fieldsName 字段名
     * @return 返回脚本字段名对应的 java类字段信息
     */
    public List<Field> getFields(String[] fieldsName) {
        Field xmlField;
        List<Field> xmlFields = new ArrayList<Field>();
        try {
            // Only fields declared on the model class itself are searched; requested names with no
            // match are dropped, so the list can be shorter than fieldsName and keeps its order.
            Class<?> clazz = Class.forName(this.ormClass);
            for (String fieldName : fieldsName) {
                for (java.lang.reflect.Field member : clazz.getDeclaredFields()) {
                    if (member.getName().equals(fieldName)) {
                        xmlField = new Field();
                        xmlField.setValue(fieldName);
                        xmlField.setRetuntype(member.getType().getName());
                        xmlFields.add(xmlField);
                        // The first match ends the inner scan, giving at most one Field per
                        // requested name.
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // When the class cannot be loaded nothing has been added yet, so an empty list is
            // returned.
            LOGGER.error("Exception: {} ", ormClass, e);
        }
        return xmlFields;
    }

    public void setDefaultValue(PipelinePluginContext context, MsgDataMgr msgDataMgr, List<Field> fields,
            boolean isCreateNewInstance) {
        try {
            // The cached list is read or created as isCreateNewInstance asks; a null list means
            // there is nothing to reset.
            Collection<Object> objects = getReflectObject(context, msgDataMgr, isCreateNewInstance);
            if (objects == null) {
                return;
            }

            Class<?> clazz = Class.forName(ormClass);

            for (Object obj : objects) {

                for (Field field : fields) {

                    // Key fields hold the row index and are left alone.
                    if (FIELD_KEY.equalsIgnoreCase(field.getRule())) {
                        continue;
                    }

                    // Each Field's value must name a field declared on the model class; otherwise
                    // NoSuchFieldException ends the whole loop and is only logged, leaving later
                    // objects unchanged.
                    java.lang.reflect.Field xmlField = clazz.getDeclaredField(field.getValue());
                    Object value = TypeUtil.getDefaultValue(field.getRetuntype());

                    // A return type with no default from TypeUtil leaves the field untouched and
                    // also skips the neID write for this iteration.
                    if (value == null) {
                        continue;
                    }

                    setXmlField(xmlField);
                    xmlField.set(obj, value);

                    // 设置neID
                    java.lang.reflect.Field xmlFields = clazz.getDeclaredField(NE_ID);
                    setXmlField(xmlFields);
                    String neId = (String) context.getRuntimeParams().get("neUuid");
                    xmlFields.set(obj, neId);
                }
            }

        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error(ormClass, e);
        }
    }

    /**
     * 判断是否是可信值
     *
     * @param value
     * @return
     */
    public boolean isValidValue(Object value) {
        // The base rule accepts every value; subclasses override it to turn selected readings into
        // null.
        return true;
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
        // Unchecked cast: the cache stores each model's objects under its class name.
        List<Object> objects = (List<Object>) getCiPersistentData().getCacheResultList().get(ormClass);
        // A new object is created only when asked and nothing is cached; an existing non-empty
        // list is returned as it is.
        if (isCreateNewObject && (objects == null || objects.isEmpty())) {
            try {
                // Assigned before the reflective steps, so if any of them fails the caller gets
                // this empty list and the cache is not updated.
                objects = new ArrayList<Object>();
                Class<?> clazz = Class.forName(ormClass);
                Object obj = clazz.newInstance();

                // 设置neID
                java.lang.reflect.Field xmlField = clazz.getDeclaredField(NE_ID);
                setXmlField(xmlField);
                String neId = (String) context.getRuntimeParams().get("neUuid");
                xmlField.set(obj, neId);

                // 设置采集开始时间和结束时间
                setCollectTime(context, clazz, obj);

                // 添加设备Ip参数
                setNeIP(context, clazz, obj);

                // 设置设备Name
                setNeName(context, clazz, obj);

                // 设置任务ID
                setTaskId(context, clazz, obj);

                // The single new object is cached under ormClass, so later calls and
                // setDefaultValue see the same instance.
                objects.add(obj);
                getCiPersistentData().getCacheResultList().put(ormClass, objects);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchFieldException e) {
                LOGGER.error("CycleParseScript.getReflectObject", e);// 反射类找不到
            }
        }
        return objects;
    }

    /**
     * Acts only when the model declares taskStartTime, and then it also needs a field named time;
     * if time is absent, taskStartTime stays set and the error is logged.
     */
    protected void setCollectTime(PipelinePluginContext context, Class<?> clazz, Object obj) {
        for (java.lang.reflect.Field xmlField : clazz.getDeclaredFields()) {
            if (!xmlField.getName().equals("taskStartTime")) {
                continue;
            }

            try {
                java.lang.reflect.Field xmlFieldStart = clazz.getDeclaredField("taskStartTime");

                setXmlField(xmlFieldStart);

                // taskStartTime gets the runtime parameter roundTimestamp, and time gets the
                // current Date.
                String periodStartTime = (String) context.getRuntimeParams().get("roundTimestamp");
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

    /**
     * The device name comes from the runtime parameter sysName; as with setNeIP and setTaskId, a
     * model without the target field is left unchanged.
     */
    protected void setNeName(PipelinePluginContext context, Class<?> clazz, Object obj) {
        String deviceName = (String) context.getRuntimeParams().get("sysName");
        setAttribute(clazz, obj, "deviceName", deviceName);
    }

    protected void setNeIP(PipelinePluginContext context, Class<?> clazz, Object obj) {
        String deviceIP = (String) context.getRuntimeParams().get("neIp");
        setAttribute(clazz, obj, "deviceIP", deviceIP);
    }

    protected void setTaskId(PipelinePluginContext context, Class<?> clazz, Object obj) {
        String taskId = PipelinePluginContextUtil.parseTaskIdFromContext(context);
        setAttribute(clazz, obj, "taskID", taskId);
    }

    /**
     * Looks only at fields declared on clazz, not inherited ones; a missing field is a silent
     * no-op, and a null value is written as null.
     */
    protected void setAttribute(Class<?> clazz, Object obj, String fieldName, Object value) {
        for (java.lang.reflect.Field xmlField : clazz.getDeclaredFields()) {
            if (!xmlField.getName().equals(fieldName)) {
                continue;
            }

            try {
                setXmlField(xmlField);

                xmlField.set(obj, value);
            } catch (IllegalAccessException e) {
                LOGGER.error("set field value failed: {}, fieldName: {}", obj, fieldName, e);
            }
            break;
        }
    }

    /**
     * Reflective writes in this class route setAccessible through a privileged action.
     */
    private void setXmlField(java.lang.reflect.Field xmlField) {
        AccessController.doPrivileged(new PrivilegedActionInstance(xmlField));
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

    /**
     * Its run makes the wrapped field accessible and always returns null; the type parameter
     * carries no data.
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
     * Subclassing TypeToken captures the generic argument, which lets getType return Map<String,
     * String> rather than a raw Map.
     */
    public static class InnerTypeToken extends TypeToken<Map<String, String>> {

        private static final long serialVersionUID = -8000657590971562540L;
    }
}
