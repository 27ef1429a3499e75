/*
 * Page that sets a username and password for the account; submit sends only while usernameValid is
 * true, and the username field's text listener is given this fragment.
 */
package com.fenrotec.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.view.QGEditText;

public final class SetUsernameFragment extends BaseFragment {
	ImageView checkIcon;
	/**
	 * Starts false and nothing in this class sets it, so submit does nothing until another class
	 * in the package sets it true.
	 */
	boolean usernameValid;
	private QGEditText usernameEdit;
	private EditText passwordEdit;

	/** Only letters, digits and '_' are allowed. */
	static boolean hasInvalidChars(String name) {
		// The star also matches an empty name, so "" has no invalid characters; "ab-cd" gives
		// true, "ab_9" false.
		return !name.matches("[A-Za-z0-9_]*");
	}

	@Override
	protected String getLayoutName() {
		return "R.layout.qg_fragment_set_username";
	}

	@Override
	protected void initViews(View view) {
		checkIcon = (ImageView) findView("R.id.qg_username_check");
		usernameEdit = (QGEditText) findView("R.id.qg_username");
		usernameEdit.setTextChangeListener(new InputLengthWatcher(this));
		passwordEdit = (EditText) findView("R.id.qg_password");
		findView("R.id.qg_submit").setOnClickListener(clickListener);
	}

	@Override
	public void onClick(int id) {
		if (!usernameValid) {
			return;
		}
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		send("/v1/user/setUsername", new RequestBuilder(activity).put("username", username).put("password", password),
				new BindCallback(this, username, password));
	}
}
