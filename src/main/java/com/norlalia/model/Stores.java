/*
 * Describes one store: phone, email and name as strings, plus nested Opening_Times and Location
 * objects, each with plain accessors.
 */
package com.norlalia.model;

public class Stores {
    private String Phone;

    private String Email;

    /**
     * Field names match their type names. The getter returns the stored reference itself, so
     * changes made through it alter this store.
     */
    private Opening_Times Opening_Times;

    private Location Location;

    private String Store_Name;

    public String getPhone ()
    {
        return Phone;
    }

    public void setPhone (String Phone)
    {
        this.Phone = Phone;
    }

    public String getEmail ()
    {
        return Email;
    }

    public void setEmail (String Email)
    {
        this.Email = Email;
    }

    public Opening_Times getOpening_Times ()
    {
        return Opening_Times;
    }

    public void setOpening_Times (Opening_Times Opening_Times)
    {
        this.Opening_Times = Opening_Times;
    }

    public Location getLocation ()
    {
        return Location;
    }

    public void setLocation (Location Location)
    {
        this.Location = Location;
    }

    public String getStore_Name ()
    {
        return Store_Name;
    }

    public void setStore_Name (String Store_Name)
    {
        this.Store_Name = Store_Name;
    }

    @Override
    public String toString()
    {
        // Nested objects print through their own toString, so the output embeds their ClassPojo
        // text.
        return "ClassPojo [Phone = "+Phone+", Email = "+Email+", Opening_Times = "+Opening_Times+", Location = "+Location+", Store_Name = "+Store_Name+"]";
    }
}
