/*
 * Derives rows of custom parameter values for one configured command on one board. Each row maps a
 * parameter name to its value. A subclass puts the commands it needs sent into the shared
 * needSendCmdMap during prepareSendCmd, and init then marks the initializer INITIALIZED. Once its
 * results are parsed, the subclass calls notifyFinished, which sets FINISHED and stores the rows.
 * getCustomParamValueList hands those rows out only in the FINISHED state; otherwise it logs the
 * NE and collect item taken from ContextCache and returns an empty list. The three getters pass
 * the constructor inputs on to subclasses for binding their parameters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 自定义参数值初始化类抽象
 *
 */
public abstract class AbstractCustomParamInitializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractCustomParamInitializer.class);

    private final CollectAtomCfg collectCmdCfg;

    private final BoardInfo collectBoard;

    /**
     * Dependency command to its full command strings, stored as given and handed to subclasses
     * unchanged.
     */
    private final Map<String, List<String>> cmd2FullCmdStrMap;

    /**
     * Collects the rows from every notifyFinished call, in call order.
     */
    private final List<Map<String, String>> customParamValueList;

    /**
     * AbstractCustomParamInitializer constructor.
     *
     * @param cmdCfg       包含自定义参数的具体命令
     * @param boardInfo    采集单板
     * @param dependCmdMap 依赖命令map
     */
    public AbstractCustomParamInitializer(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        collectCmdCfg = cmdCfg;
        collectBoard = boardInfo;
        cmd2FullCmdStrMap = dependCmdMap;
        customParamValueList = new ArrayList<>();
    }

    /**
     * Subclass contract: add commands to the map under their send-round key, or call
     * notifyFinished directly when nothing has to be sent.
     */
    public abstract void prepareSendCmd(Map<Integer, List<String>> needSendCmdMap);

    @Override
    public void init() {
        prepareSendCmd(needSendCmdMap);
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * The state becomes FINISHED even for a null or empty list, and only non-empty lists add rows.
     * A second call appends its rows after the first call's rows.
     */
    public void notifyFinished(List<Map<String, String>> paramValueList) {
        initializerState = EnumInitializerState.FINISHED;
        if (CollectionUtils.isNotEmpty(paramValueList)) {
            customParamValueList.addAll(paramValueList);
        }
    }

    /**
     * getCustomParamValueList
     *
     * @return 自定义参数值
     */
    public List<Map<String, String>> getCustomParamValueList() {
        // Returns the internal list itself, so changes made by a caller show up in later calls.
        if (initializerState == EnumInitializerState.FINISHED) {
            return customParamValueList;
        }
        String neId = ContextCache.getInstance().getNeId();
        String collectItem = ContextCache.getInstance().getCollectItemId();
        LOGGER.error("ne:{} get collect item:{} cmd:{} custom param:{} failed since init not finished", neId,
            collectItem, collectCmdCfg.getMmlCmd(), collectCmdCfg.getParams());
        // A not-finished initializer yields an empty immutable list rather than partial rows.
        return Collections.emptyList();
    }

    public CollectAtomCfg getCollectCmdCfg() {
        return collectCmdCfg;
    }

    public BoardInfo getCollectBoard() {
        return collectBoard;
    }

    public Map<String, List<String>> getCmd2FullCmdStrMap() {
        return cmd2FullCmdStrMap;
    }
}
