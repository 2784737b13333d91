/*
 * Works out which boards of a network element need chip register reads, in two command rounds,
 * when its software version lies in a fixed window. init reads the version and cached boards, then
 * prepareSendCmdList queues three query commands per board of a listed type hex id (payload type,
 * port route, port mode) under round 1. handleResultBySendTimes parses the round-1 tables into
 * {slot, type, port, payload} tuples, filtered by payload, route and port mode. Each tuple is then
 * turned, by per-type arithmetic, into a chip id and register number. Those become round-2
 * commands. The fields filled in init are read when results arrive, so init must run first.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.baize.base.math.DigitUtils;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Inherits needSendCmdMap, which holds command lists keyed by send round, and initializerState,
 * which this class sets to FINISHED whenever nothing further should be sent.
 */
public class L5170000016Initializer extends AbstractBaseMultiCmdListInitializer {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L5170000016Initializer.class);

    private static final String PORT = "Port";

    /**
     * Cached boards of the current network element that have a non-empty type hex id; the list is
     * replaced in init.
     */
    private List<BoardInfo> boardInfos = new ArrayList<>();

    /**
     * Slot id to its three round-1 commands, always in the order payload type, port route, port
     * mode; getBidPortList reads them by index 0, 1 and 2, so the order must be kept.
     */
    private final Map<String, List<String>> bIdToCmdMap = new HashMap<>();

    /**
     * Slot id to type hex id, filled only for boards that were given round-1 commands.
     */
    private final Map<String, String> bIdToBType = new HashMap<>();

    private String neSoftVer;

    @Override
    public void init() {
        // Task and network element ids come from ContextCache and key both the version lookup and
        // the board cache.
        String taskId = ContextCache.getInstance().getTaskId();
        this.neSoftVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSoftVer();
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(taskId, ContextCache.getInstance().getNeId());
        this.boardInfos = cachedBoardItem.stream()
                .filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getTypeHexId()))
                .collect(Collectors.toList());
        // Only software versions within the affected range are checked
        if (StringUtils.isEmpty(this.neSoftVer) || this.neSoftVer.compareTo("5.111.01.83") < 0 || this.neSoftVer.compareTo("5.111.06.82") > 0 || CollectionUtil.isEmpty(this.boardInfos)) {
            LOGGER.info("L5_170000016 init condition check fail");
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Fills bIdToCmdMap, bIdToBType and round 1 of needSendCmdMap.
        prepareSendCmdList();
        this.initializerState = EnumInitializerState.INITIALIZED;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        // Only round-1 output is parsed here; any later round, such as the chip register reads
        // queued below, ends the initializer without inspecting its results.
        if (sendTimes != 1) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Results keyed by command text; if one command appears twice, the later result wins.
        Map<String, CmdResult> cmdToResultMap = cmdResultList.stream().collect(Collectors.toMap(CmdResult::getCommand,
                Function.identity(), (k1, k2) -> k2));
        if (this.bIdToCmdMap.size() == 0 || cmdToResultMap.size() == 0) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // One tuple per port that passed the payload, route and mode filters; the same port can
        // appear more than once.
        List<String[]> bidPortList = getBidPortList(cmdToResultMap);
        if (CollectionUtil.isEmpty(bidPortList)) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        List<String> secondSendCmdList = new ArrayList<>();
        handleBidPortList(bidPortList, secondSendCmdList);
        // Queuing under key 2 makes the round-2 commands follow; their results come back with
        // sendTimes 2 and finish the initializer.
        if (CollectionUtils.isNotEmpty(secondSendCmdList)) {
            needSendCmdMap.put(2, secondSendCmdList);
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Converts each tuple into zero or more round-2 commands. Ports that are not digits are
     * skipped. The list {port, flag, hex slot id, slot id} is built in this index order because
     * every handler reads it by position. The hex slot id comes from ParamSlotIdUtil.dectoHexBid.
     */
    private void handleBidPortList(List<String[]> bidPortList, List<String> sendCmdList) {
        for (String[] item : bidPortList) {
            String bId = item[0];
            String bDType = item[1];
            String port = item[2];
            String payLoad = item[3];
            String newBid = ParamSlotIdUtil.dectoHexBid(bId);
            if (!DigitUtils.isDigit(port)) {
                continue;
            }
            Integer portInt = Integer.parseInt(port);
            String bDTypeUpper = bDType.toUpperCase(Locale.ENGLISH);
            Boolean flag = "5.111.03.32".equals(this.neSoftVer);
            List<Object> paramValue = Arrays.asList(portInt, flag, newBid, bId);
            // Both group checks run, but a type equal to one code from prepareSendCmdList's lists
            // matches exactly one group across the two methods, so each port normally yields
            // commands from one handler.
            handleBidPortStr(sendCmdList, paramValue, bDTypeUpper);
            handleBidByRegex(sendCmdList, paramValue, bDType, payLoad);
        }
    }

    private void handleBidPortStr(List<String> sendCmdList, List<Object> paramValue, String bDTypeUpper) {
        // Matching is by substring on the upper-cased type, so "0x0b1f" and "0x0B1F" both match.
        if (bDTypeUpper.contains("0X0B1F") || bDTypeUpper.contains("0X0B21")) {
            handleBidPortOne(sendCmdList, paramValue);
        }
        if (bDTypeUpper.contains("0X0F52") || bDTypeUpper.contains("0X0F91")) {
            handleBidPortFour(sendCmdList, paramValue);
        }
        if (bDTypeUpper.contains("0X0F88") || bDTypeUpper.contains("0X0F89")) {
            handleBidPortFive(sendCmdList, paramValue);
        }
    }

    /**
     * Same group test as handleBidPortStr but by case-insensitive regex find, which also matches
     * the codes as substrings; the patterns are compiled on every call.
     */
    private void handleBidByRegex(List<String> sendCmdList, List<Object> paramValue, String bDType, String payLoad) {
        Pattern patternBDTypeOne = Pattern.compile("0x0B71|0x0B6B|0x0B75|0x0B6F|"
                + "0x0B72|0x0B6C|0x0B76|0x0B70", Pattern.CASE_INSENSITIVE);
        Matcher matcherBDTypeOne = patternBDTypeOne.matcher(bDType);
        if (matcherBDTypeOne.find()) {
            handleBidPortTwo(sendCmdList, paramValue);
        }
        Pattern patternBDTypeTwo = Pattern.compile("0x0E94|0x0E92|0x0E90|0x0E8E|"
                + "0x0E95|0x0E93|0x0E91|0x0E8F", Pattern.CASE_INSENSITIVE);
        Matcher matcherBDTypeTwo = patternBDTypeTwo.matcher(bDType);
        if (matcherBDTypeTwo.find()) {
            handleBidPort(sendCmdList, paramValue, bDType, payLoad);
        }
        Pattern patternBDTypeThree = Pattern.compile("0x0EEB|0x0EED|0x0E98|0x0E8C|0x0E8A|"
                + "0x0EEC|0x0EEE|0x0E99|0x0E8D|0x0E8B", Pattern.CASE_INSENSITIVE);
        Matcher matcherBDTypeThree = patternBDTypeThree.matcher(bDType);
        if (matcherBDTypeThree.find()) {
            handleBidPortThree(sendCmdList, paramValue, bDType);
        }
    }

    /**
     * Here 4 / port is integer division: port 1 gives 4, port 2 gives 2, ports 3 and 4 give 1. For
     * port 2 the number is 0x631000 + 0x20000 + 0xD = 0x65100D on chip 0, with offset 3.
     */
    private void handleBidPortFive(List<String> sendCmdList, List<Object> paramValue) {
        Object port = paramValue.get(0);
        if (port instanceof Integer) {
            int portInt = (int) port;
            int chipId = 0;
            Integer hgpNum = 4 / portInt;
            int numInt = Integer.valueOf("631000", 16) + Integer.valueOf("10000", 16) * hgpNum
                    + Integer.valueOf("D", 16);
            Integer[] paramValue2 = {chipId, numInt, 3};
            handleBidPortCmd(sendCmdList, paramValue, paramValue2);
        }
    }

    /**
     * Here 6 - port selects the step: port 2 gives 4, so the number is 0x631000 + 0x40000 + 0xD =
     * 0x67100D on chip 0, with offset 3.
     */
    private void handleBidPortFour(List<String> sendCmdList, List<Object> paramValue) {
        Object port = paramValue.get(0);
        if (port instanceof Integer) {
            int portInt = (int) port;
            int chipId = 0;
            Integer hgpNum = 6 - portInt;
            int numInt = Integer.valueOf("631000", 16) + Integer.valueOf("10000", 16) * hgpNum
                    + Integer.valueOf("D", 16);
            Integer[] paramValue2 = {chipId, numInt, 3};
            handleBidPortCmd(sendCmdList, paramValue, paramValue2);
        }
    }

    /**
     * Two ports share a chip. For the six types in the inner pattern, the port counts from 0: port
     * 3 gives chip 1, channel 1. For the rest of the group (0x0E98, 0x0E8A, 0x0E99, 0x0E8B), it
     * counts from 1: port 3 gives chip 1, channel 0. Channel 1 yields 0x30A400 + 0x1000 + 0x9 =
     * 0x30B409.
     */
    private void handleBidPortThree(List<String> sendCmdList, List<Object> paramValue, String bDType) {
        Object port = paramValue.get(0);
        if (port instanceof Integer) {
            int portInt = (int) port;
            int chipId;
            int chanId;
            Pattern pattern = Pattern.compile("0X0EEB|0X0EED|0X0E8C|0X0EEC|"
                    + "0X0EEE|0X0E8D", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(bDType);
            if (matcher.find()) {
                chipId = portInt / 2;
                chanId = portInt % 2;
            } else {
                chipId = (portInt - 1) / 2;
                chanId = (portInt - 1) % 2;
            }
            int numInt = Integer.valueOf("30A400", 16) + Integer.valueOf("1000", 16) * chanId
                    + Integer.valueOf("9", 16);
            Integer[] paramValue2 = {chipId, numInt, 3};
            handleBidPortCmd(sendCmdList, paramValue, paramValue2);
        }
    }

    /**
     * Ten ports per chip, counted from 1: port 12 gives chip 1, channel 1, number 0x61400 + 0x8000
     * + 0xF = 0x6940F. This is the only handler passing offset 2 rather than 3.
     */
    private void handleBidPortTwo(List<String> sendCmdList, List<Object> paramValue) {
        Object port = paramValue.get(0);
        if (port instanceof Integer) {
            int portInt = (int) port;
            int chipId = (portInt - 1) / 10;
            Integer chanId = (portInt - 1) % 10;
            int numInt = Integer.valueOf("61400", 16) + Integer.valueOf("8000", 16) * chanId
                    + Integer.valueOf("f", 16);
            Integer[] paramValue2 = {chipId, numInt, 2};
            handleBidPortCmd(sendCmdList, paramValue, paramValue2);
        }
    }

    /**
     * Four ports per chip, counted from 1: port 6 gives chip 1, channel 1, number 0xC0000 + 0x8000
     * + 0x140F = 0xC940F.
     */
    private void handleBidPortOne(List<String> sendCmdList, List<Object> paramValue) {
        Object port = paramValue.get(0);
        if (port instanceof Integer) {
            int portInt = (int) port;
            int chipId = (portInt - 1) / 4;
            Integer chanId = (portInt - 1) % 4;
            int numInt = Integer.valueOf("C0000", 16) + Integer.valueOf("8000", 16) * chanId
                    + Integer.valueOf("140F", 16);
            Integer[] paramValue2 = {chipId, numInt, 3};
            handleBidPortCmd(sendCmdList, paramValue, paramValue2);
        }
    }

    /**
     * Chip and channel come from getChipIdAndChanId's tables rather than arithmetic. Only 10gelan
     * and ge(gfp-t) payloads produce a command, so a 100gelan tuple of these types yields none.
     */
    private void handleBidPort(List<String> sendCmdList, List<Object> paramValue, String bDType, String payLoad) {
        Object port = paramValue.get(0);
        if (port instanceof Integer) {
            Integer portInt = (Integer) port;
            List<Integer> chipIdAndChanIdList = getChipIdAndChanId(bDType, portInt);
            // getChipIdAndChanId returns an empty list when none of its type checks match.
            if (chipIdAndChanIdList.size() < 2) {
                return;
            }
            Integer chipId = chipIdAndChanIdList.get(0);
            Integer chanId = chipIdAndChanIdList.get(1);
            if ("10gelan".equals(payLoad)) {
                int numInt = Integer.valueOf("701400", 16) + Integer.valueOf("8000", 16) * chanId
                        + Integer.valueOf("f", 16);
                Integer[] paramValue2 = {chipId, numInt, 3};
                handleBidPortCmd(sendCmdList, paramValue, paramValue2);
            }
            if ("ge(gfp-t)".equals(payLoad)) {
                // Channel 9 gives 0x240000 + 0x10000 * 1 + 0x800 + 0x1000 * 1 + 0x14 = 0x251814.
                int numInt = Integer.valueOf("240000", 16) + Integer.valueOf("10000", 16) * (chanId / 8)
                        + Integer.valueOf("800", 16) + Integer.valueOf("1000", 16) * (chanId % 8)
                        + Integer.valueOf("14", 16);
                Integer[] paramValue2 = {chipId, numInt, 3};
                handleBidPortCmd(sendCmdList, paramValue, paramValue2);
            }
        }
    }

    /**
     * Each table row i holds {chipId, chanId} for port i + 1, so port 1 of type 0x0E94 gives chip
     * 0, channel 8. The result holds two numbers per matching type check.
     */
    private List<Integer> getChipIdAndChanId(String bDType, Integer portInt) {
        List<Integer> chipIdAndChanIdList = new ArrayList<>();
        // Per board type: port number (1-based index) to {chipId, chanId}
        String[][] v2T220EList = {{"0", "8"}, {"0", "9"}, {"0", "11"}, {"0", "10"},
            {"0", "4"}, {"0", "5"}, {"0", "7"}, {"0", "6"},
            {"0", "0"}, {"0", "1"}, {"0", "2"}, {"0", "3"},
            {"0", "16"}, {"0", "19"}, {"0", "17"}, {"0", "18"},
            {"0", "13"}, {"0", "12"}, {"0", "15"}, {"0", "14"}};

        String[][] v3T210list = {{"0", "2"}, {"0", "3"}, {"0", "13"}, {"0", "12"},
            {"0", "15"}, {"0", "14"}, {"0", "10"}, {"0", "11"},
            {"0", "9"}, {"0", "8"}};

        String[][] v3T220list = {{"1", "10"}, {"1", "9"}, {"1", "8"}, {"1", "11"},
            {"1", "14"}, {"1", "15"}, {"1", "12"}, {"1", "13"},
            {"1", "16"}, {"1", "17"}, {"1", "0"}, {"1", "1"},
            {"1", "2"}, {"1", "3"}, {"1", "4"}, {"1", "5"},
            {"1", "7"}, {"1", "6"}, {"1", "19"}, {"1", "18"}};

        String[][] v3T230list = {{"0", "4"}, {"0", "5"}, {"0", "7"}, {"0", "6"},
            {"0", "0"}, {"0", "1"}, {"0", "2"}, {"0", "3"},
            {"0", "13"}, {"0", "12"}, {"0", "15"}, {"0", "14"},
            {"0", "10"}, {"0", "11"}, {"0", "9"}, {"0", "8"},
            {"1", "0"}, {"1", "1"}, {"1", "2"}, {"1", "3"},
            {"1", "4"}, {"1", "5"}, {"1", "7"}, {"1", "6"},
            {"1", "19"}, {"1", "18"}, {"1", "21"}, {"1", "20"},
            {"1", "23"}, {"1", "22"}};

        String bDTypeUpper = bDType.toUpperCase(Locale.ENGLISH);

        if (bDTypeUpper.contains("0X0E94") || bDTypeUpper.contains("0X0E95")) {
            String[] numList = v2T220EList[portInt - 1];
            chipIdAndChanIdList.add(Integer.parseInt(numList[0]));
            chipIdAndChanIdList.add(Integer.parseInt(numList[1]));
        }
        if (bDTypeUpper.contains("0X0E92") || bDTypeUpper.contains("0X0E93")) {
            String[] numList = v3T210list[portInt - 1];
            chipIdAndChanIdList.add(Integer.parseInt(numList[0]));
            chipIdAndChanIdList.add(Integer.parseInt(numList[1]));
        }
        if (bDTypeUpper.contains("0X0E90") || bDTypeUpper.contains("0X0E91")) {
            String[] numList = v3T220list[portInt - 1];
            chipIdAndChanIdList.add(Integer.parseInt(numList[0]));
            chipIdAndChanIdList.add(Integer.parseInt(numList[1]));
        }
        if (bDTypeUpper.contains("0X0E8E") || bDTypeUpper.contains("0X0E8F")) {
            String[] numList = v3T230list[portInt - 1];
            chipIdAndChanIdList.add(Integer.parseInt(numList[0]));
            chipIdAndChanIdList.add(Integer.parseInt(numList[1]));
        }
        return chipIdAndChanIdList;
    }

    /**
     * Builds one round-2 command from the shared tuple list and {chipId, number, offset}. The
     * second argument of either form is chipId plus the offset. If an element of paramValue has an
     * unexpected type, flag stays false and the slot strings stay empty.
     */
    private void handleBidPortCmd(List<String> sendCmdList,
                                  List<Object> paramValue, Integer[] paramValue2) {
        boolean flag = false;
        String newBid = "";
        String bId = "";
        Object newBidObj = paramValue.get(2);
        Object bIdObj = paramValue.get(3);
        Object flagObj = paramValue.get(1);
        if (newBidObj instanceof String && bIdObj instanceof String
                && flagObj instanceof Boolean) {
            newBid = (String) newBidObj;
            bId = (String) bIdObj;
            flag = (boolean) flagObj;
        }
        Integer chipId = paramValue2[0];
        Integer numInt = paramValue2[1];
        Integer exprNum = paramValue2[2];
        if (flag) {
            // Register address is split into four hex bytes for the woptp command
            String num = String.format(Locale.ENGLISH, "%08x", numInt);
            String aa = num.substring(0, 2);
            String bb = num.substring(2, 4);
            String cc = num.substring(4, 6);
            String dd = num.substring(6, 8);
            sendCmdList.add(String.format(Locale.ENGLISH,
                    ":woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", newBid, "1",
                    "83", "1", "16", "79", chipId + exprNum, aa, bb, cc, dd, "1"));
        } else {
            // In this form the register number is written in decimal, for example 0xC940F as
            // 824335, and the decimal slot id is used.
            sendCmdList.add(String.format(Locale.ENGLISH,
                    ":cfg-get-chipreg:%s,%s,%s,%s", bId, chipId + exprNum, numInt, "1"));
        }
    }

    /**
     * Turns each board's three round-1 outputs into tuples. A table is parsed only when its output
     * contains "Total records"; otherwise that list stays empty. A board without payload rows is
     * skipped, while empty route or mode lists are passed on and handled below.
     */
    private List<String[]> getBidPortList(Map<String, CmdResult> cmdToResultMap) {
        List<String[]> bidPortList = new ArrayList<>();
        Set<Map.Entry<String, List<String>>> entrySet = this.bIdToCmdMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            List<String> cmdResultValue = entry.getValue();
            List<Map<String, String>> typeList = new ArrayList<>();
            List<Map<String, String>> routeList = new ArrayList<>();
            List<Map<String, String>> modeList = new ArrayList<>();
            String payLoadType = cmdToResultMap.get(cmdResultValue.get(0)).getResult();
            String portRoute = cmdToResultMap.get(cmdResultValue.get(1)).getResult();
            String portMode = cmdToResultMap.get(cmdResultValue.get(2)).getResult();
            if (payLoadType.contains("Total records")) {
                typeList = new MmlTableResultHandler().parseSingleResult(payLoadType,
                        Arrays.asList("Bid", PORT, "Path", "Payload"));
            }
            if (portRoute.contains("Total records")) {
                routeList = new MmlTableResultHandler().parseSingleResult(portRoute,
                        Arrays.asList("Bid", PORT, "Path", "Route"));
            }
            if (portMode.contains("Total records")) {
                modeList = new MmlTableResultHandler().parseSingleResult(portMode,
                        Arrays.asList("Bid", PORT, "Path", "PortMode"));
            }
            if (CollectionUtil.isEmpty(typeList)) {
                continue;
            }
            bidPortList.addAll(handlePortList(entry.getKey(), typeList, routeList, modeList));
        }
        return bidPortList;
    }

    /**
     * Walks the payload rows of one board. ge(gfp-t) ports are added directly. 10gelan and
     * 100gelan ports go through handlePortRoute. Any other payload stops the walk and returns only
     * the tuples gathered so far.
     */
    private List<String[]> handlePortList(String bId, List<Map<String, String>> typeList,
                                          List<Map<String, String>> routeList, List<Map<String, String>> modeList) {
        String bType = this.bIdToBType.get(bId);
        List<String[]> bidPortList = new ArrayList<>();
        for (Map<String, String> cmdResultMap : typeList) {
            Boolean flag = false;
            String port1 = cmdResultMap.get(PORT);
            String payLoad = cmdResultMap.get("Payload");
            if ("ge(gfp-t)".equals(payLoad)) {
                String[] bidPort = {bId, bType, port1, payLoad};
                bidPortList.add(bidPort);
            } else if ("10gelan".equals(payLoad) || "100gelan".equals(payLoad)) {
                String[] paramValue = {bId, bType, port1, payLoad};
                flag = handlePortRoute(paramValue, routeList, bidPortList);
            } else {
                return bidPortList;
            }
            // A ge(gfp-t) row leaves flag false and skips the mode check. A row whose port was
            // found in the route table, or whose board had no route rows, is also checked here
            // against the mode table.
            if (!flag || CollectionUtil.isEmpty(modeList)) {
                continue;
            }
            for (Map<String, String> modelResultMap : modeList) {
                String port3 = modelResultMap.get(PORT);
                String mode = modelResultMap.get("PortMode");
                // Each mode row for the same port in t_any_oduflex mode adds the tuple again, on
                // top of any tuple handlePortRoute added.
                if ("t_any_oduflex".equals(mode) && port1.equals(port3)) {
                    String[] bidPort = {bId, bType, port1, payLoad};
                    bidPortList.add(bidPort);
                }
            }
        }
        return bidPortList;
    }

    /**
     * Adds the tuple when a route row for the same port has route "2" (10gelan) or "17"
     * (100gelan). Returns true when the port appears among the route rows (compared upper-cased),
     * and also when there are no route rows at all.
     */
    private Boolean handlePortRoute(String[] paramValue, List<Map<String, String>> routeList,
                                    List<String[]> bidPortList) {
        boolean flag = false;
        if (!CollectionUtil.isEmpty(routeList)) {
            List<String> portList = new ArrayList<>();
            String bId = paramValue[0];
            String bType = paramValue[1];
            String port1 = paramValue[2];
            String payLoad = paramValue[3];
            for (Map<String, String> routeResultMap : routeList) {
                String port2 = routeResultMap.get(PORT);
                String route = routeResultMap.get("Route");
                portList.add(port2.toUpperCase(Locale.ENGLISH));
                // Routes mentioning GE keep only the text before the first space, so a value
                // starting with "2 " compares as "2".
                if (route.toUpperCase(Locale.ENGLISH).contains("GE")) {
                    route = route.split(" ")[0];
                }
                if ("10gelan".equals(payLoad) && "2".equals(route) && port1.equals(port2)) {
                    String[] bidPort = {bId, bType, port1, payLoad};
                    bidPortList.add(bidPort);
                } else if ("100gelan".equals(payLoad) && "17".equals(route) && port1.equals(port2)) {
                    String[] bidPort = {bId, bType, port1, payLoad};
                    bidPortList.add(bidPort);
                }
            }
            if (portList.contains(port1.toUpperCase(Locale.ENGLISH))) {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Every board whose type hex id occurs, ignoring case, in either list gets the same three
     * commands with arguments slot, 0, 0. Matching is by substring of the list text. Boards with
     * other types get no map entries. If no board matched, nothing is queued and the state becomes
     * FINISHED.
     */
    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        String list1 = "0x0B1F 0x0B71 0x0B6B 0x0B75 0x0B6F 0x0E94 0x0E92 0x0E90 0x0E8E 0x0EEB 0x0EED 0x0E98 0x0E8C 0x0E8A";
        String list2 = "0x0B21 0x0B72 0x0B6C 0x0B76 0x0B70 0x0E95 0x0E93 0x0E91 0x0E8F 0x0EEC 0x0EEE 0x0E99 0x0E8D 0x0E8B 0x0F89 0x0F88 0x0F52 0x0F91";
        for (BoardInfo boardInfo : this.boardInfos) {
            String bid = boardInfo.getSlotId();
            String bdType = boardInfo.getTypeHexId();
            List<String> cmdList = new ArrayList<>();
            if (StringUtils.containsIgnoreCase(list1, bdType) || StringUtils.containsIgnoreCase(list2, bdType)) {
                String payLoadType = String.format(Locale.ENGLISH, ":cfg-get-payloadtype:%s,%s,%s", bid, "0", "0");
                cmdList.add(payLoadType);
                firstSendCmdList.add(payLoadType);
                String portRoute = String.format(Locale.ENGLISH, ":cfg-get-portroute:%s,%s,%s", bid, "0", "0");
                cmdList.add(portRoute);
                firstSendCmdList.add(portRoute);
                String portMode = String.format(Locale.ENGLISH, ":cfg-get-portmode:%s,%s,%s", bid, "0", "0");
                cmdList.add(portMode);
                firstSendCmdList.add(portMode);
            }
            if (!CollectionUtil.isEmpty(cmdList)) {
                this.bIdToBType.put(bid, bdType);
                this.bIdToCmdMap.put(bid, cmdList);
            }
        }
        if (CollectionUtils.isNotEmpty(firstSendCmdList)) {
            this.needSendCmdMap.put(1, firstSendCmdList);
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }
}
