/*
 * Root of a preset template: product, id, name and the list of monitor types. Each value has a
 * companion *Comment field that holds explanatory text.
 */
package com.huawei.nce.pm.auto.strategy.accept;

import java.util.LinkedList;
import java.util.List;

public class PresetStrategyTemplate {

    /**
     * Default text names the two products that separate the management-domain and analysis-domain
     * cases.
     */
    private String productComment = "NetworkInsight,NetworkManager区分管理域和分析域的场景";
    /**
     * Default product value, used unless setProduct replaces it.
     */
    private String product = "NetworkInsight";
    /**
     * Default text says the id must be globally unique and carry an app prefix so ids from
     * different domains do not collide.
     */
    private String idComment = "模板id全局唯一，添加app前缀，确保各域的id不会冲突";
    private String id = "";
    private String nameComment = "中文模板名称国际化id";
    /**
     * Default name key, used unless setName replaces it.
     */
    private String name = "preset.template.name";

    /**
     * Starts as an empty LinkedList, so getMonitorTypes returns null only after
     * setMonitorTypes(null).
     */
    private List<PresetMonitorType> monitorTypes = new LinkedList<>();

    public String getProductComment() {
        return productComment;
    }

    public String getProduct() {
        return product;
    }

    public String getIdComment() {
        return idComment;
    }

    public String getId() {
        return id;
    }

    public String getNameComment() {
        return nameComment;
    }

    public String getName() {
        return name;
    }

    public List<PresetMonitorType> getMonitorTypes() {
        return monitorTypes;
    }

    public void setProductComment(String productComment) {
        this.productComment = productComment;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setIdComment(String idComment) {
        this.idComment = idComment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameComment(String nameComment) {
        this.nameComment = nameComment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMonitorTypes(List<PresetMonitorType> monitorTypes) {
        this.monitorTypes = monitorTypes;
    }
}
