/*
 * Jackson target for a parsed software package description. Each field is tied to a snake_case or
 * hyphenated JSON key through @JsonProperty on both the field and its setter, so the Java names
 * can differ from the names in the JSON. Domain, scene, name and description text arrive as
 * English and Chinese pairs. The resource and dependency sections deserialize into their own
 * objects, and the extended parameters deserialize into a map of CollectItemInfo entries. No
 * validation or defaults are applied, so a key missing from the JSON leaves its field null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.update;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * 软件包解析对象。
 *
 */
public class UpdatePackage {
    // 包的唯一ID
    @JsonProperty("id")
    private String id;
    @JsonProperty("version")
    private String version;
    @JsonProperty("domain_en")
    private String domainEn;
    @JsonProperty("domain_zh")
    private String domainZh;
    @JsonProperty("scene_en")
    private String sceneEn;
    @JsonProperty("scene_zh")
    private String sceneZh;
    @JsonProperty("name_en")
    private String nameEn;
    @JsonProperty("name_zh")
    private String nameZh;
    @JsonProperty("desc_en")
    private String descEn;
    @JsonProperty("desc_zh")
    private String descZh;
    /**
     * Nested JSON object read as a Resource, which carries the memory and disk figures.
     */
    @JsonProperty("resource")
    private Resource resource;
    @JsonProperty("dependency")
    private Dependency dependency;
    /**
     * Bound to the hyphenated key "unicollector-plugins"; a Java identifier cannot contain a
     * hyphen, so this annotation is the only link between the two names.
     */
    @JsonProperty("unicollector-plugins")
    private List<String> unicollectorPlugins;
    /**
     * Keyed by the property names of the "extended-param" JSON object; each value is read as a
     * CollectItemInfo, whose item, netype list and resource string travel with that key.
     */
    @JsonProperty("extended-param")
    private Map<String, CollectItemInfo> extendedParam;

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getDomainEn() {
        return domainEn;
    }

    public String getDomainZh() {
        return domainZh;
    }

    public String getSceneEn() {
        return sceneEn;
    }

    public String getSceneZh() {
        return sceneZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getDescEn() {
        return descEn;
    }

    public String getDescZh() {
        return descZh;
    }

    public Resource getResource() {
        return resource;
    }

    public Dependency getDependency() {
        return dependency;
    }

    public List<String> getUnicollectorPlugins() {
        return unicollectorPlugins;
    }

    public Map<String, CollectItemInfo> getExtendedParam() {
        return extendedParam;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("domain_en")
    public void setDomainEn(String domainEn) {
        this.domainEn = domainEn;
    }

    @JsonProperty("domain_zh")
    public void setDomainZh(String domainZh) {
        this.domainZh = domainZh;
    }

    @JsonProperty("scene_en")
    public void setSceneEn(String sceneEn) {
        this.sceneEn = sceneEn;
    }

    @JsonProperty("scene_zh")
    public void setSceneZh(String sceneZh) {
        this.sceneZh = sceneZh;
    }

    @JsonProperty("name_en")
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @JsonProperty("name_zh")
    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    @JsonProperty("desc_en")
    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    @JsonProperty("desc_zh")
    public void setDescZh(String descZh) {
        this.descZh = descZh;
    }

    @JsonProperty("resource")
    public void setResource(Resource resource) {
        this.resource = resource;
    }

    @JsonProperty("dependency")
    public void setDependency(Dependency dependency) {
        this.dependency = dependency;
    }

    @JsonProperty("unicollector-plugins")
    public void setUnicollectorPlugins(List<String> unicollectorPlugins) {
        this.unicollectorPlugins = unicollectorPlugins;
    }

    /**
     * Keeps the map instance that deserialization hands over, so getExtendedParam returns that
     * same map.
     */
    @JsonProperty("extended-param")
    public void setExtendedParam(Map<String, CollectItemInfo> extendedParam) {
        this.extendedParam = extendedParam;
    }

}
