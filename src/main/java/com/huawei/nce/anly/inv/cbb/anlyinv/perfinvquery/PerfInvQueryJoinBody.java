/*
 * Bundles a join expression text with optional filter bodies and the model source that owns it,
 * for validation by PerfInvQueryCommon.checkJoinBody. Constructors cover combinations of owner, a
 * single filter or a filter list; owner falls back to InvModelSource.ANLY when not given.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import com.huawei.nce.anly.inv.cbb.InvModelSource;

import java.util.ArrayList;
import java.util.List;

public class PerfInvQueryJoinBody {
    /**
     * Package-private with default ANLY; checkJoinBody rejects a null owner, so setOwner(null)
     * makes the body invalid.
     */
    InvModelSource owner = InvModelSource.ANLY;
    private String joinExpress;
    private String filterRelation;
    /**
     * Starts empty, which checkJoinBodyFilter accepts without needing a filterRelation.
     */
    private List<PerfInvFilterBody> filterBodyList = new ArrayList<>();

    public PerfInvQueryJoinBody(String joinExpress) {
        this.joinExpress = joinExpress;
    }

    /**
     * Construct function
     *
     * @param owner model owner
     * @param joinExpress table join expression
     */
    public PerfInvQueryJoinBody(InvModelSource owner, String joinExpress) {
        this.joinExpress = joinExpress;
        this.owner = owner;
    }

    /**
     * With one filter body the relation is taken from its criteria flag, and the body goes into a
     * fresh list.
     */
    public PerfInvQueryJoinBody(String joinExpress, PerfInvFilterBody filterBody) {
        this.joinExpress = joinExpress;
        this.filterRelation = filterBody.getCriteriaFlag();

        filterBodyList = new ArrayList<>();
        filterBodyList.add(filterBody);
    }

    /**
     * Stores the given list itself, so later changes by the caller show through; setFilterBodyList
     * does the same.
     */
    public PerfInvQueryJoinBody(String joinExpress, String filterRelation, List<PerfInvFilterBody> filterBodyList) {
        this.joinExpress = joinExpress;
        this.filterRelation = filterRelation;
        this.filterBodyList = filterBodyList;
    }

    public PerfInvQueryJoinBody(String joinExpress, PerfInvFilterBody filterBody, InvModelSource owner) {
        this.owner = owner;
        this.joinExpress = joinExpress;
        this.filterRelation = filterBody.getCriteriaFlag();

        filterBodyList = new ArrayList<>();
        filterBodyList.add(filterBody);
    }

    public PerfInvQueryJoinBody(InvModelSource owner, String joinExpress, String filterRelation,
        List<PerfInvFilterBody> filterBody) {
        this.owner = owner;
        this.joinExpress = joinExpress;
        this.filterRelation = filterRelation;
        this.filterBodyList = filterBody;
    }

    public void setOwner(InvModelSource owner) {
        this.owner = owner;
    }

    public void setJoinExpress(String joinExpress) {
        this.joinExpress = joinExpress;
    }

    public void setFilterRelation(String filterRelation) {
        this.filterRelation = filterRelation;
    }

    public void setFilterBodyList(List<PerfInvFilterBody> filterBodyList) {
        this.filterBodyList = filterBodyList;
    }

    public InvModelSource getOwner() {
        return owner;
    }

    public String getJoinExpress() {
        return joinExpress;
    }

    public String getFilterRelation() {
        return filterRelation;
    }

    public List<PerfInvFilterBody> getFilterBodyList() {
        return filterBodyList;
    }

    /**
     * Leaves joinExpress null, so checkJoinBody fails until setJoinExpress supplies text
     * containing join and on.
     */
    public PerfInvQueryJoinBody() {
    }
}
