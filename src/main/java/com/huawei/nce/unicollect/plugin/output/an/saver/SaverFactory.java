/*
 * Picks a result saver from the script item in the collection extend info by running a chain of
 * checks: script type, then collect mode, then script name and persistence type. Any failed check
 * yields null instead of a saver, so callers must handle a null result.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver;

import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.saver.common.CsvSaver;
import com.huawei.nce.unicollect.plugin.output.an.saver.common.HFSyncSaver;

/**
 * 描述 保存器工厂类
 */
public final class SaverFactory {
    private SaverFactory() {
    }

    /**
     * 建造输出器
     *
     * @param extendInfo 采集结果扩展信息
     * @return 保存器实例
     */
    public static IResultSaver buildResultSaver(CollectResultExtendInfo extendInfo) {
        ScriptItem scriptItem = extendInfo.getScriptItem();
        if (scriptItem == null) {
            return null;
        }

        return createResultSaver(scriptItem);
    }

    private static IResultSaver createResultSaver(ScriptItem scriptItem) {
        // The type comparison ignores case, so "java" also matches. Any other type, or a null
        // type, gives null.
        if ("JAVA".equalsIgnoreCase(scriptItem.getType())) {
            return createJAVASaver(scriptItem);
        } else {
            return null;
        }
    }

    private static IResultSaver createJAVASaver(ScriptItem scriptItem) {
        // Only the exact modes SNMP and "SNMP,SSH" pass, with case ignored. An order such as
        // "SSH,SNMP" or added spaces does not match.
        if (!"SNMP".equalsIgnoreCase(scriptItem.getCollectMode())
                && !"SNMP,SSH".equalsIgnoreCase(scriptItem.getCollectMode())) {
            return null;
        }

        return createJavaSnmpSaver(scriptItem);
    }

    private static IResultSaver createJavaSnmpSaver(ScriptItem scriptItem) {
        // The post-script item is matched case-sensitively by full class name and gets the HFS
        // sync saver whatever its persistence type. Otherwise both CSV and DB_HIBERNATE map to a
        // CsvSaver, and any other type gives null.
        if ("com.huawei.nce.anscript.collectitem.post.PostScriptItem".equals(scriptItem.getName())) {
            return new HFSyncSaver();
        }
        return "CSV".equalsIgnoreCase(scriptItem.getPersistenceType()) ? new CsvSaver()
                : "DB_HIBERNATE".equalsIgnoreCase(scriptItem.getPersistenceType())
                    ? new CsvSaver()
                    : null;
    }
}
