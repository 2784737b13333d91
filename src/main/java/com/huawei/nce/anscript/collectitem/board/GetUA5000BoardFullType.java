/*
 * Parses board text for the full board type after "Main Board :" and for the two-character
 * software version after "SoftVer=", and stores both on the Board.
 */
package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.anscript.model.entity.Board;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetUA5000BoardFullType extends GetBoardName {

    public static final String EXP_BOARD_TYPE = "\\bMain Board\\s*:\\s(.*)\\b";

    /**
     * The version is exactly two word characters, at least one of them a digit, and must end at a
     * word boundary. So "SoftVer=V8 " gives "V8", but "SoftVer=V800" does not match.
     */
    public static final String EXP_BOARD_SOFTVER = "\\bSoftVer=(\\d\\w|\\w\\d)\\b";

    /**
     * 获取单板信息：单板全名称、单板软件版本
     *
     * @param board         board
     * @param name          name
     * @param deviceType    deviceType
     * @param deviceVersion deviceVersion
     * @param boardType     boardType
     */
    @Override
    protected void setBoardNameOrStatus(Board board, String name, String deviceType,
                                        String deviceVersion, String boardType) {
        Pattern pattern = Pattern.compile(EXP_BOARD_TYPE);
        Matcher matcher = pattern.matcher(boardType);
        // Each match is stored, and the loop stops at the first non-empty capture; with no match,
        // the board's full type is left as it was.
        while (matcher.find()) {
            String boardFullType = matcher.group(1);
            board.setBoardFullType(boardFullType);
            if (board.getBoardFullType() != null && !board.getBoardFullType().isEmpty()) {
                break;
            }
        }

        Pattern patternSoftVer = Pattern.compile(EXP_BOARD_SOFTVER);
        Matcher matcherSoftVer = patternSoftVer.matcher(boardType);
        while (matcherSoftVer.find()) {
            String boardSoftVer = matcherSoftVer.group(1);
            board.setBoardSoftVer(boardSoftVer);
            if (board.getBoardSoftVer() != null && !board.getBoardSoftVer().isEmpty()) {
                break;
            }
        }
    }
}
