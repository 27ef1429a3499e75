/*
 * Page that asks the backend to change the password: on submit it posts the old and new passwords,
 * and send adds the user's uid.
 */
package com.fenrotec.account;

import android.view.View;
import android.widget.EditText;

import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.RequestBuilder;

public final class ModifyPasswordFragment extends BaseFragment {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;

	@Override
	protected String getLayoutName() {
		return "R.layout.qg_fragment_modify_password";
	}

	@Override
	protected void initViews(View view) {
		oldPasswordEdit = (EditText) findView("R.id.qg_old_password");
		newPasswordEdit = (EditText) findView("R.id.qg_password");
		findView("R.id.qg_submit").setOnClickListener(clickListener);
	}

	@Override
	public void onClick(int id) {
		// The new password is captured once here and handed to the callback, so it matches exactly
		// what was sent.
		String password = newPasswordEdit.getText().toString();
		send("/v1/user/modifyPassword", new RequestBuilder(activity).put("oldPassword",
				oldPasswordEdit.getText().toString()).put("newPassword", password), new ResetPasswordCallback(this, password));
	}
}
