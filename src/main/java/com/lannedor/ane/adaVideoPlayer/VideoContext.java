/*
 * Extension context that offers one function, "playVideo", backed by VideoPlayerFun, and releases
 * nothing on dispose.
 */
package com.lannedor.ane.adaVideoPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.lannedor.ane.androidFun.VideoPlayerFun;

import java.util.HashMap;
import java.util.Map;

public class VideoContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map is built on each call, so no two callers share one.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("playVideo", new VideoPlayerFun());
		return functions;
	}

	@Override
	public void dispose() {
		
	}

}
