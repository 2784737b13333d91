/*
 * Reads a comma-separated command table from the classpath and keeps only rows whose device-type
 * and version columns match a given network element. Each kept row becomes a map with command,
 * parameter and parameterCommand. Versions are compared as fifteen-digit numbers built by
 * versionToNum. parseAndSendCmd joins a row's command text and sends it, expanding an m_
 * placeholder into one command per value. Those values come from the element's board info, or from
 * parsing the output of a parameterCommand sent first through CommandResultParser.
 */
package com.huawei.nce.ptnuspfault.collect.parser;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.bean.NeInfoBean;
import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public final class ScriptConfigFileParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptConfigFileParser.class);

    /**
     * Zero-based column positions within a split row; columns 0 and 2 are not read, and a matching
     * row needs at least sixteen fields.
     */
    private static final int COMMAND = 1;

    private static final int DEVICETYPE = 3;

    private static final int START_VERSION_V = 4;

    private static final int START_VERSION_R = 5;

    private static final int START_VERSION_C = 6;

    private static final int START_VERSION_SPC = 7;

    private static final int START_VERSION_PATCH = 8;

    private static final int END_VERSION_V = 9;

    private static final int END_VERSION_R = 10;

    private static final int END_VERSION_C = 11;

    private static final int END_VERSION_SPC = 12;

    private static final int END_VERSION_PATCH = 13;

    private static final int PARAMETER = 14;

    private static final int PARAMETERCOMMAND = 15;

    private static final String SCV_PATH = "collcet_script_commands/";

    /**
     * Lines are counted from 1, so the first three lines are skipped and data starts on the
     * fourth.
     */
    private static final int PARSE_LINE = 4;

    private static final int VRC_INDEX_1 = 1;

    private static final int VRC_INDEX_2 = 2;

    private static final int VRC_INDEX_3 = 3;

    private static final int CMD_MAP_SIZE = 3;

    private ScriptConfigFileParser() {
    }

    /**
     * Exact match against a '|'-separated list, with PTN3900_8 checked as PTN2900.
     */
    public static boolean isSupportNeContainsNe(String supportNes, String checkNe) {
        String[] supportNesArr = supportNes.split("\\|");
        String needCheckNe = checkNe;
        if ("PTN3900_8".equals(checkNe)) {
            needCheckNe = "PTN2900";
        }
        for (String supportNe : supportNesArr) {
            if (needCheckNe.equals(supportNe)) {
                return true;
            }
        }
        return false;
    }

    public static List<Map<String, String>> parseAsList(NeInfoBean neInfoBean, String configFileName) {
        // Any IOException, including a missing resource, is logged and yields an empty list.
        try(InputStream csvFileIS = getInputStreamByRes(SCV_PATH + configFileName)) {
            try(InputStreamReader reader = new InputStreamReader(csvFileIS, StandardCharsets.UTF_8)) {
                try(BufferedReader buf = new BufferedReader(reader)) {
                    return parseOneLine(buf, neInfoBean);
                }
            }
        } catch (IOException exception) {
            LOGGER.error("{},File does not exist", configFileName);
        }

        return Collections.emptyList();
    }

    private static List<Map<String, String>> parseOneLine(BufferedReader buf, NeInfoBean neInfoBean) throws IOException {
        List<Map<String, String>> scriptCmdList = new ArrayList<>();
        int lineNum=1;
        String lineText=buf.readLine();
        // Reading stops at end of file or at the first empty line, so rows after a blank line are
        // never read.
        while(StringUtils.isNotEmpty(lineText)) {
            if(lineNum >= PARSE_LINE) {
                Map<String,String> cmdMap = parseLineAsMap(neInfoBean, lineText);
                if (!CollectionUtils.isEmpty(cmdMap)) {
                    scriptCmdList.add(cmdMap);
                }
            }
            lineText = buf.readLine();
            lineNum++;
        }
        return scriptCmdList;
    }

    private static  InputStream getInputStreamByRes(String filePath) throws IOException {
        InputStream chipFileIs = ScriptConfigFileParser.class.getClassLoader().getResourceAsStream(filePath);
        if (chipFileIs == null) {
            throw new IOException();
        }
        return chipFileIs;
    }

    private static Map<String, String> parseLineAsMap(NeInfoBean neInfoBean, String lineText) {
        // A space is inserted after each comma because String.split drops trailing empty strings.
        // "a,b,," would give two fields, while "a, b, , " keeps four, and trim later removes the
        // added space. A cell cannot contain a comma; parseAndSendCmd turns ! into a comma.
        String[] cmdInfo = lineText.replaceAll(",", ", ").split(",");

        String neType = neInfoBean.getType();
        String neVersion = neInfoBean.getVersion();
        String nePatch = neInfoBean.getPatch();
        // Empty map means no match, and parseOneLine drops it.
        if(checkDeviceType(cmdInfo, neType) && checkDeviceVersion(cmdInfo, neVersion, nePatch)){
           Map<String, String> cmdMap = new HashMap<>(CMD_MAP_SIZE);
           cmdMap.put("command",cmdInfo[COMMAND].trim());
           cmdMap.put("parameter",cmdInfo[PARAMETER].trim());
           cmdMap.put("parameterCommand",cmdInfo[PARAMETERCOMMAND].trim());
            return cmdMap;
        }
       return Collections.emptyMap();
    }

    /**
     * Needs more than three fields. An empty or "0" device type accepts every element; otherwise
     * the type must equal one '|'-separated entry. PTN3900_8 within the type is replaced by
     * PTN2900 first.
     */
    private static boolean checkDeviceType(String[] cmdInfo, String neType) {
        if(cmdInfo.length > 3) {
            String allType = "0";
            String deviceType = cmdInfo[DEVICETYPE].trim();
            //网元类型全部
            if (StringUtils.isEmpty(deviceType) || deviceType.equals(allType)) {
                return true;
            }
            List<String> supportNeList = Arrays.asList(deviceType.split("\\|"));
            return  supportNeList.contains(neType.replace("PTN3900_8", "PTN2900"));
        }
        return false;
    }

    /**
     * A version without a VxRyCz part never matches, and a missing SPC counts as 0. The element
     * passes when it is at or above the start version and, unless the end version is 0 (no upper
     * bound), at or below the end version. For V200R021C00SPC500 with patch SPH001, neVer is
     * 200021000500001.
     */
    private static boolean checkDeviceVersion(String[] cmdInfo,String neVersion,String nePatch) {
        long beginVer = versionToNum(cmdInfo[START_VERSION_V], cmdInfo[START_VERSION_R], cmdInfo[START_VERSION_C],
                cmdInfo[START_VERSION_SPC], cmdInfo[START_VERSION_PATCH]);
        long endVer = versionToNum(cmdInfo[END_VERSION_V], cmdInfo[END_VERSION_R], cmdInfo[END_VERSION_C],
                cmdInfo[END_VERSION_SPC], cmdInfo[END_VERSION_PATCH]);
        //提取版本信息,如V200R021C00SPC500
        Matcher mVRC = Pattern.compile("V([0-9]+)R([0-9]+)C([0-9]+)").matcher(neVersion);
        if(mVRC.find()) {
            Matcher mSPC = Pattern.compile("SPC([0-9]+)").matcher(neVersion);
            long neVer;
            if (mSPC.find()) {
                neVer = versionToNum(mVRC.group(VRC_INDEX_1), mVRC.group(VRC_INDEX_2), mVRC.group(VRC_INDEX_3),
                        mSPC.group(VRC_INDEX_1), nePatch);
            } else {
                neVer = versionToNum(mVRC.group(VRC_INDEX_1), mVRC.group(VRC_INDEX_2), mVRC.group(VRC_INDEX_3),
                        "0", nePatch);
            }
            return neVer >= beginVer && (endVer == 0 || neVer <= endVer);
        }
        return false;

    }

    /**
     * Non-digits are stripped from each part, and the leading "0" turns an empty part into 0. Each
     * part is padded to three digits and concatenated, so "V200","R021","C00","SPC500","SPH001"
     * becomes 200021000500001. Ordering holds only while every part fits in three digits.
     */
    private static  long versionToNum(String vVer,String  rVer, String  cVer, String spcVer, String patchVer ) {
        //版本号规则：v r c spc patch 各补足3位拼接, 比如201002003007001 其中 201 002 003 007 001 分别为 v r c spc patch
        String pattern = "\\D";
        String formatPatten = "%03d";
        String zeroString = "0";
        int vVerFormat = Integer.parseInt(zeroString + vVer.replaceAll(pattern, ""));
        int rVerFormat = Integer.parseInt(zeroString + rVer.replaceAll(pattern, ""));
        int cVerFormat = Integer.parseInt(zeroString + cVer.replaceAll(pattern, ""));
        int spcVerFormat = Integer.parseInt(zeroString + spcVer.replaceAll(pattern, ""));
        int patchVerFormat = Integer.parseInt(zeroString + patchVer.replaceAll(pattern, ""));
        String versionStr = String.format(Locale.ENGLISH, formatPatten, vVerFormat) + String.format(Locale.ENGLISH, formatPatten, rVerFormat)
                + String.format(Locale.ENGLISH, formatPatten, cVerFormat) + String.format(Locale.ENGLISH, formatPatten, spcVerFormat)
                + String.format(Locale.ENGLISH, formatPatten, patchVerFormat);
        return Long.parseLong(versionStr);
    }

    /**
     * Command and parameter are joined, then ! becomes a comma and a single quote a double quote.
     * Only the first m_ token is expanded, and all occurrences of that same token are replaced.
     */
    public static void parseAndSendCmd(Map<String, String> cmdMap, NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        String command = cmdMap.get("command");
        String parameter =  cmdMap.get("parameter");
        String parameterCommand = cmdMap.get("parameterCommand");
        // The placeholder runs from m_ to the next comma or the end of the text, spaces included.
        Pattern pattern = Pattern.compile("m_([^,]+)");
        String completeCommand = command + parameter;
        String completeCommandR = completeCommand.replaceAll("!", ",").replaceAll("'", "\"");
        Matcher mt = pattern.matcher(completeCommandR);
        if (mt.find()) {
            //命令中含需替换的参数
            parseAndSendCmdWithParam(mt.group(1), parameterCommand, completeCommandR,neInfoBean, sendCmdSrv);
        } else {
            sendCmdSrv.sendCmd(completeCommandR);
        }
    }

    /**
     * With no parameterCommand, values come from board info under the key including m_. Otherwise
     * the parameterCommand is sent, its output is parsed, and values are read under the name
     * without m_. No values logs an error and sends nothing. Each value sends one command, such as
     * "display port m_Port" with ["1","2"] sending two.
     */
    private static void parseAndSendCmdWithParam(String replaceParam, String parameterCommand, String completeCommandR,
                                          NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        List<String> paramList;
        if (StringUtils.isEmpty(parameterCommand)) {
            paramList = neInfoBean.getBoardInfo().get("m_"+replaceParam);
        } else {
            String cmdResult = sendCmdSrv.sendCmd(parameterCommand);
            Map<String,List<String>> cmdResultMap = CommandResultParser.parse(cmdResult);
            paramList = cmdResultMap.get(replaceParam);
        }
        if(CollectionUtil.isEmpty(paramList)){
            LOGGER.error("parameters not found:{}",replaceParam);
        } else {
            for (String param : paramList) {
                sendCmdSrv.sendCmd(completeCommandR.replace("m_" + replaceParam, param));
            }
        }
    }
}
