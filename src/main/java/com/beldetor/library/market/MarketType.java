/*
 * Lists the supported markets, each with a lowercase text value; toString returns that value, and
 * textValueOf maps it back and throws IllegalArgumentException for an unknown string.
 */
package com.beldetor.library.market;

public enum MarketType implements MarketTypeConsts {
	GooglePlay("googlePlay"),
	SamsungApps("samsungApps"),
	Other("other");


	String value;
	private MarketType(final String value) {
		this.value = value;
	}

	public static MarketType textValueOf(final String value) {
		for (MarketType type : values()) {
			if (value.equals(type.value)) {
				return type;
			}
		}
		throw new IllegalArgumentException("No EnumWithValueOf for value: " + value);
	}

	@Override
	public String toString() {
		return value;
	}
}
