/*
 * Adds work mode, board type and network role to boards already in the result list, matching each
 * SNMP walk row to boards by "frame/slot" index. Work mode comes from the board's existing status:
 * MAIN when it equals "mainnormal" and OTHER otherwise. Board type is HEXNUMBER plus the low eight
 * bits of the walked integer. Network role is always set to UNSUPPORT. A board's status must
 * already be set, since it is dereferenced for the comparison.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.SlotNetworkRole;
import com.huawei.nce.anscript.model.entity.SlotWorkMode;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取单板相关信息
 *
 */
public class GetMA5100V1BoardInfo extends SnmpScript
{
    /**
     * Base value added to the masked slot type to form the board type.
     */
    private static final int HEXNUMBER = 1305600;

    /**
     * Mask that keeps the low eight bits of the walked value.
     */
    private static final int PARAM = 255;

    // MA5100v1单板不支持主备
    // MA5100v1单板状态mainnormal为main，其余为other
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment)
    {

        if (this.isOidEmpty())
        {
            return;
        }

        List<Object> boards = this.getResult(neUtil);

        // 获取单板类型数据
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());

        if (!(oidInfoMap instanceof LinkedHashMap))
        {
            return;
        }

        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;
        for (Map.Entry<String, String> entry : result.entrySet())
        {
            String resultOID = entry.getKey();

            // 以.作为分隔符，获取frameID和boardIndex
            String[] tmp = StringUtils.split(resultOID, "\\.");
            int size = tmp.length;
            String frameID = tmp[size - 2];
            String boardIndex = tmp[size - 1];
            String boardIndexInfoString = frameID + "/" + boardIndex;
            // There is no break, so every board with an equal index receives the same values.
            for (Object obj : boards)
            {
                Board board = (Board)obj;
                if (board.getIndex().equals(boardIndexInfoString))
                {
                    // For example, a walked value "258" gives 258 & 255 = 2, so the board type
                    // becomes HEXNUMBER + 2.
                    int slotType = Integer.parseInt(entry.getValue()) & GetMA5100V1BoardInfo.PARAM;
                    if (board.getStatus().equals("mainnormal"))
                    {
                        board.setSlotWorkMode(SlotWorkMode.MAIN);
                    }
                    else
                    {
                        board.setSlotWorkMode(SlotWorkMode.OTHER);
                    }
                    board.setBoardType(GetMA5100V1BoardInfo.HEXNUMBER + slotType);
                    board.setSlotNetworkRole(SlotNetworkRole.UNSUPPORT);
                }
            }
        }
    }

}
