/*
 * Interprets a stream of characters as xterm-style terminal output and drives a TerminalDisplay
 * with the result. Each character indexes the current parse table (parseState) to get a case code.
 * The matching handler from HANDLERS reads and updates this object's parameters, character-set
 * state and parse table, and any non-negative character it returns is written to the display. DEC
 * private modes and SGR attributes are dispatched through two static tables built once per class.
 * Handlers reach the shared state through the getters and setters, several of which expose live
 * arrays.
 */
package com.huawei.nce.collector.common.ssh.msgfilter;

import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.AbstractDpModesHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.DpModeBreakHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.GSetCopyAndCursorSaveHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.GSetCopyHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.GSetsResetHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.VtResetAndCursorSaveHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.dpmodeshandler.WindowRelativeHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.AbstractInterpretHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.GroupTableHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.InterpretHandlerMapCreator;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.AbstractSgrModesHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.AttributeSetHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.AttributesClearHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.BackgroudColorHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.ForegroudColorHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.GSetsHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.sgrmodeshandler.SgrModeBreakHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * xterm 风格的转义序列解析器：按当前解析表查出每个字符的 case 码，交给对应处理器，处理器返回的字符写到显示面。
 * <p>
 * 参数 param 以 -1 表示未给出；nparam 为已开始的参数个数。G0-G3 字符集与 GL/GR 选择按 VT 规则保存。
 */
public class TerminalXTerm {
    /**
     * 终端个性：Linux 控制台（线条字符映射为 Unicode 制表符）
     */
    private static final int EMUL_LINUX = 1;

    /**
     * At most 16 parameters are kept; dpModes and sgrModes stop at the array end even if nparam is
     * larger.
     */
    private static final int MAX_PARAMS = 16;

    private static final int G_SET_COUNT = 4;

    private static final char CHARSET_ASCII = 'B';

    /**
     * DEC private mode numbers that have dedicated handlers in DP_MODES.
     */
    private static final int MODE_DECANM = 2;

    private static final int MODE_DECOM = 6;

    private static final int MODE_ALT_SCREEN = 1047;

    private static final int MODE_SAVE_CURSOR = 1048;

    private static final int MODE_ALT_SCREEN_SAVE_CURSOR = 1049;

    /**
     * Characters at or above TABLE_SIZE use the table entry at this index, so all of them share
     * one case code; for example, a CJK character is looked up at 0xA0.
     */
    private static final int TEXT_CHAR_INDEX = 0xA0;

    private static final int TABLE_SIZE = 256;

    private static final String ESC = "\u001b";

    /**
     * 应答前缀：下标 4 为 CSI
     */
    private static final String[] REPLY_TYPES = {"", ESC, ESC + "P", ESC + "[?", ESC + "["};

    /**
     * Case code to handler, shared by all instances; a code with no handler drops the character.
     */
    private static final Map<Integer, AbstractInterpretHandler> HANDLERS =
        Collections.unmodifiableMap(InterpretHandlerMapCreator.createInterpretHandlerMap());

    private static final Map<Integer, AbstractDpModesHandler> DP_MODES = createDpModes();

    private static final Map<Integer, AbstractSgrModesHandler> SGR_MODES = createSgrModes();

    /**
     * Each row holds a DEC special-graphics character, its Unicode box-drawing equivalent and an
     * ASCII approximation.
     */
    private static final char[][] LINE_DRAW = {
        {'`', '\u25c6', '*'}, {'a', '\u2592', '#'}, {'f', '\u00b0', '\''}, {'g', '\u00b1', '#'},
        {'j', '\u2518', '+'}, {'k', '\u2510', '+'}, {'l', '\u250c', '+'}, {'m', '\u2514', '+'},
        {'n', '\u253c', '+'}, {'o', '\u23ba', '-'}, {'p', '\u23bb', '-'}, {'q', '\u2500', '-'},
        {'r', '\u23bc', '-'}, {'s', '\u23bd', '_'}, {'t', '\u251c', '+'}, {'u', '\u2524', '+'},
        {'v', '\u2534', '+'}, {'w', '\u252c', '+'}, {'x', '\u2502', '|'}, {'y', '\u2264', '<'},
        {'z', '\u2265', '>'}, {'{', '\u03c0', '*'}, {'|', '\u2260', '!'}, {'}', '\u00a3', 'f'},
        {'~', '\u00b7', 'o'}
    };

