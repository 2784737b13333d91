/*
 * Checks whether the device has any LAG that is not Global-VE and lists a port, and if so reads PM
 * statistics for statistics tasks bound to LAG instances. collectLagPM scans "display lag" output
 * in user view block by block, tracking for each LAG whether it is Global-VE and whether a port
 * name appears. statisticLagPM then moves to system view, enters pm view and runs "display this".
 * For each statistics-task line it looks ahead for a LAG binding line before the next task,
 * sending at most one PM statistics command per task. The collected LAG id set only decides
 * whether statisticLagPM runs; its contents are not passed on.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * lag性能的采集脚本
 */
public class LagPm {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LagPm.class);

    /**
     * 显示状态捆绑组
     */
    private static final String CMD_DIS_LAG = "display lag";

    /**
     * 统计任务LAG口板间采集到的性能数据
     */
    private static final String CMD_DIS_PM_STAT_DATA_LAG = "display pm statistics {0} data-index 0 instance-type lag";

    /**
     * 进入pm视图
     */
    private static final String CMD_PM = "pm";

    /**
     * 显示当前视图的配置信息
     */
    private static final String CMD_DIS_THIS = "display this";

    /**
     * 匹配某一行是否包含状态信息
     */
    private static final String PAT_STATE_INFO_IS = "state information is";

    /**
     * 匹配某一行是否包含Global-VE
     */
    private static final String PAT_GLOBAL_VE = "Global-VE";

    /**
     * 匹配端口名，如E0/0/2
     */
    private static final String PAT_PORT = "[a-zA-Z]+[0-9]+/[0-9]+/[0-9]+";

    /**
     * 匹配某一行statisticsTask
     */
    private static final String PAT_STATISTICS_TASK = "statistics-task";

    /**
     * 匹配某一行绑定信息
     */
    private static final String PAT_BIND_INST_LAG_INST = "binding instance-type lag instance";

    /**
     * 寻找捆绑组id
     */
    private static final Pattern PAT_LAG_ID = Pattern.compile("[a-zA-Z]+(\\d+)'s");

    /**
     * pm-display this
     */
    private static final String PAT_STAT_BIND_INFO = ".*" + PAT_STATISTICS_TASK + "|" + PAT_BIND_INST_LAG_INST + ".*";


    /**
     * lag口对应的性能显示
     *
     * @param context 脚本
     * @param agent 网元
     * @param resultList 参数信息
     */
    public ScriptResponse collectLagPM(IContext context, INeAgent agent, List<CmdVo> resultList) {
        CmdUtil.enterUserView(context, agent);
        String lagCmdResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_LAG);
        // 第一遍过滤出行
        List<String> lagInfos = TableAnalyze.filterLineData(lagCmdResult);
        // 如果是Global-VE类型的LAG不需要找绑定信息，去重物理端口LAG
        Set<String> lagIdSet = new HashSet<>();
        // lagIdTmp holds the id of the block being scanned. isGlobalVE starts true so that the
        // check at the first header, which closes a block that does not exist yet, adds nothing
        // while lagIdTmp is still null.
        String lagIdTmp = null;
        boolean isGlobalVE = true;
        boolean isPortName = false;
        // A block runs from one "state information is" line to the next; the previous block is
        // judged only when the next header appears, and the last block after the loop ends.
        for (String lagInfo : lagInfos) {
            // 找到一个别的lag
            if (Pattern.compile(PAT_STATE_INFO_IS).matcher(lagInfo).find()) {
                // 如果上一个lag是实际物理端口lag则记录到集合中
                if (!isGlobalVE && isPortName) lagIdSet.add(lagIdTmp);
                // A header such as "Eth-Trunk2's state information is:" gives id "2"; without the
                // "'s" form the whole line serves as the id.
                Matcher matcher = PAT_LAG_ID.matcher(lagInfo);
                lagIdTmp = matcher.find() ? matcher.group(1) : lagInfo;
                // 设置下一个lag为Global-VE和端口名的默认值，等待赋值
                isGlobalVE = false;
                // Both flags are cleared so only lines of the new block can set them.
                isPortName = false;
            }
            // 当前lag为Global-VE类型
            if (Pattern.compile(PAT_GLOBAL_VE).matcher(lagInfo).find()) isGlobalVE = true;
            // 当前lag下有端口
            if (Pattern.compile(PAT_PORT).matcher(lagInfo).find()) isPortName = true;
        }
        // 收尾
        if (!isGlobalVE && isPortName) lagIdSet.add(lagIdTmp);
        // For example, if every block is Global-VE or has no port line, the set stays empty and
        // only a log line is written.
        if (lagIdSet.isEmpty()) {
            LOGGER.info("Not have Lag");
        } else {
            // Only emptiness of the set matters here; statisticLagPM rereads the configuration
            // itself.
            statisticLagPM(context, agent);
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Assumes user view on entry, since it switches from user view to system view before entering
     * pm view.
     */
    private void statisticLagPM(IContext context, INeAgent agent) {
        CmdUtil.enterSystemViewFromUser(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_PM);
        // 在pm视图下查看统计任务及其绑定信息
        String pmCmdResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_THIS);
        // 第一遍过滤出行
        List<String> pmInfos = TableAnalyze.filterLineData(PAT_STAT_BIND_INFO, pmCmdResult);
        // Each statistics-task line starts a task; the filtered lines after it, up to the next
        // statistics-task line, belong to that task.
        for (int i = 0; i < pmInfos.size(); i++) {
            String linePmInfo = pmInfos.get(i);
            // 找到一个pm-instance
            String statisticsInfo = TableAnalyze.getColumnBySplitBlank(linePmInfo)[0];
            String lagName = TableAnalyze.getColumnBySplitBlank(linePmInfo)[1];
            if (PAT_STATISTICS_TASK.equals(statisticsInfo)) {
                // 继续往下找这个pm口的对应的lag信息
                for (int j = i + 1; j < pmInfos.size(); j++) {
                    String nextPmInfo = pmInfos.get(j);
                    // 已经找到别的pm口或者到头了，则放弃该lagID执行
                    String nextStatisticsInfo = TableAnalyze.getColumnBySplitBlank(nextPmInfo)[0];
                    // Reaching the next task without a LAG binding means no command is sent for
                    // the current task.
                    if (PAT_STATISTICS_TASK.equals(nextStatisticsInfo)) break;
                    // 找到lag口对应命令执行
                    if (Pattern.compile(PAT_BIND_INST_LAG_INST).matcher(nextPmInfo).find()) {
                        // With "t1" this sends "display pm statistics t1 data-index 0
                        // instance-type lag"; the break stops a second binding line from repeating
                        // it.
                        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_PM_STAT_DATA_LAG, lagName));
                        break;
                    }
                }
            }
        }
    }
}
