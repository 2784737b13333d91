package com.huawei.cloudsop.anlyidn5gservice.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;
import com.huawei.cloudsop.anlyidn5gservice.license.iml.DeductLicenseTask;
import com.huawei.cloudsop.anlyidn5gwebsite.service.AnalyzerFlowControl;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.scheduling.annotation.ScheduledAnnotationBeanPostProcessor;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * The service's scheduled tasks as the program's context schedules them: the licence deduction
 * every half hour and the flow-control check at 03:00. The licence deduction stops at the licence
 * check, which the licence server refuses at once.
 */
class ScheduledTasksTest {
    @Test
    void tasksAreScheduledByTheirCron() throws Exception {
        Idn5gProgram program = Idn5gProgram.get();
        Map<String, String> crons = new HashMap<>();
        for (ScheduledTask task : program.context().getBean(ScheduledAnnotationBeanPostProcessor.class)
            .getScheduledTasks()) {
            if (task.getTask() instanceof CronTask && task.getTask().getRunnable() instanceof ScheduledMethodRunnable) {
                ScheduledMethodRunnable runnable = (ScheduledMethodRunnable) task.getTask().getRunnable();
                crons.put(runnable.getMethod().getDeclaringClass().getSimpleName() + "." + runnable.getMethod().getName(),
                    ((CronTask) task.getTask()).getExpression());
            }
        }
        assertEquals("0 0/30 0/1 * * ?", crons.get("DeductLicenseTask.deductLicense"));
        assertEquals("0 0 3 * * ?", crons.get("AnalyzerFlowControl.scheduleService"));
    }

    @Test
    void deductionStopsAtTheRefusedLicenceCheck() throws Exception {
        DeductLicenseTask task = Idn5gProgram.get().context().getBean(DeductLicenseTask.class);
        // A licence check that gets no answer is retried after 30 s, three times; the refusal
        // comes back at once and ends the run before anything is deducted.
        assertTimeoutPreemptively(Duration.ofSeconds(20), task::deductLicense);
    }

    @Test
    void flowControlCheckRunsWithoutConfigurationService() throws Exception {
        AnalyzerFlowControl flowControl = Idn5gProgram.get().context().getBean(AnalyzerFlowControl.class);
        assertTimeoutPreemptively(Duration.ofSeconds(20), flowControl::scheduleService);
    }
}
