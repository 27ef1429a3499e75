/*
 * Handles the reply to a password change. On success it shows a toast, saves the cached user's
 * username together with the new password, finishes the host activity and logs the session out. On
 * failure it only shows the message passed in.
 */
package com.fenrotec.account;

import com.fenrotec.http.HttpCallback;
import com.fenrotec.manager.DataCache;
import com.fenrotec.manager.SessionManager;
import com.fenrotec.entity.QGUserInfo;

final class ResetPasswordCallback extends HttpCallback {
    private ModifyPasswordFragment fragment;
    private final String password;

    ResetPasswordCallback(ModifyPasswordFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public final void onSuccess(Object data) {
        // An exception in any step ends the sequence there, so the steps after it, such as finish
        // and logout, do not run.
        try {
            this.fragment.showToast(this.fragment.getString(this.fragment.getResId("R.string.toast_text_reset_success")));
            QGUserInfo userInfo = (QGUserInfo) DataCache.getInstance().get("userInfo");
            this.fragment.saveCredentials(userInfo.getUserdata().getUsername(), this.password);
            this.fragment.activity.finish();
            SessionManager.getInstance().logout();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailed(String msg) {
        this.fragment.showToast(msg);
    }
}
