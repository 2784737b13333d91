/*
 * Tracks one device's deployment: items go out in batches of up to 70, successes are counted, and
 * failed items are kept for retry. peekDataForDeploy takes items from waitData until it is empty,
 * and only then from failedData. updateResult must follow each batch that was taken, because it
 * clears isDeploying and sets the time the next batch is measured from. dataLock guards the two
 * lists while they are read or changed.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetAlgorithmDataInput;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.curator.shaded.com.google.common.collect.Lists;

public class DeployRecord {
    private static final OssLog LOGGER = OssLogFactory.getLogger(DeployRecord.class);
    private static final int KPI_NUM_PER_SEND = 70;
    private static final long DELAY_BETWEEN_SEND = TimeUnit.MINUTES.toMillis(10L);
    private static final long DEV_RETRY_FAILED_TIME = TimeUnit.DAYS.toMillis(1L);
    private static final long DEV_RETRY_FAILED_PUNISH_TIME = TimeUnit.MINUTES.toMillis(10L);
    private static final int DEV_RETRY_FAILED_PUNISH_BASE = 2;

    private final long createTimeMilli;
    private int failedTime;
    /**
     * Zero means no batch has been sent yet. After a failure it is set into the future to add a
     * back-off.
     */
    private volatile long lastFinishReqTimeMilli;
    private final int totalNum;
    private volatile int succNum;
    private volatile boolean isDeploying;
    private final CopyOnWriteArrayList<KpiTrainSetAlgorithmDataInput> waitData;
    private final CopyOnWriteArrayList<KpiTrainSetAlgorithmDataInput> failedData;
    private final ReentrantLock dataLock;

    /**
     * totalNum is fixed here, so isFinished compares successes against the original item count.
     */
    DeployRecord(List<KpiTrainSetAlgorithmDataInput> allData, long currentTimeMilli) {
        this.createTimeMilli = currentTimeMilli;
        this.lastFinishReqTimeMilli = 0L;
        this.failedTime = 0;
        this.waitData = new CopyOnWriteArrayList<>(allData);
        this.totalNum = this.waitData.size();
        this.succNum = 0;
        this.isDeploying = false;
        this.failedData = new CopyOnWriteArrayList<>();
        this.dataLock = new ReentrantLock();
    }

    boolean isTimeout(long currentTime) {
        // One day after creation, regardless of progress.
        return (currentTime - this.createTimeMilli) >= DEV_RETRY_FAILED_TIME;
    }

    void updateResult(List<KpiTrainSetAlgorithmDataInput> dataInputs, boolean isSucc) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.info("updateResult: {}, {}", KpiTrainResultUtil.dataInputsToString(dataInputs), isSucc);
        }
        if (isSucc) {
            // A success resets the failure count, so the back-off starts over after the next
            // failure.
            addSuccNum(dataInputs.size());
            this.lastFinishReqTimeMilli = System.currentTimeMillis();
            this.failedTime = 0;
        } else {
            addFailedData(dataInputs);
            // Traced through isOkToDeploy: after one failure the offset is 10 min × (2 << 1) = 40
            // min, plus the 10-minute send delay, so the next batch waits 50 minutes. After a
            // second failure in a row it waits 80 + 10 = 90 minutes.
            this.failedTime++;
            // push the next attempt further out with each consecutive failure
            this.lastFinishReqTimeMilli = System.currentTimeMillis()
                    + (DEV_RETRY_FAILED_PUNISH_TIME * (DEV_RETRY_FAILED_PUNISH_BASE << this.failedTime));
        }

        // Cleared last, so the device becomes eligible again only after the result and back-off
        // are recorded.
        setDeploying(false);
    }

    List<KpiTrainSetAlgorithmDataInput> peekDataForDeploy(long curTimeMilli) {
        this.dataLock.lock();
        try {
            List<KpiTrainSetAlgorithmDataInput> subData = Lists.newLinkedList();
            // Checked while holding dataLock, so the readiness check and the removal of items
            // happen as one step.
            if (!isOkToDeploy(curTimeMilli)) {
                return subData;
            }
            if (!CollectionUtil.isEmpty(this.waitData)) {
                // Copies up to the first 70 items and removes them from the list. With 150
                // waiting, the batches are 70, 70 and 10.
                subData = new ArrayList<>(this.waitData.subList(0, Math.min(KPI_NUM_PER_SEND, this.waitData.size())));
                this.waitData.removeAll(subData);
            } else if (isFailed()) {
                subData = new ArrayList<>(this.failedData.subList(0,
                        Math.min(KPI_NUM_PER_SEND, this.failedData.size())));
                this.failedData.removeAll(subData);
            } else {
                LOGGER.debug("return empty");
            }
            return subData;
        } finally {
            this.dataLock.unlock();
        }
    }

    synchronized void addSuccNum(int num) {
        this.succNum = this.succNum + num;
    }

    synchronized void addFailedData(List<KpiTrainSetAlgorithmDataInput> dataInputs) {
        this.dataLock.lock();
        try {
            this.failedData.addAll(dataInputs);
        } finally {
            this.dataLock.unlock();
        }
    }

    int getTotalDataNum() {
        this.dataLock.lock();
        try {
            return this.waitData.size() + this.failedData.size();
        } finally {
            this.dataLock.unlock();
        }
    }

    boolean isFailed() {
        this.dataLock.lock();
        try {
            return !CollectionUtil.isEmpty(this.failedData);
        } finally {
            this.dataLock.unlock();
        }
    }

    boolean isFinished() {
        // Counts only successes, so a record with failures stays queued until its retries succeed
        // or it times out.
        return this.succNum >= this.totalNum;
    }

    private boolean isOkToDeploy(long curTimeMilli) {
        if (this.isDeploying) {
            return false;
        }
        // The first batch goes out at once and records the current time as the reference for the
        // next send.
        if (this.lastFinishReqTimeMilli == 0L) {
            this.lastFinishReqTimeMilli = curTimeMilli;
            return true;
        }
        // Otherwise at least ten minutes must pass since the last success, or since the end of the
        // back-off after a failure.
        return (curTimeMilli - this.lastFinishReqTimeMilli) >= DELAY_BETWEEN_SEND;
    }

    @Override
    public String toString() {
        return "DeployRecord(createTimeMilli=" + getCreateTimeMilli() + ", failedTime=" + this.failedTime
                + ", lastFinishReqTimeMilli=" + this.lastFinishReqTimeMilli + ", totalNum=" + this.totalNum
                + ", succNum=" + this.succNum + ", isDeploying=" + this.isDeploying + ", waitData=" + this.waitData
                + ", failedData=" + this.failedData + ", dataLock=" + this.dataLock + ")";
    }

    public long getCreateTimeMilli() {
        return this.createTimeMilli;
    }

    public void setLastFinishReqTimeMilli(long lastFinishReqTimeMilli) {
        this.lastFinishReqTimeMilli = lastFinishReqTimeMilli;
    }

    public void setDeploying(boolean isDeploying) {
        this.isDeploying = isDeploying;
    }
}
