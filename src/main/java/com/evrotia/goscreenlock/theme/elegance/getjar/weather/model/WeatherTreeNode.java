/*
 * Tree node holding a label, an expanded flag and a list of children. A copy constructor builds a
 * node from another node's children and flags the result as copied.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class WeatherTreeNode {
	private WeatherTreeNode parent = null;
	private ArrayList children;
	private boolean expanded = false;
	private boolean copied = false;
	private String label = null;
	
	/**
	 * Makes a shallow copy: the same child objects go into a new list. Each child is cast to
	 * `WeatherSummary`, so a child of any other type throws `ClassCastException`. The parent is
	 * not copied, and a null argument still gives an empty node marked as copied.
	 */
	public WeatherTreeNode(WeatherTreeNode node) {
		children = new ArrayList();
		if (node != null) {
			Iterator it = node.getChildren().iterator();
			while (it.hasNext()) {
				children.add((WeatherSummary)it.next());
			}
		}
		copied = true;
	}
	
	public WeatherTreeNode() {
		children = new ArrayList();
	}
	
	public WeatherTreeNode getParent() {
        return parent;
    }
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
	/**
	 * Both constructors create the list, and the null check keeps this getter from ever returning
	 * null.
	 */
	public ArrayList getChildren() {
		if (children == null)
			children = new ArrayList();
		return children;
	}
	
	public String getLabel() {
		return label;
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	/**
	 * True only for nodes made by the copy constructor.
	 */
	public boolean isCopied() {
		return copied;
	}
}
