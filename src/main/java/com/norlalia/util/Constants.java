/*
 * Shared text and URL prefixes; both URLs end in an open licence= parameter, so callers append
 * that value.
 */
package com.norlalia.util;

public class Constants {
	public static final String LOADING_TEXT = "Loading...";
	
	public static final String BASE_URL = "https://api2.vendor-api.example/calls/appcall2.asp?licence=";
	public static final String LOGIN_BASE_URL = "https://login.vendor-orders.example/modules/calls/uac.asp?do=login&app=1&licence=";
}
