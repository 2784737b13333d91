package com.beldatra.external.topo.client.topobase.netgoRef.network.severity;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;

import java.awt.Image;

/**
 * <p>
 * Description: This class represents a state that contained in a KNodeElement;
 * </p>
 */
public class SecState implements ISecState {

	/**
	 * The Name of this State element.
	 */
	private String name;

	/**
	 * StateValue is an Identify of a state element.
	 */
	private int stateValue;

	/**
	 * The icon which represents this SecState.
	 */
	private Image stateImage;

	/**
	 * This is the constructor of <code>SecState</code>.
	 * 
	 * @param name
	 *            <code>String</code>.
	 * @param stateValue
	 *            <code>int</code>.
	 * @param stateImage
	 *            <code>Image</code>.
	 */
	public SecState(String name, int stateValue, Image stateImage) {
		// Fields have no setters, so a SecState never changes after construction. The arguments
		// are stored unchecked.
		this.name = name;
		this.stateValue = stateValue;
		this.stateImage = stateImage;
	}

	/**
	 * Gets the associated name.
	 * 
	 * @return <code>String</code>.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get a image to represent this SecState.
	 * 
	 * @return <code>Image</code>.
	 */
	public Image getStateImage() {
		return stateImage;
	}

	/**
	 * Indicates a identity for this SecState.
	 * 
	 * @return <code>int</code>.
	 */
	public int getStateValue() {
		// equals is not overridden, so two SecStates with the same stateValue are still different
		// objects to collections.
		return stateValue;
	}

}
