package com.norlalia.asynctasks;

public class ServiceHeaderDTO {

	private String key;
	private String value = null;
	private int value1;
	private String callToken;
	private boolean value2;
	private boolean isBool;

	public ServiceHeaderDTO(String key, int value) {
		this.key = key;
		setValue1(value);
		setValue(String.valueOf(value));
	}

	public ServiceHeaderDTO(String key, String value) {
		this.key = key;
		this.value = value;

	}

	public ServiceHeaderDTO(String key, boolean value) {
		this.key = key;
		setValue2(value);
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

	public int getValue1() {
		return value1;
	}

	public void setValue1(int value1) {
		this.value1 = value1;
	}

	public String getCallToken() {
		return callToken;
	}

	public void setCallToken(String callToken) {
		this.callToken = callToken;
	}

	public boolean isValue2() {
		return value2;
	}

	public void setValue2(boolean value2) {
		this.value2 = value2;
	}

	public boolean isBool() {
		return isBool;
	}

	public void setBool(boolean isBool) {
		this.isBool = isBool;
	}
}
