/*
 * Describes one filter on a resource type, optionally tied to a metric, as filter text and, when
 * built from a parse tree, the parser query context it came from. A filter can also point to a
 * preceding and a following filter and carry operator and conj strings. This class only stores
 * these values; it neither builds nor walks the links between filters.
 */
package com.huawei.nce.analyzer.tinyf.model.processed.filter;

import com.huawei.nce.analyzer.tinyf.TinyFParser;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

public class TinyFilter extends TinyFContext {

    private String resourceType;
    private String metric;

    private String filter;
    private TinyFParser.FuncQueryContext context;

    private String operator;
    private TinyFilter preFilter;
    private TinyFilter postFilter;

    private String conj;

    /**
     * Text-only form: metric and context stay null.
     */
    public TinyFilter(String solution, String resourceType, String filter) {
        super(solution);
        this.resourceType = resourceType;
        this.filter = filter;
    }
    public TinyFilter(String solution, String resourceType, String metric, String filter) {
        super(solution);
        this.resourceType = resourceType;
        this.metric = metric;
        this.filter = filter;
    }
    /**
     * The filter text comes from the test() subtree of the context, as the matched token text
     * concatenated by ANTLR's getText. A null context leaves filter null.
     */
    public TinyFilter(String solution, String resourceType, String metric, TinyFParser.FuncQueryContext context) {
        super(solution);
        this.resourceType = resourceType;
        this.metric = metric;
        this.context = context;
        this.filter = context != null? context.test().getText(): null;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getMetric() {
        return metric;
    }

    public String getFilter() {
        return filter;
    }

    public TinyFParser.FuncQueryContext getContext() {
        return context;
    }

    public String getOperator() {
        return operator;
    }

    public TinyFilter getPreFilter() {
        return preFilter;
    }

    public TinyFilter getPostFilter() {
        return postFilter;
    }

    public String getConj() {
        return conj;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Setting the context later does not update filter, so the two can then disagree.
     */
    public void setContext(TinyFParser.FuncQueryContext context) {
        this.context = context;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPreFilter(TinyFilter preFilter) {
        this.preFilter = preFilter;
    }

    public void setPostFilter(TinyFilter postFilter) {
        this.postFilter = postFilter;
    }

    public void setConj(String conj) {
        this.conj = conj;
    }

}
