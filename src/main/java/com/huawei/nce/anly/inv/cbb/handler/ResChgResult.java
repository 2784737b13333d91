/*
 * Holds what a change handler produced: resource rows to add, delete or update, relation lists for
 * the same three actions, two lists of update expressions, and an error. Every list starts as an
 * immutable empty list. Setters store the given references as they are, without copying.
 */
package com.huawei.nce.anly.inv.cbb.handler;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 资源处理返回结果
 *
 */
public class ResChgResult {
    /**
     * Defaults to a lambda returning SUCCESS, so a result on which no error is set counts as
     * successful.
     */
    private IErrorCode error = () -> InvErrCode.SUCCESS;
    /**
     * Collections.emptyList is immutable, so callers must replace the list through a setter;
     * adding to the default throws UnsupportedOperationException.
     */
    private List<Map<String, Object>> addDatas = Collections.emptyList();
    private List<Map<String, Object>> delDatas = Collections.emptyList();
    private List<Map<String, Object>> updateDatas = Collections.emptyList();
    private List<ResUpdateExpress> expressions = Collections.emptyList();

    private List<InvRelationModel> addRelDatas = Collections.emptyList();
    private List<InvRelationModel> delRelDatas = Collections.emptyList();
    private List<InvRelationModel> updateRelDatas = Collections.emptyList();
    private List<ResUpdateExpress> relExpressions = Collections.emptyList();

    public boolean success() {
        // A null error is also treated as success, so setError(null) clears a failure.
        return error == null || error.getErrorCode() == InvErrCode.SUCCESS;
    }

    public IErrorCode getError() {
        return error;
    }

    public List<Map<String, Object>> getAddDatas() {
        return addDatas;
    }

    public List<Map<String, Object>> getDelDatas() {
        return delDatas;
    }

    public List<Map<String, Object>> getUpdateDatas() {
        return updateDatas;
    }

    public List<ResUpdateExpress> getExpressions() {
        return expressions;
    }

    public List<InvRelationModel> getAddRelDatas() {
        return addRelDatas;
    }

    public List<InvRelationModel> getDelRelDatas() {
        return delRelDatas;
    }

    public List<InvRelationModel> getUpdateRelDatas() {
        return updateRelDatas;
    }

    public List<ResUpdateExpress> getRelExpressions() {
        return relExpressions;
    }

    /**
     * Any IErrorCode whose getErrorCode is not SUCCESS makes success() return false.
     */
    public void setError(IErrorCode error) {
        this.error = error;
    }

    public void setAddDatas(List<Map<String, Object>> addDatas) {
        this.addDatas = addDatas;
    }

    public void setDelDatas(List<Map<String, Object>> delDatas) {
        this.delDatas = delDatas;
    }

    public void setUpdateDatas(List<Map<String, Object>> updateDatas) {
        this.updateDatas = updateDatas;
    }

    public void setExpressions(List<ResUpdateExpress> expressions) {
        this.expressions = expressions;
    }

    public void setAddRelDatas(List<InvRelationModel> addRelDatas) {
        this.addRelDatas = addRelDatas;
    }

    public void setDelRelDatas(List<InvRelationModel> delRelDatas) {
        this.delRelDatas = delRelDatas;
    }

    public void setUpdateRelDatas(List<InvRelationModel> updateRelDatas) {
        this.updateRelDatas = updateRelDatas;
    }

    public void setRelExpressions(List<ResUpdateExpress> relExpressions) {
        this.relExpressions = relExpressions;
    }
}
