/*
 * Sets a board's full type by matching the board type text against a regular expression picked by
 * device type.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.cimgr.util.DeviceType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <b>Function description:GetBoardFullType.</b><BR>
 */
public class GetBoardFullType extends GetBoardName {
    /**
     * Expression match boardType value of MA5300.
     */
    public static final String EXP_MA5300_BOARD_TYPE = "\\bBoard Name\\s*.(\\w*)\\b";

    /**
     * Expression match boardType value of MA5605.
     */
    public static final String EXP_MA5605_BOARD_TYPE = "\\bPcb\\s*Version.\\s*(\\w*)\\b";

    /**
     * Expression match Board full type.
     */
    public static final String EXP_BOARD_TYPE = "\\bMain\\s*Board\\s*:\\s*(\\w*)\\s*.*\\s*(Pcb|PCB|pcb)\\b";

    /**
     * boardName and deviceVersion are not used. MA5300 gets its own pattern, MA5605, MA5105 and
     * the 5100 family share the Pcb Version pattern, and every other type uses the Main Board
     * pattern.
     */
    @Override
    protected void setBoardNameOrStatus(Board board, String boardName, String deviceType, String deviceVersion,
                                        String boardType) {
        if (deviceType.equals(DeviceType.MA5300.toString())) {
            boardFullType(board, boardType, EXP_MA5300_BOARD_TYPE);
        } else if (deviceType.equals(DeviceType.MA5605.toString()) || DeviceType.is5100(deviceType)
            || deviceType.equals(DeviceType.MA5105.toString())) {
            boardFullType(board, boardType, EXP_MA5605_BOARD_TYPE);
        } else {
            boardFullType(board, boardType, EXP_BOARD_TYPE);
        }
    }

    /**
     * Stores group 1 of each match in turn and stops at the first non-empty one. No match leaves
     * the full type unchanged, and only empty matches leave an empty string. Example: "Main Board
     * : ABCD PCB" with the default pattern gives ABCD.
     */
    private void boardFullType(Board board, String boardType, String expMatch) {
        Pattern pattern = Pattern.compile(expMatch);
        Matcher matcher = pattern.matcher(boardType);
        while (matcher.find()) {
            String boardFullType = matcher.group(1);
            board.setBoardFullType(boardFullType);
            if (board.getBoardFullType() == null || board.getBoardFullType().isEmpty()) {
                continue;
            }
            break;
        }
    }

}
