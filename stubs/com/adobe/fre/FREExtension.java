// Stands in for the Adobe AIR runtime's Java API: the interface of an extension's initializer,
// which the runtime loads.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