    private final TerminalDisplay term;

    private final int[] param = new int[MAX_PARAMS];

    /**
     * Character sets designated to G0-G3; gSetsDECSC is the copy kept for cursor save and restore.
     */
    private final char[] gSets = new char[G_SET_COUNT];

    private final char[] gSetsDECSC = new char[G_SET_COUNT];

    /**
     * Starts at the group table, the ground state that handlers such as interpretCharCaseCUU
     * return to after a sequence.
     */
    private int[] parseState = GroupTableHandler.getGroupTable();

    private int nparam;

    private int curGL;

    /**
     * -1 means no set is invoked into GR; vtReset restores that value.
     */
    private int curGR = -1;

    private int curGLDECSC;

    private int scsType;

    /**
     * Fixed at EMUL_LINUX; handlers read it through getWhoAmIReally.
     */
    private final int whoAmIReally = EMUL_LINUX;

    private boolean windowRelative;

    /**
     * Set by handlers such as DA1 and left for the caller to read; nothing here clears it.
     */
    private String reply;

    private String xtermSeq = "";

    public TerminalXTerm(TerminalDisplay term) {
        this.term = term;
        // The saved character sets start equal to the reset sets, all ASCII.
        resetGSets();
        System.arraycopy(gSets, 0, gSetsDECSC, 0, G_SET_COUNT);
    }

    private static Map<Integer, AbstractDpModesHandler> createDpModes() {
        Map<Integer, AbstractDpModesHandler> modes = new HashMap<>();
        AbstractDpModesHandler ignored = new DpModeBreakHandler();
        // These modes share one DpModeBreakHandler instance; dpModes skips modes missing from the
        // map.
        for (int mode : new int[] {1, 3, 4, 5, 7, 8, 9, 12, 25, 40, 41, 42, 44, 45, 46, 47, 1000, 1001, 1002,
            1003, 1004, 1005, 1006, 2004}) {
            modes.put(mode, ignored);
        }
        // Modes 2, 6, 1047, 1048 and 1049 each get their own handler, which receives the set/reset
        // flag.
        modes.put(MODE_DECANM, new GSetsResetHandler());
        modes.put(MODE_DECOM, new WindowRelativeHandler());
        modes.put(MODE_ALT_SCREEN, new GSetCopyHandler());
        modes.put(MODE_SAVE_CURSOR, new GSetCopyAndCursorSaveHandler());
        modes.put(MODE_ALT_SCREEN_SAVE_CURSOR, new VtResetAndCursorSaveHandler());
        return Collections.unmodifiableMap(modes);
    }

