package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class APSIDRemainCheckInitializerTest {
    @AfterEach
    void tearDown() {
        CollectContextFixture.close();
    }

    private static APSIDRemainCheckInitializer init(String vrcVer) {
        CollectContextFixture.open("OptiXPTN3900", Collections.emptyList(),
            CollectContextFixture.neBase("OptiXPTN3900", vrcVer), command -> "");
        APSIDRemainCheckInitializer initializer = new APSIDRemainCheckInitializer();
        initializer.init();
        return initializer;
    }

    /**
     * A device at or above V100R006C00 is checked; an older one is not.
     */
    @Test
    void onlyQualifiedVersionsAreChecked() {
        APSIDRemainCheckInitializer qualified = init("V100R007C00");
        assertEquals(EnumInitializerState.INITIALIZED, qualified.getState());
        assertTrue(qualified.getSendCmd().get(CmdTypeEnum.MML).contains(":mplstp-spr-get-pg:0"));
        CollectContextFixture.close();

        assertEquals(EnumInitializerState.FINISHED, init("V100R005C00").getState());
    }
}
