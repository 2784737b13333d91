/*
 * Graph view contract covering appearance, scrolling and overview, zoom, conversion between screen
 * and map coordinates, printing and picture export, tooltips, selection and expand-collapse
 * listeners, and interaction modes. It declares paired calls such as startBatch/endBatch,
 * beginDraw/endDraw, pushInteractor/popInteractor and the register/unregister pairs for handlers
 * and listeners.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler.IExpandCollapseListener;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler.IInputHandler;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler.ISelectionListener;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.zoom.IZoomImp;
import com.beldatra.external.topo.client.topobase.netgoRef.network.inputlistener.IInteractorHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JScrollBar;

public interface INetworkImp
{

    void setBackground(Color bgcolor);

    void fitToContent();

    void setCursor(Cursor cursor);

    Cursor getCursor();

    void setBackgroundFile(String filePath);

    void removeBackground();

    void savePicture();

    void preview(JFrame frameExt, String sTitle, String sBackgroundImg);

    void print(JFrame frameExt, String sTitle, String sBackgroundImg);

    boolean isExpanded(IGraphObjectImp iGraphObjectImp);

    /**
     * Converts int screen coordinates to map coordinates returned as a float array;
     * mapPoint2ScreenPoint below goes the other way, from float map coordinates to an int array.
     */
    float[] screenPoint2MapPoint(int x, int y);

    int[] mapPoint2ScreenPoint(float dMapX, float dMapY);

    JScrollBar getHorizontalScrollBar();

    JScrollBar getVerticalScrollBar();

    void showOverView();

    void hideOverView();

    boolean isShowOverView();

    void setZoom(IZoomImp zoomer);

    void setViewLock(boolean isLocked);

    void setDraged(boolean draged);

    /**
     * Handlers are keyed by an int interactor id, the same id that pushInteractor takes;
     * getCurrentInteractor returns a String instead.
     */
    void registerInteractorHandler(int interactor, IInteractorHandler handler);

    void unregisterInteractorHandler(int interactor);

    void pushInteractor(int interactor);

    void popInteractor();

    /**
     * startBatch and endBatch form one pair; beginDraw with endDraw, endDraw(boolean) or
     * endWithOutDarw forms another.
     */
    void startBatch();


    void endBatch();

    void beginDraw();

    void endDraw();

    void endWithOutDarw();

    void setTransformer(Object objTransformer);

    Object getTransformer();

    void putInCenter(IGraphObjectImp gObject);

    void setToolTipInfo(IToolTipInfo toolTipInfo);

    IToolTipInfo getToolTipInfo();

    void removeToolTip();

    void addSelectionListener(ISelectionListener listener);

    void removeSelectionListener(ISelectionListener listener);

    void notifySelectionChanged();

    /**
     * Unlike the array conversions above, this maps a whole Point from window to map space.
     */
    Point getMapPointFromWindowPoint(Point windowPoint);

    void addExpandCollapseListener(IExpandCollapseListener listener);


    void removeExpandCollapseListener(IExpandCollapseListener listener);

    void setShrinkActivate(int type);

    void setShrinkDeactivate();

    Rectangle getMapScreenRect();


    /**
     * Input handlers use their own int type keys, separate from interactor ids.
     */
    void registerInputHandler(int inputHandleType, IInputHandler inputHandler);

    void unregisterInputHandler(int inputHandleType);

    void clear();

    void draw();

    void setNodeExpandBorderVisible(boolean visible);

    String getCurrentInteractor();


    void setLinkCanReRount(boolean canReRount);

    /**
     * Overview changes are reported through standard PropertyChangeListener objects.
     */
    void registerOverView(PropertyChangeListener listener);


    void unregisterOverView(PropertyChangeListener listener);

    void setLineGapWidth(int gapWidth);

    void setNeedPaintAll(boolean needPaintAll);

	void endDraw(boolean isRefresh);

	void locateToCenter(Point p);
	void lockEntry();
	void unLockEntry();

}
