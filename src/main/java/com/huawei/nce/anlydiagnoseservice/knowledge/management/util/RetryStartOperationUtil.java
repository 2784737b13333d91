/*
 * Runs an action and retries it while it throws DataAccessException or
 * KnowledgeModelTrainException, sleeping longer after each failure until a total wait of 300000 ms
 * is exceeded. Any other exception leaves at once. After the last failed try it returns without
 * throwing.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.common.KnowledgeModelTrainException;

import java.util.function.Consumer;

import org.springframework.dao.DataAccessException;

/**
 * Class name：RetryStartOperationUtil
 * Function：util for retry start operation
 *
 */
public final class RetryStartOperationUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(RetryStartOperationUtil.class);

    private RetryStartOperationUtil() {
    }

    /**
     * Retry start operation strategy
     *
     */
    public static void retryOperation(Consumer<Void> function) {
        // Each failure adds 5000 ms before sleeping: 10000, 15000 and so on. After nine failures
        // the total is 270000, so a tenth try runs. A tenth failure raises the total to 325000 and
        // ends the loop after a 55000 ms sleep.
        long gap = 5000;
        long totalTryTime = 0;
        while (totalTryTime <= 300000L) {
            try {
                // The Consumer's argument is always null. Only the side effect of the action is
                // used.
                function.accept(null);
                return;
            } catch (DataAccessException | KnowledgeModelTrainException ex) {
                LOGGER.error("retry model management operation", ex);
                try {
                    if (gap < 60000L) {
                        gap += 5000;
                    }
                    totalTryTime += gap;
                    Thread.sleep(gap);
                } catch (InterruptedException interruptedEx) {
                    // An interrupted sleep is only logged, and the loop goes on with the next try.
                    LOGGER.error("sleep error");
                }
            }
        }
    }
}