    private static Map<Integer, AbstractSgrModesHandler> createSgrModes() {
        Map<Integer, AbstractSgrModesHandler> modes = new HashMap<>();
        AbstractSgrModesHandler ignored = new SgrModeBreakHandler();
        // The codes listed here share one SgrModeBreakHandler; sgrModes skips codes missing from
        // the map.
        for (int ps : new int[] {2, 3, 6, 9, 21, 23, 26, 29, 38, 48, 51, 52, 53, 54, 55}) {
            modes.put(ps, ignored);
        }
        modes.put(0, new AttributesClearHandler());
        modes.put(1, new AttributeSetHandler(Screen.ATTR_BOLD, true));
        modes.put(4, new AttributeSetHandler(Screen.ATTR_UNDERLINE, true));
        modes.put(5, new AttributeSetHandler(Screen.ATTR_BLINK, true));
        modes.put(7, new AttributeSetHandler(Screen.ATTR_INVERSE, true));
        modes.put(8, new AttributeSetHandler(Screen.ATTR_INVISIBLE, true));
        modes.put(22, new AttributeSetHandler(Screen.ATTR_BOLD, false));
        modes.put(24, new AttributeSetHandler(Screen.ATTR_UNDERLINE, false));
        modes.put(25, new AttributeSetHandler(Screen.ATTR_BLINK, false));
        modes.put(27, new AttributeSetHandler(Screen.ATTR_INVERSE, false));
        modes.put(28, new AttributeSetHandler(Screen.ATTR_INVISIBLE, false));
        modes.put(10, new GSetsHandler(CHARSET_ASCII));
        modes.put(11, new GSetsHandler('0'));
        // Each colour handler gets a base value: 30 for codes 30-37, 82 for 90-97, 40 for 40-47
        // and 92 for 100-107. Codes 39 and 49 pass -1, which Screen treats as the default colour.
        for (int ps = 30; ps <= 37; ps++) {
            modes.put(ps, new ForegroudColorHandler(30));
        }
        modes.put(39, new ForegroudColorHandler(-1));
        for (int ps = 40; ps <= 47; ps++) {
            modes.put(ps, new BackgroudColorHandler(40));
        }
        modes.put(49, new BackgroudColorHandler(-1));
        for (int ps = 90; ps <= 97; ps++) {
            modes.put(ps, new ForegroudColorHandler(82));
        }
        for (int ps = 100; ps <= 107; ps++) {
            modes.put(ps, new BackgroudColorHandler(92));
        }
        return Collections.unmodifiableMap(modes);
    }

    public static String[] getReplyTypes() {
        // Returns a copy so callers cannot change the shared prefixes.
        return REPLY_TYPES.clone();
    }

    /**
     * 解析一个字符：查当前解析表得 case 码，执行其处理器，返回的字符码非负时写到显示面
     *
     * @param ch 字符
     */
    public void interpretChar(char ch) {
        // A character beyond the table falls back to TEXT_CHAR_INDEX; a null or negative handler
        // result means nothing is written.
        int caseCode = parseState[ch < TABLE_SIZE ? ch : TEXT_CHAR_INDEX];
        AbstractInterpretHandler handler = HANDLERS.get(caseCode);
        if (handler == null) {
            return;
        }
        Integer out = handler.handle(this, ch);
        if (out != null && out >= 0) {
            term.write((char) out.intValue());
        }
    }

    /**
     * 逐字符解析一段文本
     *
     * @param text 文本
     */
    public void interpretString(String text) {
        for (int i = 0; i < text.length(); i++) {
            interpretChar(text.charAt(i));
        }
    }

    /**
     * CUU：光标上移 param[0] 行（缺省 1），之后回到基态
     */
    public void interpretCharCaseCUU() {
        // An omitted (-1) or zero count moves one row, and 3 moves three. Only a Screen display
        // supports the move; with other displays the method only returns to ground state.
        int count = param[0] < 1 ? 1 : param[0];
        if (term instanceof Screen) {
            ((Screen) term).cursorUp(count);
        }
        setParseState(GroupTableHandler.getGroupTable());
    }

    /**
     * DA1：参数缺省或为 0 时应答 VT100（带高级视频选项），之后回到基态
     */
    public void interpretCharCaseDA1() {
        // Only an omitted or zero parameter produces a reply, here ESC[?1;2c; other values leave
        // reply unchanged.
        if (param[0] <= 0) {
            reply = REPLY_TYPES[4] + "?1;2c";
        }
        setParseState(GroupTableHandler.getGroupTable());
    }

    /**
     * DECSET/DECRST：对每个参数查 DEC 私有模式处理器，置位时传 true，复位时传 false；未知模式忽略
     *
     * @param reset true 为复位（DECRST）
     */
    public void dpModes(boolean reset) {
        // Each parameter is a mode number. For example, parameters 1049 and 25 with reset false
        // call the 1049 handler and the shared handler for 25, each with true.
        for (int i = 0; i < nparam && i < param.length; i++) {
            AbstractDpModesHandler handler = DP_MODES.get(param[i]);
            if (handler != null) {
                handler.handle(this, !reset);
            }
        }
    }

