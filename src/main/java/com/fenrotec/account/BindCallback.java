/*
 * Handles the server reply to a bind request: on success it saves the account and credential
 * through SetUsernameFragment, shows a success toast and closes the page; on failure it only shows
 * the message passed in.
 */
package com.fenrotec.account;

import com.fenrotec.http.HttpCallback;

final class BindCallback extends HttpCallback {

    private final String account;
    private final String credential;
    private SetUsernameFragment fragment;

    BindCallback(SetUsernameFragment fragment, String account, String credential) {
        this.fragment = fragment;
        this.account = account;
        this.credential = credential;
    }

    @Override
    public final void onSuccess(Object data) {
        this.fragment.saveCredentials(this.account, this.credential);
        this.fragment.showToast(this.fragment.getString(this.fragment.getResId("R.string.qg_setup_bind_success")));
        this.fragment.close();
    }

    @Override
    public final void onFailed(String msg) {
        this.fragment.showToast(msg);
    }
}
