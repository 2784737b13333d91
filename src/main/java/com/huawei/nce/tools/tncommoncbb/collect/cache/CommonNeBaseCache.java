/*
 * Parses one network element's common command results into a base-info model (NE id, device type,
 * software, package and patch versions) and a system-time model, and stores both as one item in
 * the NE-level collect cache. The cache key is built from the task id, the NE id and a fixed
 * suffix. The getters and clearByTaskId rebuild that key from the task id and the NE id held in
 * ContextCache. cacheCommonNeInfo must therefore run first, with the same NE id the context
 * reports, or the getters return fresh empty models. The parsing helpers are static; cache access
 * goes through one eager singleton.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cache;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.SysCurTimeMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.NeBaseInfoItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectCacheItem;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用基础信息缓存
 *
 */
public final class CommonNeBaseCache {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(CommonNeBaseCache.class);

    /**
     * 基础信息缓存KEY
     */
    private static final String NE_BASE_CACHE_KEY = "NeBaseCacheKey";

    /**
     * Created eagerly at class load, so getInstance needs no locking and callers always share this
     * one object.
     */
    private static final CommonNeBaseCache INSTANCE = new CommonNeBaseCache();

    private CommonNeBaseCache() {
    }

    public static CommonNeBaseCache getInstance() {
        return INSTANCE;
    }

    /**
     * 解析设备通用信息命令结果
     *
     * @param taskId 任务ID
     * @param phyNeId 设备ID
     * @param cmdResultList 结果
     */
    public void cacheCommonNeInfo(String taskId, String phyNeId, List<CmdResult> cmdResultList) {
        LOGGER.info("start init common ne info, taskId {} phyNeId {}", taskId, phyNeId);
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        // The missing cache is a shared sentinel checked by reference, so the method returns
        // without parsing anything and nothing is stored.
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("init ne base model cache error, taskId {} phyNeId {} neCache is null",
                    taskId, phyNeId);
            return;
        }

