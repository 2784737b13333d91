/*
 * Supports PON instance tasks in four ways: a one-worker executor that sets a shared idle flag
 * after each task, re-encryption of a secret from the shared key to the working key, indicator
 * updates, and grouping of resources by type into deploy tasks. processUpdateRequest publishes a
 * start event and reads the currently visible indicators before writing the new set, so the log
 * can show old and new names. It then publishes the final detail to the same event ID.
 * assembleRequest builds at most one task per resource type, and all tasks share the host IP and
 * one event ID.
 */
package com.huawei.classes.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.beldatra.external.dsf.cbb.serverutil.ExternalUtil;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.PonInstanceTask;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceOperLogUtil;
import com.misara.app.monitorinstance.pon.mgr.service.PonIndicatorsService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LongPollingUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceCollectType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceDeployType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonIndicator;
import com.misara.cbb.monitorinstance.model.PonInstanceRequest;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections4.CollectionUtils;

public final class PonInstanceMgrServiceUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(PonInstanceMgrServiceUtil.class);

    private PonInstanceMgrServiceUtil() {

    }

    /**
     * Builds a pool with one core thread, one maximum thread and a bounded queue of 10000. A
     * submission beyond that is refused by the default AbortPolicy with
     * RejectedExecutionException. Each call builds a new pool; synchronized only serializes the
     * construction.
     */
    public synchronized static ExecutorService getThreadPool(AtomicBoolean threadPoolIsIdle) {
        int capacity = 10000;
        return new ThreadPoolExecutor(1, 1,
                1, TimeUnit.MINUTES, new LinkedBlockingQueue<>(capacity)) {
            @Override
            protected void afterExecute(Runnable runnable, Throwable throwable) {
                LOGGER.warn("After Execute");
                // Tasks given to submit() are wrapped in a FutureTask, which stores their
                // exception instead of passing it as throwable. Calling get() on the finished
                // future rethrows it as ExecutionException, so it still gets logged. Tasks given
                // to execute() arrive with their exception in throwable.
                if (throwable == null && runnable instanceof Future) {
                    try {
                        Future<?> future = (Future<?>) runnable;
                        if (future.isDone()) {
                            future.get();
                        }
                    } catch (ExecutionException | InterruptedException ee) {
                        LOGGER.error("uncaughtexception", ee.getCause());
                    }
                } else if (throwable != null) {
                    LOGGER.error("uncaughtexception", throwable);
                }

                // Runs after every task, whether it succeeded or failed. The flag only moves from
                // false to true here; setting it back to false is left to the code that shares it.
                threadPoolIsIdle.compareAndSet(false, true);
                LOGGER.warn("Releases the lock of PON Instance Task!");
            }
        };
    }

    /**
     * Decrypts with the shared key and re-encrypts with the working key using AES/GCM. If either
     * library throws its CipherException, the input is returned unchanged. A null str throws
     * NullPointerException at toCharArray.
     */
    public static String decryptAndEncrypt(String str) {
        try {
            CipherManager oCipher = CipherManager.getInstance();
            char[] plainNew = oCipher.decrypt(str.toCharArray(), KeyType.SHARE, "common_shared");
            return String.valueOf(ExternalUtil.encryptByWorkingKey(plainNew, "AES/GCM/PKCS5Padding"));
        } catch (CipherException | com.beldatra.external.cbb.baseutil.CipherException e) {
            LOGGER.error("decryptAndEncrypt error");
        }
        return str;
    }

    public static void processUpdateRequest(String terminal, String user, PonInstanceRequest request, String eventID, PonIndicatorsService indiService) {
        PonEventDetailUtils.publishEventToClient(eventID, new EventDetail("", ResourceUtil.getMessage("monitorinstance.pon.updating")));
        EnumPonInstanceType rType = request.getResType();
        EnumPonInstanceCollectType cType = request.getCollectType();
        PonIndicator filter = new PonIndicator(rType, cType, null, null, true);
        // Read before updateIndicators runs, so the log can show the indicator set from before the
        // change.
        List<String> oldIndicators = indiService.getIndicators(filter);

        List<PonIndicator> indicatorList = request.getIndicators();
        List<String> indicators = new ArrayList(indicatorList.size());
        // Only indicators whose visible flag is explicitly true are named in the log; null counts
        // as hidden. updateIndicators still receives the full list, hidden entries included.
        for(PonIndicator indi : indicatorList) {
            if (indi.getVisible() != null && indi.getVisible()) {
                indicators.add(String.valueOf(indi.getIndicator()));
            }
        }
        String logInfo = ResourceUtil.getMessage("monitorinstance.pon.log.update.detail",
                new String[]{ResourceUtil.getMessage("monitorinstance.pon.type." + rType.name()) + System.lineSeparator(),
                        convertId2Name(rType, oldIndicators),
                        convertId2Name(rType, indicators)});
        String detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.update.end") + logInfo;
        // The success flag only affects the operation log. The closing event carries the same
        // detail text whether or not the update succeeded.
        boolean success = indiService.updateIndicators(indicatorList);
        PonInstanceOperLogUtil.processUpdateLog(terminal, user,
                "monitorinstance.pon.log.update",
                detailInfo, success);
        PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(String.valueOf(new Date().getTime()),
                        detailInfo));
    }

    /**
     * Each ID is looked up under the message key "<type name>.<id>", and each name is followed by
     * a line separator. An empty list gives "".
     */
    private static String convertId2Name(EnumPonInstanceType rType, List<String> indicators) {
        StringBuilder sb = new StringBuilder();
        for(String indicator : indicators) {
            String nameIndi = ResourceUtil.getMessage(rType.name() + "." + indicator) + System.lineSeparator();
            sb.append(nameIndi);
        }
        return sb.toString();
    }

    /**
     * Returns an empty list if the map is empty or the local host address cannot be resolved. A
     * type whose list is null or empty is skipped, so a map with three types may still yield fewer
     * tasks.
     */
    public static List<PonInstanceTask> assembleRequest(Map<EnumPonInstanceType, List<PonMonitorInstanceResource>> resTypeMap,
                                                        EnumPonInstanceDeployType deployType) {
        List<PonInstanceTask> ponInstanceTasks = new ArrayList<>(3);
        String hostIp;
        String eventID;
        if (resTypeMap.isEmpty()) {
            LOGGER.warn("resTypeMap is empty");
            return ponInstanceTasks;
        }

        try {
            InetAddress addr = InetAddress.getLocalHost();
            hostIp = addr.getHostAddress();
            eventID = LongPollingUtil.getUniqueEventId();
        } catch (UnknownHostException e) {
            LOGGER.error("fail to get login in HostIp and HostName!");
            return ponInstanceTasks;
        }
        for (Map.Entry<EnumPonInstanceType, List<PonMonitorInstanceResource>> entry : resTypeMap.entrySet()) {
            EnumPonInstanceType resType = entry.getKey();
            List<PonMonitorInstanceResource> ponMonitorInstanceList = entry.getValue();

            if (CollectionUtils.isEmpty(ponMonitorInstanceList)) {
                LOGGER.warn("The resource type({}) has no instance.", JsonUtil.toJson(resType));
                continue;
            }

            PonInstanceRequest ponInstanceRequest = new PonInstanceRequest();
            ponInstanceRequest.setDeployType(deployType);
            ponInstanceRequest.setResList(ponMonitorInstanceList);
            ponInstanceRequest.setResType(resType);
            // GPONONU resources are collected with BULK; every other type uses SNMP.
            if (resType == EnumPonInstanceType.GPONONU) {
                ponInstanceRequest.setCollectType(EnumPonInstanceCollectType.BULK);
            } else {
                ponInstanceRequest.setCollectType(EnumPonInstanceCollectType.SNMP);
            }
            ponInstanceTasks.add(new PonInstanceTask(hostIp, "AutoDeleteInstance", ponInstanceRequest, eventID));
            LOGGER.warn("DeployType = {}, " +
                            "the resource type({}) has {} instances.", deployType,
                    JsonUtil.toJson(resType), ponMonitorInstanceList.size());
        }

        return ponInstanceTasks;
    }

    private static class MapTypeReference extends TypeReference<Map<String, Object>> {
    }
}
