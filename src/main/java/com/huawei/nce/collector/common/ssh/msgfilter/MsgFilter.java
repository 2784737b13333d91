package com.huawei.nce.collector.common.ssh.msgfilter;

import org.apache.commons.lang3.StringUtils;

/**
 * CLI 回显过滤器：把设备回显（含光标移动、擦除、颜色等终端控制序列）交给终端解析器在一块字符屏上重放，
 * 返回屏上最终的文本。每次调用从空屏开始。
 */
public class MsgFilter {
    /**
     * 行数与 DECSTBM 的缺省下沿一致
     */
    private static final int ROWS = 24;

    /**
     * 比设备按 80 列排版的回显宽得多，长行一般不会在屏上折行；折行也会在取文本时拼回
     */
    private static final int COLS = 512;

    /**
     * 过滤一段回显
     *
     * @param msg 设备回显
     * @return 重放后的文本，行以 \n 分隔；空输入原样返回
     */
    public String filterMsg(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return msg;
        }
        Screen screen = new Screen(ROWS, COLS);
        TerminalXTerm xterm = new TerminalXTerm(screen);
        xterm.interpretString(msg);
        return screen.getText();
    }
}
