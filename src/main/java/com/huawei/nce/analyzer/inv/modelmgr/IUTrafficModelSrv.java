/*
 * Service contract for reading performance solutions and resource specifications, and for reading,
 * adding and changing the properties of a resource class. Solutions and specifications are looked
 * up by String id, while properties are grouped under an int class id. LJModelConfig obtains its
 * implementation from the bean factory under the name "MisaRaModelSrv".
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.List;

/**
 * 规格服务接口
 *
 */
public interface IUTrafficModelSrv
{
    PerformanceSolution getSolutionByID(String solutionId);

    List<PerfSolutionInfo> getSolutionList();

    ResourceSpecification getResSpecById(String resSpecId);

    /**
     * Only the list and property methods declare MisaRaException; the lookups by id declare no
     * checked exception.
     */
    List<ResourceSpecification> getAllResourceSpecifications(List<Integer> classIds) throws MisaRaException;

    List<Property> getAllProperties(int classId) throws MisaRaException;

    /**
     * Takes a list, so several properties can be added in one call.
     */
    List<Property> addProperty(List<Property> property) throws MisaRaException;

    Property modifyProperty(Property property) throws MisaRaException;
}
