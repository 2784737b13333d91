/*
 * Maps one collect item read from JSON to the persistence objects the service stores.
 * parseCollectItemPO builds the item record, assigning a uuid when none is set and replacing null
 * fields with defaults. parseCollectScriptPO builds an optional script record that refers to that
 * item by the same uuid. The first method writes the uuid back into this object, so call
 * parseCollectItemPO before parseCollectScriptPO; otherwise an item without a preset uuid yields a
 * script with a null collectItemUuid. Null fields are left out when the object is serialized.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.item;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.CollectScriptPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.ScriptLangTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.ScriptTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * description:
 * 采集项json对应的模型
 *
 */
// 上报数据时属性为空不需要显示在上报数据中
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CollectItem {
    private String name;

    private String description;

    /**
     * The default applies only when the JSON omits the key. An explicit null from JSON or a setter
     * replaces it, which is why parseCollectItemPO applies the same fallback again.
     */
    private EnumDatasourceType dataSourceType = EnumDatasourceType.CUSTOM;

    private String dataSourceParam;

    /**
     * Non-null by default, so a script record is produced whenever scriptPath is non-empty, unless
     * this field is explicitly set to null.
     */
    private ScriptLangTypeEnum scriptLangType = ScriptLangTypeEnum.JAVA;

    private String scriptPath;

    /**
     * Not carried into either persistence object by the methods here.
     */
    private List<String> groups;

    /**
     * Converted by CollectItemParam.parseCollectItemParamPO; a null or empty list becomes an empty
     * parameter list.
     */
    private List<CollectItemParam> param;

    /**
     * 采集项的uuid，为空时解析时自动生成
     */
    @JsonIgnore
    private String uuid;

    /**
     * 采集项的所属行业场景
     */
    private CollectSceneEnum scene;

    /**
     * 采集项的采集优先级（高/普通/低）
     */
    private EnumPriority priority = EnumPriority.COMMON;

    /**
     * 是否显示在场景中
     */
    private Boolean visInScenario = true;

    /**
     * 解析为持久化对象
     *
     * @param source 来源
     * @return 持久化对象
     */
    public CollectItemPO parseCollectItemPO(String source) {
        // 如果在包中没有定义UUID，自动生成一个
        if (this.uuid == null) {
            // Written back to the field, so repeated calls give records with the same uuid, and
            // the script record built afterwards can reference it.
            this.uuid = UuidUtil.get32BitUuid();
        }
        // StringUtils.upperCase returns null for null input, so a missing name or description
        // stays null. The English locale keeps case mapping independent of the server locale. Each
        // nullable field falls back to a default: for example, a null dataSourceParam becomes "{}"
        // and a null scene becomes INSIGHT_COLLECT.
        CollectItemPO.CollectItemPOBuilder builder = CollectItemPO.builder()
            .uuid(this.uuid)
            .itemName(StringUtils.upperCase(this.name, Locale.ENGLISH))
            .description(StringUtils.upperCase(this.description, Locale.ENGLISH))
            .dataSourceType(
                Optional.ofNullable(this.dataSourceType)
                    .orElse(EnumDatasourceType.CUSTOM))
            .scene(
                Optional.ofNullable(this.scene)
                    .orElse(CollectSceneEnum.INSIGHT_COLLECT))
            .dataSourceParam(
                Optional.ofNullable(this.dataSourceParam)
                    .orElse("{}"))
            .priority(Optional.ofNullable(this.priority)
                .orElse(EnumPriority.COMMON))
            .visInScenario(Optional.ofNullable(this.visInScenario).orElse(true))
            .param(CollectItemParam.parseCollectItemParamPO(this.param))
            .source(source);
        return builder.build();
    }

    /**
     * Returns null when there is no script to store, meaning the language is null or the path is
     * null or empty. Each call creates a new script uuid, while collectItemUuid is whatever the
     * item uuid is at the time of the call.
     */
    public CollectScriptPO parseCollectScriptPO() {
        if (this.scriptLangType == null || StringUtils.isEmpty(this.scriptPath)) {
            return null;
        }
        return CollectScriptPO.builder()
            .collectItemUuid(this.uuid)
            .uuid(UuidUtil.get32BitUuid())
            .scriptType(ScriptTypeEnum.COLLECT)
            .langType(this.scriptLangType)
            .path(this.scriptPath)
            .build();
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public EnumDatasourceType getDataSourceType() {
        return this.dataSourceType;
    }

    public String getDataSourceParam() {
        return this.dataSourceParam;
    }

    public ScriptLangTypeEnum getScriptLangType() {
        return this.scriptLangType;
    }

    public String getScriptPath() {
        return this.scriptPath;
    }

    public List<String> getGroups() {
        return this.groups;
    }

    public List<CollectItemParam> getParam() {
        return this.param;
    }

    /**
     * Null until setUuid or parseCollectItemPO assigns one; JSON input never sets it because
     * Jackson ignores the field.
     */
    public String getUuid() {
        return this.uuid;
    }

    public CollectSceneEnum getScene() {
        return this.scene;
    }

    public EnumPriority getPriority() {
        return this.priority;
    }

    public Boolean getVisInScenario() {
        return this.visInScenario;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDataSourceType(EnumDatasourceType dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setDataSourceParam(String dataSourceParam) {
        this.dataSourceParam = dataSourceParam;
    }

    public void setScriptLangType(ScriptLangTypeEnum scriptLangType) {
        this.scriptLangType = scriptLangType;
    }

    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public void setParam(List<CollectItemParam> param) {
        this.param = param;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setScene(CollectSceneEnum scene) {
        this.scene = scene;
    }

    public void setPriority(EnumPriority priority) {
        this.priority = priority;
    }

    public void setVisInScenario(Boolean visInScenario) {
        this.visInScenario = visInScenario;
    }
}
