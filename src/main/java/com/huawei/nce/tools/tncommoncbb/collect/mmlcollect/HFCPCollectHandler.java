/*
 * Runs one HFCP collection atom. It expands the atom's parameter string into a list of
 * parameter-value maps, using the board info and the results of commands it depends on. Those maps
 * become black-box log file descriptors, which are then handed to log collection. A blank
 * parameter string is logged and the atom is skipped. A ScriptParamException raised while
 * expanding or collecting is logged and not rethrown.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptParamException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.param.flow.ParamValueCollector;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LogFileCollectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * HFCP command collector helper
 *
 */
public final class HFCPCollectHandler {
    /**
     * Shared by every call; the class has no instance state.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFCPCollectHandler.class);

    /**
     * Private constructor: the class only offers a static entry point.
     */
    private HFCPCollectHandler() {
    }

    /**
     * execute HFCP cmd collect
     *
     * @param collectAtomCfg AtomCfg config
     * @param boardInfo board info
     * @param dependCmdMap dependent cmd results
     */
    public static void executeHFCPCollect(CollectAtomCfg collectAtomCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap) throws StopCollectExceptiopn {
        String params = collectAtomCfg.getParams();
        // isBlank treats null, empty and whitespace-only strings alike, so any of them stops the
        // atom before parameter expansion.
        if (StringUtils.isBlank(params)) {
            LOGGER.error("HFCP cmd cfg error.param is empty.atom Id:{}", collectAtomCfg.getCollectAtomId());
            return;
        }

        // The expansion, conversion and collection share one try block, so a ScriptParamException
        // at any of them skips the remaining steps.
        try {
            // Cyclic traversal all parameters of command configuration
            List<Map<String, String>> paramValueList = ParamValueCollector.getParamValueList(collectAtomCfg, boardInfo,
                dependCmdMap, new ArrayList<>());
            // Each parameter-value map produced above is turned into a log file descriptor for the
            // board.
            List<BlackBoxLogFile> boardLogFileList = CmdParamUtil.formatParamValueToLogFile(paramValueList);

            // collect the log files
            LogFileCollectUtil.collectLog(boardLogFileList);
        } catch (ScriptParamException e) {
            // The exception is only logged, so the caller carries on with its next atom as if this
            // one had produced nothing.
            LOGGER.error("Excute HFCP cmd failed since exception is : ", e);
        }
    }
}
