package com.huawei.nce.analyzer.resdiscovery.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The common part of the MyBatis query-by-example classes of the resource discovery DAOs: an
 * ORDER BY clause and a list of criteria OR-ed together, each criteria holding column conditions
 * AND-ed together. The mapper XML renders them in its Example_Where_Clause fragment through
 * oredCriteria, criteria.valid, criteria.criteria and criterion.noValue / singleValue /
 * betweenValue / listValue.
 *
 * @param <C> the criteria class of the concrete example
 */
public abstract class BaseExample<C extends BaseExample.BaseCriteria<C>> {
    protected String orderByClause;

    protected boolean distinct;

    protected final List<C> oredCriteria = new ArrayList<C>();

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    /**
     * A new criteria; the first one made becomes part of the example's WHERE clause.
     */
    public C createCriteria() {
        C criteria = newCriteria();
        if (oredCriteria.isEmpty()) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected abstract C newCriteria();

    /**
     * Column conditions AND-ed together.
     *
     * @param <C> the concrete criteria class, returned by each condition for chaining
     */
    public abstract static class BaseCriteria<C extends BaseCriteria<C>> {
        protected final List<Criterion> criteria = new ArrayList<Criterion>();

        public boolean isValid() {
            return !criteria.isEmpty();
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        @SuppressWarnings("unchecked")
        protected C addCriterion(String condition) {
            criteria.add(new Criterion(condition, null, null));
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new IllegalArgumentException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null));
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C addCriterion(String condition, Object value1, Object value2, String property) {
            if (value1 == null || value2 == null) {
                throw new IllegalArgumentException("Between values for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2));
            return (C) this;
        }
    }

    /**
     * One column condition such as "taskid =" with its value, two values (between) or a list.
     */
    public static class Criterion {
        private final String condition;

        private final Object value;

        private final Object secondValue;

        Criterion(String condition, Object value, Object secondValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return value == null;
        }

        public boolean isSingleValue() {
            return value != null && secondValue == null && !(value instanceof List<?>);
        }

        public boolean isBetweenValue() {
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof List<?>;
        }
    }
}
