/*
 * Page that shows the cached phone number and, on submit, asks the backend to unbind it, sending
 * only the uid.
 */
package com.fenrotec.account;

import android.view.View;
import android.widget.TextView;

import com.fenrotec.entity.QGUserExtraInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.manager.DataCache;

public final class PhoneUnbindFragment extends BaseFragment {
	private TextView phoneText;

	@Override
	protected String getLayoutName() {
		return "R.layout.qg_fragment_phone_unbind";
	}

	@Override
	protected void initViews(View view) {
		phoneText = (TextView) findView("R.id.qg_phone");
		phoneText.setText(((QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo")).getPhone());
		findView("R.id.qg_submit").setOnClickListener(clickListener);
	}

	@Override
	public void onClick(int id) {
		send("/v1/user/unbindPhone", new RequestBuilder(activity), new PhoneUnbindCallback(this));
	}

	/**
	 * Re-reads the phone from the cache instead of clearing the field, so it shows whatever the
	 * cache holds when called; then closes the page.
	 */
	void refresh() {
		phoneText.setText(((QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo")).getPhone());
		close();
	}
}
