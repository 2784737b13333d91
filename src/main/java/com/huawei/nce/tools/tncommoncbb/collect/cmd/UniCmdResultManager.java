/*
 * Writes collected command results to file through the CmdResultSaver held in ContextCache,
 * skipping those whose send state is FAILED.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;

import java.util.List;

/**
 * 统一命令结果保存
 *
 */
public final class UniCmdResultManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCmdResultManager.class);

    private UniCmdResultManager() {}

    /**
     * 将发送成功的命令结果保存到文件中
     *
     * @param cmdResultList 命令结果列表
     */
    public static void saveCmdResult(List<CmdResult> cmdResultList) {
        // The saver is fetched once, before the loop; an empty list saves nothing.
        CmdResultSaver cmdResultSaver = ContextCache.getInstance().getData().getCmdResultSaver();
        for (CmdResult cmdResult : cmdResultList) {
            // Only FAILED is skipped; every other send state is saved.
            if (cmdResult.getSendState() == EnumCmdSendState.FAILED) {
                continue;
            }

            LOGGER.info("ne:{} item:{} save cmd {} result to hfs",
                ContextCache.getInstance().getNeId(), ContextCache.getInstance().getCollectItemId(),
                cmdResult.getCommand());
            // Every result is saved as an MML command with an empty save path, whatever type it
            // was sent as, using the HFS path stored on the result.
            cmdResultSaver.save(CmdTypeEnum.MML, cmdResult.getCommand(), cmdResult.getResult(),
                    cmdResult.getResultHfsPath(), "");
        }
    }
}
