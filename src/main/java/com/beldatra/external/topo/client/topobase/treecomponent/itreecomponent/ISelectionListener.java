/*
 * Callback with no arguments; read the new selection from the tree.
 */
package com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent;

public interface ISelectionListener {

    void valueChanged();
}
