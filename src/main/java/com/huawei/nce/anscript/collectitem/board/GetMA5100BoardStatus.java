/*
 * Creates a new Board for every row of an SNMP walk, filling frame and slot from the last two key
 * parts and adding device IP and name, NE and task ids. The walked integer is mapped through
 * MA5100BoardStatus to give the status. run checks the OID and the map type, then buildBoardName
 * does the work and appends the boards to this script's result list. Unlike GetBoardInfo, no frame
 * or slot lookup filters rows, so every walked row produces a board.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.MA5100BoardStatus;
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
 * 获取单板状态
 *
 */
public class GetMA5100BoardStatus extends SnmpScript
{
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment)
    {

        if (isOidEmpty())
        {
            return;
        }

        List<Object> boards = getResult(neUtil);

        // 获取单板状态数据
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());

        if (!(oidInfoMap instanceof LinkedHashMap))
        {
            return;
        }

        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;

        // 赋值
        buildBoardName(neUtil, boards, result, enviroment);

    }

    /**
     * 脚本赋值
     *
     * @param boards
     *            盘
     */
    public void buildBoardName(NeDataPersistentUtil neUtil, List<Object> boards,
        Map<String, String> result, ITaskEnviroment enviroment)
    {
        // Device IP and name are fetched once and shared by all boards built below.
        Device device = (Device)enviroment.getResource(ResourceKey.DEVICE);
        String deviceIP = device.getDeviceIP();
        String deviceName = device.getDeviceName();

        for (Map.Entry<String, String> entry : result.entrySet())
        {
            String resultOID = entry.getKey();

            // 以.作为分隔符，获取frameID和boardIndex
            String[] tmp = StringUtils.split(resultOID, "\\.");
            int size = tmp.length;
            // For example, a key ending in ".0.2" gives frame "0" and slot 2.
            String frameID = tmp[size - 2];
            String boardIndex = tmp[size - 1];

            Board board = new Board();
            board.setNeID(neUtil.getNeID());

            // 赋值
            board.setFrameId(frameID);
            board.setSlotId(Integer.parseInt(boardIndex));
            board.setDeviceIP(deviceIP);
            board.setDeviceName(deviceName);
            // The walked value must be integer text. Otherwise parseInt throws and the loop stops,
            // leaving earlier rows' boards already added.
            board.setStatus(MA5100BoardStatus.getBoardStatus(Integer.parseInt(entry.getValue())));

            board.setTaskID(neUtil.getTaskID());
            // The task ID is set just before the board joins the shared result list.
            boards.add(board);
        }

    }

}
