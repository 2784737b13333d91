/*
 * Sets each board's hardware version from an SNMP walk. run stops when the oid is empty or the
 * walk is not a LinkedHashMap. buildBoardHwVersions turns the last two components of each key into
 * a "frame/slot" index, and setBoardHwVersion extracts the version from the value for boards with
 * that index.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * <b>function description:GetBoardHwVersion.</b><BR>
 */
public class GetBoardHwVersion extends SnmpScript {
    /**
     * expression match board hwVersion.
     */
    public static final String EXP_BOARD_TYPE = "\\b(?i)PCB\\s*Version\\s*:\\s(.*)\\b";

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, final ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        if (isOidEmpty()) {
            return;
        }

        List<Object> boards = getResult(neUtil);

        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());
        if (!(oidInfoMap instanceof LinkedHashMap)) {
            return;
        }
        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;
        buildBoardHwVersions(neUtil, boards, result, enviroment);
    }

    /**
     * Build Board Data.
     *
     * @param boards board list
     * @param result snmp result
     */
    public void buildBoardHwVersions(NeDataPersistentUtil neUtil, List<Object> boards, Map<String, String> result,
        ITaskEnviroment enviroment) {

        // neUtil and enviroment are not used. Each walk entry is tried against every board, so all
        // boards sharing the index receive the value.
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultKey = entry.getKey();
            // StringUtils.split takes a set of separator characters, not a regex, so both
            // backslash and dot split the key, and adjacent separators produce no empty tokens.
            String[] tmp = StringUtils.split(resultKey, "\\.");
            int size = tmp.length;
            String frameID = tmp[size - 2];
            String boardIndex = tmp[size - 1];
            String boardIndexInfoString = frameID + "/" + boardIndex;

            String resultVersion = entry.getValue();

            for (Object object : boards) {
                setBoardHwVersion(boardIndexInfoString, resultVersion, object);
            }
        }
    }

    private void setBoardHwVersion(String boardIndexInfoString, String resultVersion, Object object) {
        Board board = (Board)object;
        if (!board.getIndex().equals(boardIndexInfoString)) {
            return;
        }
        // The match is case-insensitive, and exactly one whitespace must follow the colon. The
        // greedy group runs to the last word boundary on the line, so "PCB Version : VER.B" yields
        // VER.B. The first non-empty capture wins, and no match leaves the version unchanged.
        Pattern pattern = Pattern.compile(EXP_BOARD_TYPE);
        Matcher matcher = pattern.matcher(resultVersion);
        while (matcher.find()) {
            String hwVersion = matcher.group(1);
            board.setHwVersion(hwVersion);
            if (board.getHwVersion() == null || board.getHwVersion().isEmpty()) {
                continue;
            }
            break;
        }
    }
}
