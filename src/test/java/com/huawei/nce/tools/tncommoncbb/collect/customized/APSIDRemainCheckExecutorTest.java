package com.huawei.nce.tools.tncommoncbb.collect.customized;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class APSIDRemainCheckExecutorTest {
    @AfterEach
    void tearDown() {
        CollectContextFixture.close();
    }

    private static List<String> execute(String vrcVer) throws Exception {
        List<String> sent = CollectContextFixture.open("OptiXPTN3900", Collections.emptyList(),
            CollectContextFixture.neBase("OptiXPTN3900", vrcVer), command -> "");
        new APSIDRemainCheckExecutor().execute();
        return sent;
    }

    /**
     * A device at or above V100R006C00 is checked; an older one is not.
     */
    @Test
    void onlyQualifiedVersionsAreChecked() throws Exception {
        List<String> sent = execute("V100R007C00");
        assertTrue(sent.contains(":mplstp-spr-get-pg:0"), sent.toString());
        CollectContextFixture.close();

        assertEquals(Collections.emptyList(), execute("V100R005C00"));
    }
}
