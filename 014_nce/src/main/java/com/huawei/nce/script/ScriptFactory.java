/*
 * Builds a script instance from a script configuration entry. Only entries whose type resolves to
 * JAVA are handled, and their name is used as a fully qualified class name that is created by
 * reflection. Any other type, an empty name or a reflection failure yields null, so callers must
 * check the result.
 */
package com.huawei.nce.script;

import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * 采集脚本构造工厂
 *
 */
public final class ScriptFactory
{
    /**
     * The constant LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptFactory.class);

    /**
     * 私有构造函数
     */
    private ScriptFactory()
    {
    }

    /**
     * 根据名称构造脚本
     * 
     * @param scriptItem 采集脚本配置文件里面脚本内容
     * @return 脚本
     */
    public static IScript getScript(final ScriptItem scriptItem)
    {
        // Stays null on every path that does not create an instance.
        IScript script = null;
        ScriptType scriptType = ScriptType.getScriptType(scriptItem.getType());
        String scriptName = scriptItem.getName();
        if (scriptType == ScriptType.JAVA)
        {
            if (scriptName == null || scriptName.isEmpty())
            {
                LOGGER.error("UnsupportCollectScript:{}", scriptName);
            }
            else
            {
                try
                {
                    // newInstance calls the class's accessible no-argument constructor. A class
                    // that does not implement IScript makes the cast throw ClassCastException,
                    // which is not caught here.
                    script = (IScript)Class.forName(scriptName).newInstance();
                }
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException e)
                {
                    LOGGER.error("get script failed, className:{}.", scriptName, e);
                }
            }
        }
        return script;
    }
}
