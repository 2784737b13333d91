/*
 * Stand-in for the resource client's ObjectType (outside code: the type of a managed object in the
 * equipment-management client). The parts in the build only pass it through their interfaces.
 */
package com.beldatra.external.resource.client.basicType;

public class ObjectType {
}
