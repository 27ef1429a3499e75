/*
 * Stack of pages in the activity's content view; each from call builds a new navigator over the
 * activity's fragment manager, which holds all the state.
 */
package com.fenrotec.manager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.fenrotec.fragment.BaseFragment;

public final class FragmentNavigator {
	private final FragmentManager manager;
	private final Activity activity;

	private FragmentNavigator(Activity activity) {
		this.activity = activity;
		this.manager = activity.getFragmentManager();
	}

	public static FragmentNavigator from(Activity activity) {
		return new FragmentNavigator(activity);
	}

	public void open(BaseFragment fragment) {
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment current = manager.findFragmentById(android.R.id.content);
		if (current != null) {
			// Hiding rather than replacing keeps the page below alive; the first page adds no
			// back-stack entry, so the count equals the pages above it.
			transaction.hide(current).addToBackStack(null);
		}
		transaction.add(android.R.id.content, fragment).commit();
	}

	/** Goes back to the page below, or finishes the activity on the first page. */
	public void close() {
		if (manager.getBackStackEntryCount() == 0) {
			activity.finish();
			return;
		}
		// The immediate pop has already removed the top page when the lookup below runs, so it
		// finds the page beneath and calls its onBackForeground.
		manager.popBackStackImmediate();
		((BaseFragment) manager.findFragmentById(android.R.id.content)).onBackForeground();
	}
}
