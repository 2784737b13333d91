/*
 * Caches, for the whole process, the resource specifications and the indicator sets supported per
 * resource type, both read from the system configuration service. The first getInstance call
 * builds the instance; its constructor fetches the specification list for two solution ids, then
 * one detail per entry, keyed by detail name. checkSupportedInds loads the indicator map lazily on
 * first use. Reads return copies, updateSupportedIndsCache changes only the cache, applyCachedInds
 * sends one cached set to the service and rollBackSupportedInds reloads one set from it.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.SysConfigResponse;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.proxy.SysConfigModelProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * resource specification
 */
public final class SysResSpecConfig {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();
    /**
     * Filled only in the constructor; getResSpecs returns this live map, so changes made by a
     * caller are seen by every other user.
     */
    private final Map<String, ResourceSpecification> resourceSpecs;
    /**
     * volatile so the double-checked load in checkSupportedInds publishes the fully loaded map to
     * other threads; null until then.
     */
    private volatile Map<String, Set<Integer>> supportedInds;
    private final SysConfigModelProxy sysconfigProxy;
    private static final int MODEL_SOLUTION_4K = 2000;
    private static final int MODEL_SOLUTION_COMMON = 1000;
    private static SysResSpecConfig instance;

    private SysResSpecConfig() throws OSSException {
        sysconfigProxy = new SysConfigModelProxy();
        resourceSpecs = new HashMap<>();
        // A null list leaves resourceSpecs empty.
        List<ResourceSpecification> resSpecList = getBasicResSpecList();
        if (resSpecList != null) {
            for (ResourceSpecification resSpec : resSpecList) {
                ResourceSpecification detail = getDetailResSpecMap(resSpec);
                // Details sharing a name keep only the last one, and any failing detail query
                // throws and stops construction.
                resourceSpecs.put(detail.getName(), detail);
            }
        }
    }

    /**
     * create single object
     *
     * @return SysResSpecConfig
     * @throws OSSException OSSException
     */
    public static SysResSpecConfig getInstance() throws OSSException {
        synchronized (SysResSpecConfig.class) {
            // If the constructor throws, instance stays null and the next call tries again.
            if (instance == null) {
                instance = new SysResSpecConfig();
            }
            return instance;
        }
    }

    /**
     * get resource specifications
     *
     * @return resource Specifications
     */
    public Map<String, ResourceSpecification> getResSpecs() {
        return resourceSpecs;
    }

    private List<ResourceSpecification> getBasicResSpecList() throws OSSException {
        List<ResourceSpecification> resSpecList = null;
        try {
            SysConfigModelProxy proxy = new SysConfigModelProxy();
            LOGGER.info("[MonitorInstance] COMMON: Query resource specifications. {}");
            List<Integer> solutionIds = new ArrayList<>(1);
            solutionIds.add(MODEL_SOLUTION_4K);
            solutionIds.add(MODEL_SOLUTION_COMMON);
            SysConfigResponse response = proxy.getResSpecs(solutionIds);
            LOGGER.info("[MonitorInstance] COMMON: Response of querying resource specifications. {}",
                    JsonUtil.toJson(response));
            // result 0: failure, result 2: partial success
            if (response.getResult() == 0) {
                LOGGER.warn("[MonitorInstance] COMMON: Get resource specifications fail: {}", response.getMessage());
                throw new OSSException("app.monitorinstance.ResSpecFail", "Get resource specifications fail",
                        new Object[]{response.getMessage()});
            } else if (response.getResult() == 2) {
                LOGGER.warn("[MonitorInstance] COMMON: Get resource specifications partial success: {}",
                        response.getMessage());
            }
            // Every result other than 0, including 2, reaches this line, and the response text is
            // parsed into the list.
            resSpecList = JsonUtil.jsonToList(response.getResponse(), ResourceSpecification.class);
        } catch (ServiceException e) {
            // Only ServiceException is wrapped here; the OSSException thrown for result 0 leaves
            // the try as it is.
            LOGGER.warn("[MonitorInstance] COMMON: Get resource specifications fail", e);
            throw new OSSException("app.monitorinstance.ResSpecFail", "Get resource specifications fail",
                    new Object[]{e.getMessage()});
        }
        return resSpecList;
    }

    private ResourceSpecification getDetailResSpecMap(ResourceSpecification resSpec) throws OSSException {
        try {
            SysConfigModelProxy proxy = new SysConfigModelProxy();
            String resSpecId = String.valueOf(resSpec.getID());
            LOGGER.info("[MonitorInstance] COMMON: Query resource specification detail of ID {}", resSpecId);
            ResourceSpecification detail = proxy.getResSpecDetail(resSpecId);
            LOGGER.info("[MonitorInstance] COMMON: Response of querying resource specification detail. {}", detail);
            return detail;
        } catch (ServiceException e) {
            LOGGER.warn("[MonitorInstance] COMMON: Get resource specification detail fail", e);
            throw new OSSException("app.monitorinstance.ResSpecFail", "Get resource specification detail fail",
                    new Object[]{e.getMessage()});
        }
    }

    /**
     * get supported inds
     *
     * @return support inds
     */
    public Map<String, Set<Integer>> getSupportedInds() {
        checkSupportedInds();
        // Shallow copy: the map is new, but its Set values are the cached ones.
        return new HashMap<>(supportedInds);
    }

    /**
     * get supported inds by the resType
     *
     * @param resType resource specification type
     * @return inds
     * @throws ServiceException ServiceException
     */
    public Set<Integer> getSupportedInds(String resType) throws ServiceException {
        checkSupportedInds();

        Set<Integer> inds = supportedInds.get(resType);
        // An unknown type raises ServiceException rather than returning an empty set.
        if (inds == null) {
            throw new ServiceException("Cannot find this resType {}", resType);
        }
        return new HashSet<>(inds);
    }

    /**
     * update support inds cache
     *
     * @param resType resource specification
     * @param inds    indicators
     * @throws ServiceException ServiceException
     */
    public void updateSupportedIndsCache(String resType, Set<Integer> inds) throws ServiceException {
        checkSupportedInds();
        // Stores the caller's set itself, so later changes to that set show in the cache.
        supportedInds.put(resType, inds);
    }

    /**
     * update support inds
     *
     * @param resType resource specification
     * @throws ServiceException ServiceException
     */
    public void applyCachedInds(String resType) throws ServiceException {
        // This does not call checkSupportedInds, so the cache must already be loaded by a method
        // that does; when the type has no cached entry, null is passed on.
        sysconfigProxy.saveSupportedIndicators(resType, supportedInds.get(resType));
    }

    /**
     * update inds cache
     *
     * @param resType resource specification
     * @throws ServiceException ServiceException
     */
    public void rollBackSupportedInds(String resType) throws ServiceException {
        // Also skips checkSupportedInds; it replaces the cached set for resType with the service's
        // current one.
        Set<Integer> inds = sysconfigProxy.getSupportedIndicators(resType);
        supportedInds.put(resType, inds);
    }

    private void checkSupportedInds() {
        if (supportedInds == null) {
            // Takes the same class lock as getInstance; the second null check keeps two threads
            // that both passed the first check from loading twice.
            synchronized (SysResSpecConfig.class) {
                if (supportedInds == null) {
                    supportedInds = sysconfigProxy.getSupportedIndicators();
                }
            }
        }
    }
}
