package com.norlalia.interfaces;

//This interface is used by classes and fragments.
public interface IMethods {

    /*
     * get declaration of views and other
     * variables.  
    */
    public void initialization();

    /*
     * customizing header
    */
    public void setHeader();

    public void findAllIds();

    /*
     * get extra data from intent
    */
    public void getDataFromIntent();

    /*
     * set listner on views
    */
    public void setListeners();

    /*
     * set typefaces on views
     */
    public void setTypeface();

    /*
     * show a toast message on screen
     */
    public void displayToast(final String message, int length);
/*
     * show progressbar on screen
     */
    public void showProgress();

     /*
     * hide progressbar on screen
     */
    public void hideProgress();
}
