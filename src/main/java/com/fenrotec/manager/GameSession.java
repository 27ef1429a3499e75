/*
 * Shared pay state that QGManager.pay fills before the pay page starts; instance is public, and
 * once it is set to null, getInstance builds a fresh one.
 */
package com.fenrotec.manager;

import android.app.Activity;

import com.fenrotec.QGCallback;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;

public final class GameSession {
	public static GameSession instance;
	public QGOrderInfo orderInfo;
	public QGRoleInfo roleInfo;
	public Activity activity;
	public QGCallback callback;

	public static GameSession getInstance() {
		if (instance == null) {
			instance = new GameSession();
		}
		return instance;
	}
}
