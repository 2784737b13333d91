package com.huawei.nce.analyzer.inv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelSrv;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.SolutionLoadStatus;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The model rest interface.
 *
 */
@Component
public class ModelRestService {

    public static final Logger LOGGER = OssLogFactory.getLogger(ModelRestService.class);

    @Autowired
    private MisaRaModelSrv modelSrv;

    /**
     * Get all the resource specifications of the required solution.
     *
     * @param solutionIds the solution ids.
     * @return the resource specifications, or null if the model lookup fails.
     */
    public List<ResourceSpecification> getResSpec(List<Integer> solutionIds) throws ServiceException {
        try {

            // Every id is checked before any lookup, so one failing check stops the whole batch
            // and no partial list is returned.
            for (Integer solId: solutionIds) {
                SolutionLoadStatus.getInstance().throwExceptionForUnloadedSoln(solId);
            }
            return modelSrv.getAllResourceSpecifications(solutionIds);
        } catch (MisaRaException ex) {
            LOGGER.error("MisaRaException", ex);
            return null;
        } catch (ServiceException ex) {
            LOGGER.error("ServiceException", ex);
            throw ex;
        }
    }

    /**
     * Get the collectable perfSolutions.
     *
     * @return solution list
     */
    public List<PerfSolutionInfo> getSolution() throws ServiceException {
        LOGGER.warn("[Begin], MisaRaModel : List<PerfSolutionInfo> getSolutionList start");
        // Unlike the other two methods, nothing is caught here, so a failed loading check reaches
        // the caller directly.
        SolutionLoadStatus.getInstance().throwExceptionIfSolnLoadingNotComplete();
        List<PerfSolutionInfo> solutionsList = modelSrv.getSolutionList();
        LOGGER.warn("solutions:{}", solutionsList);
        return solutionsList;
    }

    /**
     * Get the properties of the resource specification.
     *
     * @param resSpecId the resource specification id.
     * @return the properties, or null if the model lookup fails.
     */
    public List<Property> getPropertyList(int resSpecId) throws ServiceException {

        try {
            // Resource specifications are checked by string id, so the int id is converted first.
            SolutionLoadStatus.getInstance().throwExceptionIfResSpecNotLoaded(String.valueOf(resSpecId));

            return modelSrv.getAllProperties(resSpecId);
        } catch (MisaRaException ex) {
            LOGGER.error("MisaRaException", ex);
            return null;
        } catch (ServiceException ex) {
            LOGGER.error("ServiceException", ex);
            throw ex;
        }
    }
}
