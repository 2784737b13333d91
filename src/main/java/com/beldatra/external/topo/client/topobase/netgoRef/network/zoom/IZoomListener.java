package com.beldatra.external.topo.client.topobase.netgoRef.network.zoom;

/**
 * This interface indicates zoom event listener,<br>
 * Implement it if network or some component on it want to catch network zoom
 * event.
**/
public interface IZoomListener {

	/**
	 * Indicate the network's zoom factor has changed.
	 * 
	 * @param oldZoom
	 *            // the old zoom factor
	 * @param newZoom
	 *            // new zoom factor
	 */
	void zoomChanged(double oldZoom, double newZoom);
}
