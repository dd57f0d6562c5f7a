/*
 * Plain holder for one detail entry: numeric id, level and rank plus several text fields, each set
 * through its own setter. Nothing is read back within the class, and unset fields keep the Java
 * defaults of null or 0.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherDetail
{
    /**
     * Numeric fields default to 0 rather than the -10000 sentinel used by the other weather
     * models.
     */
    private int id;
    private String title;
    private int level;
    private String subtitle;
    private int rank;
    private String source;
    private String note;
    private String link;
    private String tag;
    private String label;
    private String category;
    
    public WeatherDetail()
    {
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }
}
