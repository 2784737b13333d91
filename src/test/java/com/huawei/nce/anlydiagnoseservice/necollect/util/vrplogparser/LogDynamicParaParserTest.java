/*
 * Checks that when the text has more [ULONG] placeholders than the PDU has parameters, dynamicPara
 * still fills the first one and does not read past the buffer for the rest.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogLangPara;

import org.junit.jupiter.api.Test;

class LogDynamicParaParserTest {
    @Test
    void placeholdersBeyondTheParametersOfThePduReadNothingPastIt() {
        // One ULONG parameter: type 1, length 4, value 7.
        byte[] pdu = {0, 1, 0, 4, 0, 0, 0, 7};
        LogLangPara langPara = new LogLangPara();
        langPara.setValue("count [ULONG] of [ULONG] done");

        String text = LogDynamicParaParser.dynamicPara(new LogBuff(pdu.length, 0, pdu), langPara);

        // Only the prefix and suffix are asserted. Whatever the unmatched second placeholder turns
        // into is left open, as long as the surrounding text survives.
        assertTrue(text.startsWith("count 7 of "), text);
        assertTrue(text.endsWith(" done"), text);
    }
}
