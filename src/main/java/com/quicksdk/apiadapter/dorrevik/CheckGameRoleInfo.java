package com.quicksdk.apiadapter.dorrevik;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role last handed in by the pay and user adapters and gives its fields, "" where the
 * role or a field is missing.
 */
public class CheckGameRoleInfo {

	private static GameRoleInfo gameRoleInfo;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		gameRoleInfo = roleInfo;
	}

	public static String getServerID() {
		return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getServerID());
	}

	public static String getServerName() {
		return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getServerName());
	}

	public static String getGameRoleID() {
		return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleID());
	}

	public static String getGameRoleName() {
		return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleName());
	}

	public static String getGameRoleLevel() {
		return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameUserLevel());
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
