/*
 * Shows the user center page from the cached "userInfo" and "userExtraInfo" entries: account name,
 * phone binding state, real-name verification state, and either a password change row or a
 * set-username row depending on guest status. initViews binds the views and click targets, then
 * fills them once. onBackForeground repeats the three update steps when the page comes back to the
 * front. onClick opens another page through FragmentNavigator for each row, or logs out and
 * finishes the activity. updatePhoneInfo and updateCertifyState re-read the cache on each call,
 * while updateAccountLayout uses the userInfo kept from initViews.
 */
package com.fenrotec.account;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotec.QGConfig;
import com.fenrotec.fragment.AgreementFragment;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.fragment.CertificationFragment;
import com.fenrotec.fragment.PhoneBindFragment;
import com.fenrotec.manager.DataCache;
import com.fenrotec.manager.FragmentNavigator;
import com.fenrotec.manager.SessionManager;
import com.fenrotec.entity.QGUserExtraInfo;
import com.fenrotec.entity.QGUserInfo;

public final class UserCenterFragment extends BaseFragment {
    private LinearLayout phoneNumLayout;
    private LinearLayout certificationLayout;
    private LinearLayout modifyPasswordLayout;
    private TextView bindPhoneNumText;
    private TextView bindPhoneStateText;
    private TextView certificationText;
    private TextView modifyPasswordText;
    private TextView agreementText;
    private Button exitButton;

    private QGUserInfo userInfo;
    /**
     * Set only in updatePhoneInfo, so it stays null when phone support is off or the cache has no
     * entry; onClick then ignores taps on the bind state text.
     */
    private QGUserExtraInfo userExtraInfo;

    /**
     * Copied from getCheckrealname() in updateCertifyState; 0 picks the already-verified text and
     * makes onClick show a toast instead of opening CertificationFragment, while any other value
     * opens it.
     */
    private int certifyFlag;

    private TextView versionText;

    private LinearLayout usernameLayout;

    private TextView usernameText;

