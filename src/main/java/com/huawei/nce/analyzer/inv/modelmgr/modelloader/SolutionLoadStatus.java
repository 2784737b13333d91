/*
 * Tracks, in one process-wide instance, which solutions and resource specifications have finished
 * loading, and answers whether loading as a whole is done. The loader sets the expected total,
 * calls addSolutionDetails for each solution that loads and reduceTotalCount for each that fails.
 * Loading counts as complete once the number of distinct loaded solution IDs reaches the remaining
 * total. The throwException methods let callers refuse work with ServiceException until the needed
 * solution or specification is present.
 */
package com.huawei.nce.analyzer.inv.modelmgr.modelloader;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.concurrent.ConcurrentHashMap;

/**
 * loading of solutions status which helps taking out data loaded in memory
 */
public class SolutionLoadStatus {

    public static final Logger LOGGER = OssLogFactory.getLogger(SolutionLoadStatus.class);

    // Total solutions loaded status.
    private final ConcurrentHashMap<Integer, Boolean> mSolutionMap = new ConcurrentHashMap<>();

    //Resource Specification id loading status
    private final ConcurrentHashMap<Integer, Boolean> mResSpecId = new ConcurrentHashMap<>();
    private int totalSolutions;

    private SolutionLoadStatus() {

    }

    public static SolutionLoadStatus getInstance() {
        return SolutionLoadStatusHelper.PARENTOBJECT;
    }

    /**
     * Holder class, so the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SolutionLoadStatusHelper {
        private static final SolutionLoadStatus PARENTOBJECT = new SolutionLoadStatus();
    }

    public void setTotalSolutions(int totalSolutions) {
        this.totalSolutions = totalSolutions;
        LOGGER.warn("[Commoninfo]: Total solutions set to {}", totalSolutions);
    }

    /**
     * A total of zero means not yet set or every load failed, so it reports incomplete. Example:
     * total 3 with 2 loaded gives false; after one failure the total drops to 2, and 2 <= 2 gives
     * true.
     */
    public boolean isLoadingComplete() {
        if (0 == totalSolutions) {
            return false;
        }
        LOGGER.info("loading complete files size is :{}", totalSolutions);
        return (totalSolutions <= mSolutionMap.size());
    }

    /**
     * Lowers the expected total after a failed load so completion can still be reached; it never
     * goes below zero.
     */
    public void reduceTotalCount(String name) {
        synchronized (this) {
            if (0 < totalSolutions) {
                totalSolutions--;
            }
        }
        LOGGER.warn("[Commoninfo]: Loading of one model file {} failed!!..Total model count now is {}", name,
            totalSolutions);
    }

    /**
     * after loading a solution , maintain map for resource specification id and
     * solution id.
     *
     * @param solution
     */
    public void addSolutionDetails(PerformanceSolution solution) {
        LOGGER.warn("[Commoninfo]: Adding solutions details to memory {}", solution.getName());
        // A solution ID already recorded is ignored, so loading it again does not register its
        // specifications a second time.
        if (mSolutionMap.containsKey(solution.getID())) {
            return;
        }

        for (ResourceSpecification resSpec : solution.getResSpecifications()) {
            mResSpecId.put(resSpec.getID(), true);
        }

        // Specification IDs are registered before the solution is marked, so once a solution
        // counts as loaded its specs are already findable.
        mSolutionMap.put(solution.getID(), true);
        if (isLoadingComplete()) {
            LOGGER.warn("[Commoninfo]: Solution loading is now complete!!!");
        }
    }

    /**
     * Maps a non-numeric string to -1 instead of throwing.
     */
    int convertToNumber(String number) {
        try {
            return Integer.parseInt(number);
        }
        catch (NumberFormatException exp) {
            return -1;
        }
    }

    public void throwExceptionIfResSpecNotLoaded(String strResSpecId) throws ServiceException {
        if (!isLoadingComplete()) {
            LOGGER.warn("[Commoninfo]: Solution not loaded yet..throwing exception {}", strResSpecId);
            throw new ServiceException("Solution not loading not completed yet!!!");
        }
        // A non-numeric id becomes -1 and is looked up as that key.
        if (!mResSpecId.containsKey(convertToNumber(strResSpecId))) {
            LOGGER.warn("[Commoninfo]: Solution is loaded by ResSpec not found..throwing exception {}", strResSpecId);
            throw new ServiceException("Solution is loaded..but resourcespec not found!!!");
        }
    }

    public void throwExceptionIfSolnLoadingNotComplete() throws ServiceException {
        if (!isLoadingComplete()) {
            LOGGER.warn("[Commoninfo]: Solution not loaded yet..throwing exception");
            throw new ServiceException("Solution not loading not completed yet!!!");
        }
    }

    public void throwExceptionForUnloadedSoln(int solutionId) throws ServiceException {
        if (!hasSolutionDetails(solutionId)) {
            LOGGER.warn("[Commoninfo]: Solution not loaded yet..throwing exception {}", solutionId);
            throw new ServiceException("Solution not loaded yet!!!");
        }
    }

    /**
     * Unlike the int overload, a non-numeric id returns silently without throwing.
     */
    public void throwExceptionForUnloadedSoln(String solutionId) throws ServiceException {
        try {
            int solId = Integer.parseInt(solutionId);
            if (!hasSolutionDetails(solId)) {
                LOGGER.warn("[Commoninfo]: Solution not loaded yet..throwing exception {}", solutionId);
                throw new ServiceException("Solution not loaded yet!!!");
            }
        }
        catch (NumberFormatException exp) {
            return;
        }
    }

    /**
     * Non-numeric ids count as not loaded.
     */
    public boolean hasSolutionDetails(String solutionId) {
        try {
            int solId = Integer.parseInt(solutionId);
            return hasSolutionDetails(solId);
        }
        catch (NumberFormatException exp) {
            return false;
        }
    }

    public boolean hasSolutionDetails(int solutionId) {
        return mSolutionMap.containsKey(solutionId);
    }

    public int getTotalSolutions() {
        return totalSolutions;
    }
}
