/*
 * Replays terminal operations onto a fixed grid of characters and attribute words so that the
 * final text of device output can be read back. TerminalXTerm drives it through TerminalDisplay.
 * write places characters with deferred wrapping, line feeds and scrolls move rows within the
 * scroll region, and clear and insert calls blank cells with '\0'. Rows pushed off the top of a
 * full-screen region are rendered into scrolledOut at once. getText joins that history with the
 * live rows and merges rows marked in autowraps. Every operation reads or updates the shared
 * cursor, current attribute, scroll region and wrap flag.
 */
package com.huawei.nce.collector.common.ssh.msgfilter;

import java.util.Arrays;

/**
 * 字符屏：rows 行 cols 列的字符矩阵与属性矩阵，带滚动区、制表位和自动换行。
 * <p>
 * 整屏向上滚出的行不再可改，按文本存入历史；getText 给出历史加当前屏的文本。行尾未写过（'\0'）和空格被去掉，
 * 因自动换行而接续的行拼回一行。换行（LF）同时回车（new-line 模式）。
 */
public class Screen implements TerminalDisplay {
    /**
     * Attribute flags use the low byte of an attribute word; colours sit above them.
     */
    public static final int ATTR_BOLD = 0x01;

    public static final int ATTR_UNDERLINE = 0x02;

    public static final int ATTR_BLINK = 0x04;

    public static final int ATTR_INVERSE = 0x08;

    public static final int ATTR_INVISIBLE = 0x10;

    /**
     * Each colour is stored as value + 1 in one byte, so 0 means default: foreground in bits 8-15,
     * background in bits 16-23.
     */
    private static final int FG_SHIFT = 8;

    private static final int BG_SHIFT = 16;

    private static final int COLOR_BITS = 0xFF;

    /**
     * 擦除时保留的属性位：只保留前景、背景色
     */
    public static final int ATTR_MASK = (COLOR_BITS << FG_SHIFT) | (COLOR_BITS << BG_SHIFT);

    /**
     * 屏宽上限，也是共享空白行的长度
     */
    public static final int MAX_COLS = 1024;

    private static final int TAB_WIDTH = 8;

    /**
     * Shared constant rows; getSpaceRow and getZeroRow return these arrays themselves, so a write
     * into them changes them for every user.
     */
    private static final char[] SPACE_ROW = new char[MAX_COLS];

    private static final int[] ZERO_ROW = new int[MAX_COLS];

    static {
        Arrays.fill(SPACE_ROW, ' ');
    }

    private final int rows;

    private final int cols;

    private final char[][] screenMatrix;

    private final int[][] attributes;

    /**
     * True when the row's text runs on into the next row through automatic wrapping; getText and
     * scrollUp then add no newline after it.
     */
    private final boolean[] autowraps;

    private final boolean[] tabStops;

    /**
     * Rendered rows that scrolled off a full-screen region, each followed by a newline unless it
     * wrapped.
     */
    private final StringBuilder scrolledOut = new StringBuilder();

    private int curRow;

    private int curCol;

    private int curAttr;

    /**
     * Saved cursor state: the setters store values as given, and cursorRestore clamps them back
     * onto the screen.
     */
    private int curRowSave;

    private int curColSave;

    private int curAttrSave;

    private int windowTop;

    /**
     * windowTop is inclusive and windowBottom exclusive; left and right are set only by
     * resetScreen, to 0 and cols.
     */
    private int windowBottom;

    private int windowLeft;

    private int windowRight;

    /**
     * 已写到最右列、下一个字符写入前先换行
     */
    private boolean wrapPending;

    public Screen(int rows, int cols) {
        // cols is capped at MAX_COLS, the length of the shared rows.
        if (rows < 1 || cols < 1 || cols > MAX_COLS) {
            throw new IllegalArgumentException("screen size out of range: " + rows + "x" + cols);
        }
        this.rows = rows;
        this.cols = cols;
        this.screenMatrix = new char[rows][];
        this.attributes = new int[rows][];
        this.autowraps = new boolean[rows];
        this.tabStops = new boolean[cols];
        for (int i = 0; i < rows; i++) {
            screenMatrix[i] = makeCharLine();
            attributes[i] = makeAttribLine();
        }
        resetScreen();
    }

    public static char[] getSpaceRow() {
        return SPACE_ROW;
    }

