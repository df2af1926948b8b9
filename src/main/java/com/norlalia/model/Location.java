/*
 * Holds one address as seven string fields (four address lines, a postcode, latitude and
 * longitude), each with a plain getter and setter and no validation, plus a toString that lists
 * every field.
 */
package com.norlalia.model;

public class Location {
    private String Postcode;

    private String Address_2;

    private String Address_1;

    /**
     * Latitude is kept as text rather than a number, so any caller doing map or distance work must
     * parse it and handle a null or malformed value itself.
     */
    private String Latitude;

    private String Longitude;

    private String Address_4;

    private String Address_3;

    public String getPostcode ()
    {
        return Postcode;
    }

    public void setPostcode (String Postcode)
    {
        this.Postcode = Postcode;
    }


    public String getAddress_2 ()
    {
        return Address_2;
    }

    public void setAddress_2 (String Address_2)
    {
        this.Address_2 = Address_2;
    }

    public String getAddress_1 ()
    {
        return Address_1;
    }

    public void setAddress_1 (String Address_1)
    {
        this.Address_1 = Address_1;
    }

    public String getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getAddress_4 ()
    {
        return Address_4;
    }

    public void setAddress_4 (String Address_4)
    {
        this.Address_4 = Address_4;
    }

    public String getAddress_3 ()
    {
        return Address_3;
    }

    public void setAddress_3 (String Address_3)
    {
        this.Address_3 = Address_3;
    }

    /**
     * Uses the fixed label ClassPojo rather than the class name, and fields appear in declaration
     * order; any unset field prints as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Postcode = "+Postcode+", Address_2 = "+Address_2+", Address_1 = "+Address_1+", Latitude = "+Latitude+", Longitude = "+Longitude+", Address_4 = "+Address_4+", Address_3 = "+Address_3+"]";
    }
}
