/*
 * Checks the service's periodic jobs and the link discovery's network context through the shared
 * ResDiscoveryProgram. The cron registrations are read from the CronService bean, and the timer
 * endpoints are then called by hand. The context is written and read back over REST. The ageing
 * test backdates a collector row in the database, then runs one pass of ColSchdrModule's private
 * idleCollectorCheck by reflection on a freshly created bean, so it need not wait for the timer.
 */
package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.cron.standin.CronService;
import com.huawei.nce.analyzer.resdiscovery.schdr.ColSchdrModule;

import java.lang.reflect.Method;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The service's timers (the periodic REST calls the platform cron makes, and the collection
 * scheduler's ageing) and the topology context the link discovery works with.
 */
class TimersAndContextRestTest {
    private static ResDiscoveryProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        program = ResDiscoveryProgram.get();
    }

    @Test
    void theServiceTimersAreRegisteredWithTheCronAndAnswer() throws Exception {
        // Each registration is the path followed by its period as text; the exact strings,
        // including the seconds, must match for contains to succeed.
        List<String> crons = program.context().getBean(CronService.class).registrations();
        assertTrue(crons.contains("/rest/resdiscovery/v1/crons/regcron every 30s"), crons.toString());
        assertTrue(crons.contains("/rest/svc/discovery/v2/crons/clear every 600s"), crons.toString());
        assertTrue(crons.contains("/rest/svc/uploadschd/v2/crons/clear every 600s"), crons.toString());
        assertTrue(crons.contains("/rest/resdiscovery/v1/crons/scan-nes every 86400s"), crons.toString());

        // The endpoints the cron posts to answer 200 when called directly with no body.
        assertEquals(200, program.call("POST", "/rest/resdiscovery/v1/crons/regcron", null).statusCode());
        assertEquals(200, program.call("POST", "/rest/svc/discovery/v2/crons/clear", null).statusCode());
        assertEquals(200, program.call("POST", "/rest/svc/uploadschd/v2/crons/clear", null).statusCode());
    }

    @Test
    void theTopologyContextIsSetAndReadThroughTheLinkDiscovery() throws Exception {
        String root = "/rest/puer/app/l2linkdscv/userpath/v1/configs/netcontext";
        // serviceGatewayType carries a comma-separated list, which must come back unchanged.
        HttpResponse<String> set = program.call("PUT", root,
            "{\"gatewayType\":\"BRAS\",\"lswType\":\"L2\",\"serviceGatewayType\":\"BRAS,SR\",\"gatewayVpnName\":\"vpn-a\"}");
        assertEquals(200, set.statusCode(), set.body());
        // Besides the 200 status, the body's success flag must be true.
        assertTrue(ResDiscoveryProgram.json(set).path("success").asBoolean(), set.body());

        JsonNode context = ResDiscoveryProgram.json(program.call("GET", root, null));
        assertEquals("BRAS", context.path("gatewayType").asText(), context.toString());
        assertEquals("L2", context.path("lswType").asText(), context.toString());
        assertEquals("BRAS,SR", context.path("serviceGatewayType").asText(), context.toString());
        assertEquals("vpn-a", context.path("gatewayVpnName").asText(), context.toString());
    }

    @Test
    void aBrasGatewayWithoutSwitchTypeIsRefused() throws Exception {
        // The same BRAS gateway without an lswType is refused with 400 and with the code the test
        // expects in the body.
        HttpResponse<String> refused = program.call("PUT", "/rest/puer/app/l2linkdscv/userpath/v1/configs/netcontext",
            "{\"gatewayType\":\"BRAS\",\"serviceGatewayType\":\"BRAS\"}");
        assertEquals(400, refused.statusCode(), refused.body());
        assertEquals("1032004", ResDiscoveryProgram.json(refused).path("code").asText(), refused.body());
    }

    @Test
    void theSchedulerAgesOutACollectorIdleForOverAnHour() throws Exception {
        // A unique vendor label keeps this collector apart from the elements of other tests; the
        // body of the answer is the new collector's id.
        HttpResponse<String> registered = program.call("POST", "/rest/svc/invcolschd/v2/necols",
            "[{\"resources\":[{\"label\":\"vendor-" + UUID.randomUUID() + "\",\"restype\":\"NE40E\"}],\"models\":[\"NE\"]}]");
        String colId = registered.body();
        // Before the ageing the task list answers 200, so the later 404 comes from the ageing and
        // not from a bad id.
        assertEquals(200, program.call("GET", "/rest/svc/invcolschd/v2/necols/" + colId + "/netasks", null).statusCode());

        // Moves createtime two hours back and clears assigntime, so the collector looks idle for
        // longer than an hour. NOW(3) and INTERVAL are MySQL-style syntax, which the test database
        // must accept.
        new JdbcTemplate(program.context().getBean(DataSource.class)).update(
            "UPDATE collector SET createtime = NOW(3) - INTERVAL 2 HOUR, assigntime = NULL WHERE colid = ?", colId);
        // One pass of the module's ageing timer (it runs every five minutes), on a module made as
        // the program makes it.
        ColSchdrModule module = (ColSchdrModule) program.context().getAutowireCapableBeanFactory()
            .createBean(ColSchdrModule.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        // The check is private, so it is reached by reflection; setAccessible must come before
        // invoke, or the call throws IllegalAccessException.
        Method idleCheck = ColSchdrModule.class.getDeclaredMethod("idleCollectorCheck");
        idleCheck.setAccessible(true);
        idleCheck.invoke(module);

        HttpResponse<String> gone = program.call("GET", "/rest/svc/invcolschd/v2/necols/" + colId + "/netasks", null);
        // Once a collector is aged out, its task list answers 404.
        assertEquals(404, gone.statusCode(), gone.body());
    }
}
