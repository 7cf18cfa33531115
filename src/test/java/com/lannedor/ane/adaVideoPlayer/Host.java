package com.lannedor.ane.adaVideoPlayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of one play, shared by PlayVideoExample and the tests: the AIR runtime calls
 * "playVideo", and the device (Robolectric, with ShadowMediaPlayer for the decoder) plays the
 * video. Each step adds the lines that it reports.
 */
class Host {
	static final String[] EXTRAS = {"videoPath", "rectStr", "uniformScale", "allowSkip"};

	final List<String> lines = new ArrayList<String>();
	final FREContext context;
	final ActivityController<VideoActivity> controller;
	final VideoActivity video;
	final SurfaceView surface;
	MediaPlayer player;

	/** Plays videoPath, a video of videoWidth x videoHeight and duration ms, up to onPrepared. */
	Host(String videoPath, String rectStr, String uniformScale, String allowSkip,
			int videoWidth, int videoHeight, int duration) throws Exception {
		VideoExtension extension = new VideoExtension();
		extension.initialize();
		context = extension.createContext("");
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(app);
		String[] inputs = {videoPath, rectStr, uniformScale, allowSkip};
		FREObject[] args = new FREObject[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			args[i] = FREObject.newObject(inputs[i]);
		}
		context.getFunctions().get("playVideo").call(context, args);

		Intent intent = shadowOf(app).getNextStartedActivity();
		String started = "started " + intent.getComponent().getClassName().replaceAll(".*\\.", "");
		for (String name : EXTRAS) {
			started += " " + name + "=" + intent.getStringExtra(name);
		}
		lines.add(started);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath),
				new ShadowMediaPlayer.MediaInfo(duration, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			ReflectionHelpers.setField(shadow, "videoWidth", videoWidth);
			ReflectionHelpers.setField(shadow, "videoHeight", videoHeight);
			this.player = player;
		});
		controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		video = controller.get();
		ViewGroup content = video.findViewById(android.R.id.content);
		surface = (SurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// A device shows no surface for an activity that finishes in onCreate.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			if (!video.isFinishing()) {
				callback.surfaceCreated(surface.getHolder());
			}
		}
		shadowOf(getMainLooper()).idle();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surface.getLayoutParams();
		lines.add("surface " + params.width + "x" + params.height + " at " + params.leftMargin + ","
				+ params.topMargin);
	}

	/** What the person does once the video plays: "tap" the surface, or press "back". */
	void press(String press) {
		if (press.equals("tap")) {
			surface.performClick();
		} else {
			video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		lines.add("pressed " + press + " finishing " + video.isFinishing());
	}

	/** Lets ms pass, then adds the status events that the game got and whether the video finishes. */
	List<String> end(int ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
		for (String[] event : context.getStatusEvents()) {
			lines.add(("status " + event[0] + " " + event[1]).trim());
		}
		lines.add("finishing " + video.isFinishing());
		return lines;
	}
}
