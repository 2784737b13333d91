/*
 * Sets a full type on boards already collected by querying the device's CLI for each board found
 * in an SNMP walk. The walk supplies only frame/slot indexes from its keys; its values are not
 * read. For each row, getMA5100BoardTypebyCil sends a version command for that board and returns
 * the first non-empty capture of the main-board PCB version pattern. That result is stored on the
 * first board with the same index. run is overridden, so none of GetBoardInfo's board creation
 * happens here.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取单板Full Type
 *
 */
public class GetMA5100BoardFullType extends GetBoardInfo
{
    /**
     * 正则表达式：从命令回显中提取主板的Pcb Version
     */
    private static final String EXP_MA5100_BOM = "\\w*Main Board:\\s*Pcb\\s*Version:\\s(\\w*)";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetMA5100BoardFullType.class);

    /**
     * Returns "" when no attempt yields a non-empty capture. For example, an echo containing "Main
     * Board: Pcb Version: V2" returns "V2".
     */
    public static String getMA5100BoardTypebyCil(DeviceAgent deviceAgent, String boardID)
    {
        String commandElabel = "show version " + boardID;
        int retryCounter = 2;
        String boardType = "";

        try
        {
            String message = null;

            // There are at most two attempts. The loop stops after the first one that produces a
            // non-empty board type.
            for (int i = 0; i < retryCounter; i++)
            {
                // 通过CLI命令查询单板版本
                message = deviceAgent.send(commandElabel, 3);

                Pattern pattern = Pattern.compile(GetMA5100BoardFullType.EXP_MA5100_BOM);
                Matcher matcher = pattern.matcher(message);

                // A match whose captured group is empty keeps the search going, because \w* can
                // match nothing.
                while (matcher.find())
                {
                    boardType = matcher.group(1);

                    if ((null != boardType) && (!boardType.isEmpty()))
                    {
                        break;
                    }
                }

                if (null == boardType || boardType.isEmpty())
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
        }
        catch (IllegalStateException | IndexOutOfBoundsException e)
        {
            // The error is logged and rethrown, so run stops processing the remaining rows.
            GetMA5100BoardFullType.LOGGER.error("MA5100 BOARDFULLTYPE collect error;", e);
            throw e;
        }

        return boardType;
    }

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
            ITaskEnviroment enviroment)
    {
        if (this.isOidEmpty())
        {
            return;
        }

        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());
        if (oidInfoMap instanceof LinkedHashMap)
        {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;
            List<Object> boardBomcodes = this.getResult(neUtil);

            for (Map.Entry<String, String> entry : result.entrySet())
            {
                String key = entry.getKey();
                // A key ending in ".1.4" gives frameID "1" and slotID "4".
                String[] temp = key.split("\\.");
                String frameID = temp[temp.length - 2];
                String slotID = temp[temp.length - 1];
                String boardID = frameID + "/" + slotID;
                // Same "frame/slot" text as boardID; one is used for the command and the other for
                // matching.
                String boardIndex = frameID + "/" + slotID;
                // The CLI query runs for every row, even when no board ends up matching.
                String boardFullType = getMA5100BoardTypebyCil(deviceAgent, boardID);
                for (Object obj : boardBomcodes)
                {
                    Board board = (Board)obj;
                    if (board.getIndex().equals(boardIndex))
                    {
                        board.setBoardFullType(boardFullType);
                        // Only the first board with this index receives the full type.
                        break;
                    }
                }
            }
        }
    }

}
