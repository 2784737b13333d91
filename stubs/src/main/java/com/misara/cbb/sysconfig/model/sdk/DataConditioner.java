/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): after a
 * solution is read, gives each resource specification the solution's id and each property and
 * indicator the ids of its resource specification and solution.
 */
package com.misara.cbb.sysconfig.model.sdk;

public class DataConditioner {
    public void condition(PerformanceSolution solution) {
        for (ResourceSpecification spec : solution.getResSpecifications()) {
            spec.setSolutionID(solution.getID());
            for (Property property : spec.getPropertySpecification()) {
                property.setResourceSpecificationID(spec.getID());
                property.setSolutionId(solution.getID());
            }
            for (Indicator indicator : spec.getIndicatorSpecification()) {
                indicator.setResourceSpecificationID(spec.getID());
                indicator.setSolutionID(solution.getID());
            }
        }
    }
}
