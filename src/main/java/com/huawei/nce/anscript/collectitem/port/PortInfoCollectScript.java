/*
 * Base for port collect items. walkOidInfo reads the configured oid from the DeviceAgent, getIndex
 * turns each returned key into a port key through PortUtil, and subclasses fill the Port fields.
 * generateBoardByPorts then builds one Board for each distinct frame and slot found in the ports'
 * underscore-separated indexes, and gives each Board the device and task details.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.collectitem.frame.CommonConfigCollectScript;
import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortInfoCollectScript extends CommonConfigCollectScript
{
    /**
     * Both positions count from the end of a Port index split on underscores: the frame is third
     * from last and the slot is second from last.
     */
    private static final int FRAMEPOSTION = 3;

    private static final int SLOTPOSITION = 2;

    @Override
    public Map<String, String> walkOidInfo(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
            ITaskEnviroment enviroment)
    {
        // Uses the oid field directly; neUtil and enviroment are not read.
        return deviceAgent.walkOidInfo(oid.getValue());
    }

    /**
     * <根据端口格式key返回唯一值，如0.6.0>
     * 
     * @param key 以.分隔的key
     * @return 以.分隔的唯一端口值
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        return PortUtil.getPortID(getOid().getValue(), key);
    }

    /**
     * Every element of ports must be a Port, because any other type throws ClassCastException at
     * the cast.
     */
    protected List<Object> generateBoardByPorts(NeDataPersistentUtil neUtil, ITaskEnviroment enviroment,
            List<Object> ports)
    {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceIP = device.getDeviceIP();
        String deviceName = device.getDeviceName();

        List<Object> boards = new ArrayList<>();
        for (Object obj : ports)
        {
            Port p = (Port) obj;
            // For the index a_0_5_3, the frame is "0" and the slot is 5. An index with fewer than
            // three parts throws.
            String[] split = p.getIndex().split("_");
            String frameId = split[split.length - FRAMEPOSTION];
            Integer slotId = Integer.parseInt(split[split.length - SLOTPOSITION]);
            // A linear search keeps one Board per frame and slot pair, so later ports on the same
            // board add nothing. The cost grows with the number of ports times the number of
            // boards.
            Board board = getBoardByPortIndex(boards, frameId, slotId);
            if (board == null)
            {
                board = new Board();
                board.setFrameId(frameId);
                board.setSlotId(slotId);
                board.setNeID(neUtil.getNeID());
                board.setDeviceIP(deviceIP);
                board.setDeviceName(deviceName);
                board.setTaskID(neUtil.getTaskID());
                boards.add(board);
            }
        }
        return boards;
    }

    /**
     * Returns the first Board whose frame string and slot number are equal to those given, or null
     * when none matches. Because frames are compared as strings, "00" and "0" count as different
     * boards.
     */
    private Board getBoardByPortIndex(List<Object> boards, String frameId, Integer slotId)
    {
        for (Object obj : boards)
        {
            Board board = (Board) obj;
            if (board.getFrameId().equals(frameId) && board.getSlotId().equals(slotId))
            {
                return board;
            }
        }
        return null;
    }

}
