/*
 * Checks the username on each text change and reports the result to SetUsernameFragment by
 * swapping its check icon and setting its usernameValid flag to match.
 */
package com.fenrotec.account;

import com.fenrotec.view.QGEditText;

/**
 * 这个类负责根据输入内容渲染输入框的状态提示图标
 */
final class InputLengthWatcher implements QGEditText.TextChangeListener {
    private SetUsernameFragment fragment;

    InputLengthWatcher(SetUsernameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence input) {
        String username = input.toString();
        int length = username.length();
        // Valid means 4 to 20 characters inclusive with no character rejected by hasInvalidChars;
        // for example "abc" (3) or a 21-character name fails, while "abcd" passes.
        if (length < 4 || length > 20 || SetUsernameFragment.hasInvalidChars(username)) {
            this.fragment.checkIcon.setImageResource(this.fragment.getResId("R.drawable.qg_error_deleate"));
            this.fragment.usernameValid = false;
            return;
        }
        this.fragment.checkIcon.setImageResource(this.fragment.getResId("R.drawable.qg_check_ok"));
        this.fragment.usernameValid = true;
    }
}
