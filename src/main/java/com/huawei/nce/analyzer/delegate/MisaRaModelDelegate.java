/*
 * Declares calls on resource model data: managing the properties of a resource specification
 * addressed by an int ID, listing resource specifications by type, fetching one specification, and
 * listing or fetching performance solutions. Each property call and getResourceSpecifications
 * return LJModelResponse, so callers read those outcomes from one response type.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.LJModelResponse;
import com.huawei.nce.analyzer.model.ModelPerformanceSolution;
import com.huawei.nce.analyzer.model.ModelResourceSpecification;
import com.huawei.nce.analyzer.model.PerfSolutionInfo;

import java.util.List;

public interface MisaRaModelDelegate {
    /**
     * Takes only the HTTP context and hands back the raw string result.
     */
    String doGet(HttpContext context) throws ServiceException;

    LJModelResponse addProperty(HttpContext context, String body) throws ServiceException;

    LJModelResponse getProperties(HttpContext context, int resSpecID) throws ServiceException;

    LJModelResponse modifyProperty(HttpContext context, int resSpecID, String body) throws ServiceException;

    LJModelResponse deleteProperty(HttpContext context, int resSpecID, String body) throws ServiceException;

    LJModelResponse getResourceSpecifications(HttpContext context, String type) throws ServiceException;

    /**
     * Selects one specification from a string body rather than by type, and returns it as a typed
     * model instead of an LJModelResponse.
     */
    ModelResourceSpecification getResourceSpecification(HttpContext context, String body) throws ServiceException;

    List<PerfSolutionInfo> getSolutionList(HttpContext context) throws ServiceException;

    ModelPerformanceSolution getSolutionbyID(HttpContext context, String body) throws ServiceException;
}
