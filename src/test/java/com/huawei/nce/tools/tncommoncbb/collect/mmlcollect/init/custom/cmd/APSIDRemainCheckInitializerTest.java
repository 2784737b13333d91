/*
 * Drives APSIDRemainCheckInitializer by hand, in rounds: init, then getSendCmd for the next MML
 * commands and handleCmdResult with their replies. The NE version decides the state right after
 * init. The second case feeds three rounds and checks the commands of the second and third rounds.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class APSIDRemainCheckInitializerTest {
    @AfterEach
    void tearDown() {
        CollectContextFixture.close();
    }

    /**
     * Every reply is empty; init reads the version from the NE base that the fixture installs.
     */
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
        // INITIALIZED with the PG query pending for the newer version; the older one ends FINISHED
        // straight away.
        assertEquals(EnumInitializerState.INITIALIZED, qualified.getState());
        assertTrue(qualified.getSendCmd().get(CmdTypeEnum.MML).contains(":mplstp-spr-get-pg:0"));
        // Closed before the second init so it gets its own agent and version.
        CollectContextFixture.close();

        assertEquals(EnumInitializerState.FINISHED, init("V100R005C00").getState());
    }

    /**
     * Two ring mlid entries lead, through their PWs and APS-protected tunnels, to ring 1 with
     * boards 3 and 4: the third round reads the line tables of both entries.
     */
    @Test
    void everyRingMlidEntryIsChecked() {
        APSIDRemainCheckInitializer initializer = init("V100R007C00");
        // The first round is fetched and not checked; then every fixture ring reply is handed in
        // as that round's result, whichever commands it answers.
        initializer.getSendCmd();
        initializer.handleCmdResult(CollectContextFixture.apsRingReplies().entrySet().stream()
            .map(reply -> CollectContextFixture.result(reply.getKey(), reply.getValue()))
            .collect(Collectors.toList()));
        // The second round is the single protocol query for PG 1.
        assertEquals(Collections.singletonList(":ethn-get-apsprotocolen:1"),
            initializer.getSendCmd().get(CmdTypeEnum.MML));
        // PG 1 answers enable, which opens the third round.
        initializer.handleCmdResult(Collections.singletonList(CollectContextFixture.result(
            ":ethn-get-apsprotocolen:1", CollectContextFixture.sparseTable(new String[] {"PG-ID", "PROTOCOL-EN"},
                new String[] {"PG-ID", "1", "PROTOCOL-EN", "enable"}))));

        // The third round reads boards 3 and 4 for each entry: 0x10 and 0x11 for the first, then
        // 0x20 and 0x21 for the second.
        assertEquals(Arrays.asList(":ptc-debug:3,\"bddm::drv drv::GetLineTable 3 ELB,0x10,0,1\"",
            ":ptc-debug:4,\"bddm::drv drv::GetLineTable 4 ELB,0x11,0,1\"",
            ":ptc-debug:3,\"bddm::drv drv::GetLineTable 3 ELB,0x20,0,1\"",
            ":ptc-debug:4,\"bddm::drv drv::GetLineTable 4 ELB,0x21,0,1\""),
            initializer.getSendCmd().get(CmdTypeEnum.MML));
    }
}
