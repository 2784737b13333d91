/*
 * Moves the cursor back across tab stops. The count comes from the first parameter, a value of -1
 * counts as one stop, and afterwards the parser returns to the group table state.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.Screen;
import com.huawei.nce.collector.common.ssh.msgfilter.TerminalXTerm;

public class CbtHandler extends AbstractInterpretHandler {

    @Override
    public Integer handle(TerminalXTerm terminalXTerm, char curChar) {
        // A first parameter of -1 is treated as a count of 1.
        int count = terminalXTerm.getParam()[0];
        if (count == -1) {
            count = 1;
        }
        if (terminalXTerm.getTerm() instanceof Screen) {
            doBackTabs((Screen) terminalXTerm.getTerm(), count);
        }
        terminalXTerm.setParseState(GroupTableHandler.getGroupTable());
        return null;
    }

    private void doBackTabs(Screen screen, int count) {
        int backTabsCount = count;
        // At column 0, or with a negative count, the cursor stays where it is.
        if (screen.getCurCol() <= 0 || backTabsCount < 0) {
            return;
        }
        int i;
        // Walks left from the column before the cursor and decrements the count only at tab stops,
        // stopping when it reaches zero. Example: cursor at 20, stops at 8 and 16, count 2 lands
        // on column 8. With too few stops, i falls to -1 and the cursor goes to column 0. A count
        // of 0 also ends at column 0, because its first decrement gives -1 and never reaches zero.
        for (i = screen.getCurCol() - 1; i >= 0 && (!screen.getTabStops()[i] || --backTabsCount != 0); i--) {
            ;
        }
        screen.setCurCol((i < 0) ? 0 : i);
    }
}
