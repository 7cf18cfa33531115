// Stands in for the Adobe AIR runtime's Java API: a value passed between the game and Java.
package com.adobe.fre;

public class FREObject {
	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException, IllegalStateException {
		return value;
	}
}
