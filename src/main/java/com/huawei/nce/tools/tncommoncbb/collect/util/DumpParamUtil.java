/*
 * Builds a map from Class-ID to Function-ID for one board by reading the cached output of a
 * module-info MML command and parsing it as a table. The cache lookup uses the task, NE and
 * collect item held in the shared ContextCache, so that command must already have run and been
 * stored under the same context.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * dump参数工具类
 *
 */
public final class DumpParamUtil {

    private static final String CMD_MODULEINFO = ":mon-get-moduleinfo:";

    private static final String[] RESULT_TITLE_MODULEINFO = {"Class-ID", "Function-ID", "Ptr-Addr"};

    private DumpParamUtil() {}

    /**
     * 获取classId到functionId映射
     *
     * @param bid bid
     * @return Map<String, String>
     */
    public static Map<String, String> getClsID2FunIDMap(String bid) {
        CmdResultCache cmdResultCache = CmdResultCache.getInstance();
        ContextCache contextCache = ContextCache.getInstance();
        // The lookup key must equal the command text stored in the cache, e.g. bid "3" gives
        // ":mon-get-moduleinfo:3".
        String dependentCmd = String.format(Locale.ENGLISH, "%s%s", CMD_MODULEINFO, bid);
        Map<String, String> clsID2FunIDMap = new HashMap<>(16);

        String cmdResult = cmdResultCache.getCmdResult(contextCache.getTaskId(), contextCache.getNeId(),
            contextCache.getCollectItemId(), dependentCmd);
        // A missing or empty cached result yields an empty mutable map, so callers cannot tell
        // "not collected" from "no rows".
        if (StringUtils.isEmpty(cmdResult)) {
            return clsID2FunIDMap;
        }
        // Each parsed row is a map keyed by the given column titles.
        List<Map<String, String>> cmdResultMaps = new MmlTableResultHandler()
            .parseSingleResult(cmdResult, Arrays.asList(RESULT_TITLE_MODULEINFO));
        for (Map<String, String> cmdResultMap : cmdResultMaps) {
            String classID = cmdResultMap.get(RESULT_TITLE_MODULEINFO[0]);
            String functionID = cmdResultMap.get(RESULT_TITLE_MODULEINFO[1]);
            // If a Class-ID appears on more than one row, the later row's Function-ID replaces the
            // earlier one.
            clsID2FunIDMap.put(classID, functionID);
        }
        return clsID2FunIDMap;
    }
}
