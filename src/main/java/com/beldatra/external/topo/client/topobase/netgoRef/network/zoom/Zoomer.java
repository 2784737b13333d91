package com.beldatra.external.topo.client.topobase.netgoRef.network.zoom;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.INetworkImpBridge;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.NetworkFactoryUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.zoom.IZoomImp;
import com.beldatra.external.topo.client.topobase.netgoRef.network.NetworkIf;
import com.beldatra.iview.framework.exception.ImapClientException;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.event.MouseListener;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * Description: <br>
 * This class provides all the zoom function associated with network.<br>
 * It links the network and Event event.
**/
public class Zoomer {

	/**
	 * for handling log system.
	 */
	private static final IviewLogger LOGGER = IviewLogger.getLogger(
			Zoomer.class, "TM");

	/**
	 * The function will be given by ZoomImp implementation.
	 */
	private IZoomImp zoomImp = null;

	/**
	 * A collection of ZoomLister associated with it.
	 */
	private LinkedList<IZoomListener> zoomListeners = null;

	/**
	 * Class constructor.
	 * 
	 * @param ngNetwork
	 *            NetGo network to associate.
	 * @param zoomerType
	 *            type of Zoomer to create.
	 */
	public Zoomer(NetworkIf ngNetwork, int zoomerType) {
		// The zoom work is done by the factory-made IZoomImp. This class only adds the thread
		// hand-off and listener events around it.
		zoomImp = NetworkFactoryUtil.getNetworkFactoryImp().createZoomer(
				ngNetwork.getINetworkImp(), zoomerType);
	}

	/**
	 * Class constructor.
	 * 
	 * @param ngNetworkImp
	 *            INetworkImp for NetGo zoomer to zoom.
	 * @param zoomerType
	 *            type of Zoomer to create.
	 */
	public Zoomer(INetworkImpBridge ngNetworkImp, int zoomerType) {
		zoomImp = NetworkFactoryUtil.getNetworkFactoryImp().createZoomer(
				ngNetworkImp, zoomerType);
	}

	/**
	 * Gets zoom function implementation for this zoomer.
	 * 
	 * @return IZoomImp
	 */
	public IZoomImp getZoomImp() {
		return zoomImp;
	}

	/**
	 * Sets zoom increment factor.
	 * @param  zoomIncrement    double
	 */
	public void setZoomIncrementFactor(double zoomIncrement) {
		zoomImp.setZoomIncrementFactor(zoomIncrement);
	}

	/**
	 * Gets zoom increment factor used when zoom in or zoom out method was
	 * invoked.
	 * 
	 * @return double.
	 */
	public double getZoomIncrementFactor() {
		return zoomImp.getZoomIncrementFactor();
	}

	/**
	 * <p>
	 * Zooms in.
	 * </p>
	 * <p>
	 * Zoom increment is done by a factor get of getZoomIncrementFactor();
	 * </p>
	 */
	public void zoomIn() {
		/*
		 * For swing thread safety, the zoom operation should be processed in
		 * Swing's Event Dispatch Thread(EDT).
		 */
		if (SwingUtilities.isEventDispatchThread()) {
			// The factor is read before and after the call so listeners get both values. The event
			// fires even when the factor did not change.
			double oldZoomFactor = getZoomFactor();
			zoomImp.zoomIn();
			double newZoomFactor = getZoomFactor();
			fireZoomChange(oldZoomFactor, newZoomFactor);
		} else {
			/*
			 * If it's not in EDT, Call SwingUtilities.invokeLater()
			 */
			SwingUtilities.invokeLater(new Runnable() {
				/**
				 * Runs this operation.
				 */
				public void run() {
					// Reposts to the EDT, where the check above passes. The caller returns before
					// the zoom happens, and no event is fired on the caller's thread.
					zoomIn();
				}
			});
		}
	}

	/**
	 * <p>
	 * Zooms out.
	 * </p>
	 * <p>
	 * Zoom decrement is done by a factor get of getZoomIncrementFactor();
	 * </p>
	 */
	public void zoomOut() {
		/*
		 * For swing thread safety, the zoom operation should be processed in
		 * Swing's Event Dispatch Thread(EDT).
		 */
		if (SwingUtilities.isEventDispatchThread()) {
			double oldZoomFactor = getZoomFactor();
			zoomImp.zoomOut();
			double newZoomFactor = getZoomFactor();
			fireZoomChange(oldZoomFactor, newZoomFactor);
		} else {
			/*
			 * If it's not in EDT, Call SwingUtilities.invokeLater()
			 */
			SwingUtilities.invokeLater(new Runnable() {
				/**
				 * Runs this operation.
				 */
				public void run() {
					zoomOut();
				}
			});
		}
	}

