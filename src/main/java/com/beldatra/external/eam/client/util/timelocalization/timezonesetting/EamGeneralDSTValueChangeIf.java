/*
 * Callback that a child settings panel fires when a user edits its value.
 */
package com.beldatra.external.eam.client.util.timelocalization.timezonesetting;

public interface EamGeneralDSTValueChangeIf {
    void changeEvent();
}
