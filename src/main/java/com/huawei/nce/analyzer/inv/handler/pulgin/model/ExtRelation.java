/*
 * Turns a plugin Relation, and the relations reached through its getNext links, into a chain of
 * steps linked by next. Each step holds its source and destination resource types, property names,
 * aliases, cardinality and RelationType. Consecutive RSS relations are folded into one GRAPH step
 * that carries several relation names. reverse builds the chain for the opposite direction. copy
 * deep-copies the chain so that is1ToN and isNTo1 can walk it. toGremlinReq renders a single GRAPH
 * step as a Gremlin traversal with the ids bound as a parameter.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.model;

import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Relation;
import com.huawei.nce.analyzer.inv.handler.pulgin.StrParser;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.GremlinRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;

public class ExtRelation {
    /**
     * The '{}' is filled with one relation name by StrUtil.format; reverse swaps a step between
     * this outgoing format and the incoming one below.
     */
    private static final String OUT_REL_FORMAT = "outE().has('relationName', '{}').inV()";

    private static final String IN_REL_FORMAT = "inE().has('relationName', '{}').outV()";

    private static final String ONE_TO_N = "1:N";

    private static final String N_TO_ONE = "N:1";

    /**
     * 关系所属的模块
     */
    protected InvModelSource owner;

    /**
     * srcResType表示关系中的起始资源
     */
    protected InvResType srcResType;

    /**
     * dstResType表示关系中的目的资源
     */
    protected InvResType dstResType;

    protected String srcAliasResName;

    protected String dstAliasResName;

    /**
     * srcPropertyName表示，起始资源上用于产生关系使用的字段
     */
    protected String srcPropertyName;

    /**
     * dstPropertyName表示，目的资源上用于产生关系使用的字段
     * 即目的资源中，其字段为srcPropertyName的值
     */
    protected String dstPropertyName;

    protected List<String> dstAliasProperties;

    /**
     * next表示下一段关系
     * 例如：sw--[card_link]-->card，  card--[port_link]-->port
     * 此时，next就指向port_link
     * 如果下一段关系不存在，则next为null
     */
    protected ExtRelation next;

    /**
     * 表示关系的一对多或者多对一关系表达式
     * 1:N 表示一对多
     * N:1 表示多对一
     */
    protected String cardinality;

    /**
     * type表示关系的类型
     */
    protected RelationType type;

    /**
     * Holds more than one entry only when RSS steps were merged, and the names stay in traversal
     * order; getName and toString use the first entry.
     */
    private List<String> relationNames;

    private String graphFormat;

    private boolean isSD;

    /**
     * Each call consumes one Relation and then recurses on relation.getNext(). The new instance
     * either links itself as parent.next or merges into the parent. The object built for a null
     * relation has every field unset and is simply discarded.
     */
    private ExtRelation(ExtRelation parent, Relation relation) {
        if (null == relation) {
            // end of recursive invocation, just return
            return;
        }

        isSD = true;
        graphFormat = OUT_REL_FORMAT;
        relationNames = new ArrayList<>();
        StrParser spSrcResType = new StrParser(relation.getSource());
        // StrParser splits the source string into three parts: model source, resource type and the
        // property name used to join the two ends.
        srcResType = new InvResType(InvModelSource.valueOf(spSrcResType.first()), spSrcResType.second());
        srcPropertyName = spSrcResType.third();
        StrParser spDstResType = new StrParser(relation.getDestination());
        dstResType = new InvResType(InvModelSource.valueOf(spDstResType.first()), spDstResType.second());
        dstPropertyName = spDstResType.third();
        srcAliasResName = relation.getSrcAliasResName();
        dstAliasResName = relation.getDstAliasResName();
        dstAliasProperties = relation.getDstAliasProperties();
        cardinality = relation.getCardinality();

        StrParser sp = new StrParser(relation.getName());
        // An empty first part leaves owner null, which falls into the non-RSS branch below.
        owner = StrUtil.isEmpty(sp.first()) ? null : InvModelSource.valueOf(sp.first());
        String name = sp.second();

        // Example: RSS steps a then b, where b has no source alias, give one parent step with
        // names [a, b] and b's destination. The merged instance is never linked, and recursion
        // keeps the same parent, so a third RSS step also merges.
        if (InvModelSource.RSS == owner) {
            type = RelationType.GRAPH;
            if (null != parent
                && RelationType.GRAPH.equals(parent.type)
                && StringUtils.isEmpty(relation.getSrcAliasResName())) {
                // combine the current relation and next into one
                // then the combined relation declare as following
                //    s--[graph_name1 + graph_name2]-->d
                parent.addRelationName(name);
                parent.dstResType = dstResType;
                parent.dstPropertyName = dstPropertyName;
                // Cardinality is overwritten only when the merged step declares one; otherwise the
                // parent keeps its own.
                parent.cardinality = StrUtil.isEmpty(cardinality) ? parent.cardinality : cardinality;
                // continue
                new ExtRelation(parent, relation.getNext());
                return;
            }
        } else {
            // Non-RSS steps with an empty name are KEY lookups, and named ones are ANLY.
            type = StrUtil.isEmpty(name) ? RelationType.KEY : RelationType.ANLY;
        }

        // set parent's next point to the current instance
        Optional.ofNullable(parent).ifPresent(rel -> rel.next = this);

        // continue
        addRelationName(name);
        // Passing this as the parent makes the next relation either link to or merge into this
        // step.
        new ExtRelation(this, relation.getNext());
    }

    /**
     * The returned object is the head of the chain; the following steps are reached through
     * getNext.
     */
    public ExtRelation(Relation relation) {
        this(null, relation);
    }

    /**
     * Used only by copy and reverse, which fill every other field themselves.
     */
    private ExtRelation() {
        relationNames = new ArrayList<>();
    }

    /**
     * 该关系的名称
     *
     * @return name
     */
    public String getName() {
        return relationNames.get(0);
    }

    public boolean isRSS() {
        return InvModelSource.RSS == owner;
    }

    /**
     * 判断步长方向是否是S-->D
     *
     * @return true:S-->D false:D-->S
     */
    public boolean isSD() {
        return isSD;
    }

    public boolean isGremlin() {
        return RelationType.GRAPH == getType();
    }

    public String getCurDstResName() {
        // A declared alias takes precedence over the resource type's string form; getCurSrcResName
        // follows the same rule.
        return StringUtils.isNotEmpty(getDstAliasResName()) ? getDstAliasResName() : getDstResType().toString();
    }

    public String getCurSrcResName() {
        return StringUtils.isNotEmpty(getSrcAliasResName()) ? getSrcAliasResName() : getSrcResType().toString();
    }

    public boolean is1ToN() {
        // The do-while checks this step first and then each later step of a deep copy, so one 1:N
        // step anywhere downstream makes the result true.
        ExtRelation twinsRel = copy();
        do {
            if (ONE_TO_N.equals(twinsRel.cardinality)) {
                return true;
            }
            twinsRel = twinsRel.getNext();
        } while (null != twinsRel);
        return false;
    }

    public boolean isNTo1() {
        // Same walk as is1ToN, looking for N:1 anywhere in the chain.
        ExtRelation twinsRel = copy();
        do {
            if (N_TO_ONE.equals(twinsRel.cardinality)) {
                return true;
            }
            twinsRel = twinsRel.getNext();
        } while (null != twinsRel);
        return false;
    }

    public void addRelationName(String name) {
        relationNames.add(name);
    }

    /**
     * 反转这个步长
     *
     * @return 反转后的ExtRelation(OutE改为InE，Cardinality的1和N改为反过来，srcResType与dstResType互换)
     */
    public ExtRelation reverse() {
        // Walks the chain forward and prepends each reversed step, so the last original step
        // becomes the head. Example: A(s→m)→B(m→d) becomes B'(d→m)→A'(m→s).
        ExtRelation thisObj = this;
        ExtRelation preRelation = null;
        do {
            ExtRelation newRelation = new ExtRelation();
            newRelation.owner = thisObj.getOwner();
            newRelation.type = thisObj.getType();
            newRelation.relationNames.addAll(thisObj.relationNames);
            // Merged names are reversed as well, so [a, b] walked outward becomes [b, a] walked
            // inward.
            Collections.reverse(newRelation.relationNames);
            newRelation.graphFormat = OUT_REL_FORMAT.equals(thisObj.graphFormat) ? IN_REL_FORMAT : OUT_REL_FORMAT;
            newRelation.srcResType = thisObj.getDstResType();
            newRelation.srcPropertyName = thisObj.getDstPropertyName();
            newRelation.dstResType = thisObj.getSrcResType();
            newRelation.srcAliasResName = thisObj.getDstAliasResName();
            newRelation.dstAliasResName = thisObj.getSrcAliasResName();
            // Destination alias properties are carried over as they are, not swapped, while the
            // two alias names are swapped.
            newRelation.dstAliasProperties = thisObj.getDstAliasProperties();
            newRelation.dstPropertyName = thisObj.getSrcPropertyName();
            newRelation.isSD = !thisObj.isSD;
            if (!StrUtil.isEmpty(thisObj.cardinality)) {
                // N:1 becomes 1:N, and any other non-empty value becomes N:1. An empty cardinality
                // is left unset on the new step.
                newRelation.cardinality = N_TO_ONE.equals(thisObj.cardinality) ? ONE_TO_N : N_TO_ONE;
            }
            // the reversed chain is built back to front
            newRelation.next = preRelation;
            preRelation = newRelation;
            thisObj = thisObj.getNext();
        } while (null != thisObj);

        return preRelation;
    }

    /**
     * 将ResType之间的关系转化成Gremlin语句
     *
     * @param ids        客户资源ID
     * @param properties 要查询的客户资源属性项
     * @return Gremlin语句
     */
    public GremlinRequest toGremlinReq(Set<Object> ids, List<String> properties) {
        // Only GRAPH steps produce a request, and only this step's names are rendered; the next
        // chain is ignored.
        if (!isGremlin()) {
            // invalid relation type(s)
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        // The ids are bound as the Gremlin parameter "ids" instead of being inlined into the query
        // text.
        params.put("ids", new ArrayList<>(ids));

        StringJoiner sjGremlin = new StringJoiner(".");
        sjGremlin.add(StrUtil.format("g.V(ids).hasLabel('{}')", getSrcResType().getResType()));
        // Example: label X, names [a, b], outgoing format, target Y, properties [resId, p] gives
        // g.V(ids).hasLabel('X').outE().has('relationName', 'a').inV().outE().has('relationName',
        // 'b').inV().hasLabel('Y').path().values('p').
        relationNames.forEach(name -> sjGremlin.add(StrUtil.format(graphFormat, name)));
        sjGremlin.add(StrUtil.format("hasLabel('{}')", getDstResType().getResType()));
        sjGremlin.add("path()");

        StringJoiner sjProperties = new StringJoiner(",");
        properties.forEach(pro -> {
            // 删除resId，避免请求失败
            if (!"resId".equalsIgnoreCase(pro)) {
                sjProperties.add(StrUtil.format("'{}'", pro));
            }
        });
        // When only resId (or nothing) was requested, the values step is omitted. The original
        // property list, still including resId, is passed to GremlinRequest.
        if (StringUtils.isNotEmpty(sjProperties.toString())) {
            sjGremlin.add(StrUtil.format("values({})", sjProperties.toString()));
        }
        return new GremlinRequest(sjGremlin.toString(), params, properties);
    }

    public ExtRelation copy() {
        ExtRelation twin = new ExtRelation();
        twin.owner = this.owner;
        twin.srcResType = this.srcResType;
        twin.dstResType = this.dstResType;
        twin.srcPropertyName = this.srcPropertyName;
        twin.dstPropertyName = this.dstPropertyName;
        // The next chain and the name list are copied recursively. InvResType objects and
        // dstAliasProperties are shared with the source.
        twin.next = null != this.next ? this.next.copy() : null;
        twin.cardinality = this.cardinality;
        twin.type = this.type;
        twin.relationNames.addAll(this.relationNames);
        twin.graphFormat = this.graphFormat;
        twin.isSD = this.isSD;
        twin.srcAliasResName = this.srcAliasResName;
        twin.dstAliasResName = this.dstAliasResName;
        twin.dstAliasProperties = this.dstAliasProperties;
        return twin;
    }

    @Override
    public String toString() {
        // An owner that is null prints as "null".
        return StrUtil.format("{}.{}", owner, this.getName());
    }

    /* getter */
    public InvModelSource getOwner() {
        return owner;
    }

    public InvResType getSrcResType() {
        return srcResType;
    }

    public InvResType getDstResType() {
        return dstResType;
    }

    public String getSrcAliasResName() {
        return srcAliasResName;
    }

    public String getDstAliasResName() {
        return dstAliasResName;
    }

    public String getSrcPropertyName() {
        return srcPropertyName;
    }

    public String getDstPropertyName() {
        return dstPropertyName;
    }

    public List<String> getDstAliasProperties() {
        return dstAliasProperties;
    }

    public ExtRelation getNext() {
        return next;
    }

    public RelationType getType() {
        return type;
    }
}
