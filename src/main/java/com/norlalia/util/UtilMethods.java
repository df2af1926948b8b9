package com.norlalia.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.model.FragmentBackstack;

public class UtilMethods {
	
	/**
	 * Private constructor prevents instantiation from other classes.
	 */
	private static UtilMethods utilMethods;
	private UtilMethods(){}
	
	/**
	 * This method is used to used for singleton 
	 * implementation of UtilMethods class
	 * @return
	 */
	public static UtilMethods getInstance(){
		if (utilMethods == null)  {
			utilMethods = new UtilMethods();
		}
		return utilMethods;
	}
	
	/**
     * This method is used to save user related data at backend.
     * @param context
     * @param email
     * @param password
     */
    public void saveUserDataInBackend(Activity context, String email, String password){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("email",email);
        editor.putString("password",password);
        editor.commit();
    }

    /**
     * This method is used to get user id from backend.
     * @param context
     * @return
     */
    public String getUserId(Activity context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("userId", "");
    }
    
    /**
     * This method is used to get user name from backend.
     * @param context
     * @return
     */
    public String getUserName(Activity context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("userName", "");
    }
    
    /**
     * This method is used to get email from backend.
     * @param context
     * @return
     */
    public String getEmail(Activity context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("email","");
    }
    
    /**
     * This method is used to get password from backend.
     * @param context
     * @return
     */
    public String getPassword(Activity context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("password","");
    }
    
    /**
	 * This method opens the fragment and add to it back stack
	 * this is used for proper fragment and back button handling
	 * @param fragmentActivity
	 * @param fragment
	 * @param isAddToStack
	 */
	public void openFragment(FragmentActivity fragmentActivity,Fragment fragment,boolean isAddToStack) {
		FragmentManager manager = fragmentActivity.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.tabcontent1, fragment);
		if(isAddToStack)
			ft.addToBackStack("aaa");
		ft.commit();
		if(isAddToStack)
		{
			FragmentBackstack fbb = new FragmentBackstack();
			fbb.setFragment(fragment);
			fbb.setTag("inner");
			((MainActivity)fragmentActivity).fragments.add(fbb);
		}
		
		fragmentActivity.findViewById(android.R.id.tabcontent).setVisibility(View.GONE);
		fragmentActivity.findViewById(R.id.tabcontent1).setVisibility(View.VISIBLE);
	}
	public void replaceFragment(FragmentActivity fragmentActivity,Fragment fragment) {
		FragmentManager manager = fragmentActivity.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(android.R.id.tabcontent, fragment);
		ft.commit();
	}
	public void appendLog(String text)
	{
	}

	/**
	 * This method checks the internet connection status
	 * @return
	 */
	public static boolean checkConnection() {
		return ConnectivityReceiver.isConnected();
	}
	
}