    /**
     * SGR：对每个参数（未给出的按 0）查处理器，处理器拿到的是参数下标
     */
    public void sgrModes() {
        for (int i = 0; i < nparam && i < param.length; i++) {
            // An omitted parameter counts as 0, which clears all attributes. Handlers get the
            // index i, not the value, so param[i] is rewritten to let anything that reads it see
            // 0.
            int ps = param[i] == -1 ? 0 : param[i];
            if (param[i] == -1) {
                param[i] = 0;
            }
            AbstractSgrModesHandler handler = SGR_MODES.get(ps);
            if (handler != null) {
                handler.handle(this, i);
            }
        }
    }

    /**
     * RIS：字符集、GL/GR、原点模式复位，显示面整屏复位
     */
    public void vtReset() {
        // The saved copies (gSetsDECSC and curGLDECSC) are left unchanged.
        resetGSets();
        curGL = 0;
        curGR = -1;
        windowRelative = false;
        term.resetScreen();
    }

    /**
     * G0-G3 全部指定为 ASCII
     */
    public void resetGSets() {
        for (int i = 0; i < G_SET_COUNT; i++) {
            gSets[i] = CHARSET_ASCII;
        }
    }

    /**
     * DEC 线条字符映射为 Unicode 制表符（Linux 控制台）
     */
    public char mapLineDrawToLinux(char ch) {
        return mapLineDraw(ch, 1);
    }

    /**
     * DEC 线条字符映射为 ASCII 近似字符（AT&amp;T 6386）
     */
    public char mapLineDrawToATT6386(char ch) {
        return mapLineDraw(ch, 2);
    }

    /**
     * Searches LINE_DRAW linearly by the DEC character; column 1 gives the Unicode form and column
     * 2 the ASCII form. For example, 'q' maps to a horizontal line or '-', and an unmatched
     * character such as 'A' is returned unchanged.
     */
    private static char mapLineDraw(char ch, int column) {
        for (char[] row : LINE_DRAW) {
            if (row[0] == ch) {
                return row[column];
            }
        }
        return ch;
    }

    public TerminalDisplay getTerm() {
        return term;
    }

    /**
     * Live array: handlers read and rewrite parameters in place, as sgrModes does.
     */
    public int[] getParam() {
        return param;
    }

    public int getNparam() {
        return nparam;
    }

    public void setNparam(int nparam) {
        this.nparam = nparam;
    }

    public int[] getParseState() {
        return parseState;
    }

    public void setParseState(int[] parseState) {
        this.parseState = parseState;
    }

    /**
     * Both character-set arrays are returned live so that handlers can designate sets and copy
     * them for save and restore.
     */
    public char[] getGSets() {
        return gSets;
    }

    public char[] getGSetsDECSC() {
        return gSetsDECSC;
    }

    public int getCurGL() {
        return curGL;
    }

    public void setCurGL(int curGL) {
        this.curGL = curGL;
    }

    public int getCurGR() {
        return curGR;
    }

    public void setCurGR(int curGR) {
        this.curGR = curGR;
    }

    public int getCurGLDECSC() {
        return curGLDECSC;
    }

    public void setCurGLDECSC(int curGLDECSC) {
        this.curGLDECSC = curGLDECSC;
    }

    public int getScsType() {
        return scsType;
    }

    public void setScsType(int scsType) {
        this.scsType = scsType;
    }

    public int getWhoAmIReally() {
        return whoAmIReally;
    }

    public boolean isWindowRelative() {
        return windowRelative;
    }

    public void setWindowRelative(boolean windowRelative) {
        this.windowRelative = windowRelative;
    }

    /**
     * 需回送给主机的应答（DSR、DA 等），没有时为 null
     */
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getXtermSeq() {
        return xtermSeq;
    }

    public void setXtermSeq(String xtermSeq) {
        this.xtermSeq = xtermSeq;
    }
}
