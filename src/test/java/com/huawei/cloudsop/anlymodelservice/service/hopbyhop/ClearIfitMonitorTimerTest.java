/*
 * Reads the cron tasks registered in the program's Spring context to check both clean-up
 * schedules. It then seeds ESQM flows and one command and calls the clean-up method directly
 * instead of waiting for its cron.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

/**
 * The iFIT clean-up timer is scheduled by the program with the crons of
 * service-configure.properties; its ESQM run drops the ESQM flows that no hop-by-hop command
 * belongs to.
 */
class ClearIfitMonitorTimerTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
    }

    @Test
    void bothCleanUpsAreScheduled() {
        // Each entry joins a cron expression with the task's Runnable text; the checks rely on
        // that text ending in the method name.
        Set<String> crons = program.context().getBeansOfType(ScheduledTaskHolder.class).values().stream()
            .flatMap(holder -> holder.getScheduledTasks().stream())
            .filter(task -> task.getTask() instanceof CronTask)
            .map(task -> ((CronTask) task.getTask()).getExpression() + " " + task.getTask().getRunnable())
            .collect(Collectors.toSet());
        // Spring's six-field cron form starting with seconds: daily at 02:00 for
        // clearIfitInstance, and below, 02:30 for clearEsqmFlowId.
        assertTrue(crons.stream().anyMatch(c -> c.startsWith("0 0 2 * * ? ") && c.endsWith("clearIfitInstance")),
            crons.toString());
        assertTrue(crons.stream().anyMatch(c -> c.startsWith("0 30 2 * * ? ") && c.endsWith("clearEsqmFlowId")),
            crons.toString());
    }

    @Test
    void esqmFlowsWithoutCommandAreDropped() {
        // Rows carry the timer-test- prefix, so setup and the final read touch only this test's
        // rows.
        program.jdbc().update("DELETE FROM tbl_domain_esqm_flow WHERE flow_id LIKE 'timer-test-%'");
        program.jdbc().update("DELETE FROM tbl_domain_command_interface WHERE app LIKE 'timer-test-%'");
        program.jdbc().update("INSERT INTO tbl_domain_esqm_flow (flow_id) VALUES ('timer-test-keep'), ('timer-test-drop')");
        // Only timer-test-keep has a hop-by-hop command whose app column holds its flow id;
        // timer-test-drop has none.
        program.jdbc().update("INSERT INTO tbl_domain_command_interface (objectId, solution, commandId, param, app)"
            + " VALUES ('ne-1', 'TimerTest', 'IFIT_HOPBYHOP_ENABLE', 'p', 'timer-test-keep')");

        // Called on the bean directly rather than waiting for the 02:30 run.
        program.context().getBean(ClearIfitMonitorTimer.class).clearEsqmFlowId();

        List<String> left = program.jdbc().queryForList(
            "SELECT flow_id FROM tbl_domain_esqm_flow WHERE flow_id LIKE 'timer-test-%'", String.class);
        // Only the flow with a matching command survives the run.
        assertEquals(List.of("timer-test-keep"), left);
    }
}