    public static int[] getZeroRow() {
        return ZERO_ROW;
    }

    /**
     * 历史文本加当前屏文本，行间以 \n 分隔；当前屏取到光标行或最后一个有内容的行
     *
     * @return 屏上的文本
     */
    public String getText() {
        // Rows below the cursor are included only down to the lowest non-blank one. For example,
        // with the cursor on row 2 and text on row 5, rows 0-5 are rendered and rows 6-23 are
        // dropped. An empty screen with the cursor on row 0 yields just the history.
        StringBuilder sb = new StringBuilder(scrolledOut);
        int last = curRow;
        for (int r = rows - 1; r > last; r--) {
            if (renderRow(r).length() > 0) {
                last = r;
                break;
            }
        }
        for (int r = 0; r <= last; r++) {
            sb.append(renderRow(r));
            if (r < last && !autowraps[r]) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Wrapped rows keep their trailing blanks because the text continues on the next row;
     * unwritten cells inside the kept span become spaces.
     */
    private String renderRow(int row) {
        char[] line = screenMatrix[row];
        int end = line.length;
        if (!autowraps[row]) {
            while (end > 0 && (line[end - 1] == '\0' || line[end - 1] == ' ')) {
                end--;
            }
        }
        char[] out = Arrays.copyOf(line, end);
        for (int i = 0; i < end; i++) {
            if (out[i] == '\0') {
                out[i] = ' ';
            }
        }
        return new String(out);
    }

    @Override
    public void write(char ch) {
        // Deferred wrap: writing the last column sets wrapPending and leaves the cursor there, and
        // only the next character moves to a new line. For example, with 512 columns the 512th
        // character stays on the row and the 513th starts the next. The row is flagged as wrapped
        // before the line feed so that getText joins it.
        if (wrapPending) {
            autowraps[curRow] = true;
            curCol = windowLeft;
            lineFeed();
            wrapPending = false;
        }
        screenMatrix[curRow][curCol] = ch;
        attributes[curRow][curCol] = curAttr;
        if (curCol >= windowRight - 1) {
            wrapPending = true;
        } else {
            curCol++;
        }
    }

    @Override
    public void writeLineDrawChar(char ch) {
        write(ch);
    }

    @Override
    public void doCR() {
        setCurCol(windowLeft);
    }

    @Override
    public void doLF() {
        // LF also returns to the left edge (new-line mode).
        lineFeed();
        doCR();
    }

    private void lineFeed() {
        // At the region's bottom row the region scrolls; below the region the cursor moves down
        // but stops at the last screen row without scrolling.
        if (curRow == windowBottom - 1) {
            scrollUp(1);
        } else if (curRow < rows - 1) {
            curRow++;
        }
        wrapPending = false;
    }

    @Override
    public void cursorIndex(int lines) {
        for (int i = 0; i < lines; i++) {
            lineFeed();
        }
    }

    @Override
    public void cursorIndexRev(int lines) {
        for (int i = 0; i < lines; i++) {
            // Mirror of lineFeed: at the region top the region scrolls down; elsewhere the cursor
            // rises, stopping at row 0.
            if (curRow == windowTop) {
                scrollDown(1);
            } else if (curRow > 0) {
                curRow--;
            }
        }
        wrapPending = false;
    }

    /**
     * 光标左移，不越过左边界，不擦除
     */
    public void cursorBackward(int count) {
        setCurCol(Math.max(windowLeft, curCol - count));
    }

    /**
     * 光标上移；在滚动区内时不越过滚动区上沿
     */
    public void cursorUp(int count) {
        // A cursor inside or below the region stops at windowTop; a cursor above it may go up to
        // row 0.
        int min = curRow >= windowTop ? windowTop : 0;
        setCurRow(Math.max(min, curRow - count));
    }

    @Override
    public void cursorRestore() {
        // Saved values pass through the clamping setters, which also cancel a pending wrap.
        setCurRow(curRowSave);
        setCurCol(curColSave);
        curAttr = curAttrSave;
    }

    @Override
    public int getCursorH() {
        return curCol;
    }

    @Override
    public int getCursorV() {
        return curRow;
    }

    @Override
    public void clearAbove() {
        for (int r = 0; r < curRow; r++) {
            clearCells(r, 0, cols);
        }
        clearLeft();
    }

    @Override
    public void clearBelow() {
        clearRight();
        for (int r = curRow + 1; r < rows; r++) {
            clearCells(r, 0, cols);
        }
    }

    @Override
    public void clearScreen() {
        for (int r = 0; r < rows; r++) {
            clearCells(r, 0, cols);
        }
    }

    @Override
    public void clearLeft() {
        // Clears up to and including the cursor column.
        clearCells(curRow, 0, Math.min(curCol + 1, cols));
    }

    @Override
    public void clearRight() {
        clearCells(curRow, curCol, cols);
    }

    @Override
    public void clearLine() {
        clearCells(curRow, 0, cols);
    }

    private void clearCells(int row, int from, int to) {
        // Erased cells get '\0', so renderRow trims them, and keep only the current colours.
        // Clearing through the row end also drops the row's wrap flag, since no text continues
        // from it.
        Arrays.fill(screenMatrix[row], from, to, '\0');
        Arrays.fill(attributes[row], from, to, curAttr & ATTR_MASK);
        if (to >= cols) {
            autowraps[row] = false;
        }
    }

    @Override
    public void insertChars(int count) {
        // Shifts the rest of the row right within the region and blanks n cells at the cursor;
        // characters pushed past windowRight are lost. For example, with the cursor at column 510
        // of 512 and count 5, n is 2, nothing is copied, and columns 510-511 are blanked.
        int n = Math.min(count, windowRight - curCol);
        if (n <= 0) {
            return;
        }
        char[] line = screenMatrix[curRow];
        int[] attrs = attributes[curRow];
        System.arraycopy(line, curCol, line, curCol + n, windowRight - curCol - n);
        System.arraycopy(attrs, curCol, attrs, curCol + n, windowRight - curCol - n);
        Arrays.fill(line, curCol, curCol + n, '\0');
        Arrays.fill(attrs, curCol, curCol + n, curAttr & ATTR_MASK);
    }

    @Override
    public void insertLines(int count) {
        // Ignored when the cursor is outside the scroll region; rows pushed below windowBottom are
        // dropped.
        if (curRow < windowTop || curRow >= windowBottom) {
            return;
        }
        int n = Math.min(count, windowBottom - curRow);
        for (int r = windowBottom - 1; r >= curRow + n; r--) {
            moveRow(r - n, r);
        }
        for (int r = curRow; r < curRow + n; r++) {
            blankRow(r);
        }
        setCurCol(windowLeft);
    }

    @Override
    public void scrollUp(int lines) {
        int n = Math.min(lines, windowBottom - windowTop);
        if (n <= 0) {
            return;
        }
        // History is kept only when the region is the whole screen; a partial region scrolls its
        // lines away without a record. For example, with 24 rows and no region set, a line feed on
        // row 23 appends row 0's text to scrolledOut and shifts rows 1-23 up.
        if (windowTop == 0 && windowBottom == rows) {
            for (int r = 0; r < n; r++) {
                scrolledOut.append(renderRow(r));
                if (!autowraps[r]) {
                    scrolledOut.append('\n');
                }
            }
        }
        // moveRow shares row arrays, so the freed rows must get new arrays afterwards to keep two
        // rows from referring to one array.
        for (int r = windowTop; r < windowBottom - n; r++) {
            moveRow(r + n, r);
        }
        for (int r = windowBottom - n; r < windowBottom; r++) {
            blankRow(r);
        }
    }

    @Override
    public void scrollDown(int lines) {
        int n = Math.min(lines, windowBottom - windowTop);
        if (n <= 0) {
            return;
        }
        // Rows move bottom-up so that no source is overwritten before it is copied; the top n rows
        // then get new arrays.
        for (int r = windowBottom - 1; r >= windowTop + n; r--) {
            moveRow(r - n, r);
        }
        for (int r = windowTop; r < windowTop + n; r++) {
            blankRow(r);
        }
    }

    private void moveRow(int from, int to) {
        screenMatrix[to] = screenMatrix[from];
        attributes[to] = attributes[from];
        autowraps[to] = autowraps[from];
    }

    private void blankRow(int row) {
        screenMatrix[row] = makeCharLine();
        attributes[row] = makeAttribLine();
        Arrays.fill(attributes[row], curAttr & ATTR_MASK);
        autowraps[row] = false;
    }

    @Override
    public void setWindow(int top, int bottom) {
        // Clamped so the region holds at least one row. For example, setWindow(5, 3) gives top 5
        // and bottom 6, and a bottom beyond rows is cut to rows.
        windowTop = Math.max(0, Math.min(top, rows - 1));
        windowBottom = Math.max(windowTop + 1, Math.min(bottom, rows));
    }

    @Override
    public void setTab(int col) {
        if (col >= 0 && col < cols) {
            tabStops[col] = true;
        }
    }

    @Override
    public void clearTab(int col) {
        if (col >= 0 && col < cols) {
            tabStops[col] = false;
        }
    }

    @Override
    public void clearAllTabs() {
        Arrays.fill(tabStops, false);
    }

    @Override
    public void setAttribute(int attribute, boolean value) {
        if (value) {
            curAttr |= attribute;
        } else {
            curAttr &= ~attribute;
        }
    }

    @Override
    public void clearAllAttributes() {
        curAttr = 0;
    }

    /**
     * -1 恢复缺省前景色
     */
    @Override
    public void setForegroundColor(int color) {
        // Stores color + 1 masked to one byte: -1 becomes 0 (default), and 1 becomes 2.
        curAttr = (curAttr & ~(COLOR_BITS << FG_SHIFT)) | (((color + 1) & COLOR_BITS) << FG_SHIFT);
    }

    /**
     * -1 恢复缺省背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        curAttr = (curAttr & ~(COLOR_BITS << BG_SHIFT)) | (((color + 1) & COLOR_BITS) << BG_SHIFT);
    }

    @Override
    public void resetScreen() {
        curAttr = 0;
        windowTop = 0;
        windowBottom = rows;
        windowLeft = 0;
        windowRight = cols;
        clearAllTabs();
        // Default tab stops every eight columns (8, 16, 24, and so on), with none at column 0.
        for (int c = TAB_WIDTH; c < cols; c += TAB_WIDTH) {
            tabStops[c] = true;
        }
        clearScreen();
        curRow = 0;
        curCol = 0;
        wrapPending = false;
    }

    /**
     * 过滤用的屏没有鼠标选区，任何区域都不与选区相交
     */
    public boolean isIntersectingSelect(int startRow, int startCol, int endRow, int endCol) {
        return false;
    }

    /**
     * 没有选区可清除
     */
    public void resetSelection() {
        // no selection on a filter screen
    }

    /**
     * New rows are all '\0', which marks cells as never written.
     */
    public char[] makeCharLine() {
        return new char[cols];
    }

    public int[] makeAttribLine() {
        return new int[cols];
    }

    public int getRows() {
        return rows;
    }

    public int getCols() {
        return cols;
    }

    /**
     * 屏首行在矩阵中的下标；历史行已转为文本，故恒为 0
     */
    public int getVisTop() {
        return 0;
    }

    public char[][] getScreenMatrix() {
        return screenMatrix;
    }

    public int[][] getAttributes() {
        return attributes;
    }

    public boolean[] getAutowraps() {
        return autowraps;
    }

    public boolean[] getTabStops() {
        return tabStops;
    }

    public int getCurRow() {
        return curRow;
    }

    public void setCurRow(int curRow) {
        // Clamped into the screen; any explicit move cancels a pending wrap.
        this.curRow = Math.max(0, Math.min(curRow, rows - 1));
        wrapPending = false;
    }

    public int getCurCol() {
        return curCol;
    }

    public void setCurCol(int curCol) {
        this.curCol = Math.max(0, Math.min(curCol, cols - 1));
        wrapPending = false;
    }

    public int getCurAttr() {
        return curAttr;
    }

    public void setCurRowSave(int curRowSave) {
        this.curRowSave = curRowSave;
    }

    public void setCurColSave(int curColSave) {
        this.curColSave = curColSave;
    }

    public void setCurAttrSave(int curAttrSave) {
        this.curAttrSave = curAttrSave;
    }

    public int getWindowTop() {
        return windowTop;
    }

    public int getWindowBottom() {
        return windowBottom;
    }

    public int getWindowLeft() {
        return windowLeft;
    }

    public int getWindowRight() {
        return windowRight;
    }

    /**
     * 光标左移越过左边界时不回绕到上一行
     */
    public boolean isAutoReverseWrap() {
        return false;
    }

    /**
     * 滚动区总是整行宽，删行时整行移动
     */
    public boolean isComplexScroll() {
        return false;
    }
}
