/*
 * Handles the reply to a phone unbind request. On success it shows a toast, clears the phone in
 * the cached "userExtraInfo" entry and sets its bind flag to 0, and only then asks the fragment to
 * refresh. On failure it appends the received error to a localized failure toast and logs it.
 */
package com.fenrotec.account;

import android.util.Log;

import com.fenrotec.http.HttpCallback;
import com.fenrotec.manager.DataCache;
import com.fenrotec.entity.QGUserExtraInfo;

final class PhoneUnbindCallback extends HttpCallback {
    private PhoneUnbindFragment fragment;

    PhoneUnbindCallback(PhoneUnbindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        this.fragment.showToast(this.fragment.getString(this.fragment.getResId("R.string.toast_text_phone_unbind_success")));
        Log.d("PhoneUnbindFragment", "解绑成功");
        QGUserExtraInfo userExtraInfo = (QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo");
        userExtraInfo.setPhone("");
        userExtraInfo.setIsBindPhone(0);
        this.fragment.refresh();
    }

    @Override
    public final void onFailed(String error) {
        this.fragment.showToast(this.fragment.getString(this.fragment.getResId("R.string.toast_text_phone_unbind_failed")) + error);
        Log.d("PhoneUnbindFragment", "解绑失败 :" + error);
    }
}
