/*
 * Spring component that runs two cron jobs, whose expressions come from the clearIfitInstance and
 * clearEsqmFlowId keys in service-configure.properties: one stops hop-by-hop commands marked for
 * clearing, and the other clears esqm flow ids. Both jobs only call the command service and the
 * IFIT management service.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import com.huawei.cloudsop.anlymodelservice.service.impl.CommandInterfaceServiceImpl;
import com.huawei.cloudsop.anlymodelservice.service.impl.IfitAutoMonitorManagementServiceImpl;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@EnableScheduling
@PropertySource("classpath:service-configure.properties")
@Component
public class ClearIfitMonitorTimer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClearIfitMonitorTimer.class);

    @Autowired
    private CommandInterfaceServiceImpl commandService;

    @Autowired
    private IfitAutoMonitorManagementServiceImpl ifitAutoMonitorManagementService;

    @Bean
    public static PropertySourcesPlaceholderConfigurer propertyConfig() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    /**
     * 清除需要清理的ifit监控实例
     */
    @Scheduled(cron = "${clearIfitInstance}")
    public void clearIfitInstance() {
        LOGGER.info("clearIfitInstance start.");
        // Only MobileCarrier commands are cleared. Their param strings go straight to
        // stopHopByHopMonitorByParams, and the response is discarded, so failures show only in
        // that service's own handling.
        List<String> params = commandService
            .queryNeedClearCommand("MobileCarrier");
        LOGGER.info("begin clear size {}", params.size());
        ifitAutoMonitorManagementService.stopHopByHopMonitorByParams(params);
    }

    /**
     * 清除esqm流ID
     */
    @Scheduled(cron = "${clearEsqmFlowId}")
    public void clearEsqmFlowId() {
        LOGGER.info("clearEsqmFlowId start.");
        // All of the clearing is done by clearEsqmFlow; this job only logs around it.
        commandService.clearEsqmFlow();
        LOGGER.info("clearEsqmFlowId finished.");
    }
}
