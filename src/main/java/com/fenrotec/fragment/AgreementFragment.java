/*
 * Page that shows the agreement layout as it stands, with no bound views or clicks.
 */
package com.fenrotec.fragment;

import android.view.View;

public final class AgreementFragment extends BaseFragment {
	@Override
	protected String getLayoutName() {
		return "R.layout.qg_fragment_agreement";
	}

	@Override
	protected void initViews(View view) {
	}
}
