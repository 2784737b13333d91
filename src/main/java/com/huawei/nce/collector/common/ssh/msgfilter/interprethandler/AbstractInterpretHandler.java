package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

/**
 * 解析表中一个 case 码的处理器。handle 返回要输出的字符码，null 或负数表示不输出。
 * <p>
 * 解析表是 256 项的 int 数组，按字符（大于 255 的按 0xA0 处理）查出 case 码。
 */
public abstract class AbstractInterpretHandler {
    /**
     * 不输出字符
     */
    protected static final Integer DEFAULT_HANDLE_RETURN = -1;

    /**
     * 字符集指定（ESC ( ) * + 与 ESC #）之后的解析表：A、B、0、1、2 指定字符集，ESC # 8 为 DECALN，
     * 其余字符结束该序列
     */
    private static final int[] SCS_TABLE = ParseTables.controlsTable(ParseTables.CASE_GROUND_STATE);

    static {
        for (char c : new char[] {'A', 'B', '0', '1', '2'}) {
            SCS_TABLE[c] = ParseTables.CASE_GSETS;
        }
        SCS_TABLE['8'] = ParseTables.CASE_DECALN;
    }

    /**
     * 处理一个字符
     *
     * @param term 终端
     * @param ch 字符
     * @return 输出的字符码；null 或负数不输出
     */
    public abstract Integer handle(TerminalXTerm term, char ch);

    /**
     * 转入字符集指定之后的解析表
     *
     * @param term 终端
     */
    protected void setParseState(TerminalXTerm term) {
        term.setParseState(SCS_TABLE);
    }
}