	/**
	 * <p>
	 * Resets to default network zoom factor and centers.
	 * </p>
	 */
	public void zoomReset() {
		/*
		 * For swing thread safety, the zoom operation should be processed in
		 * Swing's Event Dispatch Thread(EDT).
		 */
		if (SwingUtilities.isEventDispatchThread()) {
			double oldZoomFactor = getZoomFactor();
			zoomImp.zoomReset();
			double newZoomFactor = getZoomFactor();
			fireZoomChange(oldZoomFactor, newZoomFactor);
		} else {
			/*
			 * If it's not in EDT, Call SwingUtilities.invokeLater()
			 */
			SwingUtilities.invokeLater(new Runnable() {
				/**
				 * Runs this operation.
				 */
				public void run() {
					zoomReset();
				}
			});
		}
	}

	/**
	 * Zoom to a some zoom factor.
	 * 
	 * @param zoomFactor
	 *            <code>double</code>
	 */
	public void zoomToFactor(double zoomFactor) {
		// Unlike zoomIn, this runs on the calling thread with no EDT hand-off. zoomBox and
		// fitToContent do the same.
		double oldZoomFactor = getZoomFactor();
		zoomImp.zoomToFactorByOldCenter(zoomFactor);
		double newZoomFactor = getZoomFactor();
		fireZoomChange(oldZoomFactor, newZoomFactor);
	}

	/**
	 * Gets current zoom factor.
	 * 
	 * @return <code>double</code>.
	 */
	public double getZoomFactor() {
		return zoomImp.getZoomFactor();
	}

	/**
	 * Starts zoom in a rectangle area.
	 */
	public void zoomBox() {
		double oldZoomFactor = getZoomFactor();
		zoomImp.zoomBox();
		double newZoomFactor = getZoomFactor();
		fireZoomChange(oldZoomFactor, newZoomFactor);
	}

	/**
	 * Cancels last rectangle zoom.
	 */
	public void unzoomBox() {
		/*
		 * For swing thread safety, the zoom operation should be processed in
		 * Swing's Event Dispatch Thread(EDT).
		 */
		if (SwingUtilities.isEventDispatchThread()) {
			// No zoom event is fired here, so listeners are not told when a box zoom is undone.
			zoomImp.unzoomBox();
		} else {
			/*
			 * If it's not in EDT, Call SwingUtilities.invokeLater()
			 */
			SwingUtilities.invokeLater(new Runnable() {
				/**
				 * Runs this operation.
				 */
				public void run() {
					unzoomBox();
				}
			});
		}
	}

	/**
	 * Fits network to its content, no matter what current zoom factor is.
	 */
	public void fitToContent() {
		double oldZoomFactor = getZoomFactor();
		zoomImp.fitToContent();
		double newZoomFactor = getZoomFactor();
		fireZoomChange(oldZoomFactor, newZoomFactor);
	}

	/**
	 * Add zoom event listener to network.
	 * 
	 * @param zoomListener
	 *            <code>IZoomListener</code>
	 */
	public void addZoomListener(IZoomListener zoomListener) {
		// The list is made on the first add, and null means no listeners. Duplicates and null are
		// accepted.
		if (zoomListeners == null) {
			zoomListeners = new LinkedList<IZoomListener>();
		}
		zoomListeners.add(zoomListener);
	}

	/**
	 * Removes zoom listener of network.
	 * 
	 * @param zoomListener
	 *            <code>IZoomListener</code>
	 */
	public void removeZoomListener(IZoomListener zoomListener) {
		if (zoomListeners == null) {
			return;
		}
		// LinkedList.remove drops only the first match, so a listener added twice is still called
		// once more.
		zoomListeners.remove(zoomListener);
	}

	/**
	 * Add zoom box mouse listener to network.
	 * 
	 * @param listen
	 *            <code>MouseListener</code>
	 */
	public void addZoomListener(MouseListener listen) {
		// This overload takes a MouseListener for the zoom box and does not touch zoomListeners.
		zoomImp.addZoomBoxMouseListern(listen);
	}

	/**
	 * Fires zoom change event.
	 * 
	 * @param oldZoom
	 *            old(previous) zoom factor.
	 * @param newZoom
	 *            new zoom factor.
	 */
	private void fireZoomChange(double oldZoom, double newZoom) {
		if (zoomListeners == null) {
			return;
		}

		// size() is read on each pass. A listener added in a callback is called in the same round,
		// and one removed shifts the rest down by one.
		for (int i = 0; i < zoomListeners.size(); i++) {
			try {
				// A failing listener is logged and skipped, so the others are still notified.
				zoomChanged(oldZoom, newZoom, i);
			} catch (ImapClientException exp) {
				LOGGER.error("fireZoomChange error,oldZoom is:" + oldZoom
						+ " ,newZoom is:" + newZoom);
			}
		}
	}

	/**
	 * Zoom Change.
	 * 
	 * @param oldZoom
	 * @param newZoom
	 * @param index
	 * 
	 * @throws ImapClientException
	 */
	private void zoomChanged(double oldZoom, double newZoom, int index)
			throws ImapClientException {
		try {
			// Any exception, runtime ones included, is wrapped so fireZoomChange can catch it. A
			// null listener ends up here as a wrapped NullPointerException.
			zoomListeners.get(index).zoomChanged(oldZoom, newZoom);
		} catch (Exception e) {
			throw new ImapClientException(e);
		}
	}

}
