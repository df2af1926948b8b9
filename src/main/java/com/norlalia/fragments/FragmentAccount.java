/*
 * Account screen that switches between a login form and a logged-in view based on whether an email
 * is stored. Login validates the form, sends a GET to the account endpoint through
 * BaseServiceCaller and stores the email and token parsed from the XML reply. Logout clears the
 * stored data, and sign-up opens a browser at a URL taken from the activity's BaseData. The
 * fragment must be hosted by MainActivity, since it casts its activity for baseData and for
 * showing dialogs.
 */
package com.norlalia.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.asynctasks.BaseAsyncTaskCallbacks;
import com.norlalia.asynctasks.BaseAsyncTaskModel;
import com.norlalia.asynctasks.BaseServiceCaller;
import com.norlalia.asynctasks.ServiceHeaderDTO;
import com.norlalia.interfaces.IMethods;
import com.norlalia.util.BaseData;
import com.norlalia.util.Constants;
import com.norlalia.util.UtilMethods;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class FragmentAccount extends Fragment implements IMethods {

	private BaseData baseData;

	private View mRootView;
	private RelativeLayout mLayoutLogin, mLayoutLogout;
	private EditText mEditTextLogin, mEditTextPassword;
	private Button mButtonLogin, mButtonLogout, mButtonSignup;

	private ProgressDialog progressDialog;

	/**
	 * initialization runs here, before any view exists, so baseData is ready by the time the
	 * sign-up listener can use it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** initialize all required variables */
		initialization();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_account, container,
				false);
		/** find all the views */
		findAllIds();
		/** set all listeners */
		setListeners();

		// Not cancelable, so the dialog stays up until one of the login callbacks dismisses it.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(Constants.LOADING_TEXT);
		progressDialog.setCancelable(false);

		// An empty stored email means logged out, so the login form is shown; otherwise the stored
		// email is displayed in the logout view.
		if (UtilMethods.getInstance().getEmail(getActivity()).equals("")) {
			mLayoutLogout.setVisibility(View.GONE);
			mLayoutLogin.setVisibility(View.VISIBLE);
		} else {
			((TextView) mRootView.findViewById(R.id.email)).setText(UtilMethods
					.getInstance().getEmail(getActivity()));
			mLayoutLogout.setVisibility(View.VISIBLE);
			mLayoutLogin.setVisibility(View.GONE);
		}

		return mRootView;
	}

	@Override
	public void initialization() {
		baseData = ((MainActivity) getActivity()).baseData;
	}

	@Override
	public void findAllIds() {
		mLayoutLogin = (RelativeLayout) mRootView.findViewById(R.id.login_view);
		mLayoutLogout = (RelativeLayout) mRootView
				.findViewById(R.id.logout_view);

		mEditTextLogin = (EditText) mRootView.findViewById(R.id.loginEmail);
		mEditTextPassword = (EditText) mRootView
				.findViewById(R.id.loginPassword);

		mButtonLogin = (Button) mRootView.findViewById(R.id.login);
		mButtonSignup = (Button) mRootView.findViewById(R.id.signup);
		mButtonLogout = (Button) mRootView.findViewById(R.id.logout);
	}

	@Override
	public void setListeners() {
		// Logging out stores an empty email and token, which is the same state onCreateView treats
		// as logged out.
		mButtonLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilMethods.getInstance().saveUserDataInBackend(getActivity(),
						"", "");
				mLayoutLogout.setVisibility(View.GONE);
				mLayoutLogin.setVisibility(View.VISIBLE);
			}
		});

		mButtonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: empty email, bad email format, empty password, then
				// connectivity; only the first failing check is reported.
				if (mEditTextLogin.getText().toString().equals("")) {
					((MainActivity) getActivity()).showDialog(getActivity()
							.getResources().getString(R.string.app_name),
							"Please enter email");
				} else if (!Patterns.EMAIL_ADDRESS
						.matcher(mEditTextLogin.getText().toString())
						.matches()) {
					((MainActivity) getActivity()).showDialog(getActivity()
							.getResources().getString(R.string.app_name),
							"Please enter valid email");
				} else if (mEditTextPassword.getText().toString().equals("")) {
					((MainActivity) getActivity()).showDialog(getActivity()
							.getResources().getString(R.string.app_name),
							"Please enter password");
				} else {
					if (UtilMethods.checkConnection()) {
						callLoginService();
					} else {
						((MainActivity) getActivity()).showDialog(getActivity()
								.getResources().getString(R.string.app_name),
								"No Internet");
					}
				}
			}
		});

		mButtonSignup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the sign-up page from BaseData in whatever app handles ACTION_VIEW.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(baseData.getUser_Account_Signup_URL()));
				startActivity(browserIntent);
			}
		});
	}

	/**
	 * Builds and sends the login request with request code 111 and handles its reply in an
	 * anonymous callback.
	 */
	public void callLoginService() {
		BaseAsyncTaskModel baseAsyncTaskModel = new BaseAsyncTaskModel();
		ArrayList<ServiceHeaderDTO> al = new ArrayList<ServiceHeaderDTO>();
		// The empty header list is never sent, because setPost(false) makes BaseServiceCaller
		// issue a GET.
		baseAsyncTaskModel.setHeaders(al);
		baseAsyncTaskModel.setPost(false);
		baseAsyncTaskModel
				.setUrl("https://api.shop-backend.example/modules/calls/uac.asp?do=login&app=1&licence="
						+ getResources().getString(R.string.code)
						+ "&email="
						+ Uri.encode(mEditTextLogin.getText().toString())
						+ "&pass="
						+ Uri.encode(mEditTextPassword.getText().toString()));
		baseAsyncTaskModel.setRequestCode(111);
		baseAsyncTaskModel.setActivity((MainActivity) getActivity());
		// Dismissed in both callback methods once the request finishes.
		progressDialog.show();
		BaseServiceCaller asyncTask = new BaseServiceCaller(
				baseAsyncTaskModel, new BaseAsyncTaskCallbacks() {
					@Override
					public void onGetAsyncTaskResult(int requestCode,
							int isSuccess, BaseAsyncTaskModel taskModel) {
						progressDialog.dismiss();
						// Only RESULT_OK gets a dialog; a RESULT_CANCELED call just closes the
						// progress dialog.
						if (isSuccess == Activity.RESULT_OK) {
							// The reply "0" is treated as rejected credentials and is not parsed
							// as XML.
							if (taskModel.getResult().equals("0")) {
								((MainActivity) getActivity())
										.showDialog(
												getActivity().getResources()
														.getString(
																R.string.app_name),
												"Login credentials incorrect, could not login");
							} else {
								JSONObject jsonObj = null;
								try {
									// Converts the XML reply to JSON, so
									// <uac><details><email>…</email><token>…</token></details></uac>
									// becomes nested objects uac → details → email and token.
									jsonObj = XML
											.toJSONObject(taskModel.getResult());
								} catch (JSONException e2) {
									Log.e("JSON exception", e2.getMessage());
									e2.printStackTrace();
								}
								progressDialog.dismiss();
								String error = null;
								try {
									// A missing uac, details, email or token key throws
									// JSONException, which sets error and leaves the saved data
									// unchanged.
									UtilMethods.getInstance()
											.saveUserDataInBackend(
													getActivity(),
													jsonObj.getJSONObject("uac")
															.getJSONObject(
																	"details")
															.getString("email"),
													jsonObj.getJSONObject("uac")
															.getJSONObject(
																	"details")
															.getString("token"));
									mLayoutLogout.setVisibility(View.VISIBLE);
									mLayoutLogin.setVisibility(View.GONE);
								} catch (JSONException e1) {
									Log.e("JSON exception", e1.getMessage());
									e1.printStackTrace();
									error = e1.getMessage();
								}
								((TextView) mRootView.findViewById(R.id.email))
										.setText(UtilMethods.getInstance()
												.getEmail(getActivity()));
								mEditTextLogin.setText("");
								mEditTextPassword.setText("");
								// Picks the dialog from the parse outcome: any JSON error is
								// reported as incorrect credentials, and otherwise success is
								// shown.
								if (error != null) {
									((MainActivity) getActivity())
											.showDialog(
													getActivity().getResources()
															.getString(
																	R.string.app_name),
													"Login credentials incorrect, could not login");
								} else {
									((MainActivity) getActivity())
											.showDialog(
													getActivity().getResources()
															.getString(
																	R.string.app_name),
													"Login successfully");
								}
							}
						}
					}

					@Override
					public void onFailResponse(String errorString) {
						// Every failure, including the "No Internet" case from BaseServiceCaller,
						// shows the same fixed message; errorString is not used.
						progressDialog.dismiss();
						((MainActivity) getActivity()).showDialog(
								getActivity().getResources().getString(
										R.string.app_name),
								"Slow Internet Connection");
					}
				});
		asyncTask.execute();
	}

	@Override
	public void setTypeface() {

	}

	@Override
	public void getDataFromIntent() {

	}

	@Override
	public void setHeader() {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void displayToast(String message, int code) {

	}

}
