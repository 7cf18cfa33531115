/*
 * Entry point of the native extension: each context request, whatever its type, gets a new
 * VideoContext.
 */
package com.lannedor.ane.adaVideoPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VideoExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new VideoContext();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
	
	}

}
