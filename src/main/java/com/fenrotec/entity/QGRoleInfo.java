/*
 * Immutable role details the game passes to QGManager.pay alongside the order, kept in
 * GameSession; the level is the only number.
 */
package com.fenrotec.entity;

public final class QGRoleInfo {
	private final String serverName;
	private final String roleName;
	private final int roleLevel;

	public QGRoleInfo(String serverName, String roleName, int roleLevel) {
		this.serverName = serverName;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}
}
