package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.flume.Event;

/**
 * Define the message filter manager
 *
 */
public class FilterManager {
    /**
     * Builds a singly linked filter chain. Each add method appends to the tail, so filters run in
     * the order they were added.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FilterManager.class);

    /**
     * current filter operation
     */
    private FilterOperation filterOperationExecutor;

    /**
     * dummy operation needs to be excuted firstly
     */
    private final FilterOperation dummyOperation;

    /**
     * the construct of the FilterManager class
     */
    public FilterManager() {
        // The head is a plain FilterOperation that only forwards. startFilterOperation therefore
        // has a fixed entry point even before any filter is added.
        filterOperationExecutor = new FilterOperation();
        // dummyOperation stays the head for the manager's lifetime, while filterOperationExecutor
        // moves to the newest tail.
        dummyOperation = filterOperationExecutor;
        LOGGER.info("Construct filter manager");
    }

    /**
     * add a new replace filter to the filter chain
     *
     * @param fieldName     field/header name
     * @param filterType    replace type field/value
     * @param pattern       field name/value pattern
     * @param value         the value which will replace the origin data
     */
    public void addReplaceFilter(String fieldName, String filterType, String pattern, String value) {
        ReplaceFilter replaceFilter = new ReplaceFilter(fieldName, filterType, pattern, value);
        // Link the new filter after the current tail, then make it the tail. Swapping these two
        // lines would link the filter to itself and make executeOperation recurse without end.
        filterOperationExecutor.setNextFilter(replaceFilter);
        filterOperationExecutor = replaceFilter;
    }

    /**
     * add a new match filter to the filter chain
     *
     * @param fieldName    field name
     * @param matchRegex   match regex
     */
    public void addMatchFilter(String fieldName, String matchRegex) {
        MatchFilter matchFilter = new MatchFilter(fieldName, matchRegex);
        filterOperationExecutor.setNextFilter(matchFilter);
        filterOperationExecutor = matchFilter;
    }

    /**
     * add a new compare over filter to the filter chain
     *
     * @param fieldName    field name
     * @param value        compare value
     */
    public void addCompareOverFilter(String fieldName, String value) {
        CompareOverFilter compareOverFilter = new CompareOverFilter(fieldName, value);
        filterOperationExecutor.setNextFilter(compareOverFilter);
        filterOperationExecutor = compareOverFilter;
    }

    /**
     * add a new compare less filter to the filter chain
     *
     * @param fieldName    field name
     * @param value        compare value
     */
    public void addCompareLessFilter(String fieldName, String value) {
        CompareLessFilter compareLessFilter = new CompareLessFilter(fieldName, value);
        filterOperationExecutor.setNextFilter(compareLessFilter);
        filterOperationExecutor = compareLessFilter;
    }

    /**
     * add a new arithmetic operation filter
     *
     * @param fieldName     field name
     * @param operation     operation name
     * @param operator      operator value
     */
    public void addArithmeticFilter(String fieldName, String operation, String operator) {
        ArithmeticOperation arithmeticOperation = new ArithmeticOperation(fieldName, operation, operator);
        filterOperationExecutor.setNextFilter(arithmeticOperation);
        filterOperationExecutor = arithmeticOperation;
    }

    /**
     * start to exeute filter operation
     *
     * @param event event data
     * @return false when a filter dropped the event
     */
    public boolean startFilterOperation(Event event) {
        // Runs from the head. With no filters added, the event passes through unchanged.
        return dummyOperation.executeOperation(event);
    }
}
