/*
 * Page that binds a phone number; on success the cached extra info gets the number and isBindPhone
 * 1 before the toast and close.
 */
package com.fenrotec.fragment;

import android.view.View;
import android.widget.EditText;

import com.fenrotec.entity.QGUserExtraInfo;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.manager.DataCache;

public final class PhoneBindFragment extends BaseFragment {
	private EditText phoneEdit;

	@Override
	protected String getLayoutName() {
		return "R.layout.qg_fragment_phone_bind";
	}

	@Override
	protected void initViews(View view) {
		phoneEdit = (EditText) findView("R.id.qg_phone");
		findView("R.id.qg_submit").setOnClickListener(clickListener);
	}

	@Override
	public void onClick(int id) {
		// Read once so the cache stores exactly the number sent, e.g. "138", even if the field
		// changes while the request runs.
		String phone = phoneEdit.getText().toString();
		post("/v1/user/bindPhone", new RequestBuilder(activity).put("phone", phone), () -> {
			QGUserExtraInfo userExtraInfo = (QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo");
			userExtraInfo.setPhone(phone);
			userExtraInfo.setIsBindPhone(1);
		}, "R.string.toast_text_phone_bind_success");
	}
}
