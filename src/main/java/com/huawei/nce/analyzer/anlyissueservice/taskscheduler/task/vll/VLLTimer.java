/*
 * At bean start-up, registers two Quartz jobs on the shared QuartzManager, both fired every
 * minute: one creates hop instances for VLL events and the other removes aged ones.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.quartzmanager.QuartzManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * VLL事件入口
 **/
@Component
public class VLLTimer {
    /**
     * Quartz cron with the seconds field first: fire at second 0 of every minute.
     */
    private static final String CRON = "0 0/1 * * * ?";
    private static final String CREATE_HOP_INSTANCE = "createVLLHop";
    private static final String DELETE_HOP_INSTANCE = "deleteVLLHop";

    @PostConstruct
    private void init() {
        // Both jobs receive the same data map, which holds only an empty "taskInfo" entry.
        Map<String, Object> map = new HashMap<>(1);
        map.put("taskInfo", "");
        QuartzManager quartzManager = QuartzManager.getInstance();
        quartzManager.addJob(CREATE_HOP_INSTANCE, CREATE_HOP_INSTANCE, CREATE_HOP_INSTANCE, CREATE_HOP_INSTANCE,
                VllEventJob.class, CRON, map);
        quartzManager.addJob(DELETE_HOP_INSTANCE, DELETE_HOP_INSTANCE, DELETE_HOP_INSTANCE, DELETE_HOP_INSTANCE,
                VllEventDeleteJob.class, CRON, map);
    }
}
