/*
 * Named group whose id, name and title are fixed at construction, plus an item list that is
 * created lazily.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherGroup
{
    private int groupId;
    private String groupName;
    private String groupTitle;
    private ArrayList items;
    
    public WeatherGroup(int groupId, String groupName, String groupTitle)
    {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupTitle = groupTitle;
    }

    public int getGroupId()
    {
        return this.groupId;
    }

    public String getGroupName()
    {
        return this.groupName;
    }

    public String getGroupTitle()
    {
        return this.groupTitle;
    }

    /**
     * The first call creates the list and later calls return that same list, so callers add items
     * through the returned reference. It is a raw `ArrayList` with no element type.
     */
    public ArrayList getItems()
    {
        if (this.items == null)
            this.items = new ArrayList();
        return this.items;
    }
}