    private TextView setupUsernameText;

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_user_center";
    }

    @Override
    protected final String getTitle() {
        return getString(getResId("R.string.qg_usercenter_user_center"));
    }

    @Override
    protected final void initViews(View view) {
        versionText = (TextView) findView("R.id.qg_txt_sdk_version_name");
        versionText.setText("V4.0.0");
        usernameText = (TextView) findView("R.id.qg_user_center_name");
        bindPhoneNumText = (TextView) findView("R.id.qg_user_center_bind_phone_num");
        bindPhoneStateText = (TextView) findView("R.id.qg_user_center_bind_phone_state");
        certificationText = (TextView) findView("R.id.qg_user_center_certification");
        modifyPasswordText = (TextView) findView("R.id.qg_user_center_modify_password");
        exitButton = (Button) findView("R.id.qg_user_center_exit_btn");
        agreementText = (TextView) findView("R.id.qg_user_center_agreement");
        phoneNumLayout = (LinearLayout) findView("R.id.qg_user_center_layout_phone_num");
        certificationLayout = (LinearLayout) findView("R.id.qg_user_center_layout_certification");
        modifyPasswordLayout = (LinearLayout) findView("R.id.qg_user_center_layout_modify_password");
        usernameLayout = (LinearLayout) findView("R.id.qg_setup_username_container");
        setupUsernameText = (TextView) findView("R.id.qg_setup_username");
        // Listeners are attached before the userInfo check, so taps still reach onClick when the
        // cache is empty; certifyFlag then keeps its default 0.
        bindPhoneStateText.setOnClickListener(this.clickListener);
        certificationText.setOnClickListener(this.clickListener);
        modifyPasswordText.setOnClickListener(this.clickListener);
        agreementText.setOnClickListener(this.clickListener);
        exitButton.setOnClickListener(this.clickListener);
        setupUsernameText.setOnClickListener(this.clickListener);
        this.userInfo = (QGUserInfo) DataCache.getInstance().get("userInfo");
        // Without cached userInfo the views keep their layout defaults, and onBackForeground later
        // skips every update because it checks this same field.
        if (this.userInfo == null) {
            this.showToast(getString(getResId("R.string.toast_text_get_userinfo_failed")));
            return;
        }
        // Only a value of -1 hides the verification row; any other value, including 0, shows it.
        if (this.userInfo.getCheckrealname() != -1) {
            certificationLayout.setVisibility(View.VISIBLE);
        } else {
            certificationLayout.setVisibility(View.GONE);
        }
        if (QGConfig.isSupportPhone()) {
            phoneNumLayout.setVisibility(View.VISIBLE);
        } else {
            phoneNumLayout.setVisibility(View.GONE);
        }
        this.updateAccountLayout();
        usernameText.setText(this.userInfo.getUserdata().getUsername());
        this.updatePhoneInfo();
        this.updateCertifyState();
    }

    @Override
    public final void onClick(int id) {
        // Each id is tested in its own if rather than else-if, so a tap is compared against every
        // view; a bind state tap before userExtraInfo is loaded does nothing.
        if (id == bindPhoneStateText.getId() && userExtraInfo != null) {
            // A bind flag of 1 opens the unbind page; any other value opens the bind page.
            if (userExtraInfo.getIsBindPhone() == 1) {
                FragmentNavigator.from(activity).open(new PhoneUnbindFragment());
            } else {
                FragmentNavigator.from(activity).open(new PhoneBindFragment());
            }
        }
        if (id == certificationText.getId()) {
            if (certifyFlag == 0) {
                showToast(getString(getResId("R.string.toast_text_array_authentication")));
            } else {
                FragmentNavigator.from(activity).open(new CertificationFragment());
            }
        }
        if (id == modifyPasswordText.getId()) {
            FragmentNavigator.from(activity).open(new ModifyPasswordFragment());
        }
        if (id == agreementText.getId()) {
            FragmentNavigator.from(activity).open(new AgreementFragment());
        }
        // The session is logged out before the activity is finished.
        if (id == exitButton.getId()) {
            SessionManager.getInstance().logout();
            activity.finish();
        }
        if (id == setupUsernameText.getId()) {
            FragmentNavigator.from(activity).open(new SetUsernameFragment());
        }
    }

    private void updateAccountLayout() {
        // Guests ("1") get the set-username row and no password row; any other value, such as "0",
        // gets the reverse.
        if (userInfo.getUserdata().getIsGuest().equals("1")) {
            modifyPasswordLayout.setVisibility(View.GONE);
            usernameLayout.setVisibility(View.VISIBLE);
        } else {
            modifyPasswordLayout.setVisibility(View.VISIBLE);
            usernameLayout.setVisibility(View.GONE);
        }
    }

    private void updatePhoneInfo() {
        // With phone support off nothing is read, and userExtraInfo keeps whatever value it had.
        if (QGConfig.isSupportPhone()) {
            this.userExtraInfo = (QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo");
            if (this.userExtraInfo == null) {
                this.showToast(getString(getResId("R.string.toast_text_net_error")));
                return;
            }
            // When not bound (flag other than 1) the number is cleared and the state label shows
            // the not-bound text.
            bindPhoneNumText.setText(this.userExtraInfo.getIsBindPhone() == 1 ? this.userExtraInfo.getPhone() : "");
            bindPhoneStateText.setText(this.userExtraInfo.getIsBindPhone() == 1 ? this.getString(this.getResId("R.string.qg_usercenter_unbind")) :
                    this.getString(this.getResId("R.string.qg_usercenter_not_bind")));
        }
    }

    private void updateCertifyState() {
        // Reads the cache afresh instead of the userInfo field, so a replaced cache entry is
        // reflected when the page returns.
        this.certifyFlag = ((QGUserInfo) DataCache.getInstance().get("userInfo")).getCheckrealname();
        Log.d("UserCenterFragment", "mCertifyFlag=" + this.certifyFlag);
        if (certifyFlag == 0) {
            certificationText.setText(getString(getResId("R.string.toast_text_already_authentication")));
        } else {
            certificationText.setText(getString(getResId("R.string.toast_text_not_authentication")));
        }
    }

    @Override
    public final void onBackForeground() {
        super.onBackForeground();
        Log.e("onBackForeground", "onBackForeground");
        // Matches the early return in initViews: without userInfo none of the update steps run.
        if (this.userInfo == null) {
            return;
        }
        this.updatePhoneInfo();
        this.updateCertifyState();
        this.updateAccountLayout();
    }
}
