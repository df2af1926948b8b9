/*
 * Key/value entry for a request's JSON body, holding a string, int or boolean value. The
 * constructor used fixes which field BaseServiceCaller sends: boolean entries are sent as JSON
 * booleans, and all others are sent through value as strings.
 */
package com.norlalia.asynctasks;

public class ServiceHeaderDTO {

	private String key;
	private String value = null;
	private int intValue;
	private String callToken;
	private boolean boolValue;
	private boolean isBool;

	/**
	 * Keeps both the int and its string form, because only the string form reaches the request
	 * body.
	 */
	public ServiceHeaderDTO(String key, int value) {
		this.key = key;
		setIntValue(value);
		setValue(String.valueOf(value));
	}

	public ServiceHeaderDTO(String key, String value) {
		this.key = key;
		this.value = value;

	}

	/**
	 * Leaves value null and sets isBool, so BaseServiceCaller writes boolValue instead of value.
	 */
	public ServiceHeaderDTO(String key, boolean value) {
		this.key = key;
		setBoolValue(value);
		isBool = true;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getIntValue() {
		return intValue;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	public String getCallToken() {
		return callToken;
	}

	public void setCallToken(String callToken) {
		this.callToken = callToken;
	}

	public boolean isBoolValue() {
		return boolValue;
	}

	public void setBoolValue(boolean boolValue) {
		this.boolValue = boolValue;
	}

	public boolean isBool() {
		return isBool;
	}

	public void setBool(boolean isBool) {
		this.isBool = isBool;
	}
}
