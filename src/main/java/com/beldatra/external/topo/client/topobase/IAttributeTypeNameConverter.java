/*
 * Maps an integer type code to a string name through one conversion method.
 */
package com.beldatra.external.topo.client.topobase;

public interface IAttributeTypeNameConverter
{
    public String  convert(int type);
}
