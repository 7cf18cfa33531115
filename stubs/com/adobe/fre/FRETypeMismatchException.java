// Stands in for the Adobe AIR runtime's Java API.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
