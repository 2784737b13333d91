package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An inventory change notice: who owns the change, the action (add, delete, update), the resource
 * type and the ids of the resources.
 */
@Data
@NoArgsConstructor
public class InvNotification {
    private InvOwnerEnum owner;

    private String action;

    private String resType;

    private List<Map<String, Object>> values = new ArrayList<>();

    /**
     * Who made the inventory change.
     */
    public enum InvOwnerEnum {
        ANLY,
        NCE,
        THIRD
    }
}
