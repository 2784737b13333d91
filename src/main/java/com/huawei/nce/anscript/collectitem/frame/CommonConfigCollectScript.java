/*
 * Drives generic SNMP collection over the Mib items of a script. For each item it either hands off
 * to a separate SnmpScript subclass named by the item's parse rule, or runs the inherited
 * commonParse or commonParseSpecificPort routines. Entities live in the task's result map from
 * getResultMap, keyed by index, so several metrics can fill fields of the same object. run must
 * come first, because it assigns ormClass, the class name that getReflectObjectByMap instantiates.
 * getReflectObject covers the case where no entity exists yet by seeding one stamped instance
 * under key "0".
 */
package com.huawei.nce.anscript.collectitem.frame;

import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Map;

public class CommonConfigCollectScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonConfigCollectScript.class);

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
            ITaskEnviroment enviroment) {
        ScriptItem scriptItem = parameter.getScript();
        // ormClass is taken from the script item's model and is both kept in the field and passed
        // to setOrm, so code reading either sees the same class name.
        ormClass = scriptItem.getModel();
        setOrm(ormClass);

        // Items that are not Mib instances are ignored, and setOid records the current Mib on this
        // script before either branch runs.
        for (AbstractCmdItem item : scriptItem.getItems()) {
            if (item instanceof Mib) {
                Mib oid = (Mib) item;
                setOid(oid);
                String oidParseName = oid.getParseRule();
                // 处理有oidParseName的指标
                if (oidParseName != null) {
                    SnmpScript script = null;
                    try {
                        // The parse rule is used as a fully qualified class name; a fresh instance
                        // is made for each item and given the same oid and model class as this
                        // script.
                        script = (SnmpScript) Class.forName(oidParseName).newInstance();
                        script.setOid(oid);
                        script.setOrm(ormClass);
                    } catch (IllegalAccessException | ClassNotFoundException | InstantiationException e) {
                        LOGGER.error("CycleParseScript.run", e);
                        // A class that cannot be found or instantiated is logged, and only that
                        // item is skipped; the loop goes on with the next Mib.
                        continue;
                    }

                    script.collect(deviceAgent, neUtil, parameter, enviroment);
                } else {
                    // A non-empty port ID in the shared task data selects the port-specific parse;
                    // a null or empty ID falls back to commonParse.
                    if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
                        commonParseSpecificPort(deviceAgent, neUtil, enviroment, oid);
                    } else {
                        commonParse(deviceAgent, neUtil, enviroment, oid);
                    }
                }
            }
        }
    }

    /**
     * 重写getReflectObjectByMap：对一个对象中多个属性赋值时调用该方法，能够保证前一条指标中放入map中的正确对象能够实体化关联另一条指标需要放入的属性中；注意：该方法必须保证前一条指标中的参数key与后一条指标中的参数index能相同
     *
     * @param util 任务中共享数据
     * @param key 需要获取的类对象在map中的key
     * @param deviceType 设备类型
     * @param deviceVersion 设备版本号
     * @return map中对应的对象，索引为空时返回null
     */
    @Override
    public Object getReflectObjectByMap(NeDataPersistentUtil util, String key, String deviceType,
            String deviceVersion) {
        // A null index means the key yields no entity, so nothing is looked up or created.
        Object index = getIndex(key, deviceType, deviceVersion);
        if (index == null) {
            return null;
        }

        Map<Object, Object> objs = getResultMap(util);
        Object obj = objs.get(index);

        if (obj == null) {
            try {
                Class<?> clazz = Class.forName(ormClass);
                // The new object goes into the map before it is returned, so a later metric with
                // the same index finds and fills this instance; for example, index "3" from one
                // metric and index "3" from the next resolve to one object. If instantiation
                // fails, the error is logged and null is returned without touching the map.
                obj = clazz.newInstance();
                // 先放到map中
                objs.put(index, obj);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                LOGGER.error("CycleParseScript.getReflectObject", e);
            }
        }
        return obj;
    }

    @Override
    protected Collection<Object> getReflectObject(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment,
            boolean isCreateNewInstance) {
        Map<Object, Object> objects = getResultMap(neUtil);

        // Seeding happens only when asked and only when the map holds nothing; a non-empty map is
        // returned as it is.
        if (isCreateNewInstance && objects.isEmpty()) {
            try {
                Class<?> clazz = Class.forName(getOrm());
                Object obj = clazz.newInstance();
                // getDeclaredField looks only at fields declared on the model class itself, so a
                // neID inherited from a superclass raises NoSuchFieldException, which is logged
                // and leaves the map empty.
                Field xmlField = clazz.getDeclaredField("neID");
                // neID may be non-public, so it is made accessible inside a privileged block
                // before the value is written.
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        xmlField.setAccessible(true);
                        return null;
                    }
                });
                xmlField.set(obj, neUtil.getNeID());
                setCollectTime(enviroment, clazz, obj);
                setNeIP(enviroment, clazz, obj);
                setNeName(enviroment, clazz, obj);
                setTaskId(neUtil.getTaskID(), clazz, obj);
                // The single seeded instance is stored under key "0".
                objects.put("0", obj);
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | InstantiationException e) {
                LOGGER.error("CycleParseScript.getReflectObject", e);
            }
        }

        // Per the Map contract this is the values view, so it reflects later changes to the result
        // map.
        return objects.values();
    }
}
