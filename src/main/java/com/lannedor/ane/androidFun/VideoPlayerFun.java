/*
 * Turns a game call into an Android activity launch: the four string arguments become intent
 * extras for VideoActivity, which is started from the context's Activity.
 */
package com.lannedor.ane.androidFun;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.lannedor.ane.adaVideoPlayer.VideoActivity;

/**
 * Starts VideoActivity with videoPath, rectStr, uniformScale and allowSkip from the game, and keeps
 * the calling context in disFREcontext for VideoActivity's status events.
 */
public class VideoPlayerFun implements FREFunction {
	/**
	 * Static, so only one context is held at a time, and each call overwrites it.
	 */
	public static FREContext disFREcontext;

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		// Set before the try, so it is kept even when reading an argument fails.
		disFREcontext = ctx;
		try {
			Activity activity = ctx.getActivity();
			Intent intent = new Intent(activity, VideoActivity.class);
			// args needs at least four entries, read in this order; if any read throws, no
			// activity starts.
			intent.putExtra("videoPath", args[0].getAsString());
			intent.putExtra("rectStr", args[1].getAsString());
			intent.putExtra("uniformScale", args[2].getAsString());
			intent.putExtra("allowSkip", args[3].getAsString());
			activity.startActivity(intent);
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
