/*
 * Builds one Board for each row of an SNMP walk and attaches it to a frame and a slot that earlier
 * scripts in the same task already collected. run reads frames from the result map and slots from
 * the result list, then walks the configured OID. It splits each row key into a frame number and a
 * slot number, and skips the row when no matching frame is stored. For each surviving row,
 * foreachSlotsList finds the slot with the same index, and updateBoardInfo derives the work mode
 * from the device type and slot position. judgeBoardType then turns the walked value into the
 * board type, and the board is appended to this script's result list.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.Frame;
import com.huawei.nce.anscript.model.entity.Slot;
import com.huawei.nce.anscript.model.entity.SlotWorkMode;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;
import com.huawei.nce.util.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class GetBoardInfo extends SnmpScript
{
    /**
     * Slot indexes that the third branch of updateBoardInfo treats specially: slot 7 is main, and
     * slot 8 is standby or main depending on whether slot 7 was collected.
     */
    private static final int SEVEN = 7;

    private static final int EIGHT = 8;


    /**
     * Returns without adding anything when no OID is configured or no frames were collected.
     * Frames are looked up by the frame number as a string, so the frame map must be keyed that
     * way.
     */
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter, ITaskEnviroment enviroment)
    {
        @SuppressWarnings("unchecked")
        // 获取框的信息
        Map<Object, Object> framesList = neUtil.getResultMap().get(Frame.class.getName());
        if (null == oid || CollectionUtils.isEmpty(framesList))
        {
            return;
        }

        // Device IP and name are read once and copied into every board built below. The device
        // type only steers work-mode selection.
        Device device = (Device)enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceIP = device.getDeviceIP();
        String deviceName = device.getDeviceName();

        // 获取slot的数据

        List<Object> slotsList = neUtil.getResult().get(Slot.class.getName());

        // New boards are added to this list, so they become visible to later scripts that read the
        // same result.
        List<Object> boards = this.getResult(neUtil);

        //snmp获取设备数据
        Map<String, String> oidInfoMap = deviceAgent.walkOidInfo(oid.getValue());

        // Any other map type, including null, ends the run with no boards added.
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
            // The last two dot-separated parts are frame and slot; for example, a key ending in
            // ".0.5" gives frameID "0" and boardIndex "5".
            String frameID = tmp[tmp.length - 2];
            String boardIndex = tmp[tmp.length - 1];

            Board board = new Board();
            board.setNeID(neUtil.getNeID());

            //赋值
            board.setFrameId(frameID);
            board.setSlotId(Integer.parseInt(boardIndex));
            board.setDeviceIP(deviceIP);
            board.setDeviceName(deviceName);

            //设置boardtype
            Frame frameInfo = (Frame)framesList.get(String.valueOf(frameID));
            // The frame must exist and its stored index must equal the parsed frame number. For
            // example, frame "0" needs a Frame stored under "0" whose getFrameIndex() is 0;
            // otherwise the row is dropped before anything else is set.
            if (frameInfo == null || frameInfo.getFrameIndex() == null
                    || Integer.parseInt(frameID) != frameInfo.getFrameIndex().intValue())
            {
                continue;
            }

            // 遍历之前查到的slots的数据
            foreachSlotsList(slotsList, board, deviceType);

            // The walked value for this row is the raw board type, interpreted by judgeBoardType.
            String boardType = entry.getValue();
            judgeBoardType(board, boardType);

            // The task ID is set last, just before the board joins the shared result list.
            board.setTaskID(neUtil.getTaskID());
            boards.add(board);
        }

    }

    /**
     * Only the first slot whose index equals the board's slot id is used, because of the break. If
     * no slot matches, the board keeps no work mode and no network role.
     */
    private void foreachSlotsList(List<Object> slotsList, Board board, String deviceType)
    {
        for (Object object : slotsList)
        {
            Slot slot = (Slot)object;

            // 根据slot_id，设置wrokmode和networkrole
            if (board.getSlotId().intValue() == slot.getSlotIndex().intValue())
            {
                // 设置SlotWorkMode
                updateBoardInfo(deviceType, slotsList, board, slot);

                break;
            }
        }
    }

    /**
     * Board type stays unset for null, empty or "1". Any other value must parse as an int; for
     * example, "34" sets board type 34.
     */
    private void judgeBoardType(Board board, String boardType)
    {
        if (null != boardType && !boardType.isEmpty())
        {
            if (!"1".equals(boardType))
            {
                board.setBoardType(Integer.parseInt(boardType));
            }
        }
    }

    /**
     * 根据设备类型和槽位设置单板的SlotWorkMode和SlotNetworkRole
     *
     * @param deviceType
     * @param slotsList
     * @param board
     * @param slot
     */
    private void updateBoardInfo(String deviceType, List<Object> slotsList, Board board, Slot slot)
    {
        // In this first branch, slot 0 is MAIN and every other slot is OTHER. In all branches, the
        // network role is copied from the slot afterwards.
        if (deviceType.equals(DeviceType.MA5605.toString())
                || deviceType.equals(DeviceType.MA5105.toString())
                || deviceType.equals(DeviceType.MA5615.toString()))
        {
            // 根据slotID判断
            if (slot.getSlotIndex() == 0)
            {
                board.setSlotWorkMode(SlotWorkMode.MAIN);
            }
            else
            {
                board.setSlotWorkMode(SlotWorkMode.OTHER);
            }
        }
        // MA5300
        else if (deviceType.equals(DeviceType.MA5300.toString()))
        {
            // For example, with slots 7 and 8 both collected, 7 becomes MAIN and 8 STANDBY. With
            // only slot 8, it becomes MAIN. Any other slot is OTHER.
            if (slot.getSlotIndex() == SEVEN)
            {
                board.setSlotWorkMode(SlotWorkMode.MAIN);
            }
            else if (slot.getSlotIndex() == EIGHT)
            {
                // 槽位7存在时8为备用，否则8为主用
                if (getSlotByIndex(slotsList, SEVEN) != null)
                {
                    board.setSlotWorkMode(SlotWorkMode.STANDBY);
                }
                else
                {
                    board.setSlotWorkMode(SlotWorkMode.MAIN);
                }
            }
            else
            {
                board.setSlotWorkMode(SlotWorkMode.OTHER);
            }
        }
        // 否则从snmp中读取
        else
        {
            // Device types not named above take the work mode that the slot itself already
            // carries.
            board.setSlotWorkMode(slot.getSlotWorkMode());
        }

        // 设置SlotNetworkRole
        board.setSlotNetworkRole(slot.getSlotNetworkRole());
    }

    /**
     * Returns the first slot with the given index, or null if none has it. The whole list is
     * searched, not just the slots that produced boards.
     */
    private Slot getSlotByIndex(List<Object> slotsList, int index)
    {
        Slot slot;
        for (Object object : slotsList)
        {
            slot = (Slot)object;
            if (slot.getSlotIndex() == index)
            {
                return slot;
            }
        }

        return null;
    }

}
