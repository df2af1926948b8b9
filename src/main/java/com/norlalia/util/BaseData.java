/*
 * Holds top-level settings in nine fields: several URL and tab strings, a customer ID and an array
 * of Stores records, each with a plain getter and setter. Nothing here fills or checks the values,
 * and every field starts as null until its setter runs. The array is stored and returned as the
 * same reference, so every caller shares it and can modify it.
 */
package com.norlalia.util;

import com.norlalia.model.Stores;

public class BaseData {
    private String Website_URL;

    private String User_Account_Tab;

    private String Ordering_URL;

    /**
     * The customer ID is kept as a string; no numeric parsing happens here.
     */
    private String Customer_ID;

    /**
     * Stores is both the element type and the field name. The array may be null or empty, so
     * callers iterating over it must check it first.
     */
    private Stores[] Stores;

    private String User_Account_Login_URL;

    private String User_Account_Signup_URL;

    private String View_Menu_URL;

    private String View_Menu_Tab;

    public String getWebsite_URL ()
    {
        return Website_URL;
    }

    public void setWebsite_URL (String Website_URL)
    {
        this.Website_URL = Website_URL;
    }

    public String getUser_Account_Tab ()
    {
        return User_Account_Tab;
    }

    public void setUser_Account_Tab (String User_Account_Tab)
    {
        this.User_Account_Tab = User_Account_Tab;
    }

    public String getOrdering_URL ()
    {
        return Ordering_URL;
    }

    public void setOrdering_URL (String Ordering_URL)
    {
        this.Ordering_URL = Ordering_URL;
    }

    public String getCustomer_ID ()
    {
        return Customer_ID;
    }

    public void setCustomer_ID (String Customer_ID)
    {
        this.Customer_ID = Customer_ID;
    }

    public Stores[] getStores ()
    {
        return Stores;
    }

    public void setStores (Stores[] Stores)
    {
        this.Stores = Stores;
    }

    public String getUser_Account_Login_URL ()
    {
        return User_Account_Login_URL;
    }

    public void setUser_Account_Login_URL (String User_Account_Login_URL)
    {
        this.User_Account_Login_URL = User_Account_Login_URL;
    }

    public String getUser_Account_Signup_URL ()
    {
        return User_Account_Signup_URL;
    }

    public void setUser_Account_Signup_URL (String User_Account_Signup_URL)
    {
        this.User_Account_Signup_URL = User_Account_Signup_URL;
    }

    public String getView_Menu_URL ()
    {
        return View_Menu_URL;
    }

    public void setView_Menu_URL (String View_Menu_URL)
    {
        this.View_Menu_URL = View_Menu_URL;
    }

    public String getView_Menu_Tab ()
    {
        return View_Menu_Tab;
    }

    public void setView_Menu_Tab (String View_Menu_Tab)
    {
        this.View_Menu_Tab = View_Menu_Tab;
    }

    @Override
    public String toString()
    {
        // Stores prints as Java's default array text (type and hash), not as each store, because
        // arrays do not override toString.
        return "ClassPojo [Website_URL = "+Website_URL+", User_Account_Tab = "+User_Account_Tab+", Ordering_URL = "+Ordering_URL+", Customer_ID = "+Customer_ID+", Stores = "+Stores+", User_Account_Login_URL = "+User_Account_Login_URL+", User_Account_Signup_URL = "+User_Account_Signup_URL+", View_Menu_URL = "+View_Menu_URL+", View_Menu_Tab = "+View_Menu_Tab+"]";
    }
}
