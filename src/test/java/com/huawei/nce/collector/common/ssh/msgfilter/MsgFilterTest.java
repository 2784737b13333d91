package com.huawei.nce.collector.common.ssh.msgfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.StringJoiner;

import org.junit.jupiter.api.Test;

/**
 * The CLI echo filter replays the device's terminal output: the paging prompt a device erases, cursor
 * moves, erasing and inserting, character sets and screen scrolling all end as the text a user would
 * see.
 */
class MsgFilterTest {
    private final MsgFilter filter = new MsgFilter();

    @Test
    void pagingPromptErasedByTheDeviceLeavesNoTrace() {
        String echo = "line one\r\n  ---- More ----\u001b[16D                \u001b[16Dline two\r\n<HUAWEI>";
        assertEquals("line one\nline two\n<HUAWEI>", filter.filterMsg(echo));
    }

    @Test
    void backspaceAndCarriageReturnOverwrite() {
        assertEquals("aXY", filter.filterMsg("abc\b\bXY"));
        assertEquals("done!", filter.filterMsg("working...\rdone!\u001b[K"));
    }

    @Test
    void deleteAndInsertCharactersShiftTheRestOfTheLine() {
        assertEquals("abef", filter.filterMsg("abcdef\r\u001b[2C\u001b[2P"));
        assertEquals("abcdef", filter.filterMsg("abef\r\u001b[2C\u001b[2@cd"));
        // moving the cursor back erases what it passes, as the devices expect when they wipe a prompt
        assertEquals("ab", filter.filterMsg("abcdef\u001b[4D\u001b[2P"));
    }

    @Test
    void clearScreenAndCursorPositionStartOver() {
        assertEquals("z", filter.filterMsg("a\r\nb\u001b[2J\u001b[1;1Hz"));
        assertEquals("ab\n  c", filter.filterMsg("ab\u001b[2;3Hc"));
    }

    @Test
    void coloursTitlesAndLineDrawingAreTranslated() {
        assertEquals("ok text", filter.filterMsg("\u001b]0;router title\u0007\u001b[1;31mok\u001b[0m text"));
        assertEquals("\u250c\u2500\u2510 ok", filter.filterMsg("\u001b(0lqk\u001b(B ok"));
        assertEquals("a       b", filter.filterMsg("a\tb"));
    }

    @Test
    void linesScrolledOffTheScreenAndWrappedLinesAreKept() {
        StringJoiner lines = new StringJoiner("\r\n");
        StringJoiner expected = new StringJoiner("\n");
        for (int i = 0; i < 40; i++) {
            lines.add("row " + i);
            expected.add("row " + i);
        }
        assertEquals(expected.toString(), filter.filterMsg(lines.toString()));

        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 700; i++) {
            longLine.append((char) ('a' + i % 26));
        }
        assertEquals(longLine + "\nend", filter.filterMsg(longLine + "\r\nend"));
    }
}
