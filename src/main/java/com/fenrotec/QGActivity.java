/*
 * Every page shown here goes through FragmentNavigator, which stacks pages in the activity's
 * content view; Back closes the top page, or finishes the activity on the first page.
 */
package com.fenrotec;

import android.app.Activity;
import android.os.Bundle;

import com.fenrotec.account.UserCenterFragment;
import com.fenrotec.manager.FragmentNavigator;
import com.fenrotec.pay.StartPayFragment;

/** Hosts the SDK's pages; the intent extra "page" picks the first one. */
public class QGActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the restored fragments already exist, so opening again would stack a
		// duplicate page.
		if (savedInstanceState == null) {
			FragmentNavigator.from(this).open("pay".equals(getIntent().getStringExtra("page"))
					? new StartPayFragment() : new UserCenterFragment());
		}
	}

	@Override
	public void onBackPressed() {
		FragmentNavigator.from(this).close();
	}
}
