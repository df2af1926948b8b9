/*
 * Holds an open value and a close value for each day of the week, fourteen string fields in all,
 * with one getter and one setter per field and a toString that prints them all. Nothing here
 * checks that a day has both values, that close comes after open, or what time format the strings
 * use. Each field is independent and stays null until its setter runs.
 */
package com.norlalia.model;

public class Opening_Times {
    /**
     * Fields are declared in no weekday order, and pairs are matched only by their name prefix
     * (Mon, Tue, Wed, Thurs, Fri, Sat, Sun). Thursday uses the prefix Thurs in both its field and
     * accessor names.
     */
    private String Sat_Close;

    private String Thurs_Open;

    private String Tue_Open;

    private String Tue_Close;

    private String Mon_Open;

    private String Wed_Open;

    private String Sun_Close;

    private String Wed_Close;

    private String Fri_Close;

    private String Sun_Open;

    private String Sat_Open;

    private String Mon_Close;

    private String Thurs_Close;

    private String Fri_Open;

    /**
     * Accessor names mirror the field names exactly, so Sat_Close is read by getSat_Close and
     * written by setSat_Close; no accessor returns an open and close pair together.
     */
    public String getSat_Close ()
    {
        return Sat_Close;
    }

    public void setSat_Close (String Sat_Close)
    {
        this.Sat_Close = Sat_Close;
    }

    public String getThurs_Open ()
    {
        return Thurs_Open;
    }

    public void setThurs_Open (String Thurs_Open)
    {
        this.Thurs_Open = Thurs_Open;
    }

    public String getTue_Open ()
    {
        return Tue_Open;
    }

    public void setTue_Open (String Tue_Open)
    {
        this.Tue_Open = Tue_Open;
    }

    public String getTue_Close ()
    {
        return Tue_Close;
    }

    public void setTue_Close (String Tue_Close)
    {
        this.Tue_Close = Tue_Close;
    }

    public String getMon_Open ()
    {
        return Mon_Open;
    }

    public void setMon_Open (String Mon_Open)
    {
        this.Mon_Open = Mon_Open;
    }

    public String getWed_Open ()
    {
        return Wed_Open;
    }

    public void setWed_Open (String Wed_Open)
    {
        this.Wed_Open = Wed_Open;
    }

    public String getSun_Close ()
    {
        return Sun_Close;
    }

    public void setSun_Close (String Sun_Close)
    {
        this.Sun_Close = Sun_Close;
    }

    public String getWed_Close ()
    {
        return Wed_Close;
    }

    public void setWed_Close (String Wed_Close)
    {
        this.Wed_Close = Wed_Close;
    }

    public String getFri_Close ()
    {
        return Fri_Close;
    }

    public void setFri_Close (String Fri_Close)
    {
        this.Fri_Close = Fri_Close;
    }

    public String getSun_Open ()
    {
        return Sun_Open;
    }

    public void setSun_Open (String Sun_Open)
    {
        this.Sun_Open = Sun_Open;
    }

    public String getSat_Open ()
    {
        return Sat_Open;
    }

    public void setSat_Open (String Sat_Open)
    {
        this.Sat_Open = Sat_Open;
    }

    public String getMon_Close ()
    {
        return Mon_Close;
    }

    public void setMon_Close (String Mon_Close)
    {
        this.Mon_Close = Mon_Close;
    }

    public String getThurs_Close ()
    {
        return Thurs_Close;
    }

    public void setThurs_Close (String Thurs_Close)
    {
        this.Thurs_Close = Thurs_Close;
    }

    public String getFri_Open ()
    {
        return Fri_Open;
    }

    public void setFri_Open (String Fri_Open)
    {
        this.Fri_Open = Fri_Open;
    }

    /**
     * Prints the fields in declaration order, not weekday order, under the fixed ClassPojo label;
     * any unset day shows as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Sat_Close = "+Sat_Close+", Thurs_Open = "+Thurs_Open+", Tue_Open = "+Tue_Open+", Tue_Close = "+Tue_Close+", Mon_Open = "+Mon_Open+", Wed_Open = "+Wed_Open+", Sun_Close = "+Sun_Close+", Wed_Close = "+Wed_Close+", Fri_Close = "+Fri_Close+", Sun_Open = "+Sun_Open+", Sat_Open = "+Sat_Open+", Mon_Close = "+Mon_Close+", Thurs_Close = "+Thurs_Close+", Fri_Open = "+Fri_Open+"]";
    }
}