        String neBaseCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId,
                NE_BASE_CACHE_KEY);
        // Reusing an existing item makes repeated calls merge. A value whose command is absent
        // from this batch keeps its earlier result, because each setter below runs only when its
        // command is present.
        ICollectCacheItem cacheItem = neCache.getByClass(neBaseCacheKey, NeBaseInfoItem.class);
        NeBaseInfoMode neBaseInfoMode;
        SysCurTimeMode sysCurTimeMode;
        if (cacheItem instanceof NeBaseInfoItem) {
            neBaseInfoMode = ((NeBaseInfoItem) cacheItem).getNeBaseInfoMode();
            sysCurTimeMode = ((NeBaseInfoItem) cacheItem).getSysCurTimeMode();
        } else {
            neBaseInfoMode = new NeBaseInfoMode();
            sysCurTimeMode = new SysCurTimeMode();
        }

        neBaseInfoMode.setNeId(phyNeId);

        neBaseInfoMode.setDeviceType(DeviceTypeUtil.getFormatDeviceTypeByContextCache());

        // Keys results by command text. The merge function keeps the later of two results for the
        // same command; without it, Collectors.toMap would throw IllegalStateException on a
        // duplicate.
        Map<String, CmdResult> cmd2ResultMap = cmdResultList.stream()
                .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));

        if (cmd2ResultMap.containsKey(":ver")) {
            // The group takes four dot-separated parts after the NeSoft label. For example,
            // "NeSoft Version 8.20.10.b01" gives 8.20.10.b01, since the last part may hold
            // lowercase letters.
            neBaseInfoMode.setNeSoftVer(CmdResultMatchUtil.getCmdResultByReg(
                    ":ver", "NeSoft[^0-9]*([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9a-z]+)", cmd2ResultMap));
            CmdResult cmdResult = cmd2ResultMap.get(":ver");
            if (cmdResult != null) {
                // 保存结果到网元级命令结果缓存
                CmdResultCache.getInstance().saveNeLevelCmdResult(":ver", cmdResult.getResult());
            }
        }

        if (cmd2ResultMap.containsKey(":sftm-query-pkgver")) {
            // The group covers Vn Rn Cn and an optional SPC or SPH suffix with digits. Trailing
            // letters are matched outside it, so "V300R019C10SPC100abc" gives V300R019C10SPC100.
            neBaseInfoMode.setNeVRCVer(CmdResultMatchUtil.getCmdResultByReg(
                    ":sftm-query-pkgver", "(V[0-9]+R[0-9]+C[0-9]+((SPC|SPH)[0-9]+)?)[a-zA-Z]*", cmd2ResultMap));
        }

        if (cmd2ResultMap.containsKey(":patchpkg-get-pkginfo:all")) {
            // Needs "run OK", then the SPH token, then trailing whitespace. The text "run OK
            // SPH005 " yields SPH005.
            neBaseInfoMode.setNeSPHVer(CmdResultMatchUtil.getCmdResultByReg(
                    ":patchpkg-get-pkginfo:all", "run\\s+OK\\s+(SPH\\d+)\\s+", cmd2ResultMap));
        }

        initSysCurTime(sysCurTimeMode, cmd2ResultMap);

        // 保存ne级别缓存
        NeBaseInfoItem neBaseInfoItem = new NeBaseInfoItem();
        // A new item wraps the models, which may be the reused ones, and put replaces any earlier
        // entry under the same key.
        neBaseInfoItem.setNeBaseInfoMode(neBaseInfoMode);
        neBaseInfoItem.setSysCurTimeMode(sysCurTimeMode);
        neCache.put(neBaseCacheKey, neBaseInfoItem);
        LOGGER.error("init common ne info finished, taskId {} phyNeId {}", taskId, phyNeId);
    }

    /**
     * Date is parsed before time. The :ver fallback runs only when both year and hour are still
     * empty, and they may have been filled by an earlier call on the cached model.
     */
    private static void initSysCurTime(SysCurTimeMode sysCurTimeMode, Map<String, CmdResult> cmd2ResultMap) {
        // 设备时间
        // 日期
        if (cmd2ResultMap.containsKey(":date")) {
            updateSysCurDate(sysCurTimeMode, cmd2ResultMap);
        }
        // 时间
        if (cmd2ResultMap.containsKey(":time")) {
            updateSysCurTime(sysCurTimeMode, cmd2ResultMap);
        }
        // 既无法获取系统日期，也无法获取系统时间，则从:ver命令结果中解析日期时间
        if (StringUtils.isEmpty(sysCurTimeMode.getYear())
                && StringUtils.isEmpty(sysCurTimeMode.getHour())) {
            updateSystemDateTimeByCmdEndInfo(sysCurTimeMode, cmd2ResultMap);
        }
    }

    /**
     * 获取当前系统日期
     *
     * @param cmd2ResultMap 命令结果信息
     */
    public static void updateSysCurDate(SysCurTimeMode sysCurTimeMode,
                                        Map<String, CmdResult> cmd2ResultMap) {
        // The regex accepts any single character as separator, but the split below uses a dash.
        // Only dash-separated dates reach the model.
        String dateResult = CmdResultMatchUtil.getCmdResultByReg(":date", "([0-9]{4}.[0-9]{1,2}.[0-9]{1,2}).*", cmd2ResultMap);
        updateSysCurDateByResultStr(sysCurTimeMode, dateResult);
    }

    private static void updateSysCurDateByResultStr(SysCurTimeMode sysCurTimeMode, String dateStr) {
        if (StringUtils.isEmpty(dateStr)) {
            return;
        }
        String[] dates = dateStr.trim().split("-");
        // Anything but exactly three parts leaves year, month and day untouched, so a bad result
        // never partly overwrites a good one.
        if (dates.length == 3) {
            sysCurTimeMode.setYear(dates[0]);
            sysCurTimeMode.setMonth(dates[1]);
            sysCurTimeMode.setDay(dates[2]);
        }
    }

    /**
     * 获取当前系统时间
     *
     * @param cmd2ResultMap 命令结果信息
     */
    public static void updateSysCurTime(SysCurTimeMode sysCurTimeMode,
                                        Map<String, CmdResult> cmd2ResultMap) {
        // The same rule applies here: the capture allows any separator, and only colon-separated
        // hour, minute and second are stored.
        String timeResult = CmdResultMatchUtil.getCmdResultByReg(":time", "([0-9]{1,2}.[0-9]{1,2}.[0-9]{1,2}).*", cmd2ResultMap);
        updateSysCurTimeByResultStr(sysCurTimeMode, timeResult);
    }

    private static void updateSysCurTimeByResultStr(SysCurTimeMode sysCurTimeMode, String timeStr) {
        if (StringUtils.isEmpty(timeStr)) {
            return;
        }
        String[] times = timeStr.trim().split(":");
        if (times.length == 3) {
            sysCurTimeMode.setHour(times[0]);
            sysCurTimeMode.setMin(times[1]);
            sysCurTimeMode.setSec(times[2]);
        }
    }

    /**
     * 根据命令返回数据解析当前系统信息
     *
     * @param cmd2ResultMap 命令执行结果信息
     */
    public static void updateSystemDateTimeByCmdEndInfo(SysCurTimeMode sysCurTimeMode,
                                                        Map<String, CmdResult> cmd2ResultMap) {
        // Reads a bracketed timestamp with a plus offset from the :ver output, such as "[y-m-d
        // h:m:s+08:00]". The group keeps the offset.
        String timeResult = CmdResultMatchUtil.getCmdResultByReg(":ver", "\\[(\\d+-\\d+-\\d+\\s\\d+:\\d+:\\d+\\++\\d+:\\d+)]", cmd2ResultMap);
        if (StringUtils.isEmpty(timeResult)) {
            return;
        }
        if (timeResult.contains("+")) {
            // Cuts at the first plus sign, so "h:m:s+08:00" becomes "h:m:s" before splitting on
            // the space.
            timeResult = timeResult.substring(0, timeResult.indexOf("+"));
        }
        // The first token is the date and the second is the time. A missing token stays an empty
        // string, which the helpers ignore.
        String[] dateTimeArray = timeResult.trim().split(" ");
        String dateStr = "";
        if (dateTimeArray.length > 0) {
            dateStr = dateTimeArray[0];
        }
        updateSysCurDateByResultStr(sysCurTimeMode, dateStr);

        String timeStr = "";
        if (dateTimeArray.length > 1) {
            timeStr = dateTimeArray[1];
        }

        updateSysCurTimeByResultStr(sysCurTimeMode, timeStr);
    }

    /**
     * 获取当前系统时间信息
     *
     * @param taskId 任务id
     * @return 系统时间信息
     */
    public SysCurTimeMode getSysCurTimeMode(String taskId) {
        // The NE id comes from the context, not from a parameter. It must match the one passed to
        // cacheCommonNeInfo for the key to hit.
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        String phyNeId = ContextCache.getInstance().getNeId();
        // This empty model is returned when the cache is missing or holds no item, so callers get
        // a non-null value in those two cases.
        SysCurTimeMode sysCurTimeMode = new SysCurTimeMode();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("get ne level cache error, taskId {} phyNeId {} neCache is null",
                    taskId, phyNeId);
            return sysCurTimeMode;
        }

        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_BASE_CACHE_KEY);

        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, NeBaseInfoItem.class);
        if (cacheItem instanceof NeBaseInfoItem) {
            sysCurTimeMode = ((NeBaseInfoItem) cacheItem).getSysCurTimeMode();
        } else {
            LOGGER.info("get ne level cache error, taskId {} phyNeId {} ne time info is null",
                    taskId, phyNeId);
        }
        return sysCurTimeMode;
    }

    /**
     * 获取设备基础信息
     *
     * @param taskId 任务id
     * @return 设备基础信息
     */
    public NeBaseInfoMode getNeBaseInfoMode(String taskId) {
        // Mirrors getSysCurTimeMode: same key, same fallback to a new empty model, but returns the
        // base-info half of the item.
        CollectCacheService neCache = ContextCache.getInstance().getNeLevelCache();
        String phyNeId = ContextCache.getInstance().getNeId();
        NeBaseInfoMode neBaseInfoMode = new NeBaseInfoMode();
        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.error("get cache error, taskId {} phyNeId {} neCache is null",
                    taskId, phyNeId);
            return neBaseInfoMode;
        }

        String cacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId, NE_BASE_CACHE_KEY);

        ICollectCacheItem cacheItem = neCache.getByClass(cacheKey, NeBaseInfoItem.class);
        if (cacheItem instanceof NeBaseInfoItem) {
            neBaseInfoMode = ((NeBaseInfoItem) cacheItem).getNeBaseInfoMode();
        } else {
            LOGGER.info("get cache error, taskId {} phyNeId {} ne base info is null",
                    taskId, phyNeId);
        }
        return neBaseInfoMode;
    }

    /**
     * 根据任务ID从网元缓存中删除缓存信息
     *
     * @param taskId 任务ID
     */
    public void clearByTaskId(String taskId) {
        // The variable is declared as the interface, yet the sentinel test still compares by
        // reference with the same shared empty service.
        ICollectCache neCache = ContextCache.getInstance().getNeLevelCache();
        String phyNeId = ContextCache.getInstance().getNeId();

        if (neCache == CollectCacheService.EMPTY_CACHE_SERVICE) {
            LOGGER.info("clear cache error, taskId {} phyNeId {} neCache is null",
                    taskId, phyNeId);
            return;
        }

        String neBaseCacheKey = CommonCmdResultUtil.getTaskNeCollectId(taskId, phyNeId,
                NE_BASE_CACHE_KEY);
        // Removes only this task's base-info entry for the context's NE. Other keys in the
        // NE-level cache are left as they are.
        if (neCache.containsKey(neBaseCacheKey)) {
            neCache.remove(neBaseCacheKey);
        }
    }
}
