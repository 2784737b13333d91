/*
 * Sends a dump command for class IEthAdapt.CEthAdapt on the active SCC slot when the element's
 * software version is at least 05.35. init reads the cached class-to-function map for that slot.
 * If the map has entries, init sends the dump at once as batch 1. If the map is empty, init first
 * queries moduleinfo, and handleResultBySendTimes builds the dump from the reply as batch 2. Any
 * batch after the first ends the task.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.DumpParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L620021012Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * The same class ID is the key looked up in the cache or in the moduleinfo table, and it is
     * the class argument of the dump command.
     */
    private static final String MODULE_CLASS_ID = "IEthAdapt.CEthAdapt";

    /**
     * 根据发送次数处理上一批命令的结果，必要时放入下一批需要发送的dump命令
     *
     * @param sendTimes 已经发送的次数
     * @param cmdResultList 上一次批量命令的执行结果
     * @param needSendCmdMap 保存需要下次发送命令的map，可以按需放入新的命令
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        // 根据发送次数判断是否结束
        if (sendTimes == 1) {
            // Only the reply to batch 1 can queue more work. Replies to batch 2, or a dump sent as
            // batch 1, end here or in the command check below.
            handleFirstBatchRes(cmdResultList);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }

    }

    private void handleFirstBatchRes(List<CmdResult> cmdResultList) {
        // 检查上次发送的批量命令结果
        if (CollectionUtils.isEmpty(cmdResultList)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Only the first result is read, since every batch 1 built by init holds a single command.
        CmdResult cmdResult = cmdResultList.get(0);
        if (cmdResult == null) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        String command = cmdResult.getCommand();
        // 只处理 moduleinfo 命令的回显
        if (!StringUtils.contains(command, "moduleinfo")) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 获取当前设备的主用SCC槽位号
        String mSccBid = PlatformParamUtil.getSccInfo().getSlotId();
        // 解析 moduleinfo 表格
        List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(cmdResult.getResult(),
                Arrays.asList("Class-ID", "Function-ID", "Ptr-Addr"));
        // The first row whose Class-ID equals the constant, ignoring case, queues the dump as
        // batch 2. If no row matches, nothing is queued, and this method leaves the state
        // unchanged.
        for (Map<String, String> resMap : resMaps) {
            String classId = MapUtils.getString(resMap, "Class-ID", "");
            if (StringUtils.equalsIgnoreCase(classId, MODULE_CLASS_ID)) {
                String functionId = MapUtils.getString(resMap, "Function-ID", "");
                // The Function-ID from the table is used as it stands, with no "0x" check as in
                // init.
                needSendCmdMap.put(2, Collections.singletonList(
                        String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"%s\",\"%s\"",
                                mSccBid, MODULE_CLASS_ID, functionId)));
                break;
            }
        }
    }

    /**
     * 根据版本和缓存的 moduleinfo 生成首批命令
     */
    @Override
    public void init() {
        // Four outcomes follow: no SCC slot finishes; an empty cache queries moduleinfo; a cache
        // without the class finishes; otherwise the dump is sent as batch 1.
        if (isNeSoftVerMatch()) {
            // 获取当前设备的主用SCC槽位号
            String mSccBid = PlatformParamUtil.getSccInfo().getSlotId();
            if (StringUtils.isEmpty(mSccBid)) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            // 获取该槽位缓存的类ID到函数ID的映射
            Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(mSccBid);
            if (MapUtils.isEmpty(clsID2FunIDMap)) {
                // 发送 moduleinfo 查询命令
                needSendCmdMap.put(1,
                        Collections.singletonList(
                        String.format(Locale.ENGLISH, ":mon-get-moduleinfo:%s", mSccBid)));
                initializerState = EnumInitializerState.INITIALIZED;
                return;
            }
            if (!clsID2FunIDMap.containsKey(MODULE_CLASS_ID)) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            // 生成dump命令
            String cmd;
            String funcId = clsID2FunIDMap.get(MODULE_CLASS_ID);
            // A cached ID such as "0x1A2B" is passed through. Any ID without the "0x" prefix is
            // replaced by an empty third argument.
            if (StringUtils.startsWith(funcId, "0x")) {
                cmd = String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"%s\",\"%s\"",
                        mSccBid
                        , MODULE_CLASS_ID, funcId);
            } else {
                cmd = String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"%s\",\"%s\"", mSccBid,
                        MODULE_CLASS_ID, "");
            }

            needSendCmdMap.put(1, Collections.singletonList(cmd));
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }


    }

    /**
     * 过滤版本，网元软件版本不低于 05.35 时才继续执行后续命令
     *
     * @return 是否准许执行下面的任务
     */
    private boolean isNeSoftVerMatch() {
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
                .getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neSoftVer = neBaseInfoMode.getNeSoftVer();
        // Length 6 is the minimum so at least one character remains after the five skipped. The
        // rest is compared lexicographically: "ABCDE05.40" gives "05.40", which is at least
        // "05.35", so the result is true.
        if (StringUtils.isEmpty(neSoftVer) || neSoftVer.length() < 6) {
            return false;
        }
        // 跳过前五位，比较剩余部分
        String checkVer = neSoftVer.substring(5);
        return checkVer.compareTo("05.35") >= 0;
    }
}
