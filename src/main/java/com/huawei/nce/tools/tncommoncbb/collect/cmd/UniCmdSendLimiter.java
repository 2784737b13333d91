/*
 * Splits the commands for each command type into batches when the limiter is built, then returns
 * one batch and its type on each getSendCmdList call. init fills groupedCmdListMap and
 * allSendCmdTypeList once. The two cursor fields record the next type and the next batch, so one
 * instance makes a single pass and never rewinds. Types follow the iteration order of the map that
 * was passed in, and all batches of one type go out before the next type starts. A duplicate in
 * the MML list lowers the batch size to one for every type.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * 统一的命令下发限制器<br>
 * 初始化传入的参数，是发送给网元的所有命令。当第一次调用getSendCmdList方法，会返回一组命令为Pair<br>
 * key表示下发命令的类型，value中为本次要下发的命令，默认情况下里面的命令数量最大不会超过10条<br>
 * 再次再调用了getSendCmdList方法，会继续返回下一组下发的命令。<br>
 */
public final class UniCmdSendLimiter {
    /**
     * 默认的分组大小
     */
    private static final int DEFAULT_GROUP_SIZE = 10;

    /**
     * 当前发送的命令组类型的索引
     */
    private int curSendCmdTypeIndex = 0;

    /**
     * 当前发送的命令组索引
     */
    private int curSendCmdListIndex = 0;

    /**
     * 每组发送命令的最大数量
     */
    private int sendCmdLimitMaxSize;

    /**
     * 按照数量分组的命令列表
     */
    private Map<CmdTypeEnum, List<List<String>>> groupedCmdListMap;

    /**
     * 所有要发送的命令类型列表
     */
    private List<CmdTypeEnum> allSendCmdTypeList;

    /**
     * 统一的命令下发限制器
     *
     * @param cmdListMap 传入的命令列表
     */
    public UniCmdSendLimiter(Map<CmdTypeEnum, List<String>> cmdListMap) {
        this(cmdListMap, DEFAULT_GROUP_SIZE);
    }

    /**
     * limitMaxSize becomes the partition size, and ListUtils.partition throws
     * IllegalArgumentException for a size below one once a non-empty list is split.
     */
    public UniCmdSendLimiter(Map<CmdTypeEnum, List<String>> cmdListMap, int limitMaxSize) {
        this.sendCmdLimitMaxSize = limitMaxSize;
        init(cmdListMap);
    }

    private void init(Map<CmdTypeEnum, List<String>> cmdListMap) {
        // This must run before the partition loop, because it may lower sendCmdLimitMaxSize to 1
        // and the loop reads that field.
        checkAndReInitMaxSize(cmdListMap);
        groupedCmdListMap = new HashMap<>(4);
        allSendCmdTypeList = new ArrayList<>(4);

        if (MapUtils.isEmpty(cmdListMap)) {
            return;
        }
        for (Map.Entry<CmdTypeEnum, List<String>> cmdTypeEnumListEntry : cmdListMap.entrySet()) {
            CmdTypeEnum cmdTypeEnum = cmdTypeEnumListEntry.getKey();
            List<String> sendCmdList = cmdTypeEnumListEntry.getValue();
            if (CollectionUtils.isEmpty(sendCmdList)) {
                continue;
            }
            allSendCmdTypeList.add(cmdTypeEnum);
            // Each type gets consecutive sublists of its command list, so 23 commands with size 10
            // give batches of 10, 10 and 3.
            groupedCmdListMap.put(cmdTypeEnum, ListUtils.partition(sendCmdList, sendCmdLimitMaxSize));
        }
    }

    private void checkAndReInitMaxSize(Map<CmdTypeEnum, List<String>> cmdListMap) {
        // MML命令中存在重复命令时，每组只下发一条命令
        if (MapUtils.isEmpty(cmdListMap)) {
            return;
        }
        List<String> mmlCmdList = cmdListMap.getOrDefault(CmdTypeEnum.MML, Collections.emptyList());
        if (CollectionUtils.isEmpty(mmlCmdList)) {
            return;
        }
        Set<String> uniCmdSet = new HashSet<>(mmlCmdList);
        // A list [a, b, a] has size 3 but only 2 distinct entries, so the limit becomes 1.
        if (mmlCmdList.size() > uniCmdSet.size()) {
            sendCmdLimitMaxSize = 1;
        }
    }

    /**
     * 获取本次要发送的命令列表
     *
     * @return 返回本次要发送的命令列表
     */
    public Pair<CmdTypeEnum, List<String>> getSendCmdList() {
        Pair<CmdTypeEnum, List<String>> cmdTypeListPair = new Pair<>();
        while (curSendCmdTypeIndex < allSendCmdTypeList.size()) {
            CmdTypeEnum curSendCmdType = allSendCmdTypeList.get(curSendCmdTypeIndex);
            List<List<String>> groupedCmdList = groupedCmdListMap.getOrDefault(curSendCmdType, Collections.emptyList());
            if (CollectionUtils.isNotEmpty(groupedCmdList) && curSendCmdListIndex < groupedCmdList.size()) {
                cmdTypeListPair.first(curSendCmdType);
                cmdTypeListPair.second(groupedCmdList.get(curSendCmdListIndex));
                curSendCmdListIndex++;
                break;
            } else {
                // The current type has no batch left, so move to the next type and start again at
                // its first batch.
                curSendCmdTypeIndex++;
                curSendCmdListIndex = 0;
            }
        }
        // Once every type is used up, the loop never sets first or second, so the returned Pair
        // carries no type and no commands.
        return cmdTypeListPair;
    }
}
