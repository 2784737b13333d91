/*
 * Builds TQL query text from a TinyF parse tree. It extends TinyFTQLAbstractVisitor, reading and
 * filling that class's fields: solution, assignedResourceType, the group-by, order-by and
 * condition stacks, stmtBlockTree and thresholdNames. The leaf visits turn resource references
 * into dataset-qualified field names, record the resource types each node uses in a TinyFStmtBlock
 * keyed by that node, record threshold references and push LIMIT values. The overridden
 * contructTQLByTest builds SELECT, FROM, WHERE, GROUP BY, ORDER BY and LIMIT from a statement
 * block, popping each clause stack so a pushed value is used by one query only.
 */
package com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.calculate;

import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.evaluator.designtime.tql.model.TinyFStmtBlock;
import com.huawei.nce.analyzer.tinyf.model.processed.dataset.TinyFSolutionDataset;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;
import com.huawei.nce.analyzer.tinyf.util.TinyFPipelineUtils;
import com.huawei.nce.analyzer.tinyf.util.TinyFTQLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class TinyFTQLVisitor extends TinyFTQLAbstractVisitor {
    /**
     * Until setSolutionDataset is called, this empty-solution dataset is the one asked for schema
     * field names.
     */
    private TinyFSolutionDataset solutionDataset = new TinyFSolutionDataset("");
    /**
     * String.split takes a regex, so the dot is escaped: "R.cpu" splits into ["R", "cpu"].
     */
    private static final String SPLIT_REGEX = "\\.";
    /// <limit stack>.
    private final Stack<String> limitStack = new Stack<>();

    /**
     * Returns null on an empty stack so the caller leaves out LIMIT.
     */
    private String limitStackPop() {
        if (!limitStack.isEmpty()) {
            return limitStack.pop();
        } else {
            return null;
        }
    }

    private boolean hasGroupby() {
        return !groupByStack.isEmpty();
    }

    /**
     * groupbyFields is a comma-separated list of "dataset.field" items. Example: "inv.name,
     * inv.id" with datasetName "inv" removes "name" and "id" from resourceFields. An item without
     * a dot, such as the "" passed when there is no group-by, changes nothing, and only the first
     * two dot parts of an item are used.
     */
    private void excludeGroupbyFields(String datasetName, List<String> resourceFields,
            String groupbyFields) {
        String[] groupbys = groupbyFields.split(",");
        for (String groupby : groupbys) {
            String[] pair = groupby.trim().split(SPLIT_REGEX);
            if (pair.length > 1) {
                String groupbyDatasetName = pair[0];
                String groupbyFieldName = pair[1];

                if (groupbyDatasetName.equals(datasetName)) {
                    resourceFields.remove(groupbyFieldName);
                }
            }
        }
    }

    /**
     * Builds the SELECT clauses of the query.
     */
    private List<String> generateSelect(List<String> outputMetricPropertyFields,
            String anyInputMetricDataset, String columns, Set<String> metricResources) {
        String outputResource = assignedResourceType;
        List<String> selects = new ArrayList<>();

        String outputInventoryDataset = TinyFPipelineUtils.createInventoryDatasetName(solution, outputResource);
        String outputMetricDataset = TinyFPipelineUtils.createInputMetricDatasetName(solution, outputResource);
        List<String> outputInventoryPropertyFields = solutionDataset
                .getInventorySchemaNames(outputResource);

        // With a group-by, every output field is wrapped by createSelectFirsts and the group-by
        // text itself is selected. Without one, the fields are selected as they are.
        if (hasGroupby()) {
            selects.add(TinyFTQLUtils.createSelectFirsts(outputInventoryDataset,
                    outputInventoryPropertyFields));

            // When the output resource has a metric dataset in the block, its remaining metric
            // fields are selected; otherwise time_id is taken from an arbitrary input metric
            // dataset.
            if (metricResources.contains(outputResource)) {
                selects.add(TinyFTQLUtils.createSelectFirsts(outputMetricDataset, outputMetricPropertyFields));
            } else if (metricResources.contains(outputResource)) {
                selects.add("first(" + outputMetricDataset + "." + "time_id" + ") as " + "time_id");
            } else {
                selects.add("first(" + anyInputMetricDataset + "." + "time_id" + ") as " + "time_id");
            }

            // The group-by text is only peeked here; contructTQLByTest pops it later for the GROUP
            // BY clause.
            selects.add((hasGroupby() ? groupByStack.peek() : ""));
        } else {
            selects.add(TinyFTQLUtils.createSelects(outputInventoryDataset, outputInventoryPropertyFields));

            if (metricResources.contains(outputResource)) {
                selects.add(TinyFTQLUtils.createSelects(outputMetricDataset, outputMetricPropertyFields));
            } else if (metricResources.contains(outputResource)) {
                selects.add(outputMetricDataset + "." + "time_id");
            } else {
                selects.add(anyInputMetricDataset + "." + "time_id");
            }
        }

        // The computed expression columns always come last in the SELECT list.
        selects.add(columns);
        return selects;
    }

    /**
     * Lists inventory datasets, then input metric datasets, then one threshold dataset per
     * recorded (resource type, metric) pair. A resource type used both ways contributes both of
     * its datasets.
     */
    private List<String> generateFrom(Set<String> inventoryResources, Set<String> metricResources) {
        List<String> froms = new ArrayList<>();

        for (String resourceType : inventoryResources) {
            froms.add(TinyFPipelineUtils.createInventoryDatasetName(solution, resourceType));
        }

        for (String resourceType : metricResources) {
            froms.add(TinyFPipelineUtils.createInputMetricDatasetName(solution, resourceType));
        }

        for (Map.Entry<String, Map<String, Set<String>>> entry : thresholdNames.entrySet()) {
            for (String metricName : entry.getValue().keySet()) {
                froms.add(TinyFPipelineUtils.createThresholdDatasetName(solution, entry.getKey(), metricName));
            }
        }

        return froms;
    }

    /**
     * For every resource type used as both inventory and metric, the relation properties of its
     * two datasets are joined with "=". A pending condition is popped and added, so it feeds only
     * this query.
     */
    private List<String> generateWhere(TinyFStmtBlock stmBlock) {
        //
        // generate where key word clauses
        //
        List<String> wheres = new ArrayList<>();
        Set<String> bothDatasets = stmBlock.getBothDatasets();

        for (String resourceType : bothDatasets) {
            String inventoryDataSet = TinyFPipelineUtils.createInventoryDatasetName(solution,
                    resourceType);
            String metricDataSet = TinyFPipelineUtils.createInputMetricDatasetName(solution,
                    resourceType);

            String clause =
                    TinyFTQLUtils.createRelationProperty(inventoryDataSet) + " = "
                            + TinyFTQLUtils.createRelationProperty(metricDataSet);

            wheres.add(clause);
        }

        /// <get the condition expression>.
        String condition = conditonStackPop();
        if (condition != null) {
            wheres.add(condition);
        }

        return wheres;
    }

    /**
     * Returns an empty buffer when no output resource type is set. metricResources must not be
     * empty, because iterator().next() on an empty set throws NoSuchElementException.
     */
    @Override
    protected StringBuffer contructTQLByTest(TinyFStmtBlock stmBlock,
            String columns) {

        String outputResource = assignedResourceType;

        if (outputResource == null) {
            TinyFLogUtils.error("output resource type is null");
            return new StringBuffer();
        }

        StringBuffer assign = new StringBuffer();
        Set<String> inventoryResources = stmBlock.getInventoryDatasets();
        Set<String> metricResources = stmBlock.getMetricDatasets();
        String outputInventoryDataset = TinyFPipelineUtils
                .createInventoryDatasetName(solution, outputResource);

        String anyInputMetricDataset = TinyFPipelineUtils
                .createInputMetricDatasetName(solution, metricResources.iterator().next());

        // Peeked, not popped, so generateSelect can still see it.
        String groupbyFields = hasGroupby() ? groupByStack.peek() : "";

        List<String> outputInventoryPropertyFields = solutionDataset
                .getInventorySchemaNames(outputResource);
        excludeGroupbyFields(outputInventoryDataset, outputInventoryPropertyFields,
                groupbyFields);

        List<String> outputMetricPropertyFields = new ArrayList<>();
        if (metricResources.contains(outputResource)) {
            outputMetricPropertyFields = solutionDataset
                    .getMetricSchemaNames(outputResource);
            excludeGroupbyFields(TinyFPipelineUtils.createInputMetricDatasetName(solution, outputResource),
                    outputMetricPropertyFields, groupbyFields);
            // Fields already selected from the inventory are dropped from the metric list:
            // inventory [id, name] and metric [id, cpu] leave [cpu].
            outputMetricPropertyFields.removeAll(outputInventoryPropertyFields);
        }

        List<String> selects = generateSelect(outputMetricPropertyFields, anyInputMetricDataset,
                columns, metricResources);

        List<String> froms = generateFrom(inventoryResources, metricResources);

        List<String> wheres = generateWhere(stmBlock);

        // Example result: "SELECT a , b FROM x , y WHERE c1 AND c2 GROUP BY g ORDER BY o LIMIT
        // 10". Each optional clause is added only when present.
        assign.append("SELECT ")
                .append(String.join(" , ", selects))
                .append(" FROM ").append(String.join(" , ", froms));
        if (!wheres.isEmpty()) {
            assign.append(" WHERE ").append(String.join(" AND ", wheres));
        }

        String groupBy = groupByStackPop();
        if (groupBy != null) {
            assign.append(" GROUP BY ");
            assign.append(groupBy);
        }

        String orderBy = orderByStackPop();
        if (orderBy != null) {
            assign.append(" ORDER BY ");
            assign.append(orderBy);
        }

        String limit = limitStackPop();
        if (limit != null) {
            assign.append(" LIMIT ");
            assign.append(limit);
        }

        return assign;
    }

    /**
     * Fills the nested map resource type → metric name → field names, creating levels on demand; a
     * repeated field collapses in the set.
     */
    private void addThreshold(String resourceType, String metricName, String thresholdFieldName) {
        Map<String, Set<String>> metricThresholds = thresholdNames.get(resourceType);
        if (metricThresholds == null) {
            metricThresholds = new HashMap<>();
            thresholdNames.put(resourceType, metricThresholds);
        }
        Set<String> fieldNames = metricThresholds.get(metricName);
        if (fieldNames == null) {
            fieldNames = new HashSet<>();
            metricThresholds.put(metricName, fieldNames);
        }

        fieldNames.add(thresholdFieldName);
    }

    @Override
    public Object visitBlank(TinyFParser.BlankContext ctx) {
        // A blank node becomes a CRLF line break in the output.
        return new StringBuffer("\r\n");
    }

    @Override
    public Object visitAtomString(TinyFParser.AtomStringContext ctx) {
        StringBuffer atomString = new StringBuffer();
        atomString.append(ctx.STRING().toString());
        return atomString;
    }

    @Override
    public Object visitClauseLimit(TinyFParser.ClauseLimitContext ctx) {

        // The limit goes onto limitStack for contructTQLByTest; the node itself contributes an
        // empty buffer. The INTEGER token is preferred, and VARIANT is used when there is none.
        StringBuffer limit = new StringBuffer();
        String limitNumber = ctx.INTEGER() != null ? ctx.INTEGER().getText()
                : ctx.VARIANT().getText();
        limitStack.push(limitNumber);
        return limit;
    }

    @Override
    public Object visitInteger(TinyFParser.IntegerContext ctx) {
        StringBuffer value = new StringBuffer();
        value.append(ctx.getText());
        return value;
    }

    @Override
    public Object visitDouble(TinyFParser.DoubleContext ctx) {
        StringBuffer value = new StringBuffer();
        value.append(ctx.getText());
        return value;
    }

    @Override
    public Object visitResource(TinyFParser.ResourceContext ctx) {
        StringBuffer resource = new StringBuffer();

        // Each resource node gets its own block holding one property or metric. OBJECT_PROPERTY
        // maps to the inventory dataset and otherwise OBJECT_METRIC maps to the input metric
        // dataset; only the first two dot parts are used.
        TinyFStmtBlock stmtBlock = new TinyFStmtBlock();

        if (ctx.OBJECT_PROPERTY() != null) {
            String property = ctx.OBJECT_PROPERTY().getText();
            String[] propertyList = property.split(SPLIT_REGEX);
            stmtBlock.addObjProp(propertyList[0], propertyList[1]);
            resource.append(TinyFTQLUtils.getTQLDatasetName(
                    TinyFPipelineUtils.createInventoryDatasetName(solution, propertyList[0]))).append('.')
                    .append(propertyList[1]);
        } else {
            String metric = ctx.OBJECT_METRIC().getText();
            String[] metricList = metric.split(SPLIT_REGEX);
            stmtBlock.addObjMetric(metricList[0], metricList[1]);
            resource.append(TinyFTQLUtils.getTQLDatasetName(
                    TinyFPipelineUtils.createInputMetricDatasetName(solution, metricList[0])))
                    .append('.').append(metricList[1]);
        }

        // Keyed by this node in stmtBlockTree; the evaluator reads the root's entry.
        stmtBlockTree.put(ctx, stmtBlock);

        return resource;
    }

    @Override
    public Object visitThreshold(TinyFParser.ThresholdContext ctx) {
        StringBuffer thresholds = new StringBuffer();
        String threshold = ctx.OBJECT_METRIC_THRESHOLD().getText();
        String[] thresholdParts = threshold.split(SPLIT_REGEX);
        // Only an exact "resource.metric.field" form is handled. For example, "R.m.high" becomes
        // the (R, m) threshold dataset plus ".high" and is recorded so generateFrom adds that
        // dataset. Any other shape yields an empty buffer and records nothing.
        if (thresholdParts.length == 3) {
            String resourceType = thresholdParts[0];
            String metricName = thresholdParts[1];
            String thresholdFieldName = thresholdParts[2];
            String thresholdDatasetName = TinyFPipelineUtils
                    .createThresholdDatasetName(solution, resourceType, metricName);
            thresholds.append(thresholdDatasetName).append('.').append(thresholdFieldName);

            addThreshold(resourceType, metricName, thresholdFieldName);
        }

        return thresholds;
    }

    @Override
    public Object visitListobject(TinyFParser.ListobjectContext ctx) {
        // count is the last index, so no separator follows the final object: OBJECTs a, b, c with
        // two "," SEPs give "a,b,c".
        int count = ctx.OBJECT().size() - 1;
        StringBuffer listSymbol = new StringBuffer();

        for (int i = 0; i < ctx.OBJECT().size(); i++) {
            listSymbol.append(ctx.OBJECT(i).getText());
            if (i != count) {
                listSymbol.append(ctx.SEP(i).getText());
            }
        }

        return listSymbol;
    }

    @Override
    public Object visitOutputVar(TinyFParser.OutputVarContext ctx) {
        StringBuffer outputVar = new StringBuffer();
        // Only the first VARIANT of the node is emitted.
        outputVar.append(ctx.VARIANT().get(0).getText());
        return outputVar;
    }

    public void setSolutionDataset(TinyFSolutionDataset solutionDataset) {
        this.solutionDataset = solutionDataset;
    }
}
