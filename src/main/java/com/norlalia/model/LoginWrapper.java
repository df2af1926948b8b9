/*
 * Wraps one Uac value with a getter, a setter and a ClassPojo-labelled toString.
 */
package com.norlalia.model;

public class LoginWrapper {
    private Uac uac;

    public Uac getUac ()
    {
        return uac;
    }

    public void setUac (Uac uac)
    {
        this.uac = uac;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [uac = "+uac+"]";
    }
}
