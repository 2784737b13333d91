package com.huawei.nce.anly.collector.interaction.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ReplyParserTest {
    /**
     * A reply without the separator gives no rows.
     */
    @Test
    void replyWithoutSeparatorGivesNoRows() {
        assertEquals(Collections.emptyList(), ReplyParser.echo2strList("no rows here", "#"));
    }
}
