package com.fenrotec.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenrotec.QGConfig;
import com.fenrotec.QGManager;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.http.HttpCallback;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.manager.DataCache;
import com.fenrotec.manager.FragmentNavigator;

public abstract class BaseFragment extends Fragment {
	/** The preferences that hold the account and password that QGManager.login sends. */
	public static final String CREDENTIALS = "qg_credentials";
	public Activity activity;
	protected final View.OnClickListener clickListener = v -> onClick(v.getId());
	private View root;

	protected abstract String getLayoutName();

	protected abstract void initViews(View view);

	protected String getTitle() {
		return null;
	}

	public void onClick(int id) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		root = inflater.inflate(getResId(getLayoutName()), container, false);
		initViews(root);
		if (getTitle() != null) {
			activity.setTitle(getTitle());
		}
		return root;
	}

	/** Called when this page shows again after the page opened over it closed. */
	public void onBackForeground() {
	}

	public View findView(String name) {
		return root.findViewById(getResId(name));
	}

	public int getResId(String name) {
		String[] parts = name.split("\\.");
		return activity.getResources().getIdentifier(parts[2], parts[1], activity.getPackageName());
	}

	public void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public void close() {
		FragmentNavigator.from(activity).close();
	}

	public void saveCredentials(String account, String password) {
		activity.getSharedPreferences(CREDENTIALS, 0).edit().putString("account", account)
				.putString("password", password).apply();
		QGUserInfo.UserData user = ((QGUserInfo) DataCache.getInstance().get("userInfo")).getUserdata();
		user.setUsername(account);
		user.setIsGuest("0");
	}

	/** Sends the params with the user's uid to the path; the reply goes to the callback. */
	protected void send(String path, RequestBuilder params, HttpCallback<?> callback) {
		DataCache.getInstance().enqueue(callback.setParams(params.put("uid", QGManager.getUID()).build()).post()
				.setUrl(QGConfig.HOST + path));
	}

	/** Sends as {@link #send}; on success runs done, shows the toast and closes this page. */
	protected void post(String path, RequestBuilder params, Runnable done, String toast) {
		send(path, params, new HttpCallback<Object>() {
			@Override
			public void onSuccess(Object data) {
				done.run();
				showToast(getString(getResId(toast)));
				close();
			}

			@Override
			public void onFailed(String msg) {
				showToast(msg);
			}
		});
	}
}
