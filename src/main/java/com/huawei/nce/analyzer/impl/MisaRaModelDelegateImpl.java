/*
 * Serves the analysis-model REST operations. Property calls parse a JSON string with
 * JSONConverter, run it through the autowired MisaRaModelSrv (or, for deletes, a ModelUpdater
 * looked up by resource specification id) and wrap the outcome in an LJModelResponse that carries
 * a numeric result code, a message and a JSON payload. Reads first call a SolutionLoadStatus check
 * for the solution or resource specification involved. The property methods and
 * getResourceSpecifications turn a MisaRaException into a FAILED response. The single resource
 * specification and solution getters return converted objects and let exceptions reach the caller.
 * Objects move from SDK types to API types by a JSON round trip through JsonUtil.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.MisaRaModelDelegate;
import com.huawei.nce.analyzer.inv.modelmgr.MisaRaModelSrv;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.ModelUpdater;
import com.huawei.nce.analyzer.inv.modelmgr.modelloader.SolutionLoadStatus;
import com.huawei.nce.analyzer.inv.modelmgr.util.JSONConverter;
import com.huawei.nce.analyzer.inv.modelmgr.util.LocalServiceContext;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.model.LJModelResponse;
import com.huawei.nce.analyzer.model.ModelPerformanceSolution;
import com.huawei.nce.analyzer.model.ModelResourceSpecification;
import com.huawei.nce.analyzer.model.PerfSolutionInfo;
import com.misara.cbb.common.log.MisaRaLogger;
import com.misara.cbb.common.log.MisaRaLoggerFactory;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MisaRaModelDelegateImpl implements MisaRaModelDelegate
{

    private final static MisaRaLogger logger = MisaRaLoggerFactory
        .getLogger(MisaRaModelDelegateImpl.class);

    /**
     * Codes written to LJModelResponse.setResult: SUCCESS when every requested item was processed,
     * PARTIAL_SUCCESS when the processed count differs from the requested count, FAILED when a
     * MisaRaException was caught.
     */
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    private static final int PARTIAL_SUCCESS = 2;

    @Autowired
    MisaRaModelSrv modelSrv;

    @Override
    public String doGet(HttpContext context) throws ServiceException
    {
        return "";
    }

    @Override
    public LJModelResponse addProperty(HttpContext context, String resProperty)
        throws ServiceException
    {

        logger.warn(
                "[Commoninfo]: MisaRaModel : Response addProperty start for property /t{}",
                resProperty);

        LJModelResponse response = new LJModelResponse();
        // Only MisaRaException becomes FAILED; any other exception propagates to the caller.
        try
        {
            JSONConverter jc = new JSONConverter();
            // The request body is parsed into a list because several properties can be added in
            // one call.
            List<Property> properties = jc.fillValueProperties(resProperty);
            List<Property> props = modelSrv.addProperty(properties);
            // The response payload holds only what the service returned, so callers see which
            // properties were actually stored.
            String val = jc.getValueAsString(props);
            response.setResponse(val);
            // Example: 5 properties sent and 3 returned gives sizes 5 and 3, so this goes to the
            // partial branch.
            if (properties.size() == props.size())
            {
                response.setMessage("Adding property is scuccessful");
                response.setResult(SUCCESS);
            }
            else
            {
                // removeAll matches by Property.equals, so the count left in the message depends
                // on that equality. In the example, 2 remain and the message reads "2 are not
                // added". The parsed list is changed in place, but the payload was already
                // serialised above.
                properties.removeAll(props);
                response.setMessage(properties.size() + " are not added");
                response.setResult(PARTIAL_SUCCESS);
            }
        }
        catch (MisaRaException ex)
        {
            error("MisaRaModel : Failed to add Property", ex);
            response.setResult(FAILED);
            response.setMessage("Adding property failed. " + ex.getMessage());
        }

        logger.warn("[Commoninfo]: MisaRaModel : Response addProperty end for property /t{}",
                resProperty);
        return response;
    }

    @Override
    public LJModelResponse getProperties(HttpContext context, int resSpecId) throws ServiceException
    {
        LJModelResponse response = new LJModelResponse();
        try
        {
            // The check runs before the read, so an unloaded specification ends in the FAILED
            // branch instead of a query.
            SolutionLoadStatus.getInstance().throwExceptionIfResSpecNotLoaded(
                String.valueOf(resSpecId));
            List<Property> props = modelSrv.getAllProperties(resSpecId);
            JSONConverter jc = new JSONConverter();
            String result = jc.getValueAsString(props);
            response.setResult(SUCCESS);
            response.setResponse(result);
            response.setMessage("Get properties is successful");
        }
        catch (MisaRaException ex)
        {
            error("MisaRaModel : Failed to get getProperties", ex);
            response.setResult(FAILED);
            response.setMessage("Getting property for resource spec id\t" + resSpecId
                + "\t" + "failed" + "\t" + ex.getMessage());
        }
        logger.warn(
                "[Commoninfo]: MisaRaModel : Response getProperties end for resource spec id\t{}",
                resSpecId);
        return response;
    }

    @Override
    public LJModelResponse modifyProperty(HttpContext context, int resSpecId, String resProperty)
        throws ServiceException
    {

        logger.warn(
                "[Commoninfo]: MisaRaModel :Response modifyProperty start for res Spec ID/t {}, property/t {}",
                resSpecId, resProperty);

        LJModelResponse response = new LJModelResponse();

        try
        {
            JSONConverter jc = new JSONConverter();
            Property prop = jc.fillValueProperty(resProperty);
            // The id from the path overrides any resource specification id in the JSON body, so
            // the property is always modified under resSpecId.
            prop.setResourceSpecificationID(resSpecId);
            // The variable is reassigned to the service's result, so the response shows the
            // property as stored rather than as sent.
            prop = modelSrv.modifyProperty(prop);
            response.setResult(SUCCESS);
            response.setMessage("Property is modified successfully");
            String val = jc.getValueAsString(prop);
            response.setResponse(val);
        }
        catch (MisaRaException ex)
        {
            error("MisaRaModel : Failed to modify Property", ex);
            response.setResult(FAILED);
            response.setMessage("Modiyfing property failed. " + ex.getMessage());
        }
        return response;
    }

    @Override
    public LJModelResponse deleteProperty(HttpContext context, int resSpecId, String resProperty)
        throws ServiceException
    {
        logger.warn(
                "[Commoninfo]: MisaRaModel : Response deleteProperty  start  for res Spec ID/t{} , property/t{}",
                resSpecId, resProperty);

        LJModelResponse response = new LJModelResponse();
        try
        {
            JSONConverter jc = new JSONConverter();
            // The body is a JSON list of property ids, not of Property objects.
            List<Integer> propids = jc.fillValueInteger(resProperty);
            // Deletion goes through the ModelUpdater registered for this resource specification,
            // not through modelSrv. A missing updater becomes a MisaRaException and therefore a
            // FAILED response.
            ModelUpdater mu = LocalServiceContext.getLocalServiceContext()
                .getModelUpdaterForResId(resSpecId);
            if (mu == null)
                throw new MisaRaException("Resource specificaiton is wrong");
            List<Property> deletedProperties = mu.deleteProperty(resSpecId, propids);
            // Example: 4 ids requested and 3 properties deleted gives PARTIAL_SUCCESS. The message
            // below is the same in both branches.
            if (deletedProperties.size() != propids.size())
            {
                response.setResult(PARTIAL_SUCCESS);
            }
            else
            {
                response.setResult(SUCCESS);
            }
            response.setMessage("Property is deleted successfully");
            // The payload echoes the requested ids, not the ones actually deleted.
            String val = jc.getValueAsString(propids);
            response.setResponse(val);
        }
        catch (MisaRaException ex)
        {
            error("MisaRaModel : Delete Property Failed.", ex);
            response.setResult(FAILED);
            // On failure the raw request body is returned as the payload so the caller gets its
            // input back.
            response.setResponse(resProperty);
            response.setMessage("Deleting property failed. " + ex.getMessage());
        }

        logger.warn(
                "[Commoninfo]: MisaRaModel : Response deleteProperty  end  for res Spec ID/t {} , property/t{} ",
                resSpecId, resProperty);

        return response;
    }

    @Override
    public LJModelResponse getResourceSpecifications(HttpContext context, String solutionIds)
        throws ServiceException
    {
        LJModelResponse response = new LJModelResponse();
        try
        {
            JSONConverter jc = new JSONConverter();
            List<Integer> solids = jc.fillValueInteger(solutionIds);
            // Every id is checked before any query. The first unloaded solution aborts the whole
            // request into the FAILED branch.
            for (Integer solnId : solids)
            {
                SolutionLoadStatus.getInstance().throwExceptionForUnloadedSoln(solnId.intValue());
            }

            List<ResourceSpecification> rs = modelSrv.getAllResourceSpecifications(solids);
            String val = jc.getValueAsString(rs);
            response.setResult(SUCCESS);
            response.setResponse(val);
            response.setMessage("Returning list of all resource specificaition for solutio ids "
                + solids);
        }
        catch (MisaRaException ex)
        {
            logger.error(
                    "[ServiceException]: MisaRaModel : Failed to get getResourceSpecifications {}",
                    ex.getMessage());
            response.setResult(FAILED);
            response.setMessage("Get resource specification id for solution id\t" + solutionIds
                + "\t" + "failed" + "\t" + ex.getMessage());
        }
        return response;
    }

    @Override
    public ModelResourceSpecification getResourceSpecification(HttpContext context, String resSpecId)
        throws ServiceException
    {
        logger.warn(
                "[Commoninfo]:MisaRaModel : ResourceSpecification getResourceSpecification  for res Spec ID {} /t start",
                resSpecId);
        // There is no catch here, so a failed load check or lookup propagates to the caller
        // instead of becoming a FAILED response.
        SolutionLoadStatus.getInstance().throwExceptionIfResSpecNotLoaded(resSpecId);
        ResourceSpecification resource = modelSrv.getResSpecById(resSpecId);

        // Serialising the SDK object and parsing it as ModelResourceSpecification copies it across
        // types, so the two types are linked only through their JSON field names.
        return (ModelResourceSpecification)JsonUtil.fromJson(JsonUtil.toJson(resource),
            ModelResourceSpecification.class);
    }

    @Override
    public List<PerfSolutionInfo> getSolutionList(HttpContext context) throws ServiceException
    {
        logger.warn("[Begin], MisaRaModel : List<PerfSolutionInfo> getSolutionList start");
        // The whole list is refused until the check passes, rather than returning solutions one by
        // one as they load.
        SolutionLoadStatus.getInstance().throwExceptionIfSolnLoadingNotComplete();
        List<com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo> solutions = modelSrv.getSolutionList();
        // The list is presized to the source count, because each SDK solution maps to exactly one
        // PerfSolutionInfo.
        List<PerfSolutionInfo> list = new ArrayList<>(solutions.size());
        for (com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo solution : solutions)
        {
            list.add(JsonUtil.fromJson(JsonUtil.toJson(solution), PerfSolutionInfo.class));
        }
        return list;
    }

    @Override
    public ModelPerformanceSolution getSolutionbyID(HttpContext context, String solutionId)
        throws ServiceException
    {
        SolutionLoadStatus.getInstance().throwExceptionForUnloadedSoln(solutionId);
        PerformanceSolution solution = modelSrv.getSolutionByID(solutionId);
        return JsonUtil.fromJson(
            JsonUtil.toJson(solution),
            ModelPerformanceSolution.class);
    }

    /**
     * Logs only the exception message, so no stack trace reaches the log.
     */
    private void error(String mesg, Throwable t)
    {
        logger.error("{}, {} ", mesg, t.getMessage());
    }
}
