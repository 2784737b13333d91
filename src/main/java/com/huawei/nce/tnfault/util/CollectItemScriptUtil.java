/*
 * Turns a collect item name and its script path into a concrete ICollectScript instance. Special
 * item names are matched first: the OPT_MOD_ prefix, WDM_BOARD_DATA and WDM_LOG_DATA. All other
 * items are mapped by the class name cut from the script path, with CommonCollectScript as the
 * fallback. Each call creates a new script object.
 */
package com.huawei.nce.tnfault.util;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tnfault.script.BlackBoxLogFileScript;
import com.huawei.nce.tnfault.script.BoardResourceScript;
import com.huawei.nce.tnfault.script.CommonCollectScript;
import com.huawei.nce.tnfault.script.FaultEcosCollectScript;
import com.huawei.nce.tnfault.script.LogFileResourceScript;
import com.huawei.nce.tnfault.script.OptModFaultScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.PostCheckItemScript;
import com.huawei.nce.tools.tncommoncbb.collect.script.PreCheckItemScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CollectScriptItem;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集项工具类
 *
 */
public final class CollectItemScriptUtil {
    private CollectItemScriptUtil() {
    }

    /**
     * 获取采集脚本
     *
     * @param collectItemName 采集项名称
     * @param collectScriptItem 采集项脚本信息
     * @return ICollectScript
     * @throws PipelineTaskRunException 脚本路径无效
     */
    public static ICollectScript getCollectScript(String collectItemName, CollectScriptItem collectScriptItem) throws PipelineTaskRunException {
        // Precondition: the item and its script path are non-null. The class name is the text
        // between the last '/' and the first '.'. For example, "x/FaultEcosCollectScript.js" gives
        // start 1, end 24 and the name "FaultEcosCollectScript".
        String classPath = collectScriptItem.getScriptPath();
        int start = classPath.lastIndexOf("/");
        int end = classPath.indexOf('.');
        // This check runs before the name tests, so even the specially named items need a path
        // with a '/' followed later by a '.', with at least one character between them. Otherwise
        // error code "512" is thrown.
        if (start < 0 || end < 0 || start + 1 >= end) {
            String message = "No available collectScript for:" + collectItemName;
            throw new PipelineTaskRunException("512", message);
        }
        String className = classPath.substring(start + 1, end);
        ICollectScript collectScript;
        // Every name and class comparison here and in getCollectScriptByClassName ignores case.
        if (StringUtils.startsWithIgnoreCase(collectItemName, "OPT_MOD_")) {
            collectScript = new OptModFaultScript();
        } else if (StringUtils.equalsIgnoreCase(collectItemName, "WDM_BOARD_DATA")) {
            collectScript = new BoardResourceScript();
        } else if (StringUtils.equalsIgnoreCase(collectItemName, "WDM_LOG_DATA")) {
            collectScript = new LogFileResourceScript();
        } else {
            collectScript = getCollectScriptByClassName(className);
        }
        return collectScript;
    }

    private static ICollectScript getCollectScriptByClassName(String className) {
        ICollectScript collectScript;
        if (StringUtils.equalsIgnoreCase(className, "BlackBoxLogFileScript")) {
            collectScript = new BlackBoxLogFileScript();
        } else if (StringUtils.equalsIgnoreCase(className, "PreCheckItemScript")) {
            collectScript = new PreCheckItemScript();
        } else if (StringUtils.equalsIgnoreCase(className, "PostCheckItemScript")) {
            collectScript = new PostCheckItemScript();
        } else if (StringUtils.equalsIgnoreCase(className, "FaultEcosCollectScript")) {
            collectScript = new FaultEcosCollectScript();
        } else {
            // Any class name not listed above falls back to the common script.
            collectScript = new CommonCollectScript();
        }
        return collectScript;
    }
}
