// Stands in for the Adobe AIR runtime's Java API: a function of a context, called by the game.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext ctx, FREObject[] args);
}
