/*
 * Writes a patch version onto boards already in the result list, using values from an SNMP walk.
 * run stops when the OID is empty or the walk result is not a LinkedHashMap, and otherwise hands
 * the map to buildBoardPatchVersion. No row is matched to a particular board: each non-empty value
 * is written to every board.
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

/**
 * 获取单板补丁版本
 *
 */
public class GetBoardPatchVersion extends SnmpScript
{
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
            ITaskEnviroment enviroment)
    {

        if (this.isOidEmpty())
        {
            return;
        }

        List<Object> boards = this.getResult(neUtil);
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());

        if (!(oidInfoMap instanceof LinkedHashMap))
        {
            return;
        }

        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;

        // 赋值
        buildBoardPatchVersion(neUtil, boards, result, enviroment);

    }

    /**
     * 脚本赋值
     *
     * @param boards
     *            盘
     */
    public void buildBoardPatchVersion(NeDataPersistentUtil neUtil, List<Object> boards,
            Map<String, String> result, ITaskEnviroment enviroment)
    {
        // Rows are applied in walk order and each one overwrites the previous. For example, values
        // "A", "", "B" leave every board with "B", and an all-empty walk leaves patch versions
        // untouched.
        for (Map.Entry<String, String> entry : result.entrySet())
        {
            String patchVersion = entry.getValue();

            // 设置盘对象的patchVersion
            if (patchVersion != null && !patchVersion.isEmpty())
            {
                for (Object object : boards)
                {
                    Board board = (Board)object;
                    board.setPatchVersion(patchVersion);
                }
            }
        }

    }

}
