/*
 * Request body for the inventory query that NodeFactory posts. It is created through
 * InvQueryReqBuilder, since the constructor is package-private. Every field except order must be
 * non-null. The constructor, each setter and each builder method throw NullPointerException on
 * null, naming the field. If order() is never called on the builder, build() supplies a fresh
 * empty list. If order(null) is called, the request keeps null.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.anlymodellib.support.query.Limit;
import com.huawei.nce.anlymodellib.support.query.Order;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvQueryReq {
    @lombok.NonNull
    private String solution;
    @lombok.NonNull
    private Long startTime;
    @lombok.NonNull
    private Long endTime;
    @lombok.NonNull
    private String filter;
    @lombok.NonNull
    private String queryObj;
    @lombok.NonNull
    private List<String> queryPropertyName;
    /**
     * The one field with no null check, so it may hold null when set explicitly.
     */
    private List<Order> order;
    @lombok.NonNull
    private Limit limit;

    /**
     * Returns a new list on each call, so built requests never share one order list.
     */
    private static List<Order> defaultOrder() {
        return new ArrayList<>();
    }

    /**
     * The checks run in field declaration order, so the first null among them is the one reported.
     * For example, a builder that never set limit fails here at build() with "limit is marked
     * non-null but is null".
     */
    InvQueryReq(@lombok.NonNull String solution, @lombok.NonNull Long startTime, @lombok.NonNull Long endTime,
        @lombok.NonNull String filter, @lombok.NonNull String queryObj, @lombok.NonNull List<String> queryPropertyName,
        List<Order> order, @lombok.NonNull Limit limit) {
        if (solution == null) {
            throw new NullPointerException("solution is marked non-null but is null");
        }
        if (startTime == null) {
            throw new NullPointerException("startTime is marked non-null but is null");
        }
        if (endTime == null) {
            throw new NullPointerException("endTime is marked non-null but is null");
        }
        if (filter == null) {
            throw new NullPointerException("filter is marked non-null but is null");
        }
        if (queryObj == null) {
            throw new NullPointerException("queryObj is marked non-null but is null");
        }
        if (queryPropertyName == null) {
            throw new NullPointerException("queryPropertyName is marked non-null but is null");
        }
        if (limit == null) {
            throw new NullPointerException("limit is marked non-null but is null");
        }
        this.solution = solution;
        this.startTime = startTime;
        this.endTime = endTime;
        this.filter = filter;
        this.queryObj = queryObj;
        this.queryPropertyName = queryPropertyName;
        this.order = order;
        this.limit = limit;
    }

    public static InvQueryReqBuilder builder() {
        return new InvQueryReqBuilder();
    }

    /**
     * Non-null is kept by the checked constructor and setters; nothing here checks again.
     */
    @lombok.NonNull
    public String getSolution() {
        return this.solution;
    }

    @lombok.NonNull
    public Long getStartTime() {
        return this.startTime;
    }

    @lombok.NonNull
    public Long getEndTime() {
        return this.endTime;
    }

    @lombok.NonNull
    public String getFilter() {
        return this.filter;
    }

    @lombok.NonNull
    public String getQueryObj() {
        return this.queryObj;
    }

    @lombok.NonNull
    public List<String> getQueryPropertyName() {
        return this.queryPropertyName;
    }

    /**
     * May return null, or the default empty list from build().
     */
    public List<Order> getOrder() {
        return this.order;
    }

    @lombok.NonNull
    public Limit getLimit() {
        return this.limit;
    }

    /**
     * Setters repeat the constructor checks so the non-null rule still holds after construction.
     */
    public void setSolution(@lombok.NonNull String solution) {
        if (solution == null) {
            throw new NullPointerException("solution is marked non-null but is null");
        }
        this.solution = solution;
    }

    public void setStartTime(@lombok.NonNull Long startTime) {
        if (startTime == null) {
            throw new NullPointerException("startTime is marked non-null but is null");
        }
        this.startTime = startTime;
    }

    public void setEndTime(@lombok.NonNull Long endTime) {
        if (endTime == null) {
            throw new NullPointerException("endTime is marked non-null but is null");
        }
        this.endTime = endTime;
    }

    public void setFilter(@lombok.NonNull String filter) {
        if (filter == null) {
            throw new NullPointerException("filter is marked non-null but is null");
        }
        this.filter = filter;
    }

    public void setQueryObj(@lombok.NonNull String queryObj) {
        if (queryObj == null) {
            throw new NullPointerException("queryObj is marked non-null but is null");
        }
        this.queryObj = queryObj;
    }

    public void setQueryPropertyName(@lombok.NonNull List<String> queryPropertyName) {
        if (queryPropertyName == null) {
            throw new NullPointerException("queryPropertyName is marked non-null but is null");
        }
        this.queryPropertyName = queryPropertyName;
    }

    /**
     * Accepts null, matching the unchecked order field.
     */
    public void setOrder(List<Order> order) {
        this.order = order;
    }

    public void setLimit(@lombok.NonNull Limit limit) {
        if (limit == null) {
            throw new NullPointerException("limit is marked non-null but is null");
        }
        this.limit = limit;
    }

    /**
     * Mutable builder whose fields start null. Each method checks its own argument, but a field
     * that is never set stays null until build() passes it to the checking constructor. build()
     * can be called more than once, and the results share the same list and Limit references.
     */
    public static class InvQueryReqBuilder {
        private String solution;
        private Long startTime;
        private Long endTime;
        private String filter;
        private String queryObj;
        private List<String> queryPropertyName;
        /**
         * Tells "order() never called" apart from "order(null) called", so only the first case
         * gets the default list.
         */
        private boolean order$set;
        private List<Order> order$value;
        private Limit limit;

        InvQueryReqBuilder() {
        }

        /**
         * Fails at the call rather than at build(), so the stack trace points to the caller
         * passing null.
         */
        public InvQueryReq.InvQueryReqBuilder solution(@lombok.NonNull String solution) {
            if (solution == null) {
                throw new NullPointerException("solution is marked non-null but is null");
            }

            this.solution = solution;
            return this;
        }

        public InvQueryReq.InvQueryReqBuilder startTime(@lombok.NonNull Long startTime) {
            if (startTime == null) {
                throw new NullPointerException("startTime is marked non-null but is null");
            }

            this.startTime = startTime;
            return this;
        }

        public InvQueryReq.InvQueryReqBuilder endTime(@lombok.NonNull Long endTime) {
            if (endTime == null) {
                throw new NullPointerException("endTime is marked non-null but is null");
            }

            this.endTime = endTime;
            return this;
        }

        public InvQueryReq.InvQueryReqBuilder filter(@lombok.NonNull String filter) {
            if (filter == null) {
                throw new NullPointerException("filter is marked non-null but is null");
            }

            this.filter = filter;
            return this;
        }

        public InvQueryReq.InvQueryReqBuilder queryObj(@lombok.NonNull String queryObj) {
            if (queryObj == null) {
                throw new NullPointerException("queryObj is marked non-null but is null");
            }

            this.queryObj = queryObj;
            return this;
        }

        public InvQueryReq.InvQueryReqBuilder queryPropertyName(@lombok.NonNull List<String> queryPropertyName) {
            if (queryPropertyName == null) {
                throw new NullPointerException("queryPropertyName is marked non-null but is null");
            }

            this.queryPropertyName = queryPropertyName;
            return this;
        }

        /**
         * No null check; the flag is set even for null, which then reaches the request as is.
         */
        public InvQueryReq.InvQueryReqBuilder order(List<Order> order) {
            this.order$value = order;
            this.order$set = true;
            return this;
        }

        public InvQueryReq.InvQueryReqBuilder limit(@lombok.NonNull Limit limit) {
            if (limit == null) {
                throw new NullPointerException("limit is marked non-null but is null");
            }

            this.limit = limit;
            return this;
        }

        public InvQueryReq build() {
            // Default applies only when the flag is unset: builder.build() without order() gives
            // an empty list, and order(null) gives null.
            List<Order> order$value = this.order$value;
            if (!this.order$set) {
                order$value = InvQueryReq.defaultOrder();
            }
            return new InvQueryReq(this.solution, this.startTime, this.endTime, this.filter, this.queryObj,
                this.queryPropertyName, order$value, this.limit);
        }

        @Override
        public String toString() {
            // Shows order$value as stored, so it prints null when order() was never called, even
            // though build() would supply an empty list.
            return "InvQueryReq.InvQueryReqBuilder(solution=" + this.solution + ", startTime=" + this.startTime
                + ", endTime=" + this.endTime + ", filter=" + this.filter + ", queryObj=" + this.queryObj
                + ", queryPropertyName=" + this.queryPropertyName + ", order$value=" + this.order$value + ", limit="
                + this.limit + ")";
        }
    }
}
