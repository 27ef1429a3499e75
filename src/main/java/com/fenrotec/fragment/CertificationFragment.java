/*
 * Page that submits a real name and ID number with the uid; on success post marks the cached user
 * as verified by setting checkrealname to 0, shows the toast and closes.
 */
package com.fenrotec.fragment;

import android.view.View;
import android.widget.EditText;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.manager.DataCache;

public final class CertificationFragment extends BaseFragment {
	private EditText realNameEdit;
	private EditText idNumberEdit;

	@Override
	protected String getLayoutName() {
		return "R.layout.qg_fragment_certification";
	}

	@Override
	protected void initViews(View view) {
		realNameEdit = (EditText) findView("R.id.qg_realname");
		idNumberEdit = (EditText) findView("R.id.qg_idcard");
		findView("R.id.qg_submit").setOnClickListener(clickListener);
	}

	@Override
	public void onClick(int id) {
		// Both fields are read at click time and sent as typed, empty ones as empty strings;
		// nothing is checked here.
		post("/v1/user/certify", new RequestBuilder(activity).put("realName", realNameEdit.getText().toString())
				.put("idNumber", idNumberEdit.getText().toString()),
				() -> ((QGUserInfo) DataCache.getInstance().get("userInfo")).setCheckrealname(0),
				"R.string.toast_text_certify_success");
	}
}
