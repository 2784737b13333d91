/*
 * Lists files in a device directory and keeps those whose names match a pattern and whose
 * timestamps fall within one month before the NE clock. getFileList sends "dir" plus the path and
 * splits each listing row into six columns with a regex. It then sends "display clock" and passes
 * both outputs to filterFileList. filterFileList pairs each name with the date and time at the
 * same index, and compareFileTime judges the age.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 网元文件工具
 * 
 */
public final class VRPNeFileUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VRPNeFileUtil.class);

    private VRPNeFileUtil() {
    }

    /**
     *
     * 获取Vrp文件列表
     * 
     * @param path 文件所在路径
     * @param pattern 文件名正则
     * @return 文件列表
     */
    public static List<String> getFileList(MsgDataMgr msgDataMgr, INeAgent iNeAgent, String path, Pattern pattern) {
        // The path is used as given, both here and as the prefix of each returned name, so it
        // needs its own trailing separator.
        String dirRes = V5CommandUtil.sendSSH(msgDataMgr, ComCmd.DIR + path, iNeAgent);
        Map<String, List<String>> resultMap;
        if (StringUtils.isNotEmpty(dirRes)) {
            String[] keyValue = new String[] {"Idx", "Attr", "Size(Byte)", ResultKeyValue.RESULT_KEY_DATE,
                    ResultKeyValue.RESULT_KEY_TIME, ResultKeyValue.RESULT_KEY_FILE_NAME};
            // There are six groups for the six keys, in order: index, attribute letters, size with
            // commas or dashes, date as a word and two numbers, time, and the file name up to the
            // first whitespace. Rows of any other shape are dropped.
            Pattern pt = Pattern.compile(
                    "(\\d+)\\s+([-rw]+)\\s+([-,\\d]+)\\s+(\\w+ \\d+ \\d+)\\s+([:\\d]+)\\s+(\\S+)");
            resultMap = CommandResultParser.userDefinParseTable(dirRes, keyValue, pt);
        } else {
            // An empty listing gives an empty map, but the clock command is still sent.
            resultMap = new HashMap<>(0);
        }

        String localNeTime = V5CommandUtil.sendSSH(msgDataMgr, ComCmd.DISPLAY_CLOCK, iNeAgent);

        return filterFileList(localNeTime, resultMap, path, pattern);
    }

    /**
     * 过滤文件列表
     * 
     * @param localNeTime 本地时间
     * @param fileMap 文件列表
     * @param path 文件路径
     * @param pattern 正则匹配器
     * @return
     */
    public static List<String> filterFileList(String localNeTime, Map<String, List<String>> fileMap, String path,
                                              Pattern pattern) {
        List<String> filePathList = new ArrayList<>(0);
        if (fileMap.isEmpty()) {
            return filePathList;
        } else {
            List<String> fileNameList = fileMap.get(ResultKeyValue.RESULT_KEY_FILE_NAME);
            List<String> timeDate = fileMap.get(ResultKeyValue.RESULT_KEY_DATE);
            List<String> timeList = fileMap.get(ResultKeyValue.RESULT_KEY_TIME);
            Iterator<String> ite = fileNameList.iterator();
            int listIndex = 0;
            while (ite.hasNext()) {
                String fileName = ite.next();
                Matcher mt = pattern.matcher(fileName);
                // 只采集最后一个月内匹配正则的文件
                if (mt.find() && compareFileTime(localNeTime, timeDate.get(listIndex) + " " + timeList.get(listIndex))) {
                    filePathList.add(path + fileName);
                }
                listIndex++;
            }
        }
        return filePathList;
    }

    /**
     * 比较时间
     * 
     * @param localNeTime 本地时间
     * @param fileTime 网元文件时间
     * @return
     */
    public static boolean compareFileTime(String localNeTime, String fileTime) {
        Calendar findCal;
        final int preLogMonth = -1;
        SimpleDateFormat fileTimeFormat = new SimpleDateFormat("MMM dd yyyy HH:mm:ss", Locale.US);
        Pattern localTimePattern = Pattern.compile("(\\d+-\\d+-\\d+ \\d+:\\d+:\\d+)");
        try {
            findCal = Calendar.getInstance();
            Matcher mt = localTimePattern.matcher(localNeTime);
            if (mt.find()) {
                SimpleDateFormat localTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                findCal.setTime(localTimeFormat.parse(mt.group(1)));
            } else {
                findCal.setTime(new Date());
            }
            findCal.add(Calendar.MONTH, preLogMonth);
            Date findTime = findCal.getTime();
            Date date = fileTimeFormat.parse(fileTime);
            // Only files strictly newer than the cutoff pass. With a clock of 10:00 on the 15th,
            // the cutoff is 10:00 on the 15th of the previous month, and a file stamped exactly
            // then is rejected.
            if (!findTime.before(date)) {
                return false;
            }
        } catch (ParseException e) {
            LOGGER.error(LogMessage.FILE_TIME_PARSE_EXCEPTION, fileTime);
            return false;
        }
        return true;
    }

}
