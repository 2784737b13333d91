/*
 * Updates the status of boards already stored under this script's ORM class name, matching each
 * walk row by slot number only. It first makes sure that result list exists, creating and
 * registering an empty one before the OID check, so later scripts find a list even when nothing is
 * walked. A value of "1" sets UNINSTALL. Other values are compared with each BoardStatus value as
 * text, and a value with no match leaves the status unchanged. Rows without a matching board are
 * ignored.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.BoardStatus;
import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取MA5615单板状态
 *
 */
public class GetMA5615BoardStatus extends ConfigCollectScript
{

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment)
    {
        // The ORM name is the key under which the board list is read and, if absent, created.
        String securityCfgClassName = getOrm();

        List<Object> securityCfgs = neUtil.getResult().get(securityCfgClassName);
        if (securityCfgs == null)
        {
            securityCfgs = new ArrayList<Object>();
            neUtil.putResult(securityCfgClassName, securityCfgs);
        }

        if (isOidEmpty())
        {
            return;
        }

        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());
        if (!(oidInfoMap instanceof LinkedHashMap))
        {
            return;
        }

        LinkedHashMap<String, String> result = (LinkedHashMap<String, String>)oidInfoMap;

        for (Map.Entry<String, String> entry : result.entrySet())
        {
            String resultOID = entry.getKey();

            String[] temp = resultOID.split("\\.");
            // Only the last key part is used, so the frame is ignored. For example, ".0.4" and
            // ".1.4" both match the board with slot id 4.
            String index = temp[temp.length - 1];

            Board securityCfg = getSecurityCfgInfo(securityCfgs, index);
            if (null == securityCfg)
            {
                continue;
            }

            if (entry.getValue().equals("1"))
            {
                securityCfg.setStatus(BoardStatus.UNINSTALL);
            }
            else
            {
                // Takes the first BoardStatus whose numeric value, as a string, equals the walked
                // text.
                for (BoardStatus sw : BoardStatus.values())
                {
                    if (String.valueOf(sw.getValue()).equals(entry.getValue()))
                    {
                        securityCfg.setStatus(sw);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first board whose slot id equals the parsed index, or null if none does. Boards
     * with a null slot id are skipped. The index must be integer text, or parseInt throws.
     */
    private Board getSecurityCfgInfo(List<Object> securityCfgs, String index)
    {
        for (Object obj : securityCfgs)
        {
            if (((Board)obj).getSlotId() != null && ((Board)obj).getSlotId().equals(Integer.parseInt(index)))
            {
                return (Board)obj;
            }
        }

        return null;
    }
}
