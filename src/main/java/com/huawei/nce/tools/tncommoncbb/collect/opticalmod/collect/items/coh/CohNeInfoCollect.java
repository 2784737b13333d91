/*
 * Answers string queries for one board about its network element: the NE type and software
 * versions, one host performance value, and the fans that cool the board. Each public query
 * returns "NA" when moduleMsaInstance is null and "Err" on bad parameters. Fan queries combine
 * three sources: the fan boards in neInfo on the board's shelf, the fan region configuration from
 * JsonParserUtil.getFanRegion() matched by shelf type and slot, and per-fan readings fetched
 * through HostCmd. Fan readings and shelf types are cached on neInfo, so later queries on the same
 * NE reuse them instead of sending new commands.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.HostCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.PhyBdInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 获取不同信息并拼接成语义信息键值对传给同厂家插件查询光模块信息
 */
public class CohNeInfoCollect extends ModuleInfoCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CohNeInfoCollect.class);

    /**
     * 构造函数
     *
     * @param moduleInfo moduleInfo
     * @param neInfo     neInfo
     * @param iNeAgent   iNeAgent
     */
    public CohNeInfoCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 获取当前单板风扇模式或者转速
     *
     * @param type type
     * @return 当前单板的风扇转速或者模式
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    private Map<String, Map<String, String>> getCurRegionMap(String type) throws PipelineTaskRunException {
        // The whole type must equal curSpeed. Current speeds are built per region from real-speed
        // readings. The other types return the shelf readings, cut down to the fans named in the
        // region configuration for this board.
        if (type.matches("curSpeed")) {
            return getCurRegionSpdMap();
        }
        Map<String, Map<String, String>> map = getFanMap(type);
        Set<String> fanBidList = getFanBidList();
        return map.entrySet().stream().filter(entry -> fanBidList.contains(entry.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Each configuration entry is read as index 0 regions, index 1 speed ids and index 2 fan
     * slots. Keys are "fanBid=region", so a fan serving two regions appears twice; fan 30 on shelf
     * 2 in region 1 gives "2-30=1".
     */
    private Map<String, Map<String, String>> getCurRegionSpdMap() throws PipelineTaskRunException {
        Map<String, Map<String, String>> fanSpdMap = new HashMap<>();
        List<List<List<String>>> allList = getFanRegionList();
        List<String> fanBidList = getFanBid();
        String shelfId = getShelfId(moduleInfo.getDecBid());
        for (List<List<String>> regList : allList) {
            for (String region : regList.get(0)) {
                for (String fanBid : regList.get(2)) {
                    // The configuration holds bare fan slots, but boards on a numbered shelf carry
                    // "shelf-slot" ids, so the prefix is added to match the decBids from
                    // getFanBid. Shelf "0" keeps the bare slot.
                    if (!StringUtils.equals(shelfId, String.valueOf(0))) {
                        fanBid = shelfId + "-" + fanBid;
                    }
                    // Fans that are named in the configuration but not installed on the shelf are
                    // skipped.
                    if (fanBidList.contains(fanBid)) {
                        Map<String, String> spdMap = new HashMap<>();
                        // Only the speed ids listed for the region are kept. An id with no reading
                        // adds nothing, so the map may end up empty.
                        for (String id : regList.get(1)) {
                            spdMap.putAll(getRealSpd(fanBid, id));
                        }
                        fanSpdMap.put(fanBid + "=" + region, spdMap);
                    }
                }
            }
        }
        return fanSpdMap;
    }

    /**
     * Reads the cached or newly fetched real-speed map and returns at most one entry: the reading
     * of fanBid under key id.
     */
    private Map<String, String> getRealSpd(String fanBid, String id) throws PipelineTaskRunException {
        Map<String, Map<String, String>> map = getFanMap("realSpeed");
        return map.entrySet().stream().filter(entry -> StringUtils.equals(entry.getKey(), fanBid))
                .flatMap(entry -> entry.getValue().entrySet().stream())
                .filter(regEntry -> StringUtils.equals(id, regEntry.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Returns a map from fan decBid to readings for this board's shelf. Any type other than the
     * three accepted ones gives an empty map, as does a shelf without fan boards.
     */
    private Map<String, Map<String, String>> getFanMap(String type) throws PipelineTaskRunException {
        Map<String, Map<String, String>> map = new HashMap<>();
        // 获取风扇模式,返回每个风扇的模式
        if (!type.matches("^(ctrlMode|realSpeed|speed)$")) {
            return map;
        }
        List<String> fanBidList = getFanBid();
        if (fanBidList.isEmpty()) {
            return map;
        }
        // 优先使用缓存
        Map<String, Map<String, Map<String, Map<String, String>>>> fanInfo = neInfo.getFanInfo();
        Map<String, Map<String, Map<String, String>>> shelfMap = new HashMap<>();
        String shelfId = getShelfId(moduleInfo.getDecBid());
        if (fanInfo.containsKey(type)) {
            shelfMap = fanInfo.get(type);
            if (shelfMap.containsKey(shelfId)) {
                map = shelfMap.get(shelfId);
            }
        }
        // 缓存中没有的风扇执行采集、
        String neType = getNeShelfType(moduleInfo.getDecBid());
        // With no known shelf type no command can be built, so only cached readings are returned
        // and nothing is written back.
        if (StringUtils.equals(neType, "Err")) {
            return map;
        }
        // The lambda below needs an effectively final reference to the current map.
        Map<String, Map<String, String>> finalMap = map;
        // Only fans missing from the cache are queried. A failed query yields an empty map that is
        // still cached, so that fan is not queried again for this type.
        Map<String, Map<String, String>> newMap = fanBidList.stream().filter(fanBid -> !finalMap.containsKey(fanBid))
                .collect(Collectors.toMap(bid -> bid, fanBid -> {
                    try {
                        if (StringUtils.equals(type, "realSpeed")) {
                            return HostCmd.getFanRealSpd(iNeAgent, neInfo, neType, fanBid);
                        } else if (StringUtils.equals(type, "ctrlMode")) {
                            return HostCmd.getFanCtrlMode(iNeAgent, neInfo, neType, fanBid);
                        } else {
                            return HostCmd.getFanSpd(iNeAgent, neInfo, neType, fanBid);
                        }
                    } catch (PipelineTaskRunException e) {
                        return new HashMap<>();
                    }

                }));
        // merge
        map.putAll(newMap);
        // Storing the shelf and type levels makes the first query of a new shelf or type land in
        // the cache too.
        shelfMap.put(shelfId, map);
        fanInfo.put(type, shelfMap);
        neInfo.setFanInfo(fanInfo);
        return map;
    }

    /**
     * Derives the shelf id. The part before the dash is used, so "2-5" gives "2". A plain number
     * above 100 gives its hundreds, so "305" gives "3". Anything else, such as "5" or "100", gives
     * "0". A plain decBid that is not an integer throws NumberFormatException.
     */
    private String getShelfId(String decBid) {
        String shelfId;
        if (StringUtils.contains(decBid, "-")) {
            shelfId = decBid.substring(0, decBid.indexOf("-"));
        } else {
            shelfId = String.valueOf(0);
            int bid = Integer.parseInt(decBid);
            if (bid > 100) {
                shelfId = Integer.toString(bid / 100);
            }
        }
        return shelfId;
    }

    /**
     * Lists the decBids of boards on this board's shelf whose type contains "fan" in any case.
     * These are the only fans that can be queried.
     */
    private List<String> getFanBid() {
        String shelfId = getShelfId(moduleInfo.getDecBid());
        return neInfo.getPhyBdInfoList().stream()
                .filter(bdInfo -> StringUtils.containsIgnoreCase(bdInfo.getBdType(), "fan"))
                .filter(bdInfo -> StringUtils.equals(shelfId, getShelfId(bdInfo.getDecBid())))
                .map(PhyBdInfo::getDecBid).collect(Collectors.toList());
    }

    /**
     * 获取能影响当前单板的所有风扇框区域信息
     *
     * @param params params
     * @return 以空格分隔的区域信息
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public String getFanRegion(String params) throws PipelineTaskRunException {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // The query takes no parameters, so any non-empty text is rejected.
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getFanRegion params error");
            return "Err";
        }
        List<List<List<String>>> fanRegionList = getFanRegionList();
        if (fanRegionList.isEmpty()) {
            return "NA";
        }
        String neType = getNeShelfType(moduleInfo.getDecBid());
        if (StringUtils.equals(neType, "Err")) {
            return "Err";
        }
        // Only the first region of each matching entry is reported. For shelf types matching the
        // pattern below, region "1" shows as "up" and any other as "down", so regions 1 and 2 give
        // "up down". Other shelf types give the raw region values.
        List<String> regionList = fanRegionList.stream().map(list -> {
            String region = list.get(0).get(0);
            if (neType.matches("\\w+(1800V|1832X16)\\w*")) {
                if (StringUtils.equals(region, String.valueOf(1))) {
                    return "up";
                }
                return "down";
            }
            return String.valueOf(region);
        }).collect(Collectors.toList());
        return StringUtils.join(regionList, " ");
    }

    /**
     * Collects the fan slots from index 2 of every region entry for this board. When the shelf id
     * is not "0" they are prefixed with it, so they compare equal to the keys of getFanMap.
     */
    private Set<String> getFanBidList() throws PipelineTaskRunException {
        Set<String> set = new HashSet<>();
        String shelfId = getShelfId(moduleInfo.getDecBid());
        List<List<List<String>>> allList = getFanRegionList();
        for (List<List<String>> l1 : allList) {
            List<String> fanBidList = l1.get(2);
            if (StringUtils.equals(shelfId, String.valueOf(0))) {
                set.addAll(fanBidList);
            } else {
                for (String fanBid : fanBidList) {
                    fanBid = shelfId + "-" + fanBid;
                    set.add(fanBid);
                }
            }
        }
        return set;
    }

    /**
     * Keeps entries under any configuration key found, ignoring case, inside the shelf type, and
     * whose index 3 lists the board's slot or "0", which matches every slot. The result is empty
     * when the slot is not numeric, the configuration is empty or the shelf type is unknown.
     */
    private List<List<List<String>>> getFanRegionList() throws PipelineTaskRunException {
        List<List<List<String>>> allList = new ArrayList<>();
        String decBid = moduleInfo.getDecBid();
        String bid = getBid(decBid);
        // getBid returns "NA" for some board types, and that ends the lookup here.
        if (!bid.matches("\\d+")) {
            return allList;
        }
        // 获取风扇区域配置文件fanRegion
        Map<String, List<List<List<String>>>> fanRegion = JsonParserUtil.getFanRegion();
        if (MapUtils.isEmpty(fanRegion)) {
            return allList;
        }
        String shelfType = getNeShelfType(decBid);
        if (StringUtils.equals(shelfType, "Err")) {
            return allList;
        }
        return fanRegion.entrySet().stream()
                .filter(entry -> StringUtils.containsIgnoreCase(shelfType, entry.getKey()))
                .flatMap(entry -> entry.getValue().stream())
                .filter(regList -> regList.get(3).contains(bid) || regList.get(3).contains(String.valueOf(0)))
                .collect(Collectors.toList());
    }

    /**
     * Derives the slot within the shelf: "2-5" gives "5", "305" gives "5", and "5" stays "5".
     * Dashed ids on the board types matched below give "NA".
     */
    private String getBid(String decBid) {
        String bid;
        if (decBid.contains("-")) {
            if (moduleInfo.getBdType().matches("tnf1c15x4r|tnf1c15x5r|tnf1c15x10r|tnf2c12x10re|tnf2c12x10rpe")) {
                return "NA";
            }
            bid = decBid.substring(decBid.indexOf("-") + 1);
        } else {
            bid = decBid;
            if (Integer.parseInt(bid) > 100) {
                bid = Integer.toString(Integer.parseInt(decBid) % 100);
            }
        }
        return bid;
    }

    /**
     * 获取风扇信息
     *
     * @param params params 风扇转速或者模式
     * @return 当前单板的风扇集合
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public String getFanInfo(String params) throws PipelineTaskRunException {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // The whole parameter must be one of the four reading types. A null parameter throws
        // NullPointerException here.
        if (!params.matches("^(ctrlMode|speed|realSpeed|curSpeed)$")) {
            LOGGER.error("getFanInfo params error");
            return "Err";
        }
        Map<String, Map<String, String>> shelfFanMap;
        // realSpeed lists every fan on the shelf. The other types are limited to the fans
        // configured for this board's regions.
        if (params.matches("realSpeed")) {
            shelfFanMap = getFanMap(params);
        } else {
            shelfFanMap = getCurRegionMap(params);
        }
        if (shelfFanMap.isEmpty()) {
            return "Err";
        }
        // Each fan becomes "fan<key>:" followed by its values. curSpeed and realSpeed write
        // "id:value " pairs, other types write "value ", and a fan with no values gets "Err ". Fan
        // 2-30 with speed id 1 at 3000 gives "fan2-30:1:3000". Entries pass through a HashMap, so
        // their order is not fixed.
        List<String> fanList = shelfFanMap.entrySet().stream()
                .collect(Collectors.toMap(entry -> "fan" + entry.getKey() + ":", entry -> {
                    List<String> fanValues = entry.getValue().entrySet().stream().map(fanEntry -> {
                        if (params.matches("curSpeed|realSpeed")) {
                            return fanEntry.getKey() + ":" + fanEntry.getValue() + " ";
                        }
                        return fanEntry.getValue() + " ";
                    }).collect(Collectors.toList());
                    if (fanValues.isEmpty()) {
                        fanValues.add("Err ");
                    }
                    return StringUtils.join(fanValues, "");
                })).entrySet().stream().map(ent -> ent.getKey() + ent.getValue()).collect(Collectors.toList());
        // trim drops the space left after the last value.
        return adjustFanInfo(params, StringUtils.join(fanList, "").trim());
    }

    /**
     * For curSpeed this removes the "=region" part that kept the keys distinct, so
     * "fan2-30=1:1:3000" becomes "fan2-30:1:3000". It only does so when the region is numeric.
     * Other types are returned unchanged.
     */
    private String adjustFanInfo(String type, String fanInfo) {
        if (!type.matches("curSpeed")) {
            return fanInfo;
        }
        String[] fanEntries = fanInfo.split(" ");
        List<String> adjustedEntries = new ArrayList<>();
        for (String fanEntry : fanEntries) {
            List<String> fields = Arrays.asList(fanEntry.split(":"));
            List<String> adjustedFields = fields.stream().map(str -> {
                if (str.matches("fan\\d+(-\\d+)?=\\d+")) {
                    return str.replaceAll("=\\d+", "");
                }
                return str;
            }).collect(Collectors.toList());
            adjustedEntries.add(StringUtils.join(adjustedFields, ":"));
        }
        return StringUtils.join(adjustedEntries, " ");
    }

    /**
     * 获取单板性能信息
     *
     * @param params 数据源|性能Id|刷新数据yes/no
     * @return 性能值
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public String getHostSinglePerf(String params) throws PipelineTaskRunException {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // The parameter must split into exactly three fields: period, performance id and refresh
        // flag. String.split drops trailing empty fields, so "15m|id|" counts as two fields and is
        // rejected.
        if (StringUtils.isEmpty(params) || params.split("\\|").length != 3) {
            LOGGER.error("getHostSinglePerf params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String type = paraArr[0];
        String clear = paraArr[2];
        // find accepts yes or no anywhere in the flag, in any case. Only a flag equal to yes,
        // ignoring case, triggers the refresh below; other accepted flags read values already
        // stored.
        Pattern reg = Pattern.compile("yes|no", Pattern.CASE_INSENSITIVE);
        if (!type.matches("15[mM]|24[hH]") || !reg.matcher(clear).find()) {
            LOGGER.error("getBoardHostSinglePerf params error");
            return "Err";
        }
        String perType = paraArr[1];
        // Refreshed values are merged into the inherited inspectModInfo, where later calls with
        // flag no read them.
        if (StringUtils.equalsIgnoreCase(clear, "YES")) {
            Map<String, String> perfMap = HostCmd.getHostSinglePerf(iNeAgent, neInfo, moduleInfo, type, perType);
            inspectModInfo.putAll(perfMap);
        }
        String perf = "NA";
        // A performance id with no stored value gives "NA". The lookup is case-sensitive, unlike
        // the xcstmpcur check below.
        if (inspectModInfo.containsKey(perType)) {
            perf = inspectModInfo.get(perType);
            if (StringUtils.equalsIgnoreCase(perType, "xcstmpcur")) {
                // The stored value is divided by 10 and formatted with two decimals in English
                // locale, so "453" becomes "45.30". A non-numeric value throws
                // NumberFormatException.
                perf = String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(perf) / 10.0);
            }
        }
        return perf;
    }

    /**
     * 获取网元类型
     *
     * @param params 参数,应为空
     * @return 网元类型
     */
    public String getNeInfo(String params) {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getNeInfo params error");
            return "Err";
        }
        // Returns the stored NE type without sending a command.
        return neInfo.getNeType();
    }

    /**
     * 获取机框软件版本
     *
     * @param params 参数,应为空
     * @return 机框软件版本
     */
    public String getNeSccVer(String params) {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getNeSccVer params error");
            return "Err";
        }
        // Returns the stored value, as do the two version queries below.
        return neInfo.getNeVer();
    }

    /**
     * 获取机框包版本
     *
     * @param params 参数,应为空
     * @return 机框包版本
     */
    public String getNePkgVer(String params) {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getNePkgVer params error");
            return "Err";
        }
        return neInfo.getNePkgVer();
    }

    /**
     * 获取机框补丁包版本
     *
     * @param params 参数,应为空
     * @return 补丁包版本
     */
    public String getNePatchPkgVer(String params) {
        if (moduleMsaInstance == null) {
            return "NA";
        }
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getNePatchPkgVer params error");
            return "Err";
        }
        return neInfo.getNePatchVer();
    }

    /**
     * 获取物理机框类型
     *
     * @param decBid board id
     * @return String
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    private String getNeShelfType(String decBid) throws PipelineTaskRunException {
        // A decBid without a dash is on the main shelf, whose type is the NE type.
        if (!StringUtils.contains(decBid, "-")) {
            return neInfo.getNeType();
        }
        // For NE types matching this pattern, sub-shelf types are looked up by the full decBid,
        // giving "Err" when absent.
        if (neInfo.getNeType().matches("\\w+(9600P32|9800P32)\\w*")) {
            return neInfo.getSubShelfType().getOrDefault(decBid, "Err");
        }
        String shelfId = decBid.substring(0, decBid.indexOf("-"));
        Map<String, String> shelfTypeMap = neInfo.getShelfType();
        if (shelfTypeMap.containsKey(shelfId)) {
            return shelfTypeMap.get(shelfId);
        }
        // On a cache miss, all physical shelves are queried once. Each returned shelf id and type
        // is stored on neInfo, so later lookups of any shelf hit the cache. An empty answer gives
        // "Err" and caches nothing.
        List<PhyBdInfo> shelfInfo = HostCmd.getPhyShelf(iNeAgent);
        if (CollectionUtils.isEmpty(shelfInfo)) {
            return "Err";
        }
        for (PhyBdInfo bdInfo : shelfInfo) {
            shelfTypeMap.put(bdInfo.getDecBid(), bdInfo.getBdType());
        }
        neInfo.setShelfType(shelfTypeMap);
        return shelfTypeMap.getOrDefault(shelfId, "Err");
    }
}
