/*
 * Reuses GetBoardName's walk and frame/slot matching but stores a status instead of a name. The
 * hook converts the walked value with MathUtils.toInt and maps it through one of two status
 * tables, chosen by DeviceType.is5100V1 from the device type and version.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.BoardStatus;
import com.huawei.nce.anscript.model.entity.MA5100BoardStatus;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.cimgr.util.DeviceType;

/**
 * 获取单板状态
 *
 */
public class GetBoardStatus extends GetBoardName
{
    @Override
    protected void setBoardNameOrStatus(Board board, String boardName, String deviceType, String deviceVersion,
        String value)
    {
        if (DeviceType.is5100V1(deviceType, deviceVersion))
        {
            board.setStatus(MA5100BoardStatus.getBoardStatus(MathUtils.toInt(value)));
        }
        else
        {
            board.setStatus(BoardStatus.getBoardStatus(MathUtils.toInt(value)));
        }
    }
}
