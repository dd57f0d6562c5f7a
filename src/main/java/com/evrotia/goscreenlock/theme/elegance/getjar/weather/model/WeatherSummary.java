/*
 * Text-only summary of a weather entry: title, summary, temperatures, wind, humidity and a
 * description. All values are strings and are stored as given.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherSummary
{
    private String title;
    private String summary;
    private String highTemp;
    private String lowTemp;
    private String wind;
    private String humidity;
    private String description;
    
    /**
     * Low temperature comes before high in the parameter list, so swapping the arguments swaps the
     * two fields. The description is not set here and stays null.
     */
    public WeatherSummary(String title, String summary, String lowTemp, String highTemp, String wind,
            String humidity)
    {
        this.title = title;
        this.summary = summary;
        this.lowTemp = lowTemp;
        this.highTemp = highTemp;
        this.wind = wind;
        this.humidity = humidity;
    }

    /**
     * Every field stays null until its setter runs.
     */
    public WeatherSummary()
    {
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSummary()
    {
        return this.summary;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public String getHighTemp()
    {
        return this.highTemp;
    }

    public void setHighTemp(String highTemp)
    {
        this.highTemp = highTemp;
    }

    public String getLowTemp()
    {
        return this.lowTemp;
    }

    public void setLowTemp(String lowTemp)
    {
        this.lowTemp = lowTemp;
    }

    public String getWind()
    {
        return this.wind;
    }

    public void setWind(String wind)
    {
        this.wind = wind;
    }

    public String getHumidity()
    {
        return this.humidity;
    }

    /**
     * Description has no getter, so within this class it can only be written.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
}
