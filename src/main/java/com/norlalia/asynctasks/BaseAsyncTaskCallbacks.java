/*
 * Callback contract that BaseServiceCaller uses to report a finished request's outcome.
 */
package com.norlalia.asynctasks;

public interface BaseAsyncTaskCallbacks {

	public void onGetAsyncTaskResult(int requestCode, int isSuccess,
			BaseAsyncTaskModel taskModel);

	public void onFailResponse(String errorString);

}
