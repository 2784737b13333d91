/*
 * Writes a version string onto boards already in the result list, using values from an SNMP walk.
 * run stops when the OID is empty or the walk result is not a LinkedHashMap, and otherwise passes
 * the map to buildBoardVersion. Rows are not matched to boards: every non-empty value is set on
 * every board.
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
 * 获取单板版本
 *
 */
public class GetBoardVersion extends SnmpScript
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
        buildBoardVersion(neUtil, boards, result, enviroment);

    }

    /**
     * 脚本赋值
     *
     * @param boards
     *            盘
     */
    public void buildBoardVersion(NeDataPersistentUtil neUtil, List<Object> boards,
            Map<String, String> result, ITaskEnviroment enviroment)
    {
        // Each row overwrites the previous one. For example, values "1", "", "2" leave every board
        // with version "2", and empty values are skipped.
        for (Map.Entry<String, String> entry : result.entrySet())
        {
            String version = entry.getValue();

            // 设置盘对象的version
            if (version != null && !version.isEmpty())
            {
                for (Object object : boards)
                {
                    Board board = (Board)object;
                    board.setVersion(version);
                }
            }
        }

    }

}
