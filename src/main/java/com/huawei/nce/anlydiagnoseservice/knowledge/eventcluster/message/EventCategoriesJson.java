/*
 * Jackson root object that binds the eventCategories array of a JSON document to a list of
 * EventCategoryJson entries, ignoring every other top-level key.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCategoriesJson {
    @JsonProperty("eventCategories")
    List<EventCategoryJson> eventCategories;

    /**
     * Null when the key is absent.
     */
    public List<EventCategoryJson> getEventCategories() {
        return eventCategories;
    }

    @JsonProperty("eventCategories")
    public void setEventCategories(List<EventCategoryJson> eventCategories) {
        this.eventCategories = eventCategories;
    }
}
