/*
 * Record with an id, name and label fixed at construction, an enabled flag that starts false, and
 * lazily created lists of items and children.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherRecord
{
    private boolean enabled;
    private int id;
    private String label;
    private String name;
    private ArrayList items;
    private ArrayList children;
    
  public WeatherRecord(int id, String name, String label)
  {
    this.id = id;
    this.name = name;
    this.label = label;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getId() {
    return this.id;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Both list getters create their list on first use and then always return that same instance,
   * never null.
   */
  public ArrayList getItems() {
    if (this.items == null)
      this.items = new ArrayList();
    return this.items;
  }

  public ArrayList getChildren() {
    if (this.children == null)
      this.children = new ArrayList();
    return this.children;
  }
}
