/*
 * Runs one HTTP request described by a BaseAsyncTaskModel and reports the result through
 * BaseAsyncTaskCallbacks. execute checks connectivity and then builds either a Volley JSON POST or
 * a string GET and queues it on the application-wide queue. Both listeners write the response text
 * into the shared model before calling back, so the callback reads the result from the model it
 * receives.
 */
package com.norlalia.asynctasks;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.norlalia.util.BaseApplication;
import com.norlalia.util.UtilMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseServiceCaller {

	private BaseAsyncTaskCallbacks callbacks;
	private BaseAsyncTaskModel model;

	public BaseServiceCaller(BaseAsyncTaskModel model,
			BaseAsyncTaskCallbacks callbacks) {
		this.callbacks = callbacks;
		this.model = model;
	}

	/**
	 * Any exception thrown while deciding or queueing is logged and swallowed, so in that case
	 * neither callback method is called.
	 */
	public void execute() {
		try {
			if (ConnectionDetector.isConnectingToInternet(model.getActivity()
					.getApplicationContext())) {
				if (model.isPost())
					executeJsonObjRequest();
				else
					stringRequest();
			} else {
				// Offline path: logs the failure, closes the activity's progress dialog and
				// reports "No Internet" through onFailResponse without sending anything.
				UtilMethods.getInstance().appendLog("No Internet");
				model.getActivity().progressDialog.dismiss();
				callbacks.onFailResponse("No Internet");
			}
		} catch (Exception e) {
			UtilMethods.getInstance().appendLog("Exception "+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Builds the POST body from the model's headers, one JSON key per header.
	 */
	private void executeJsonObjRequest() {
		JSONObject jObj = null;
		try {
			// With no header list the body stays null and the POST is sent without a JSON object.
			if (model.getHeaders() != null) {
				jObj = new JSONObject();
				for (ServiceHeaderDTO h : model.getHeaders()) {
					if (h.isBool()) {
						jObj.put(h.getKey(), h.isBoolValue());
					} else {
						// Null and "-" values are both sent as empty strings, so a header ("name",
						// "-") becomes {"name":""}; other values go as strings, and an int header
						// 5 goes as "5".
						jObj.put(h.getKey(),
								(h.getValue() != null && !h.getValue().equals(
										"-")) ? h.getValue() : "");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				model.getUrl(), jObj, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							System.out.println(response.toString());
							model.setResult(response.toString());
							// If the callback itself throws, it is called a second time on the
							// same model with RESULT_CANCELED.
							callbacks.onGetAsyncTaskResult(
									model.getRequestCode(), Activity.RESULT_OK, model);
						} catch (Exception e) {
							e.printStackTrace();
							callbacks.onGetAsyncTaskResult(
									model.getRequestCode(), Activity.RESULT_CANCELED, model);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// Clears any earlier result so the model holds no stale text after a
							// failure.
							model.setResult(null);
							callbacks.onFailResponse(error.getMessage());
						} catch (Exception e) {
							e.printStackTrace();
							callbacks.onFailResponse(e.getMessage());
						}
					}
				});
		BaseApplication.getInstance().addToRequestQueue(jsonObjReq);
	}

	/**
	 * The GET path uses only the URL; headers are not sent, so all parameters must already be in
	 * the query string.
	 */
	private void stringRequest() {
		StringRequest strReq = new StringRequest(Request.Method.GET, model.getUrl(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							model.setResult(response.toString());
							callbacks.onGetAsyncTaskResult(
									model.getRequestCode(), Activity.RESULT_OK, model);
						} catch (Exception e) {
							e.printStackTrace();
							callbacks.onGetAsyncTaskResult(
									model.getRequestCode(), Activity.RESULT_CANCELED, model);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							model.setResult(null);
							callbacks.onFailResponse(error.getMessage());
						} catch (Exception e) {
							e.printStackTrace();
							callbacks.onFailResponse(e.getMessage());
						}
					}
				});
		BaseApplication.getInstance().addToRequestQueue(strReq);

	}

}
