/*
 * Fetches all hop-by-hop flow IDs from the inventory DAO and keeps those with exactly four
 * underscores. It hands them to the monitor action's CSV update, retrying once a minute until that
 * update reports success.
 */
package com.huawei.nce.analyzer.inventory.sync.consume;

import com.huawei.cloudsop.anlymodelservice.service.hopbyhop.IpranMonitorAction;
import com.huawei.nce.analyzer.inventory.query.dao.DefinedInvQueryDao;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.CannotCreateTransactionException;

@Component
public class FlowIdSync implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowIdSync.class);
    private static final int ESQM_FLOW_ID_DASH_NUM = 4;

    @Autowired
    private IpranMonitorAction ipranMonitorAction;

    @Autowired
    private DefinedInvQueryDao definedInvQueryDao;

    @Override
    public void run() {
        LOGGER.warn("begin sync esqm flow id");
        // Retry every minute until the update succeeds
        while (true) {
            try {
                List<String> flowIds = definedInvQueryDao.qureyAllHopByHopId();
                List<String> esqmFlowIds = flowIds.stream().filter(FlowIdSync::isEsqm).collect(Collectors.toList());
                LOGGER.warn("need sync flow size {}", esqmFlowIds.size());
                boolean isSuccess = ipranMonitorAction.doUpdateCsv(esqmFlowIds);
                if (!isSuccess) {
                    continue;
                }
                return;
            } catch (CannotCreateTransactionException e) {
                LOGGER.error("jdbc error", e);
            } finally {
                try {
                    TimeUnit.MINUTES.sleep(1);
                } catch (InterruptedException e) {
                    LOGGER.error("recoverStateForRestart interrupt", e);
                }
            }
        }
    }

    /**
     * Counts '_' characters and stops as soon as a fifth one is seen. For example, "a_b_c_d_e" has
     * four and passes, "a_b_c" has two and fails, and "a_b_c_d_e_f" returns false at its fifth
     * underscore.
     */
    public static boolean isEsqm(String flowId) {
        int dashCount = 0;
        for (char c : flowId.toCharArray()) {
            if (Objects.equals(c, '_')) {
                dashCount += 1;
            }

            if (dashCount > ESQM_FLOW_ID_DASH_NUM) {
                return false;
            }
        }

        return dashCount == ESQM_FLOW_ID_DASH_NUM;
    }
}
