/*
 * Chooses the IScript implementation for a script item from its type. Java items are instantiated
 * by reflection from the item name, while Python and XML items get a fresh PythonScript or
 * XmlScript on every call.
 */
package com.huawei.nce.script;

import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.script.python.PythonScript;
import com.huawei.nce.script.xml.XmlScript;

/**
 *<p>
 * Class: com.huawei.nce.script.ScriptFactory. <br>
 * Description: 脚本工厂类，用于根据脚本类型获取不同脚本的实现类 <br>
 *</p>
 */
public final class ScriptFactory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptFactory.class);

    private ScriptFactory() {

    }

    /**
     * 获取对应IScript实现类，脚本类型决定了使用什么实现类，如果是java脚本，则用反射按脚本名获取该类，
     * 如果是python脚本，则直接用PythonScript，如果是xml脚本，则用XmlScript
     * 
     * @param scriptItem 脚本项
     * @return IScript实现类
     */
    public static IScript getScript(ScriptItem scriptItem) {
        IScript script = null;
        ScriptType type = ScriptType.getScriptType(scriptItem.getType());
        String className = scriptItem.getName();
        if (type == ScriptType.JAVA) {
            if (className == null || className.isEmpty()) {
                LOGGER.error("UnsupportCollectScript:{}", new Object[] {className});
            } else {
                try {
                    // The name must be a fully qualified class with an accessible no-argument
                    // constructor; a class that is not an IScript fails the cast with
                    // ClassCastException, which is not caught here.
                    script = (IScript) Class.forName(className).newInstance();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    LOGGER.error("get script failed, className:{}.", new Object[] {className, e});
                }
            }
        } else if (type == ScriptType.PYTHON) {
            script = new PythonScript();
        } else if (type == ScriptType.XML) {
            script = new XmlScript();
        }
        // Null for an unrecognized type, an empty Java class name or a failed load, so callers
        // must check it.
        return script;
    }
}
