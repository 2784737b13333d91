/*
 * Cursor state for one registered key list: the owning interface name, the registration time, the
 * list, an optional caller object and how far paging has advanced. fetch hands out consecutive
 * slices and moves the cursor forward. The manager compares the cursor with the list size to
 * detect the end.
 */
package com.huawei.nce.nbiapisdk.pagination.iterator;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;

public class IteratorBean {

	private String interfaceName;

	private long timestamp;

	private List<?> elements;

	/**
	 * Index of the next element to return; fetch keeps it within 0..elements.size().
	 */
	private int cursor = 0;

	private Object inputObject;

	public IteratorBean(String interfaceName, long timestamp, List<?> csns) {
		super();
		this.interfaceName = interfaceName;
		this.timestamp = timestamp;
		this.elements = csns;
	}
	
	public IteratorBean(String interfaceName, long timestamp, List<?> csns,Object inputObject) {
		super();
		this.interfaceName = interfaceName;
		this.timestamp = timestamp;
		this.elements = csns;
		this.inputObject = inputObject;
	}

	public List<?> fetch(int number) throws ServiceException {

		if (elements == null) {
			throw new ServiceException("Elements is null, dont support fetch.");
		}

		// Zero passes this check and gives an empty page without moving the cursor.
		if (number < 0) {
			throw new ServiceException("The number you want fetch should greater than 0.");
		}

		List<?> subElementList = null;
		// A request past the end is clamped. With 2500 elements, cursor 2000 and number 1000, it
		// returns elements 2000..2499 and sets the cursor to 2500.
		if (cursor + number > elements.size()) {
			subElementList = elements.subList(cursor, elements.size());
			this.cursor = elements.size();
		} else {
			// subList returns a view backed by elements, so later changes to that list show up in
			// pages already returned.
			subElementList = elements.subList(cursor, cursor + number);
			cursor += number;
		}

		return subElementList;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public List<?> getElements() {
		return elements;
	}

	public int getCursor() {
		return cursor;
	}

	public Object getInputObject() {
		return inputObject;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setElements(List<?> elements) {
		this.elements = elements;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public void setInputObject(Object inputObject) {
		this.inputObject = inputObject;
	}

}// end of class
