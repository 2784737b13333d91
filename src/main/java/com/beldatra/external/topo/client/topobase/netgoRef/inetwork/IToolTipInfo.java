/*
 * Builds tooltip strings for an untyped object: the main tip, the getETipInfo variant, one for a
 * given ISecState, and one for expand-collapse links.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;

public interface IToolTipInfo
{
    String getTipInfo(Object obj);

    String getETipInfo(Object obj);

    String getSecStatusTipInfo(Object obj, ISecState state);

    String getExpAndCollLinkTipInfo(Object obj);
}
