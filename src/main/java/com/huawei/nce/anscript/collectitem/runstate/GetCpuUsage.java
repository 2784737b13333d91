/*
 * Fills per-board run-status records from an SNMP walk and stores each walked value through
 * setCpuUsage. run looks up, or creates and registers, the board list stored under the ORM class
 * name. It then walks the configured OID and passes the entries to buildBoardTempreture. That
 * method keys each entry by getBoardIndex, which subclasses override for other OID layouts, and
 * reuses or creates one BoardRunStatus per key. All records live in that shared list, so later
 * scripts using the same ORM name see them.
 */
package com.huawei.nce.anscript.collectitem.runstate;

import com.huawei.nce.anscript.model.runstate.BoardRunStatus;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.ConfigCollectScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Getting cpu tempreture
 */
public class GetCpuUsage extends ConfigCollectScript {
    /**
     * Count of trailing OID parts that form the default board key; frameId is also read this many
     * parts from the end.
     */
    private static final int NUM_TWO = 2;
    /**
     * Field names passed to walkOidInfo for this walk.
     */
    private static final String[] FIELD_NAMES = {"boardId", "cpuTemperature"};

    @Override
    public void run(final DeviceAgent deviceAgent, final NeDataPersistentUtil neUtil,
                    final ScriptParameter scriptParameter, final ITaskEnviroment iTaskEnviroment) {
        String boardClassName = getOrm();
        List<Object> boards = getResult(neUtil);
        // The list is registered before the OID check, so an empty list exists even when nothing
        // is walked.
        if (boards == null) {
            boards = new ArrayList<Object>();
            neUtil.putResult(boardClassName, boards);
        }

        // Without an OID there is nothing to walk, and the registered list stays as it is.
        if (this.oid == null) {
            return;
        }

        // 获取CPU温度数据
        final Map<String, String> result = this.walkOidInfo(deviceAgent, neUtil, iTaskEnviroment, FIELD_NAMES, false);
        buildBoardTempreture(iTaskEnviroment, neUtil, boards, result);
    }

    /**
     * build the board tempreture
     *
     * @param task    task info
     * @param neUtil  neUtil
     * @param boards  boards
     * @param results cpu tempreture map
     */
    public void buildBoardTempreture(final ITaskEnviroment task, final NeDataPersistentUtil neUtil,
                                     List<Object> boards, Map<String, String> results) {
        // Each value must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise and stops the loop.
        for (Map.Entry<String, String> entry : results.entrySet()) {
            String resultOID = entry.getKey();
            String[] temp = resultOID.split("\\.");
            String boardId = getBoardIndex(temp);
            int cpuTemperature = Integer.parseInt(entry.getValue());
            BoardRunStatus boardRunStatus = null;
            // A linear search reuses the record already holding this board key, so several entries
            // for one board update one record and the last entry's value wins.
            for (Object obj : boards) {
                if (obj instanceof BoardRunStatus && boardId.equals(((BoardRunStatus) obj).getBoard())) {
                    boardRunStatus = (BoardRunStatus) obj;
                    break;
                }
            }
            // A new record is stamped with the NE and task ids, the period start time as text
            // (String.valueOf turns a missing resource into "null"), and the current time.
            if (boardRunStatus == null) {
                boardRunStatus = new BoardRunStatus();
                boardRunStatus.setNeID(neUtil.getNeID());
                String startTaskTimeDate = String.valueOf(task.getResource(ResourceKey.PERIOD_START_TIME));
                boardRunStatus.setTaskStartTime(startTaskTimeDate);
                boardRunStatus.setTaskID(neUtil.getTaskID());
                boardRunStatus.setTime(CalculatePortRateUtil.formatDate(new Date().getTime()));
                boards.add(boardRunStatus);
            }
            // Values that MathUtils.isLimitInteger flags, or that are negative, are stored as the
            // fixed value -1048578 instead of the raw number.
            if (MathUtils.isLimitInteger(cpuTemperature) || cpuTemperature < 0) {
                boardRunStatus.setCpuUsage(-1048578);
            } else {
                boardRunStatus.setCpuUsage(cpuTemperature);
            }
            int tempLength = temp.length;
            boardRunStatus.setBoard(boardId);
            // Frame comes from the second-to-last part whatever key getBoardIndex builds, e.g. an
            // OID ending .0.3 gives board 0/3 and frame 0.
            boardRunStatus.setFrameId(Integer.parseInt(temp[tempLength - NUM_TWO]));
        }
    }

    /**
     * get the index of board
     *
     * @param temp oid
     * @return index of board
     */
    protected String getBoardIndex(String[] temp) {
        int tempLength = temp.length;
        return StringHelper.join(ArrayUtils.subarray(temp, tempLength - NUM_TWO, tempLength), "/");
    }
}
