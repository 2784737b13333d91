/*
 * Turns a decomposed metric model into either a yes/no filter verdict or a SQL query description.
 * filter looks up the model's query object property values through the visitor and hands them to a
 * TinyFilterEvaluator. generateSql walks the model's filter parse tree twice. The first walk, in
 * mode 0, collects the property names. Their values are then fetched, and a second walk in mode 1
 * produces the where clause text and the datasets used as FROM tables. The injected property
 * mapping is passed to both walks.
 */
package com.huawei.nce.analyzer.tinyf.helper.model;

import com.huawei.nce.analyzer.commoninterface.tinyf.IModelPropertyVisitor;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;
import com.huawei.nce.analyzer.tinyf.evaluator.runtime.filter.TinyFilterEvaluator;
import com.huawei.nce.analyzer.tinyf.evaluator.runtime.query.TinyFSQLQueryEvaluator;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class TinyFModelFilterHelper {

    @Autowired
    private IPropertyMapping iPropertyMapping;

    private TinyFModelFilterHelper() {

    }

    /**
     * Returns true, meaning the model is not filtered out, when the model or its property set is
     * null. An empty set still reaches the evaluator.
     */
    public boolean filter(TinyFDecomposedModel decomposedModel, IModelPropertyVisitor visitor) {
        if (decomposedModel == null) {
            return true;
        }
        Set<String> properties = decomposedModel.getQueryObjectProperties();
        if (properties == null) {
            return true;
        }

        TinyFilterEvaluator filterEvaluator = new TinyFilterEvaluator(decomposedModel,
            visitor.getValuesByPropertyNames(decomposedModel.getSolution(), properties));
        return filterEvaluator.filter();
    }

    /**
     * Returns null for a null model. Otherwise the result carries the FROM tables, the where
     * clause and the filter's resource type.
     */
    public TinyFQuerySQL generateSql(TinyFDecomposedModel decomposedModel, IModelPropertyVisitor visitor) {
        if (decomposedModel == null) {
            return null;
        }
        // The extraction walk must come first, because it decides which property names the visitor
        // is asked for.
        Set<String> objectPropertyNames = generatePropList(decomposedModel);
        Map<String, Object> map =  visitor.getValuesByPropertyNames(decomposedModel.getSolution(), objectPropertyNames);
        //1 means sql query
        TinyFSQLQueryEvaluator tinFSQLQueryEvaluator = new TinyFSQLQueryEvaluator(1,
            map, decomposedModel.getSolution(), iPropertyMapping);
        TinyFQuerySQL tinyFQuerySQL = new TinyFQuerySQL();
        TinyFLogUtils.info("\nquery Original formula:\n {}", decomposedModel.getFilter().getContext().getText());
        // The object returned by visit is rendered with toString and used both as the where clause
        // and for logging.
        Object test = tinFSQLQueryEvaluator.visit(decomposedModel.getFilter().getContext());
        // The datasets are copied into a new list after the visit, so the list holds what the
        // evaluator reports once the tree has been walked.
        List<String> list = new ArrayList<>(tinFSQLQueryEvaluator.getDatasets());
        tinyFQuerySQL.setFromTables(list);
        tinyFQuerySQL.setWhereClause(test.toString());
        tinyFQuerySQL.setTargetResourceType(decomposedModel.getFilter().getResourceType());
        TinyFLogUtils.info("Result SQL statement:\n    {}", test.toString());
        return tinyFQuerySQL;
    }

    /**
     * Runs a mode 0 walk that gets the filter's resource type instead of a value map. Its visit
     * result is only logged, and the property names come from getPropListMapper.
     */
    private Set<String> generatePropList(TinyFDecomposedModel decomposedModel) {
        //0 means extract properties
        TinyFSQLQueryEvaluator tinFSQLQueryEvaluator = new TinyFSQLQueryEvaluator(0,
            decomposedModel.getFilter().getResourceType(), decomposedModel.getSolution(), iPropertyMapping);
        TinyFLogUtils.info("\nquery Original formula:\n{}", decomposedModel.getFilter().getContext().getText());
        Object test = tinFSQLQueryEvaluator.visit(decomposedModel.getFilter().getContext());
        TinyFLogUtils.info("Result SQL statement:\n    {}", test.toString());
        return tinFSQLQueryEvaluator.getPropListMapper();
    }
}
