/*
 * Checks whether port bandwidth settings agree with the port type and, where they do not, collects
 * per-port rate, port, service and tunnel data plus traffic-shaping debug output. It runs only on
 * the version ranges accepted by isVersionMatch. init queues a database query as batch 1. Each
 * later call to handleResultBySendTimes parses the previous batch and queues the next one in
 * needSendCmdMap, until initializerState becomes FINISHED. Debug mode is turned on in batch 2, and
 * turnOffSwitch records whether the disable command already went out in batch 3, so that a
 * separate disable batch 4 is added only when needed.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 端口带宽检查初始化命令
 *
 */
public class L620013044Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 端口类型转换常量
     */
    private static final int ONE_HUNDRED_AND_FORTY = 140;

    /**
     * 端口类型转换常量
     */
    private static final int ONE_HUNDRED_AND_FORTY_ONE = 141;

    /**
     * 端口类型转换常量
     */
    private static final int TWO_HUNDRED_AND_FORTY = 240;

    /**
     * 数字
     */
    private static final int ONE_MILLION = 1000000;

    /**
     * Set in batch 2 when no shaping reads were built and the disable command was sent alone as
     * batch 3; batch 3 then ends the initializer instead of queuing batch 4.
     */
    private boolean turnOffSwitch;

    /**
     * 根据命令发送次数获取命令列表
     *
     * @param sendTimes 命令发送次数
     * @param cmdResultList 命令结果集合
     * @param needSendCmdMap 命令发送次数及命令集合
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                           Map<Integer, List<String>> needSendCmdMap) {
        // sendTimes is the number of the batch whose results are in cmdResultList, and each case
        // stores the next batch under sendTimes + 1.
        switch (sendTimes) {
            case 1:
                List<String> secondBatchCmds = handleFirstBatchResults(cmdResultList);
                // No port with a mismatched bandwidth means nothing to collect, so the initializer
                // ends before debug mode is ever enabled.
                if (CollectionUtils.isEmpty(secondBatchCmds)) {
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    needSendCmdMap.put(2, secondBatchCmds);
                }
                break;
            case 2:
                List<String> thirdBatchCmds = handleSecondBatchResults(cmdResultList);
                if (CollectionUtils.isEmpty(thirdBatchCmds)) {
                    // Debug mode was enabled in batch 2, so even with no shaping reads it must
                    // still be disabled; the list is a fresh ArrayList, so add works.
                    thirdBatchCmds.add(":ptc-set-dbgstate:null,disable");
                    turnOffSwitch = true;
                }
                needSendCmdMap.put(3, thirdBatchCmds);
                break;
            case 3:
                if (!turnOffSwitch) {
                    // The shaping commands went out without the disable command, so debug mode is
                    // disabled in batch 4, whose result finishes the initializer.
                    needSendCmdMap.put(4, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                } else {
                    initializerState = EnumInitializerState.FINISHED;
                }
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private List<String> handleSecondBatchResults(List<CmdResult> cmdResultList) {
        List<String> ptcDebugCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.contains(command, "ims-port")) {
                // The board id is the text between the last ':' and the first ','; for
                // ":ims-port:7,255,3" this gives "7".
                String bid = command.substring(command.lastIndexOf(':')
                        + 1, command.indexOf(','));
                List<String> parames = Arrays.asList("NeIdHi", "NeIdLo", "BdIdHi", "BdIdLo", "TbTp", "VispNo", "Visp",
                        "TypeHi", "TypeLo", "LagId", "LagRole", "SubPort", "FirstHi", " FirstLo", " LastHi", "LastLo");
                // 解析命令结果
                MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
                List<Map<String, String>> portInfos = mmlTableResultHandler
                        .parseSingleResult(cmdResult.getResult(), parames);
                for (Map<String, String> portInfo : portInfos) {
                    String tbTp = MapUtils.getString(portInfo, "TbTp", "");
                    // Rows without a TbTp value are skipped, so they produce no debug command.
                    if (StringUtils.isEmpty(tbTp)) {
                        // 异常场景，没有TbTp字段
                        continue;
                    }
                    // The first four characters are dropped and the rest is read as hexadecimal,
                    // so "ABCD00FF" gives 255, which becomes the second argument of the shaping
                    // read.
                    int tpValue = Integer.parseInt(tbTp.substring(4), 16);
                    ptcDebugCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bid,
                            String.format(Locale.ENGLISH, "bddm::drv drv::AsicGetTpShaping %s,%s", bid, tpValue)));
                }
            }
        }
        return ptcDebugCmds;
    }

    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        // Only the first result is parsed, because batch 1 holds the single database query.
        String result = CollectionUtils.isNotEmpty(cmdResultList) ? cmdResultList.get(0).getResult() : "";
        if (StringUtils.isEmpty(result)) {
            return Collections.emptyList();
        }
        List<String> parames = Arrays.asList("PORTTYPE", "BDID", "PORTID", "VPORTBW");
        // 解析命令结果
        MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> resMaps = mmlTableResultHandler.parseSingleResult(result, parames);
        boolean sendPtcFlag = false;
        List<String> secondBatchCmds = new ArrayList<>();
        for (Map<String, String> resMap : resMaps) {
            String portType = MapUtils.getString(resMap, "PORTTYPE", "");
            // PORTTYPE is hexadecimal and its lowest byte is discarded, so "8D00" (36096) gives
            // 141.
            int portTypeNew = Integer.parseInt(portType, 16) >> 8;
            // Only port types from 141 to 239 are checked; all others are ignored.
            if (portTypeNew >= ONE_HUNDRED_AND_FORTY_ONE && portTypeNew < TWO_HUNDRED_AND_FORTY) {
                String vportBW = MapUtils.getString(resMap, "VPORTBW", "");
                // The expected value is the port type minus 140. For port type 141 and VPORTBW
                // "F4240" (1000000), 1000000 / 1000000 = 1 equals 141 - 140 = 1, so no command is
                // added. Integer division drops any remainder.
                int vportBWCompare2 = Integer.parseInt(vportBW, 16) / ONE_MILLION;
                int totalPortType = portTypeNew - ONE_HUNDRED_AND_FORTY;
                if (vportBWCompare2 != totalPortType) {
                    String bid = MapUtils.getString(resMap, "BDID", "");
                    String port = MapUtils.getString(resMap, "PORTID", "");
                    secondBatchCmds.add(String.format(Locale.ENGLISH, ":ptn-ety-get-portcurrate:%s,255,%s", bid, port));
                    secondBatchCmds.add(String.format(Locale.ENGLISH, ":ims-port:%s,255,%s", bid, port));
                    sendPtcFlag = true;
                }
            }
        }
        // The shared service, tunnel and LAG queries and the debug-enable command are added once,
        // after all mismatched ports, so they appear only when at least one port needs a check.
        if (sendPtcFlag) {
            // 发送额外的命令
            secondBatchCmds.add(":ethn-cfg-get-vuni:e-lan,0,0");
            secondBatchCmds.add(":ethn-cfg-get-vuniex:e-lan,0,0");
            secondBatchCmds.add(":ethn-cfg-get-vuni:e-line,0,0");
            secondBatchCmds.add(":ethn-cfg-get-vuniex:e-line,0,0");
            secondBatchCmds.add(":mpls-tnl-get-statictnl:0");
            secondBatchCmds.add(":ethnex-cfg-get-lag:0");
            secondBatchCmds.add(":ptc-set-dbgstate:null,enable");
        }
        return secondBatchCmds;
    }

    @Override
    public void init() {
        // On a version mismatch no command is queued and the initializer finishes at once.
        if (isVersionMatch()) {
            needSendCmdMap.put(1, Collections.singletonList(":dbms-query:\"l1base.dbf\",mdb"));
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 校验当前版本是否匹配
     *
     * @return 校验结果：true-是，false-否
     */
    private boolean isVersionMatch() {
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
                .getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neVRCVer = neBaseInfoMode.getNeVRCVer();
        String neSPHVer = neBaseInfoMode.getNeSPHVer();
        // Each branch compares version strings in lexicographic order, and StringUtils.compare
        // ranks null below any string, so a null SPH version passes the "<=" checks.
        if (StringUtils.contains(neVRCVer, "V100R005C00")) {
            return StringUtils.compare(neSPHVer, "SPH330") <= 0
                    && StringUtils.compare(neVRCVer, "V100R005C00SPC310") <= 0;
        } else if (StringUtils.contains(neVRCVer, "V100R005C20")) {
            return StringUtils.compare(neSPHVer, "SPH320") <= 0
                    && StringUtils.compare(neVRCVer, "V100R005C20SPC200") <= 0;
        } else if (StringUtils.contains(neVRCVer, "V100R003C05")) {
            // For these three version lines a patch version must be empty or null for the check to
            // pass.
            return StringUtils.isEmpty(neSPHVer) && StringUtils.compare(neVRCVer, "V100R003C05SPC200") <= 0;
        } else if (StringUtils.contains(neVRCVer, "V100R005C10")) {
            return StringUtils.isEmpty(neSPHVer) && StringUtils.compare(neVRCVer, "V100R005C10SPC200") <= 0;
        } else if (StringUtils.contains(neVRCVer, "V100R006C00")) {
            return StringUtils.isEmpty(neSPHVer) && StringUtils.compare(neVRCVer, "V100R006C00SPC200") <= 0;
        }
        return false;
    }
}
