/*
 * Stand-in for the resource client's ValueNameIcon (outside code: a value with its display name
 * and icon file). The parts in the build only pass it through their interfaces.
 */
package com.beldatra.external.resource.client.basicType;

public class ValueNameIcon {
}
