/*
 * Operations an escape-sequence interpreter issues to a character display: writing, cursor moves
 * and queries, erasing, inserting, scrolling, scroll region, tab stops and attributes. Screen
 * implements it with exclusive bottom bounds and treats colour -1 as the default.
 */
package com.huawei.nce.collector.common.ssh.msgfilter;

/**
 * 终端解析器（TerminalXTerm）驱动的显示面：写字符、移动光标、擦除、滚动、属性与制表位
 */
public interface TerminalDisplay {
    void write(char ch);

    void writeLineDrawChar(char ch);

    void doCR();

    void doLF();

    void cursorIndex(int lines);

    void cursorIndexRev(int lines);

    void cursorRestore();

    /**
     * In Screen, getCursorH is the zero-based column and getCursorV the zero-based row.
     */
    int getCursorH();

    int getCursorV();

    void clearAbove();

    void clearBelow();

    void clearScreen();

    void clearLeft();

    void clearRight();

    void clearLine();

    void insertChars(int count);

    void insertLines(int count);

    void scrollUp(int lines);

    void scrollDown(int lines);

    void setWindow(int top, int bottom);

    void setTab(int col);

    void clearTab(int col);

    void clearAllTabs();

    void setAttribute(int attribute, boolean value);

    void clearAllAttributes();

    void setForegroundColor(int color);

    void setBackgroundColor(int color);

    /**
     * 整屏复位：清屏、光标回原点、滚动区为整屏、属性与制表位恢复缺省
     */
    void resetScreen();
}
