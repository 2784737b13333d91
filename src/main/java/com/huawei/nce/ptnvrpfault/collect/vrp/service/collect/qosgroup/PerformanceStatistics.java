/*
 * Sends a fixed sequence of diagnose-view display commands to a VRP network element through
 * CmdUtil.sendCmdOnVrp to gather QoS performance-statistics output. Each public entry point enters
 * the diagnose view, reads the board list, queries every configured statistics-task and the
 * QOSTrafficPly table, and then runs one forwarding-engine path (fei, feicommon or feibase). Each
 * path reads cst-pool entries once from the last board's slot. For each board it then reads the
 * PHYGID CST table, decodes its rows into decimal GIDs with handlegIdInfo, and hands them to
 * collectStatInfo, which samples each GID's linear statistics entry twice.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.qosgroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeiBaseInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeicommonInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.FeicommonTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 性能统计流策略
 *
 */
public class PerformanceStatistics {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PerformanceStatistics.class);

    /**
     * GID解析的start
     */
    private static final int GID_INDEX_24 = 24;
    /**
     * Character positions inside the GID column that handlegIdInfo reads. Each supplies one
     * character, and the four are joined in reverse order (30, 28, 26, 24) to form a hex number.
     */
    private static final int GID_INDEX_26 = 26;
    private static final int GID_INDEX_28 = 28;
    private static final int GID_INDEX_30 = 30;
    /**
     * Radix used to parse the joined GID characters as hexadecimal before they are written back as
     * a decimal string.
     */
    private static final int HEXADECIAL = 16;
    /**
     * First line index of the ipv4-tcmp-index reply that collectStatInfo scans for the statistics
     * id; earlier lines are never looked at.
     */
    private static final int ESTIDID_START = 14;
    /**
     * Column, after splitting a reply line on blanks, that collectStatInfo reads as the statistics
     * id; a scanned line needs at least six columns.
     */
    private static final int ESTIDID_INDEX = 5;

    /**
     * {0} is the slot. The include filter keeps only PHYGID rows of the pool, and the CST id of
     * the first parsed row drives the per-board CST query. The feicommon and feibase paths both
     * use this command.
     */
    private static final String CMD_DIS_FEICOM_FR_INC_PHYGID =
            "display feicommon slot {0} frame cst-pool all | include PHYGID";
    private static final String CMD_DIS_FEI_FR_INC_PHYGID =
            "display fei slot {0} frame cst-pool all | include PHYGID";
    /**
     * {0} is the slot; only the first parsed CLASSIFIER_OUT row is used, and only to issue an
     * extra per-board CST query.
     */
    private static final String CMD_DIS_FEICOM_FR_INC_CLASSOUT =
            "display feicommon slot {0} frame cst-pool all | include CLASSIFIER_OUT";
    private static final String CMD_DIS_FEI_FR_INC_CLASSOUT =
            "display fei slot {0} frame cst-pool all | include CLASSIFIER_OUT";
    /**
     * {0} is the slot of the last board. The first column of the first STAT_EGRESS row becomes the
     * statistics index used in the linear-table query for every board.
     */
    private static final String CMD_DIS_FEIC_FR_INC_STATEG =
            "display fe slot {0} fe-id 0 table information | include STAT_EGRESS";

    /**
     * {0} is the board slot and {1} a CST id from the cst-pool rows; the same template serves both
     * the CLASSIFIER_OUT and PHYGID tables.
     */
    private static final String CMD_DIS_FEICOM_SLOT_FR_CST_ALL =
            "display feicommon slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEI_SLOT_FR_CST_ALL =
            "display fei slot {0} frame cst {1} all";
    /**
     * {1} is a decimal GID produced by handlegIdInfo, so the hex-to-decimal conversion must happen
     * before this is formatted.
     */
    private static final String CMD_DIS_FE_SLOT_FE0_TA_IP =
            "display fe slot {0} fe-id 0 table ipv4-tcmp-index {1}";

    /**
     * {1} is the STAT_EGRESS statistics index and {2} the statistics id read from the
     * ipv4-tcmp-index reply.
     */
    private static final String CMD_DIS_FE_SLOT_FE0_TA_LIN =
            "display fe slot {0} fe-id 0 table linear {1} {2}";

    private static final String CMD_DIS_CUR_INC_STAT_TASK =
            "display current-configuration | section include statistics-task";
    /**
     * {0} is the task name, taken from the second blank-separated column of each statistics-task
     * line.
     */
    private static final String CMD_DIS_PM_STAT_D0 =
            "display pm statistics {0} data-index 0";

    private static final String CMD_DIS_CFG_DATA_TAB_QOS_TRAFF =
            "display configuration data running table-data QOSTrafficPly";

    /**
     * CST表数据行的匹配规则及日志标签
     */
    private static final String CSTID_PATTERM = "^\\d+\\s+\\d+\\s+\\d+.+";
    private static final String CLASSOUT_LOGTAG = "nCLASSIFIER_OUT:{}";
    private static final String PHYGID_LOGTAG = "PHYGID:{}";

    /**
     * 获取采集的任务信息
     *
     * @param context iContext
     * @param neAgent INeAgent
     */
    private void collectTaskInfoList(IContext context, INeAgent neAgent) {
        // Requires leading whitespace before the keyword, so only indented statistics-task lines
        // of the section output are kept.
        String patternStr = "^\\s+statistics-task\\s+.*";
        List<String> filterList = TableAnalyze.filterLineData(patternStr,
                CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CUR_INC_STAT_TASK));

        filterList.forEach(task -> {
            // Index 1 is the word following statistics-task. If the split yields a single column,
            // indexing it throws ArrayIndexOutOfBoundsException.
            String[] strArr = TableAnalyze.getColumnBySplitBlank(task);
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_PM_STAT_D0, strArr[1]));
        });
    }

    /**
     * GID的处理
     *
     * @param recData List
     * @return List
     */
    private List<String> handlegIdInfo(List<String> recData) {
        List<String> gidList = new ArrayList<>();
        for (String recLine : recData) {
            // 注意空格不一样，可能是8个空格，可能是1个空格，所以，可以根据中间word字段，一起分割解析,gid列是index为1
            String targetRec = TableAnalyze.getColumnBySplitBlank(recLine)[1];

            // A GID column shorter than 31 characters cannot supply position 30, so the row is
            // skipped rather than letting substring throw.
            if (targetRec.length() < (GID_INDEX_30 + 1)) {
                continue;
            }
            // 注意下面四个参数的顺序
            String gId1 = targetRec.substring(GID_INDEX_24, GID_INDEX_24 + 1);
            String gId2 = targetRec.substring(GID_INDEX_26, GID_INDEX_26 + 1);
            String gId3 = targetRec.substring(GID_INDEX_28, GID_INDEX_28 + 1);
            String gId4 = targetRec.substring(GID_INDEX_30, GID_INDEX_30 + 1);

            // A character that is not a hex digit makes Integer.parseInt throw
            // NumberFormatException. Nothing in this class catches it, so it ends the whole
            // collection.
            String res = gId4 + gId3 + gId2 + gId1;
            // 十六进制转成十进制
            res = Integer.toString(Integer.parseInt(res, HEXADECIAL));
            gidList.add(res);
        }
        return gidList;
    }

    /**
     * 收集线流
     *
     * @param context   iContext
     * @param neAgent   INeAgent
     * @param slot      String
     * @param gidList   List<String>
     * @param statindex String
     */
    private void collectStatInfo(IContext context, INeAgent neAgent, String slot,
                                 List<String> gidList, String statindex) {
        gidList.forEach(gid -> {
            // One ipv4-tcmp-index query per GID, in the order handlegIdInfo produced them.
            String result = CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FE0_TA_IP, slot, gid));
            String[] statisticsInfo = result.split("\n");
            String estatID = null;
            int loop = statisticsInfo.length - 1;
            for (int j = ESTIDID_START; j < loop - 1; j++) {
                String statResult = statisticsInfo[j];
                String[] strArr = TableAnalyze.getColumnBySplitBlank(statResult);
                estatID = strArr[ESTIDID_INDEX];
            }
            // Only the literal "0" skips this GID. The return leaves just this lambda call, so
            // forEach continues with the next GID.
            if (StringUtils.equals(estatID, "0")) {
                return;
            }
            // The same linear entry is read twice with a one-second pause between, giving two
            // samples of the counter taken about a second apart.
            CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FE0_TA_LIN, slot, statindex, estatID));
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                // An interrupt during the pause is only logged, and the second read is still sent.
                LOGGER.error("Thread is interrupted, {}", e);
            }
            CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FE0_TA_LIN, slot, statindex, estatID));
        });
    }

    /**
     * 收集Feicommon的信息
     *
     * @param context     iContext
     * @param neAgent     INeAgent
     * @param deviceInfos List<DeviceInfo>
     */
    private void collectFeicommonInfo(IContext context, INeAgent neAgent,
                                      List<DeviceInfo> deviceInfos) {
        // No boards means no slot for the pool queries, so no command is sent at all.
        if (deviceInfos.isEmpty()) {
            return;
        }
        // 以最后一张卡查询cst-pool信息
        String slot = null;
        // Pool-level queries use the last board in the list, so the order of deviceInfos decides
        // which slot's cst-pool and STAT_EGRESS data serve every board.
        String tagSlot = deviceInfos.get(deviceInfos.size() - 1).getSlot();

        // display feicommon slot 9 frame cst-pool all | include PHYGID
        List<FeicommonInfo> phyIdInfos = FeicommonTableUtil.analyzeFeicTable("\\d{1,}\\s+CST_PHYGID\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_FR_INC_PHYGID, tagSlot)));

        // display feicommon slot 9 frame cst-pool all | include CLASSIFIER_OUT
        List<FeicommonInfo> classOutIdInfos = FeicommonTableUtil.analyzeFeicTable("\\d{1,}\\s+CLASSIFIER_OUT\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_FR_INC_CLASSOUT, tagSlot)));

        // display feicommon slot 9 frame cst 40 all
        List<String> recData;
        // display fe slot 9 fe-id 0 table information | include STAT_EGRESS
        List<String> statEgress = TableAnalyze.filterLineData("\\d+\\s+STAT_EGRESS\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEIC_FR_INC_STATEG, tagSlot)));

        // Pool results are fetched once before the loop and reused for each board; only the first
        // entry of each list is ever used.
        for (DeviceInfo deviceInfo : deviceInfos) {
            // Without a PHYGID entry there is no CST id to query, so every board is skipped and
            // nothing further is sent.
            if (phyIdInfos.isEmpty()) {
                continue;
            }
            slot = deviceInfo.getSlot();

            // Queried per board only when the pool listed a CLASSIFIER_OUT entry; its reply is not
            // parsed here.
            if (!classOutIdInfos.isEmpty()) {
                LOGGER.info(CLASSOUT_LOGTAG, classOutIdInfos.get(0).
                        getCstId());
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_SLOT_FR_CST_ALL, slot,
                                classOutIdInfos.get(0).getCstId()));
            }

            LOGGER.info(PHYGID_LOGTAG, phyIdInfos.get(0).getCstId());
            // Keeps only rows starting with three blank-separated numbers, the CST data rows whose
            // second column handlegIdInfo decodes.
            recData = TableAnalyze.filterLineData(CSTID_PATTERM,
                    CmdUtil.sendCmdOnVrp(context, neAgent,
                            MessageFormat.format(CMD_DIS_FEICOM_SLOT_FR_CST_ALL, slot,
                                    phyIdInfos.get(0).getCstId())));
            // 暂时用索引为0的数据
            if (statEgress.isEmpty()) {
                // Without a STAT_EGRESS row there is no statistics index, so GID handling is
                // skipped even though this board's CST tables were already read.
                continue;
            }

            // First column of the first STAT_EGRESS row; it is computed again each pass but is the
            // same for every board.
            String statindex = TableAnalyze.getColumnBySplitBlank(statEgress.get(0))[0];
            // gid的处理
            List<String> gidList = handlegIdInfo(recData);
            collectStatInfo(context, neAgent, slot, gidList, statindex);
        }
    }

    /**
     * 收集FEI-Base的信息
     *
     * @param context     iContext
     * @param neAgent     INeAgent
     * @param deviceInfos List<DeviceInfo>
     */
    private void collectFeiBaseInfo(IContext context, INeAgent neAgent,
                                    List<DeviceInfo> deviceInfos) {
        if (deviceInfos.isEmpty()) {
            return;
        }
        // 以最后一张卡查询cst-pool信息
        String slot = null;
        // Same flow as collectFeicommonInfo, with the same feicommon commands. The pool rows are
        // parsed by analyzeFeiBaseTable, whose patterns capture the number after an "Id:" prefix
        // instead of a leading number.
        String tagSlot = deviceInfos.get(deviceInfos.size() - 1).getSlot();

        // display feicommon slot 10 frame cst-pool all | include PHYGID
        List<FeiBaseInfo> feibasePhyIdInfos =
                FeicommonTableUtil.analyzeFeiBaseTable("Id\\:([0-9]+)\\)CST_PHYGID\\s+.+",
                        CmdUtil.sendCmdOnVrp(context, neAgent,
                                MessageFormat.format(CMD_DIS_FEICOM_FR_INC_PHYGID, tagSlot)));
        // display feicommon slot 10 frame cst-pool all | include CLASSIFIER_OUT
        List<FeiBaseInfo> feiclassOutIdInfos =
                FeicommonTableUtil.analyzeFeiBaseTable("Id\\:([0-9]+)\\)CLASSIFIER_OUT\\s+.+",
                        CmdUtil.sendCmdOnVrp(context, neAgent,
                                MessageFormat.format(CMD_DIS_FEICOM_FR_INC_CLASSOUT, tagSlot)));
        // display feicommon slot 10 frame cst 4 all
        List<String> recData;
        // display fe slot 9 fe-id 0 table information | include STAT_EGRESS
        List<String> feistatEgress = TableAnalyze.filterLineData("\\d+\\s+STAT_EGRESS\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEIC_FR_INC_STATEG, tagSlot)));

        for (DeviceInfo deviceInfo : deviceInfos) {
            if (feibasePhyIdInfos.isEmpty()) {
                continue;
            }
            slot = deviceInfo.getSlot();

            if (!feiclassOutIdInfos.isEmpty()) {
                LOGGER.info(CLASSOUT_LOGTAG, feiclassOutIdInfos.get(0).
                        getCstId());
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_SLOT_FR_CST_ALL, slot,
                                feiclassOutIdInfos.get(0).getCstId()));
            }

            LOGGER.info(PHYGID_LOGTAG, feibasePhyIdInfos.get(0).getCstId());
            recData = TableAnalyze.filterLineData(CSTID_PATTERM,
                    CmdUtil.sendCmdOnVrp(context, neAgent,
                            MessageFormat.format(CMD_DIS_FEICOM_SLOT_FR_CST_ALL, slot,
                                    feibasePhyIdInfos.get(0).getCstId())));

            // As in the other paths, this check comes after the CST queries, so those commands are
            // still sent for each board.
            if (feistatEgress.isEmpty()) {
                continue;
            }
            // 暂时用索引为0的数据
            String statindex = TableAnalyze.getColumnBySplitBlank(feistatEgress.get(0))[0];
            // gid的处理
            List<String> gidList = handlegIdInfo(recData);
            collectStatInfo(context, neAgent, slot, gidList, statindex);
        }

    }

    /**
     * 收集Fei的信息
     *
     * @param context     iContext
     * @param neAgent     INeAgent
     * @param deviceInfos List<DeviceInfo>
     */
    private void collectFeiInfo(IContext context, INeAgent neAgent,
                                List<DeviceInfo> deviceInfos) {
        if (deviceInfos.isEmpty()) {
            return;
        }
        // 以最后一张卡查询cst-pool信息
        String slot = null;
        // Same flow as collectFeicommonInfo, but the cst-pool and CST queries use the fei command
        // family. The STAT_EGRESS query is the same fe command in every path.
        String tagSlot = deviceInfos.get(deviceInfos.size() - 1).getSlot();
        // display fei slot 8 frame cst-pool all | include PHYGID
        List<FeicommonInfo> feiphyIdInfos = FeicommonTableUtil.analyzeFeicTable("\\d{1,}\\s+CST_PHYGID\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_FR_INC_PHYGID, tagSlot)));
        // display fei slot 8 frame cst-pool all | include CLASSIFIER_OUT
        List<FeicommonInfo> feiclassOutIdInfos = FeicommonTableUtil.analyzeFeicTable("\\d{1,}\\s+CLASSIFIER_OUT\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_FR_INC_CLASSOUT, tagSlot)));

        // display fei slot 9 frame cst 40 all
        List<String> recData;
        // display fe slot 9 fe-id 0 table information | include STAT_EGRESS
        List<String> feistatEgress = TableAnalyze.filterLineData("\\d+\\s+STAT_EGRESS\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEIC_FR_INC_STATEG, tagSlot)));

        for (DeviceInfo deviceInfo : deviceInfos) {
            if (feiphyIdInfos.isEmpty()) {
                continue;
            }
            slot = deviceInfo.getSlot();

            if (!feiclassOutIdInfos.isEmpty()) {
                LOGGER.info(CLASSOUT_LOGTAG, feiclassOutIdInfos.get(0).
                        getCstId());
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_SLOT_FR_CST_ALL, slot,
                                feiclassOutIdInfos.get(0).getCstId()));
            }

            LOGGER.info(PHYGID_LOGTAG, feiphyIdInfos.get(0).getCstId());
            // display fei slot 9 frame cst 40 all
            recData = TableAnalyze.filterLineData(CSTID_PATTERM,
                    CmdUtil.sendCmdOnVrp(context, neAgent,
                            MessageFormat.format(CMD_DIS_FEI_SLOT_FR_CST_ALL, slot,
                                    feiphyIdInfos.get(0).getCstId())));
            if (feistatEgress.isEmpty()) {
                continue;
            }
            // 暂时用索引为0的数据StatIndex
            String statindex = TableAnalyze.getColumnBySplitBlank(feistatEgress.get(0))[0];
            // gid的处理
            List<String> gidList = handlegIdInfo(recData);
            collectStatInfo(context, neAgent, slot, gidList, statindex);
        }
    }

    /**
     * 主站主控79版本及以上，并且子站版本r021c00spc100及以上
     *
     * @param context    iContext
     * @param neAgent    INeAgent
     * @param filterList List<CmdVo>
     * @return ScriptResponse
     */
    public ScriptResponse collectPerforStcs79HighEqualR021C00SPC100(IContext context, INeAgent neAgent,
            List<CmdVo> filterList) {
        // Entered before anything else, so every display command in this sequence is sent after
        // the diagnose view is entered.
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED));
        //收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        // 收集Fei的信息
        collectFeiInfo(context, neAgent, deviceInfos);
        // The response is built from the context alone and does not depend on any command output
        // read in this method.
        return BaseCollectSrv.buildSuccessResponse(context);

    }

    /**
     * 主站主控79版本1及以上，根据子站的版本采集
     *
     * @param context    iContext
     * @param neAgent    INeAgent
     * @param filterList List<CmdVo>
     * @return ScriptResponse
     */
    public ScriptResponse collectPerforStcs79LowR021C00SPC100HighEqualR008C00(IContext context, INeAgent neAgent,
        List<CmdVo> filterList) {
        // Same sequence as collectPerforStcs79HighEqualR021C00SPC100, except that the feicommon
        // path is run at the end.
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
            CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED));
        //收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        collectFeicommonInfo(context, neAgent, deviceInfos);
        return BaseCollectSrv.buildSuccessResponse(context);

    }

    /**
     * 主站主控79版本以下，根据子站的版本采集
     *
     * @param context    iContext
     * @param neAgent    INeAgent
     * @param filterList List<CmdVo>
     * @return ScriptResponse
     */
    public ScriptResponse collectPerforStcs79LowR008C00(IContext context, INeAgent neAgent,
        List<CmdVo> filterList) {
        // Same sequence with the feibase path, which sends the feicommon commands but parses pool
        // rows with the Id-style patterns.
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
            CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED));
        //收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        // 收集Feibase的信息
        collectFeiBaseInfo(context, neAgent, deviceInfos);
        return BaseCollectSrv.buildSuccessResponse(context);

    }


    /**
     * 其他,Masterslot非79/99/共用单板，根据子站的版本采集
     *
     * @param context 数据上下文
     * @param neAgent 网元模型
     * @param filterList 过滤出来的脚本命令
     * @return 成功响应
     */
    public ScriptResponse collectPerforStcsOtherHighEqualR021C00SPC100(IContext context, INeAgent neAgent,
            List<CmdVo> filterList) {
        // Boards come from the CMD_DIS_DEV_INC_MAS listing instead of the registered-LC listing
        // used by the 79 entry points; the rest matches the fei sequence.
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS));
        // 收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        // 收集Fei的信息
        collectFeiInfo(context, neAgent, deviceInfos);
        return BaseCollectSrv.buildSuccessResponse(context);

    }

    /**
     * Masterslot board listing combined with the feicommon path; the order of steps is the same as
     * in the other entry points.
     */
    public ScriptResponse collectPerforStcsOtherLowR021C00SPC100HighEqualR008C00(IContext context, INeAgent neAgent,
        List<CmdVo> filterList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
            CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS));
        // 收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        collectFeicommonInfo(context, neAgent, deviceInfos);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Masterslot board listing combined with the feibase path.
     */
    public ScriptResponse collectPerforStcs990LowR008C00(IContext context, INeAgent neAgent,
        List<CmdVo> filterList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
            CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS));
        // 收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        // 收集Feibase的信息
        collectFeiBaseInfo(context, neAgent, deviceInfos);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Fei-family GID lookup without statistics sampling. No STAT_EGRESS query is made, and each
     * GID only gets an ipv4-tcmp-index read.
     */
    public ScriptResponse collectPerforStcs980BHighEqualR021C00SPC100(IContext context, INeAgent neAgent,
        List<CmdVo> filterList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // 获取单板信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
            CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS));
        // 收集任务信息
        collectTaskInfoList(context, neAgent);
        // 采Qos规则
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CFG_DATA_TAB_QOS_TRAFF);
        /*
         * 查找gid: display fei slot 8 frame cst-pool all | include PHYGID
         */

        if (deviceInfos.isEmpty()) {
            // Returns early after task and QoS data were already requested, because without boards
            // there is no slot for the pool queries.
            return BaseCollectSrv.buildSuccessResponse(context);
        }

        String tagSlot = deviceInfos.get(deviceInfos.size() - 1).getSlot();

        List<FeicommonInfo> feiphyIdInfos = FeicommonTableUtil.analyzeFeicTable("\\d{1,}\\s+CST_PHYGID\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_FR_INC_PHYGID, tagSlot)));

        // display fei slot 8 frame cst-pool all | include CLASSIFIER_OUT
        List<FeicommonInfo> feicomclassOutIdInfos = FeicommonTableUtil.analyzeFeicTable("\\d{1,}\\s+CLASSIFIER_OUT\\s+.+",
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_FR_INC_CLASSOUT, tagSlot)));

        // display fei slot 9 frame cst 40 all
        List<String> recData;

        // 只查找gid
        for (DeviceInfo deviceInfo : deviceInfos) {
            // Without a PHYGID pool entry every board is skipped, and the method still returns
            // success.
            if (feiphyIdInfos.isEmpty()) {
                continue;
            }
            String slot = deviceInfo.getSlot();

            if (!feicomclassOutIdInfos.isEmpty()) {
                LOGGER.info(CLASSOUT_LOGTAG, feicomclassOutIdInfos.get(0).
                        getCstId());
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_SLOT_FR_CST_ALL, slot,
                                feicomclassOutIdInfos.get(0).getCstId()));
            }

            LOGGER.info(PHYGID_LOGTAG, feiphyIdInfos.get(0).getCstId());
            // display fei slot 9 frame cst 40 all
            recData = TableAnalyze.filterLineData(CSTID_PATTERM,
                    CmdUtil.sendCmdOnVrp(context, neAgent,
                            MessageFormat.format(CMD_DIS_FEI_SLOT_FR_CST_ALL, slot,
                                    feiphyIdInfos.get(0).getCstId())));
            List<String> gidList = handlegIdInfo(recData);
            // The ipv4-tcmp-index reply is sent but not scanned for a statistics id, so no
            // linear-table reads follow in this entry point.
            gidList.forEach(gid -> CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FE0_TA_IP, slot, gid)));
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
