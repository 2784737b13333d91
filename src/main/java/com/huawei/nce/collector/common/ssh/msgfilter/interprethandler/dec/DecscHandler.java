package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

/**
 * DECSC handler (ESC 7): saves the cursor and character sets.
 */
public class DecscHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        // The cast requires getTerm() to return a Screen; any other terminal type throws
        // ClassCastException here.
        cursorSave((Screen) terminalXTerm.getTerm());
        // 备份字符集
        terminalXTerm.setCurGLDECSC(terminalXTerm.getCurGL());
        // 备份字符集数组
        System.arraycopy(terminalXTerm.getGSets(), 0, terminalXTerm.getGSetsDECSC(), 0, 4);
        // 重新设置状态为GroupTableHandler.getGroupTable()释放手动修改了Escape的标志位
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }

    /**
     * Saves the current cursor position and attribute of the screen.
     *
     * @param screen screen terminal
     */
    public static void cursorSave(Screen screen) {
        // Row, column and attribute are stored as one set of fields for DecrcHandler to restore.
        // Each save overwrites the previous one, so only the latest survives.
        screen.setCurRowSave(screen.getCurRow());
        screen.setCurColSave(screen.getCurCol());
        screen.setCurAttrSave(screen.getCurAttr());
    }
}
