/*
 * Runs APSIDRemainCheckExecutor whole on a scripted NE agent and checks the MML commands it sends.
 * One case checks the version gate: V100R007C00 sends the PG query, while V100R005C00 sends
 * nothing at all. The other case answers with the fixture's ring replies plus an enabled APS
 * protocol for PG 1, and checks the last four commands sent.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class APSIDRemainCheckExecutorTest {
    @AfterEach
    void tearDown() {
        CollectContextFixture.close();
    }

    /**
     * Every command is answered with an empty string; the returned list records what the executor
     * sent, in order.
     */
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
        // Closed between the two runs so the second run starts with a fresh agent and an empty
        // sent list.
        CollectContextFixture.close();

        assertEquals(Collections.emptyList(), execute("V100R005C00"));
    }

    /**
     * Both Ringmlid entries lead to ring 1 with boards 3 and 4, so each gets its two line table
     * reads.
     */
    @Test
    void everyRingMlidEntryIsChecked() throws Exception {
        Map<String, String> replies = CollectContextFixture.apsRingReplies();
        // Marks PG 1 as protocol-enabled; the rest of the replies come from the fixture's ring
        // map.
        replies.put(":ethn-get-apsprotocolen:1", CollectContextFixture.sparseTable(
            new String[] {"PG-ID", "PROTOCOL-EN"}, new String[] {"PG-ID", "1", "PROTOCOL-EN", "enable"}));
        List<String> sent = CollectContextFixture.open("OptiXPTN3900", Collections.emptyList(),
            CollectContextFixture.neBase("OptiXPTN3900", "V100R007C00"), command -> replies.getOrDefault(command, ""));
        new APSIDRemainCheckExecutor().execute();

        // The reads follow entry order: boards 3 and 4 with 0x10 and 0x11 for the first entry,
        // then 0x20 and 0x21 for the second. Taking the last four ignores the earlier queries.
        assertEquals(Arrays.asList(":ptc-debug:3,\"bddm::drv drv::GetLineTable 3 ELB,0x10,0,1\"",
            ":ptc-debug:4,\"bddm::drv drv::GetLineTable 4 ELB,0x11,0,1\"",
            ":ptc-debug:3,\"bddm::drv drv::GetLineTable 3 ELB,0x20,0,1\"",
            ":ptc-debug:4,\"bddm::drv drv::GetLineTable 4 ELB,0x21,0,1\""),
            sent.subList(sent.size() - 4, sent.size()));
    }
}
