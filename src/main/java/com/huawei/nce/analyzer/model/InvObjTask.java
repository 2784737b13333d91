package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * Pairs the objects to look up with their column models. Unknown JSON keys are ignored, and fields
 * are bound directly rather than through the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvObjTask {

    @Valid
    @JsonProperty("invObjects")
    private List<String> invObjects = new ArrayList<String>();

    @Valid
    @JsonProperty("colModels")
    private List<ColInvRange> colModels = new ArrayList<ColInvRange>();

    /**
     * Get invObjects
     * 
     * @return invObjects
     **/
    @JsonProperty("invObjects")
    public List<String> getInvObjects() {
        // This returns the live list, so changes made through it alter this task.
        return invObjects;
    }

    /**
     * InvObjects
     *
     * @param invObjects
     *            Find object list. Displays the attributes of the object.
     */
    public void setInvObjects(List<String> invObjects) {
        this.invObjects = invObjects;
    }

    /**
     * Get colModels
     * 
     * @return colModels
     **/
    @JsonProperty("colModels")
    public List<ColInvRange> getColModels() {
        return colModels;
    }

    /**
     * ColModels
     *
     * @param colModels
     *            Mapping between the collected attribute data and the target object. Configure a value for each
     *            attribute.
     */
    public void setColModels(List<ColInvRange> colModels) {
        this.colModels = colModels;
    }

}
