/*
 * Turns a perf query request (solution, object type, filter, time range, properties) into a
 * DruidQueryRequest. It reads the shared raw context map from the TinyFRuntimeBuilder singleton
 * and returns null when that map is empty. Otherwise it builds a TinyFDruidQueryEvaluator from the
 * call's arguments and passes it the context stored under the requested solution.
 */
package com.huawei.nce.analyzer.tinyf.helper.druid;

import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFPerfQuery;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.analyzer.tinyf.builder.runtime.TinyFRuntimeBuilder;
import com.huawei.nce.analyzer.tinyf.evaluator.runtime.query.TinyFDruidQueryEvaluator;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class TinyFPerfQueryHelper implements ITinyFPerfQuery {


    @Override
    public DruidQueryRequest parseQuerySql(String solution, String queryObjectType, String filter, long startTime, long endTime, List<String> properties) {
        Map<String, TinyFSolutionRawContext> rawContext = TinyFRuntimeBuilder.instance().getRawContext();
        if (rawContext.isEmpty()) {
            TinyFLogUtils.error("{} {} no TOMP configuration found", solution, queryObjectType);
            return null;
        }

        TinyFDruidQueryEvaluator tinyFDruidQueryEvaluator = new TinyFDruidQueryEvaluator(solution, queryObjectType, filter, startTime, endTime, properties);
        // The map is keyed by solution name, so a solution missing from a non-empty map reaches
        // parseQueryModel as null.
        return tinyFDruidQueryEvaluator.parseQueryModel(rawContext.get(solution));
    }
}
