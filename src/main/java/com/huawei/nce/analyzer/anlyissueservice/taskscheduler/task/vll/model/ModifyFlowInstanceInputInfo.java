/*
 * Carries a request to change one flow instance on a network element. It holds the element and
 * instance names, the new InstancePara, and three string lists naming operation fields and
 * interfaces to create and delete. Each field, getter and setter is mapped to the same JSON key,
 * so serialization and deserialization use the same names. The two constructors differ only in how
 * the lists are set.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

public class ModifyFlowInstanceInputInfo {
    @JsonProperty("ne-id")
    private String neId;

    @JsonProperty("instance-name")
    private String instanceName;

    @JsonProperty("instance-para")
    private InstancePara instancePara;

    /**
     * Each list starts empty, so the three-argument constructor yields empty lists rather than
     * null. The six-argument constructor and the setters replace them with whatever is passed.
     */
    @Valid
    @JsonProperty("operFields")
    private List<String> operFields = new ArrayList<>();

    @Valid
    @JsonProperty("createInterfaces")
    private List<String> createInterfaces = new ArrayList<>();

    @Valid
    @JsonProperty("deleteInterfaces")
    private List<String> deleteInterfaces = new ArrayList<>();

    @JsonProperty("ne-id")
    public String getNeId() {
        return neId;
    }

    @JsonProperty("instance-name")
    public String getInstanceName() {
        return instanceName;
    }

    @JsonProperty("instance-para")
    public InstancePara getInstancePara() {
        return instancePara;
    }

    @JsonProperty("operFields")
    public List<String> getOperFields() {
        return operFields;
    }

    @JsonProperty("createInterfaces")
    public List<String> getCreateInterfaces() {
        return createInterfaces;
    }

    @JsonProperty("deleteInterfaces")
    public List<String> getDeleteInterfaces() {
        return deleteInterfaces;
    }

    /**
     * Sets only the identity and the parameters. The lists can be filled afterwards through the
     * getters, which return the live lists.
     */
    public ModifyFlowInstanceInputInfo(String neId,
                                       String instanceName,
                                       InstancePara instancePara) {
        this.neId = neId;
        this.instanceName = instanceName;
        this.instancePara = instancePara;
    }

    @JsonProperty("ne-id")
    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("instance-name")
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    @JsonProperty("instance-para")
    public void setInstancePara(InstancePara instancePara) {
        this.instancePara = instancePara;
    }

    @JsonProperty("operFields")
    public void setOperFields(List<String> operFields) {
        this.operFields = operFields;
    }

    @JsonProperty("createInterfaces")
    public void setCreateInterfaces(List<String> createInterfaces) {
        this.createInterfaces = createInterfaces;
    }

    @JsonProperty("deleteInterfaces")
    public void setDeleteInterfaces(List<String> deleteInterfaces) {
        this.deleteInterfaces = deleteInterfaces;
    }

    /**
     * Stores the three lists by reference with no null check. Passing null makes the matching
     * getter return null, and later changes to a passed list show through this object.
     */
    public ModifyFlowInstanceInputInfo(String neId,
                                       String instanceName,
                                       InstancePara instancePara, List<String> operFields,
                                       List<String> createInterfaces,
                                       List<String> deleteInterfaces) {
        this.neId = neId;
        this.instanceName = instanceName;
        this.instancePara = instancePara;
        this.operFields = operFields;
        this.createInterfaces = createInterfaces;
        this.deleteInterfaces = deleteInterfaces;
    }
}
