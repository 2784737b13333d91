/*
 * Picks which shared assembler builds an event for a given xpath. The checks run in a fixed order:
 * KPI, then derivative, then iFIT/ESQM, with the default assembler as the fallback. The first
 * match wins, so an xpath that is both KPI and derivative gets the KPI assembler. Each call
 * returns one of four static instances rather than a new object.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.assembler;

import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collect.filter.util.derivative.DerivativeMetricMgr;

/**
 * event assemble factory class
 */

public final class EventAssemblerFactory {
    private static final BasicEventAssembler KPI_EVENT_ASSEMBLER = new KpiEventAssembler();
    private static final BasicEventAssembler DERIVATIVE_EVENT_ASSEMBLER = new DerivativeEventAssembler();
    private static final BasicEventAssembler IFIT_ESQM_EVENT_ASSEMBLER = new IFitEsqmEventAssembler();
    private static final BasicEventAssembler DEFAULT_EVENT_ASSEMBLER = new DefaultEventAssembler();

    private EventAssemblerFactory() {
    }

    /**
     * create BasicEventAssembler according to xpath
     * @param xPath event path
     * @return BasicEventAssembler instance of type different according to xpath
     */
    public static BasicEventAssembler createAssembler(String xPath) {
        // Reordering these checks changes the result for any xpath that belongs to more than one
        // category.
        if (FilterManager.getInstance().isKpiXPath(xPath)) {
            return KPI_EVENT_ASSEMBLER;
        }
        if (DerivativeMetricMgr.getInstance().containsXpath(xPath)) {
            return DERIVATIVE_EVENT_ASSEMBLER;
        }
        if (FilterManager.getInstance().isIFitAndEsqmXPath(xPath)) {
            return IFIT_ESQM_EVENT_ASSEMBLER;
        }
        return DEFAULT_EVENT_ASSEMBLER;
    }
}
