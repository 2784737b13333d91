/*
 * Handles the cursor-restore escape: restores the cursor through the terminal, makes the saved GL
 * selection current again, copies the four saved character-set slots back, then returns the parser
 * to the group table state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec;

import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;

/**
 * DECRC handler (ESC 8): restores the saved cursor and character sets.
 */
public class DecrcHandler extends AbstractInterpretHandler {
    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char ch) {
        // Pairs with DecscHandler, which fills the saved GL value and the four saved slots read
        // below.
        terminalXTerm.getTerm().cursorRestore();
        // 将终端的字符集重新设置为保存的字符集
        terminalXTerm.setCurGL(terminalXTerm.getCurGLDECSC());
        // 将保存的字符集数组恢复到终端
        System.arraycopy(terminalXTerm.getGSetsDECSC(), 0, terminalXTerm.getGSets(), 0, 4);
        // 重新设置状态为GroupTableHandler.getGroupTable()释放手动修改了Escape的标志位
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return DEFAULT_HANDLE_RETURN;
    }
}
