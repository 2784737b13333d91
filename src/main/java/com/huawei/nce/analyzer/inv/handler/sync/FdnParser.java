/*
 * Prefixes FDN strings, singly or in a list, with an element manager header made of "EM=" plus the
 * EMS flag, joined to the value by a comma. The header is read once from EmsFlagProxy and cached
 * in a static field. Both public methods return the input unchanged when it is null or empty, or
 * when the only current scene is super or fan.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.EmsFlagProxy;
import com.huawei.nce.anly.inv.cbb.model.DataTypeParser;
import com.misara.cbb.common.domain.util.DomainInfoUtil;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * [FDN解析器]
 *
 */
public final class FdnParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(FdnParser.class);

    private static String emHeader;

    private FdnParser() {

    }

    /**
     * Synchronized, with a second null check inside, so concurrent first calls read the EMS flag
     * only once.
     */
    private static synchronized void initEmHeader() {
        if (emHeader != null) {
            return;
        }

        String emsFlag = EmsFlagProxy.INSTANCE.getEmsFlag();
        emHeader = "EM=" + emsFlag;
        LOGGER.info("[loadEMHeader] The emHeader is {}", emHeader);
    }

    /**
     * Add em header to fdn.
     *
     * @param value fdn
     * @return fdn
     */
    public static Object parseFdn(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        if (checkSingleSuperOrFan()) {
            return value;
        }
        if (emHeader == null) {
            initEmHeader();
        }

        return appendEmHeader(value);
    }

    /**
     * Add em header to fdn list.
     *
     * @param value fdn
     * @return fdn
     */
    public static Object parseFdnList(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        if (checkSingleSuperOrFan()) {
            return value;
        }
        if (emHeader == null) {
            initEmHeader();
        }

        return parseArray(value);
    }

    /**
     * Each element of the parsed list gets its own header. For example, a string holding items A
     * and B becomes EM=f,A and EM=f,B for flag f.
     */
    private static List<String> parseArray(String fdnArray) {
        List<String> array = DataTypeParser.getListFromStr(fdnArray);
        // 给元素添加em header
        return array.stream().map(FdnParser::appendEmHeader).collect(Collectors.toList());
    }

    private static String appendEmHeader(String val) {
        return emHeader + "," + val;
    }

    private static boolean checkSingleSuperOrFan() {
        Set<String> currentScenes = DomainInfoUtil.getCurrentScenes();
        // True only when exactly one scene is active and it is super or fan; any extra scene turns
        // prefixing back on.
        return currentScenes.size() == 1 && (currentScenes.contains("super") || currentScenes.contains("fan"));
    }
}
