/*
 * Mutable holder for one network request: it carries the URL, method flag, body headers, request
 * code and owning activity into BaseServiceCaller, and it is handed back to the callback with the
 * response text stored in result. The same instance travels through the whole request, so the
 * caller reads its result and request code after the call. Every member is a plain getter or
 * setter with no validation.
 */
package com.norlalia.asynctasks;

import com.norlalia.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseAsyncTaskModel {

	/**
	 * Read by BaseServiceCaller only on the POST path, where each entry becomes one key of the
	 * JSON body.
	 */
	private List<ServiceHeaderDTO> headers;
	private String url;
	/**
	 * Holds the raw response body after a success; the error path resets it to null.
	 */
	private String result;
	/**
	 * Picks the request type in BaseServiceCaller.execute: true sends a JSON POST, and the default
	 * false sends a plain GET.
	 */
	private boolean isPost;
	private boolean isList;
	private boolean isUploadImage;
	private boolean isCallForObservationInAddJobSteps;
	private boolean isGetAddress;
	private String imagePath;
	/**
	 * Passed back unchanged in onGetAsyncTaskResult so one callback can tell requests apart.
	 */
	private int requestCode;
	private String tag;
	private String[] keys;
	private String[] vals;
	private Map<Integer, ArrayList<ServiceHeaderDTO>> mapHeaders;
	private String arrayName;
	private String yourAddress;

	private int deletedItemType;
	private int deletedItemPosition;

	/**
	 * Must be set before execute, because its application context feeds the connectivity check and
	 * its progressDialog is dismissed when offline; a null here throws inside execute, where the
	 * exception is only logged and no callback runs.
	 */
	private MainActivity activity;

	/**
	 * setIsPost and setPost write the same field, as do the paired setters for isList,
	 * isUploadImage, isCallForObservationInAddJobSteps and isGetAddress.
	 */
	public void setIsPost(boolean isPost) {
		this.isPost = isPost;
	}
	
	public void setIsList(boolean isList) {
		this.isList = isList;
	}

	public void setIsUploadImage(boolean isUploadImage) {
		this.isUploadImage = isUploadImage;
	}

	public MainActivity getActivity() {
		return activity;
	}

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	public void setIsCallForObservationInAddJobSteps(boolean isCall) {
		isCallForObservationInAddJobSteps = isCall;
	}

	public void setIsGetAddress(boolean isGetAddress) {
		this.isGetAddress = isGetAddress;
	}

	public boolean isCallForObservationInAddJobSteps() {
		return isCallForObservationInAddJobSteps;
	}

	public void setCallForObservationInAddJobSteps(
			boolean isCallForObservationInAddJobSteps) {
		this.isCallForObservationInAddJobSteps = isCallForObservationInAddJobSteps;
	}

	public String getArrayName() {
		return arrayName;
	}

	public void setArrayName(String arrayName) {
		this.arrayName = arrayName;
	}

	public boolean isList() {
		return isList;
	}

	public void setList(boolean isList) {
		this.isList = isList;
	}

	public Map<Integer, ArrayList<ServiceHeaderDTO>> getMapHeaders() {
		return mapHeaders;
	}

	public void setMapHeaders(
			Map<Integer, ArrayList<ServiceHeaderDTO>> mapHeaders) {
		this.mapHeaders = mapHeaders;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isPost() {
		return isPost;
	}

	public void setPost(boolean isPost) {
		this.isPost = isPost;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public List<ServiceHeaderDTO> getHeaders() {
		return headers;
	}

	public void setHeaders(List<ServiceHeaderDTO> headers) {
		this.headers = headers;
	}

	public boolean isUploadImage() {
		return isUploadImage;
	}

	public void setUploadImage(boolean isUploadImage) {
		this.isUploadImage = isUploadImage;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String[] getKeys() {
		return keys;
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
	}

	public String[] getVals() {
		return vals;
	}

	public void setVals(String[] vals) {
		this.vals = vals;
	}

	public boolean isGetAddress() {
		return isGetAddress;
	}

	public void setGetAddress(boolean isGetAddress) {
		this.isGetAddress = isGetAddress;
	}

	public String getYourAddress() {
		return yourAddress;
	}

	public void setYourAddress(String yourAddress) {
		this.yourAddress = yourAddress;
	}

	public int getDeletedItemType() {
		return deletedItemType;
	}

	public void setDeletedItemType(int deletedItemType) {
		this.deletedItemType = deletedItemType;
	}

	public int getDeletedItemPosition() {
		return deletedItemPosition;
	}

	public void setDeletedItemPosition(int deletedItemPosition) {
		this.deletedItemPosition = deletedItemPosition;
	}

}
