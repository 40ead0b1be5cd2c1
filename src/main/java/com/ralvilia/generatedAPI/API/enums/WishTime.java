/*
 * Maps each wish-time option to a fixed integer code from 0 to 5 and resolves a code or constant
 * name back to its constant, throwing ParameterCheckFailException for anything unknown.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum WishTime{ WishTimeNone(0), WishTimeOneMonth(1), WishTimeSixMonth(2), WishTimeOneYear(3), WishTimeFourYear(4), WishTimeBeforeThirty(
		5);

	public final int value;

	WishTime(int v) {
		this.value = v;
	}

	/**
	 * Scans values() in order, so 3 returns WishTimeOneYear while 6 or -1 throws; fromName matches
	 * exact case and fails on null.
	 */
	public static WishTime fromValue(int value) {
		for (WishTime v : WishTime.values()) {
			if (v.value == value) {
				return v;
			}
		}

		throw new ParameterCheckFailException("incorrect value " + value + " for enum WishTime");
	}

	public static WishTime fromName(String name) {
		for (WishTime v : WishTime.values()) {
			if (v.name().equals(name)) {
				return v;
			}
		}

		throw new ParameterCheckFailException("incorrect name " + name + " for enum WishTime");
	}
}
