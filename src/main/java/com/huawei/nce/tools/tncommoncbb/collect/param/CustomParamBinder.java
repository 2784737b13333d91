/*
 * Builds the value combinations for command parameters whose values follow custom rules rather
 * than plain configuration. bindParams sends each parameter name to one generator, and
 * ParamUtil.combineParamValueMap merges the generator's partial list into the running result. Each
 * generator sends MML commands through MMLCmdUtil, reuses a cached reply or delegates to
 * CmdDependencyParamBinder, then parses the reply into maps keyed by parameter name. The state
 * they share lives in singletons: the task id in ContextCache, the network element time in
 * CommonNeBaseCache, and NE-level mon-get-location replies in CmdResultCache. A
 * StopCollectExceptiopn from any generator is caught per parameter, so the loop carries on with
 * the next name.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskBoardChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CustomParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DumpParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 参数值绑定器，自定义规则
 *
 */
public class CustomParamBinder implements IParamBinder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CustomParamBinder.class);

    /**
     * 参数名称dcnBdnum
     */
    private static final String CUSTOM_PARAM_DCNBDNUM = "dcnBdnum";

    /**
     * 参数名称dcnPortId
     */
    private static final String CUSTOM_PARAM_DCNPORTID = "dcnPortId";

    /**
     * 参数名称dcnFpgaChanId
     */
    private static final String CUSTOM_PARAM_DCNFPGACHANID = "dcnFpgaChanId";

    /**
     * 参数名称ftrUsrLevel1
     */
    private static final String CUSTOM_PARAM_FTRUSRLEVEL1 = "ftrUsrLevel1";

    /**
     * 参数名称dfxBdNum
     */
    private static final String CUSTOM_PARAM_DFXBDNUM = "dfxBdNum";

    /**
     * 参数名称emcaPid
     */
    private static final String CUSTOM_PARAM_EMCA_PID = "emcaPid";

    /**
     * 时间区间：timeRange
     */
    private static final String CUSTOM_PARAM_TIMERANGE = "timeRange";

    /**
     * The next three parameter names are not matched in bindParams itself; bindParams falls
     * through to handleUtfpDebugParam, which matches them.
     */
    private static final String CUSTOM_PARAM_ACLINDEX = "aclIndex";

    private static final String CUSTOM_PARAM_HALNO = "halNo";

    private static final String CUSTOM_PARAM_IFDID = "ifdId";

    /**
     * dump级别类名
     */
    private static final String DUMPLEVEL_CLASSID = "DCN.IDcnMng.CDcnMng";

    /**
     * dump级别类名
     */
    private static final String OTN_IOTN_COTN = "OTN.IOTN.COTN";

    /**
     * 需要从dumplevel获取的用户级参数列表
     */
    private static final List<String> DCN_DUMP_USERLEVEL_PARAM_LIST = Collections
            .unmodifiableList(Arrays.asList(new String[] {CUSTOM_PARAM_DCNBDNUM, CUSTOM_PARAM_DCNPORTID,
                    CUSTOM_PARAM_DCNFPGACHANID}));

    /**
     * 查询单板返回结果的title "location-id", "os-id", "type", "state", "start-time", "end-time", "name"
     */
    private static final String[] RESULT_TITLE_LOCATION = new String[] {"location-id", "os-id", "type", "state",
            "start-time", "end-time", "name"};

    /**
     * 查询Per实时数据返回参数的title Eid Period StartTime Value ValidFlag ObjType ParaLen Para
     */
    private static final String[] RESULT_TITLE_PER_CURDATA = new String[] {"Eid", "Period", "StartTime", "Value",
            "ValidFlag", "ObjType", "ParaLen", "Para"};

    /**
     * 查询Pm历史数据表返回参数的title Period RegNum InterVal EnableFlag
     */
    private static final String[] RESULT_TITLE_PM_HISTAB = new String[] {"Period", "RegNum", "InterVal", "EnableFlag"};

    /**
     * 查询查询业务映射关系返回参数的title "BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID",
     * "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"
     */
    private static final String[] RESULT_TITLE_SERVICE_MAP = new String[] {"BOARD-ID", "SUBCARD-ID", "PHY-PORT",
            "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID", "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"};

    /**
     * These are column keys into the rows parsed with RESULT_TITLE_PM_HISTAB and
     * RESULT_TITLE_PER_CURDATA, so each must match a title entry exactly.
     */
    private static final String PERIOD = "Period";

    private static final String ENABLEFLAG = "EnableFlag";

    private static final String INTERVAL = "InterVal";

    private static final String REGNUM = "RegNum";

    private static final String START_TIME = "StartTime";

    /**
     * Walks the requested names in order and grows one list of combinations. Each name is either
     * skipped as already covered or turned into a partial list that is merged in. The order of
     * params matters: later names are checked against the maps built by earlier ones.
     */
    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        List<Map<String, String>> paramValueMapList = new ArrayList<>();
        for (String param : params) {
            // The check is given the combinations gathered so far. getDumpParamValues fills
            // dcnBdnum, dcnPortId and dcnFpgaChanId in one pass, which is why those three names
            // share a single branch below.
            if (!ParamUtil.isParamNeedHandle(param, paramValueMapList)) {
                // 如果参数已被处理则不需要处理
                continue;
            }
            List<Map<String, String>> partParamValueList;
            try {
                // 遍历每一个参数进行绑定处理
                if (DCN_DUMP_USERLEVEL_PARAM_LIST.contains(param)) {
                    partParamValueList = getDumpParamValues(cmdCfg, boardInfo, dependCmdMap);
                    // 处理非前台配置的参数值，根据情况进行处理
                } else if (StringUtils.equals(param, "ftrUsrLevel1")) {
                    partParamValueList = getFtrUsrLevel1Value(cmdCfg);
                    // 处理非前台配置的参数值，根据情况进行处理
                } else if (StringUtils.equals(param, CUSTOM_PARAM_EMCA_PID)) {
                    partParamValueList = getEmcaPidValueList(boardInfo);
                } else if (StringUtils.equals(param, CUSTOM_PARAM_DFXBDNUM)) {
                    partParamValueList = getDfxBdNumValue(cmdCfg, boardInfo, dependCmdMap);
                } else if (CustomParamUtil.COMPONENT_ID_PARAM_LIST.contains(param)) {
                    partParamValueList = getComponentIDValue(param, cmdCfg);
                } else if (StringUtils.equals(param, CUSTOM_PARAM_TIMERANGE)) {
                    partParamValueList = getTimeRangeValue(cmdCfg);
                } else {
                    partParamValueList = handleUtfpDebugParam(param, boardInfo, cmdCfg);
                }
            } catch (StopCollectExceptiopn e) {
                partParamValueList = Collections.emptyList();
            }
            // The merged list replaces the running result, so the next isParamNeedHandle check
            // sees this parameter's values.
            paramValueMapList = ParamUtil.combineParamValueMap(paramValueMapList, partParamValueList);
        }
        return paramValueMapList;
    }

    /**
     * Routes the three utfp-debug parameters. Any other name is logged and yields an empty,
     * mutable list.
     */
    private List<Map<String, String>> handleUtfpDebugParam(String param, BoardInfo boardInfo, CollectAtomCfg cmdCfg) throws StopCollectExceptiopn {
        List<Map<String, String>> partParamValueList = new ArrayList<>();
        if (StringUtils.equals(param, CUSTOM_PARAM_ACLINDEX)) {
            partParamValueList = getAclIndexValues(boardInfo);
        } else if (StringUtils.equals(param, CUSTOM_PARAM_HALNO)) {
            partParamValueList = getHalNoValues(boardInfo);
        } else if (StringUtils.equals(param, CUSTOM_PARAM_IFDID)) {
            partParamValueList = getIfdIdValues(cmdCfg, boardInfo);
        } else {
            LOGGER.info("RuleType of param: {} isn't custom", param);
        }
        return partParamValueList;
    }

    /**
     * Resolves ifdId in three steps. It reads the service map of the current board's slot, for
     * example ":cfg-get-port-servicemap:3,0xff,0" for slot "3". It then finds the master packet
     * SCC board through getComponentIDValue. Finally it asks that board about each virtual port. A
     * null board, a failed or null reply, an empty table, or anything other than exactly one
     * mPktSccBid map yields an empty list.
     */
    private List<Map<String, String>> getIfdIdValues(CollectAtomCfg cmdCfg, BoardInfo boardInfo) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (boardInfo == null) {
            return paramValueList;
        }
        String slotId = boardInfo.getSlotId();
        String mmlCmd = String
                .format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", slotId);
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
        if (!cmdResponse.isStatus()) {
            return paramValueList;
        }
        String result = cmdResponse.getResult();
        if (result == null) {
            return paramValueList;
        }
        List<Map<String, String>> cmdResultMaps = new MmlTableResultHandler()
                .parseSingleResult(result, Arrays.asList(RESULT_TITLE_SERVICE_MAP));
        if (CollectionUtils.isEmpty(cmdResultMaps)) {
            return paramValueList;
        }
        // Exactly one map is required, so that a single board id can be inserted into every
        // follow-up command.
        List<Map<String, String>> mPktSccBidMapList = getComponentIDValue("mPktSccBid", cmdCfg);
        if (mPktSccBidMapList.size() != 1) {
            return paramValueList;
        }
        Map<String, String> mPktSccBidMap = mPktSccBidMapList.get(0);
        String mPktSccBid = mPktSccBidMap.get("mPktSccBid");
        if (StringUtils.isEmpty(mPktSccBid)) {
            return paramValueList;
        }
        paramValueList = getIfdIdResults(cmdResultMaps, mPktSccBid);
        return paramValueList;
    }

    /**
     * Sends one utfp-debug command per service-map row to the mPktSccBid board, using that row's
     * VIRTUAL-PORT. "$m_decBid" has no format specifier, so it goes into the command text
     * unchanged. Rows whose reply fails, is null or has no IFD_ID match are skipped. Only the
     * first match's group 1 is kept per row, so the list has at most one entry per row.
     */
    private List<Map<String, String>> getIfdIdResults(List<Map<String, String>> cmdResultMaps, String mPktSccBid) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        for (Map<String, String> cmdResultMap: cmdResultMaps) {
            String virtualPort = cmdResultMap.get("VIRTUAL-PORT");

            String mmlCmd = String
                    .format(Locale.ENGLISH, ":utfp-debug:%s,ctrl,\"imfwd-object-by-id $m_decBid 255 %s\"",
                            mPktSccBid, virtualPort);
            ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
            if (!cmdResponse.isStatus()) {
                continue;
            }
            String result = cmdResponse.getResult();
            if (result == null) {
                continue;
            }
            Matcher matcher = RegexConst.IFD_ID.matcher(result);
            if (matcher.find()) {
                String ifdId = matcher.group(1);
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_IFDID, ifdId);
                paramValueList.add(paramValueMap);
            }
        }
        return paramValueList;
    }

    /**
     * Produces 64 consecutive halNo values in a block of 128 per slot, starting at (slot - 1) *
     * 128. For slot "3" that is 256 to 319. A null board, or a slot that StringUtils.isNumeric
     * rejects (null, empty, signs, spaces), gives an empty list. No command is sent.
     */
    private List<Map<String, String>> getHalNoValues(BoardInfo boardInfo) {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (boardInfo == null) {
            return paramValueList;
        }
        String slotId = boardInfo.getSlotId();

        if (!StringUtils.isNumeric(slotId)) {
            return paramValueList;
        }
        int slotIdInt = Integer.parseInt(slotId);
        // Only the first 64 numbers of each 128-wide block are emitted.
        for (int i = 0; i < 64; i++) {
            int halNo = (slotIdInt - 1) * 128 + i;
            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(CUSTOM_PARAM_HALNO, String.valueOf(halNo));
            paramValueList.add(paramValueMap);
        }
        return paramValueList;
    }

    /**
     * Asks the allocator of the board's slot for a base number and a vacancy number. It then
     * queries every gid from base up to, but not including, base + 4093 - vacancy. Both numbers
     * must be found and numeric; otherwise the list is empty.
     */
    private List<Map<String, String>> getAclIndexValues(BoardInfo boardInfo) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (boardInfo == null) {
            return paramValueList;
        }
        String slotId = boardInfo.getSlotId();
        String mmlCmd = String
                .format(Locale.ENGLISH, ":utfp-debug:%s,data,\"query-ddm-acl-gid-allocator %s\"", slotId, slotId);
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
        if (!cmdResponse.isStatus()) {
            return paramValueList;
        }
        String result = cmdResponse.getResult();
        if (result == null) {
            return paramValueList;
        }
        Matcher matcher = RegexConst.BASE_NUM_REG.matcher(result);
        String baseNum = "";
        if (matcher.find()) {
            baseNum = matcher.group(1);
        }
        matcher = RegexConst.VACANCY_NUM_REG.matcher(result);
        String vacancyNum = "";
        if (matcher.find()) {
            vacancyNum = matcher.group(1);
        }
        if (StringUtils.isNumeric(baseNum) && StringUtils.isNumeric(vacancyNum)) {
            int baseNumInt = Integer.parseInt(baseNum);
            int vacancyNumInt = Integer.parseInt(vacancyNum);
            // For example, base 100 and vacancy 4000 give count 193, so gids 100 to 192 are
            // queried (93 commands). A vacancy of 4093 or more gives no query at all.
            int count = baseNumInt + 4093 - vacancyNumInt;
            paramValueList = getAclIndexResults(slotId, count, baseNumInt);
            return paramValueList;
        } else {
            return paramValueList;
        }
    }

    /**
     * Sends one query per gid and keeps the aclIndex from each usable reply. The reply is trimmed
     * and split into lines, and the second line is split on whitespace. The twelfth field (index
     * 11) is the value. Replies that fail, are null, have fewer than two lines or fewer than
     * twelve fields are skipped. The loop therefore sends count - baseNumInt commands even when
     * few values result.
     */
    private List<Map<String, String>> getAclIndexResults(String slotId, int count,
        int baseNumInt) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        for (int i = baseNumInt; i < count; i++) {
            String mmlCmd = String
                    .format(Locale.ENGLISH, ":utfp-debug:%s,data,\"query-ddm-acl-res-by-gid %s %s\"", slotId, slotId,
                            i);
            ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
            if (!cmdResponse.isStatus()) {
                continue;
            }
            String result = cmdResponse.getResult();
            if (result == null) {
                continue;
            }
            String[] resultArr = result.trim().split("\\r?\\n");
            if (resultArr.length >= 2) {
                String[] valueArr = resultArr[1].split("\\s+");
                if (valueArr.length >= 12) {
                    String aclIndex = valueArr[11];
                    Map<String, String> paramValueMap = new HashMap<>();
                    paramValueMap.put(CUSTOM_PARAM_ACLINDEX, aclIndex);
                    paramValueList.add(paramValueMap);
                }
            }
        }
        return paramValueList;
    }

    /**
     * 处理时间区间
     *
     * 根据命令参数中的周期，按per或pm命令生成时间区间列表
     *
     * @param cmdCfg 命令配置
     * @return List<Map < String, String>> 时间区间valuemap
     * @throws StopCollectExceptiopn 停止采集异常
     */
    private List<Map<String, String>> getTimeRangeValue(CollectAtomCfg cmdCfg) throws StopCollectExceptiopn {
        // The configured params must split into exactly seven fields. The second field is the
        // period, for example "15m" or "24h". Any other shape, a blank string or an unsupported
        // mmlCmd yields an empty list.
        List<Map<String, String>> paramValueList = new ArrayList<>();
        String params = cmdCfg.getParams();
        if (StringUtils.isBlank(params)) {
            return paramValueList;
        }
        String[] paramArray = CmdParamUtil.getSplitParamArray(params);
        if (7 != paramArray.length) {
            return paramValueList;
        }
        String mmlCmd = cmdCfg.getMmlCmd();
        String period = paramArray[1];
        if (StringUtils.equals(mmlCmd, "per-get-hisdata-new")) {
            paramValueList = handlePerData(mmlCmd, period);
        } else if (StringUtils.equals(mmlCmd, "pm-get-hisdata")) {
            paramValueList = handlePmData(period);
        } else {
            LOGGER.info("Get value of timeRange failed, mmlCmd:{} isn't supported", mmlCmd);
        }
        return paramValueList;
    }

    /**
     * Finds the period's row in the PM history table. Rows with another Period, an EnableFlag of
     * "disable", or a non-numeric InterVal or RegNum are passed over. The first row left decides
     * the result. InterVal is read as seconds and made milliseconds, and RegNum + 1 ranges are
     * built back from the NE's current time. For example, InterVal 900 and RegNum 16 give 17
     * ranges of 900000 ms. With no usable row the result is an immutable empty list.
     */
    private List<Map<String, String>> handlePmData(String period) throws StopCollectExceptiopn {
        String dependCmd = ":pm-get-histab:all";
        String cmdResult = MMLCmdUtil.sendMMLCmd(dependCmd).getResult();
        List<Map<String, String>> histabMaps = new MmlTableResultHandler()
                .parseSingleResult(cmdResult, Arrays.asList(RESULT_TITLE_PM_HISTAB));
        for (Map<String, String> histabMap : histabMaps) {
            String periodCfg = histabMap.get(PERIOD);
            if (!StringUtils.equals(period, periodCfg)) {
                continue;
            }
            String enableFlag = histabMap.get(ENABLEFLAG);
            if (StringUtils.equals("disable", enableFlag)) {
                continue;
            }
            String interValCfg = histabMap.get(INTERVAL);
            String regNumCfg = histabMap.get(REGNUM);
            if (StringUtils.isNumeric(interValCfg) && StringUtils.isNumeric(regNumCfg)) {
                long interVal = Long.parseLong(interValCfg) * 1000L;
                int regNum = Integer.parseInt(regNumCfg) + 1;
                String startTime = getStartTime();
                return getTimeRangeValueList(interVal, regNum, startTime);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Returns the monitored network element's current system time for this task.
     * getTimeRangeValueList must be able to parse it with "yyyy-MM-dd HH:mm:ss" after any "+"
     * suffix is cut off.
     */
    private String getStartTime() {
        String taskId = ContextCache.getInstance().getTaskId();
        // 当前被监控网元的系统时间
        return CommonNeBaseCache.getInstance().getSysCurTimeMode(taskId).toDateTimeString();
    }

    /**
     * Uses the StartTime of the last row of the current-data query as the anchor, with a fixed
     * interval and count per period. "15m" gives 16 ranges of 900000 ms, and "24h" gives 6 ranges
     * of 86400000 ms. The current-data command is sent before the period is checked, so an
     * unsupported period still costs one command before it is logged. An empty parsed table
     * returns an empty list.
     */
    private List<Map<String, String>> handlePerData(String mmlCmd, String period) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        String dependCmd = String.format(Locale.ENGLISH, ":per-get-curdata-new:perall,%s,0xff,NEW_BOARD,0,\"\"", period);
        String cmdResult = MMLCmdUtil.sendMMLCmd(dependCmd).getResult();
        List<Map<String, String>> cmdResultMaps = new MmlTableResultHandler()
                .parseSingleResult(cmdResult, Arrays.asList(RESULT_TITLE_PER_CURDATA));
        if (CollectionUtils.isEmpty(cmdResultMaps)) {
            return paramValueList;
        }
        long interVal;
        int regNum;
        if (StringUtils.equals("15m", period)) {
            interVal = 15 * 60L * 1000;
            regNum = 16;
        } else if (StringUtils.equals("24h", period)) {
            interVal = 24 * 3600L * 1000;
            regNum = 6;
        } else {
            LOGGER.info("Get value of timeRange failed, period:{} for cmd:{} isn't supported", period, mmlCmd);
            return paramValueList;
        }
        Map<String, String> cmdResultMap = cmdResultMaps.get(cmdResultMaps.size() -1);
        String startTime = cmdResultMap.get(START_TIME);
        paramValueList = getTimeRangeValueList(interVal, regNum, startTime);
        return paramValueList;
    }

    /**
     * Builds regNum adjacent ranges stepping backward from the start time. Each value is
     * "begin,end", and each range's begin is the next range's end. For start T and a 15-minute
     * interval, the first value covers T-15m to T and the second covers T-30m to T-15m. An empty
     * start time gives an empty list, and so does a parse failure, because parsing happens before
     * the loop.
     */
    private List<Map<String, String>> getTimeRangeValueList(long interVal, int regNum, String startTime) {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (StringUtils.isEmpty(startTime)) {
            return paramValueList;
        }
        String startTimePoint = startTime;
        // Everything from the first "+" onward is dropped, so a suffix after the seconds (such as
        // an offset) does not break the fixed pattern.
        if (startTime.contains("+")) {
            startTimePoint = startTime.substring(0, startTime.indexOf("+"));
        }
        // Parsing and formatting use the same formatter and so the same default time zone. Each
        // boundary is therefore written in the same local form it was read in.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date startdate = simpleDateFormat.parse(startTimePoint);
            long timeStamp = startdate.getTime();
            for (int i = 0; i < regNum; i++) {
                String endTime = formatDate(simpleDateFormat, timeStamp);
                timeStamp = timeStamp - interVal;
                String beginTime = formatDate(simpleDateFormat, timeStamp);
                String timeRangeValue = String.format(Locale.ENGLISH, "%s,%s", beginTime, endTime);
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_TIMERANGE, timeRangeValue);
                paramValueList.add(paramValueMap);
            }
        } catch (ParseException e) {
            LOGGER.info("Parse time: {} failed", startTimePoint);
        }
        return paramValueList;
    }

    /**
     * Formats a timestamp and replaces every '-', whitespace character and ':' with '@'. A
     * boundary thus looks like "yyyy@MM@dd@HH@mm@ss" and holds no comma, space or colon inside the
     * command parameter.
     */
    private String formatDate(SimpleDateFormat df, long timeStamp) {
        Date date = new Date(timeStamp);
        String formatDate = df.format(date);
        return formatDate.replaceAll("[-\\s:]", "@");
    }

    /**
     * Finds the master and slave control boards among all boards that pass the risk check for this
     * command. The loop stops once both slot ids are set. With no master the list is empty. The
     * master's mon-get-location reply is read from the NE-level cache. On a miss it is sent and
     * stored under the same command string, so later parameters for the same master reuse it.
     */
    private List<Map<String, String>> getComponentIDValue(String param, CollectAtomCfg cmdCfg) throws StopCollectExceptiopn {
        List<BoardInfo> boardInfos = PlatformParamUtil.getAllBoardList();
        boardInfos = RiskBoardChecker.checkRiskCmdAndFilterBoard(cmdCfg.getMmlCmd(), boardInfos);
        String masterBid = "";
        String slaveBid = "";
        for (BoardInfo boardInfo : boardInfos) {
            String slotId = boardInfo.getSlotId();
            MasterControlEnum control = boardInfo.getControl();
            if (MasterControlEnum.MASTER == control) {
                masterBid = slotId;
            } else if(MasterControlEnum.SLAVE == control) {
                slaveBid = slotId;
            } else {
                LOGGER.info("Board: {} isn't Master or Slave board", boardInfo.getPhysicalBoardName());
            }
            if (StringUtils.isNotEmpty(masterBid) && StringUtils.isNotEmpty(slaveBid)) {
                break;
            }
        }

        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (StringUtils.isEmpty(masterBid)) {
            return paramValueList;
        }
        String mmlCmd = String
                .format(Locale.ENGLISH, ":mon-get-location:%s", masterBid);
        String cmdResult = CmdResultCache.getInstance().getNeLevelCmdResult(mmlCmd);
        if (StringUtils.isEmpty(cmdResult)) {
            ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
            cmdResult = cmdResponse.getResult();
            CmdResultCache.getInstance().saveNeLevelCmdResult(mmlCmd, cmdResult);
        }
        List<Map<String, String>> cmdResultMaps = new MmlTableResultHandler()
                .parseSingleResult(cmdResult, Arrays.asList(RESULT_TITLE_LOCATION));
        
        paramValueList = getParamVals(param, masterBid, slaveBid, cmdResultMaps);
        return paramValueList;
    }

    /**
     * Maps each pair of names, the "m"-prefixed one and the plain one, to one service type:
     * optical, otn or pkt. The name itself is passed through to CustomParamUtil, which builds the
     * maps. Names outside the six listed are logged and yield an empty list.
     */
    private List<Map<String, String>> getParamVals(String param, String masterBid, String slaveBid,
            List<Map<String, String>> cmdResultMaps) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (StringUtils.equals(param, "mOptSccBid")
                  || StringUtils.equals(param, "optSccBid")) {
            String serviceType = "optical";
            paramValueList = CustomParamUtil
                    .getComponentIDs(param, masterBid, slaveBid, cmdResultMaps, serviceType);
        } else if (StringUtils.equals(param, "mOtnSccBid")
                || StringUtils.equals(param, "otnSccBid")) {
            String serviceType = "otn";
            paramValueList = CustomParamUtil
                    .getComponentIDs(param, masterBid, slaveBid, cmdResultMaps, serviceType);
        } else if (StringUtils.equals(param, "mPktSccBid")
                || StringUtils.equals(param, "pktSccBid")) {
            String serviceType = "pkt";
            paramValueList = CustomParamUtil
                    .getComponentIDs(param, masterBid, slaveBid, cmdResultMaps, serviceType);
        } else {
            LOGGER.info("Param: {} isn't supported at present", param);
        }
        return paramValueList;
    }

    /**
     * Gets raw dfxBdNum values from CmdDependencyParamBinder and keeps each distinct value once.
     * Each numeric value is emitted minus one, so "5" and "5" become a single "4". Duplicates are
     * removed before the numeric check, so each distinct non-numeric value is logged once and
     * dropped.
     */
    private List<Map<String, String>> getDfxBdNumValue(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap) {
        List<String> paramList = new ArrayList<>();
        paramList.add(CUSTOM_PARAM_DFXBDNUM);

        List<Map<String, String>> valueList = new CmdDependencyParamBinder()
                .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
        List<Map<String, String>> paramValueList = new ArrayList<>();
        Set<String> dfxBdNumSet = new HashSet<>();
        for (Map<String, String> valueMap : valueList) {
            String value = valueMap.get(CUSTOM_PARAM_DFXBDNUM);
            if (!dfxBdNumSet.add(value)) {
                continue;
            }
            if (StringUtils.isNumeric(value)) {
                int intValue = Integer.parseInt(value);
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_DFXBDNUM, String.valueOf(intValue - 1));
                paramValueList.add(paramValueMap);
            } else {
                LOGGER.error("parse value {} failed since number format exception!", value);
            }
        }
        return paramValueList;
    }

    /**
     * Resolves the master OTN SCC board, which must come back as exactly one map with a non-null
     * id. It looks up that board's feature function id for OTN.IOTN.COTN and builds a
     * mon-get-dumplevel command with all remaining arguments zero. If any step finds nothing, the
     * list stays empty.
     */
    private List<Map<String, String>> getFtrUsrLevel1Value(CollectAtomCfg cmdCfg) throws StopCollectExceptiopn {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        List<Map<String, String>> mOtnSccBidMapList = getComponentIDValue("mOtnSccBid", cmdCfg);
        if (mOtnSccBidMapList.size() != 1) {
            return paramValueList;
        }
        Map<String, String> mOtnSccBidMap = mOtnSccBidMapList.get(0);
        String mOtnSccBid = mOtnSccBidMap.get("mOtnSccBid");
        if (mOtnSccBid == null) {
            return paramValueList;
        }
        Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(mOtnSccBid);
        String featureFunctionId = clsID2FunIDMap.get(OTN_IOTN_COTN);
        if (featureFunctionId == null) {
            return paramValueList;
        }
        String mmlCmd = String
                .format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",0,0,0,0,0", mOtnSccBid,
                        OTN_IOTN_COTN, featureFunctionId);

        handleFtrUsrLevel1Value(paramValueList, mmlCmd);
        return paramValueList;
    }

    /**
     * Splits the reply on whitespace and keeps the index of the last token matching MODNAME_REG.
     * The token two places before it must match DUMPLEVEL_CMD_REG. The first comma-separated part
     * of its group 1 becomes ftrUsrLevel1. A null reply, no match, or a last match at index 0 or 1
     * adds nothing. The list is filled in place, so the caller sees at most one entry.
     */
    private void handleFtrUsrLevel1Value(List<Map<String, String>> paramValueList, String mmlCmd) throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
        String result = cmdResponse.getResult();
        if (result == null) {
            return;
        }
        String[] resultArr = result.trim().split("\\s+");
        int index = -1;
        for (int i = 0; i < resultArr.length; i++) {
            Matcher matcher = RegexConst.MODNAME_REG.matcher(resultArr[i]);
            if (matcher.find()) {
                index = i;
            }
        }
        if (index - 2 < 0) {
            return;
        }
        String dumpLevelCmd = resultArr[index - 2];
        Matcher matcher = RegexConst.DUMPLEVEL_CMD_REG.matcher(dumpLevelCmd);
        if (matcher.find()) {
            String group = matcher.group(1);
            String[] userLevelArr = group.trim().split(",");
            String ftrUsrLevel1 = userLevelArr[0];
            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(CUSTOM_PARAM_FTRUSRLEVEL1, ftrUsrLevel1);
            paramValueList.add(paramValueMap);
        }
    }

    /**
     * Builds DCN combinations on the SCC board, in two steps. CmdDependencyParamBinder supplies
     * dcnBdnum and dcnPortId pairs. Each board number seen for the first time adds one base
     * combination with port "0" and channel "0". Then each distinct pair gets one
     * mon-get-dumplevel query, whose reply adds further channel combinations for that pair.
     * Without an SCC slot id or a feature function id for the DCN class, the list is empty.
     */
    private List<Map<String, String>> getDumpParamValues(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap) throws StopCollectExceptiopn {
        List<String> paramList = new ArrayList<>();
        paramList.add(CUSTOM_PARAM_DCNBDNUM);
        paramList.add(CUSTOM_PARAM_DCNPORTID);
        List<Map<String, String>> paramValueList = new ArrayList<>();
        String mSccbid = PlatformParamUtil.getSccInfo().getSlotId();
        if (mSccbid == null) {
            return paramValueList;
        }
        Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(mSccbid);
        String featureFunctionId = clsID2FunIDMap.get(DUMPLEVEL_CLASSID);
        if (featureFunctionId == null) {
            return paramValueList;
        }

        Set<String> mmlCmdSet = new HashSet<>();
        Set<String> dcnBdnumSet = new HashSet<>();
        List<Map<String, String>> valueList = new CmdDependencyParamBinder()
                .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
        for (Map<String, String> valueMap : valueList) {

            String dcnBdnum = valueMap.get(CUSTOM_PARAM_DCNBDNUM);
            // The base entry is added once per board number, whatever port the pair carries.
            if (dcnBdnumSet.add(dcnBdnum)) {
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_DCNBDNUM, dcnBdnum);
                paramValueMap.put(CUSTOM_PARAM_DCNPORTID, "0");
                paramValueMap.put(CUSTOM_PARAM_DCNFPGACHANID, "0");
                paramValueList.add(paramValueMap);
            }

            String dcnPortId = valueMap.get(CUSTOM_PARAM_DCNPORTID);
            String mmlCmd = String
                    .format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,0,0,0", mSccbid,
                            DUMPLEVEL_CLASSID, featureFunctionId, dcnBdnum, dcnPortId);

            // The command text holds the board and port, so duplicate pairs send only one query.
            if (!mmlCmdSet.add(mmlCmd)) {
                continue;
            }
            handleDumpparams(paramValueList, dcnBdnum, dcnPortId, mmlCmd);
        }
        return paramValueList;
    }

    /**
     * Reads how many FPGA channels the queried board and port have. It takes the last token
     * matching DUMPLEVEL_RESULT_REG, steps two tokens back, and reads the single character at
     * index 7 of that token. A digit n adds channels 1 to n for this board and port; for example
     * '3' adds 1, 2 and 3, and '0' adds none. A token of eight characters or fewer adds nothing
     * silently. A non-digit at index 7 is logged and adds nothing.
     */
    private void handleDumpparams(List<Map<String, String>> paramValueList, String dcnBdnum, String dcnPortId,
            String mmlCmd) throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(mmlCmd);
        String result = cmdResponse.getResult();
        if (result == null) {
            return;
        }
        String[] resultArr = result.trim().split("\\s+");
        int index = -1;
        for (int i = 0; i < resultArr.length; i++) {
            Matcher matcher = RegexConst.DUMPLEVEL_RESULT_REG.matcher(resultArr[i]);

            if (matcher.find()) {
                index = i;
            }
        }
        if (index - 2 < 0) {
            return;
        }
        String numStr = resultArr[index - 2];
        if (numStr.length() > 7) {
            String numChar = resultArr[index - 2].substring(7, 8);
            if (StringUtils.isNumeric(numChar)) {
                int numfla = Integer.parseInt(numChar) + 1;
                for (int i = 1; i < numfla; i++) {
                    String dcnFpgaChanId = String.valueOf(i);
                    Map<String, String> paramValueMap = new HashMap<>();
                    paramValueMap.put(CUSTOM_PARAM_DCNBDNUM, dcnBdnum);
                    paramValueMap.put(CUSTOM_PARAM_DCNPORTID, dcnPortId);
                    paramValueMap.put(CUSTOM_PARAM_DCNFPGACHANID, dcnFpgaChanId);
                    paramValueList.add(paramValueMap);
                }
            } else {
                LOGGER.error("parse numStr {} failed since number format exception!", numStr);
            }
        }
    }

    /**
     * Lists emcaPid values. When CompareUtil reports the NE's RC version at or above R7C02, it
     * lists 0 to 8 (nine values) for any board, including a null one. Otherwise the logical board
     * name decides, ignoring case: tn11mca4 gives 1 to 4, and tn11mca8, tn11opm8 and tn11omca give
     * 1 to 8. Any other board leaves maxValue at 0 and returns an empty list.
     */
    private List<Map<String, String>> getEmcaPidValueList(BoardInfo boardInfo) {
        String rcVersion = MMLCmdUtil.getNeRCVersion();
        List<Map<String, String>> pidValueList = new ArrayList<>();
        if (CompareUtil.compareVersion(rcVersion, "R7C02") >= 0) {
            for (int value = 0; value <= 8; value++) {
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_EMCA_PID, String.valueOf(value));
                pidValueList.add(paramValueMap);
            }
            return pidValueList;
        }

        // The board is only needed below the version check, so a null board fails only on older
        // versions.
        if (boardInfo == null) {
            LOGGER.error("prepare emcaPid param value failed since board info is null!");
            return pidValueList;
        }
        int maxValue = 0;
        String boardType = boardInfo.getLogicBoardName();
        if (StringUtils.equalsIgnoreCase("tn11mca4", boardType)) {
            maxValue = 4;
        }

        if (StringUtils.equalsIgnoreCase("tn11mca8", boardType)
                || StringUtils.equalsIgnoreCase("tn11opm8", boardType)
                || StringUtils.equalsIgnoreCase("tn11omca", boardType)) {
            maxValue = 8;
        }
        for (int value = 1; value <= maxValue; value++) {
            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(CUSTOM_PARAM_EMCA_PID, String.valueOf(value));
            pidValueList.add(paramValueMap);
        }
        return pidValueList;
    }
}
