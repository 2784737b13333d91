/*
 * Fills one field on boards that are already in the result list, matching each SNMP walk row to a
 * board by its "frame/slot" index. run fetches the board list and passes it to
 * buildAllCollectData. buildAllCollectData reads the device type and version, walks the OID, and
 * calls setBoardNameOrStatus for each board whose index matches the row. The base hook stores the
 * walked value as the board name. Subclasses override the hook to write a different field, and can
 * use the device type and version to decide. No boards are created here.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取单板名称
 *
 */
public class GetBoardName extends SnmpScript
{
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment)
    {
        // Without an OID nothing is walked and no board changes.
        if (null == oid)
        {
            return;
        }

        List<Object> boards = this.getResult(neUtil);
        buildAllCollectData(neUtil, boards, deviceAgent, enviroment);

    }

    /**
     * @param neUtil
     * @param boards
     *            盘
     * @param deviceAgent
     * @param enviroment
     */
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> boards, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment)
    {
        // Type and version are fetched once per call and are only passed through to the hook.
        Device device = (Device)enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());
        // If the walk result is not a LinkedHashMap, the loop is skipped entirely.
        if (oidInfoMap instanceof LinkedHashMap)
        {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;
            for (Map.Entry<String, String> entry : result.entrySet())
            {
                String resultOID = entry.getKey();

                String[] tmp = StringUtils.split(resultOID, "\\.");
                int size = tmp.length;
                String frameID = tmp[size - 2];
                String boardIndex = tmp[size - 1];
                String boardName = entry.getValue();
                // For example, a key ending in ".0.3" gives "0/3", which is compared with
                // board.getIndex().
                String boardIndexInfoString = frameID + "/" + boardIndex;
                // There is no break, so every board with an equal index is updated, not just the
                // first.
                for (Object obj : boards)
                {
                    Board board = (Board)obj;
                    if (board.getIndex().equals(boardIndexInfoString))
                    {
                        // boardName and value carry the same walked string; overriding hooks read
                        // value.
                        setBoardNameOrStatus(board, boardName, deviceType, deviceVersion, entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * 设置单板名称 或 状态（重写此方法设置单板状态）
     *
     * @param board
     * @param boardName
     * @param deviceType
     * @param deviceVersion
     * @param value
     */
    protected void setBoardNameOrStatus(Board board, String boardName, String deviceType, String deviceVersion,
        String value)
    {
        // Default hook behaviour: the walked string becomes the name unchanged.
        board.setBoardName(boardName);
    }
}
