/*
 * Plays intro.mp4 through Host and checks the lines it reports: surface placement for fitted and
 * placed rects, skipping by tap, the back key, player errors, and surface loss and activity
 * destroy.
 */
package com.lannedor.ane.adaVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileNotFoundException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	@Test
	public void fittedPlayCentresTheVideoAndCompletes() throws Exception {
		Host host = new Host("intro.mp4", "0,0,800,480", "true", "false", 640, 480, 3000);
		// The expected 640x480 at 80,0 keeps the video at its own size in the 800x480 rect, with
		// (800-640)/2 = 80 to its left and nothing above.
		assertEquals(Arrays.asList(
				"started VideoActivity videoPath=intro.mp4 rectStr=0,0,800,480 uniformScale=true allowSkip=false",
				"surface 640x480 at 80,0", "status play_complete", "finishing true"), host.end(3000));
	}

	@Test
	public void placedPlayTakesTheRectWhenUniformScaleIsNotTrue() throws Exception {
		// "TRUE" counts as not true here, so the surface takes the rect as given: 300x200 at
		// 10,20.
		Host host = new Host("intro.mp4", "10,20,300,200", "TRUE", "false", 640, 480, 3000);
		assertEquals("surface 300x200 at 10,20", host.lines.get(1));
	}

	@Test
	public void tapSkipsOnlyWhenAllowSkipIsTrue() throws Exception {
		Host allowed = new Host("intro.mp4", "0,0,800,480", "true", "true", 640, 480, 3000);
		allowed.press("tap");
		// Index 2 onward skips the started and surface lines, and end(0) lets no time pass, so
		// play_skip comes from the tap alone.
		assertEquals(Arrays.asList("pressed tap finishing true", "status play_skip", "finishing true"),
				allowed.end(0).subList(2, 5));

		// "yes" does not allow skipping, so the tap leaves the video running and no status event
		// arrives.
		Host refused = new Host("intro.mp4", "0,0,800,480", "true", "yes", 640, 480, 3000);
		refused.press("tap");
		assertEquals(Arrays.asList("pressed tap finishing false", "finishing false"),
				refused.end(0).subList(2, 4));
	}

	@Test
	public void backIsConsumed() throws Exception {
		Host host = new Host("intro.mp4", "0,0,800,480", "true", "true", 640, 480, 3000);
		host.press("back");
		// Back does not finish the activity, so the video runs its 3000 ms and then completes.
		assertEquals(Arrays.asList("pressed back finishing false", "status play_complete", "finishing true"),
				host.end(3000).subList(2, 5));
	}

	@Test
	public void playerErrorCompletes() throws Exception {
		Host host = new Host("intro.mp4", "0,0,800,480", "true", "false", 640, 480, 3000);
		// A player error ends play with the same play_complete event as a normal end.
		shadowOf(host.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(Arrays.asList("status play_complete", "finishing true"), host.end(0).subList(2, 4));

		// ShadowMediaPlayer throws this exception when the player is given missing.mp4 as its data
		// source, before any playback.
		ShadowMediaPlayer.addException(DataSource.toDataSource("missing.mp4"), new FileNotFoundException());
		Host missing = new Host("missing.mp4", "0,0,800,480", "true", "false", 640, 480, 3000);
		assertEquals(Arrays.asList("status play_complete", "finishing true"), missing.end(0).subList(2, 4));
	}

	@Test
	public void backgroundPausesUntilTheSurfaceReturnsAndDestroyReleases() throws Exception {
		Host host = new Host("intro.mp4", "0,0,800,480", "true", "false", 640, 480, 3000);
		// Losing the surface pauses the player, and giving it back lets play reach completion.
		host.video.surfaceDestroyed(host.surface.getHolder());
		assertFalse(host.player.isPlaying());
		host.video.surfaceCreated(host.surface.getHolder());
		assertEquals(Arrays.asList("status play_complete", "finishing true"), host.end(3000).subList(2, 4));

		Host destroyed = new Host("intro.mp4", "0,0,800,480", "true", "false", 640, 480, 3000);
		destroyed.controller.pause().stop().destroy();
		// END is the state after release, so destroying the activity released its player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(destroyed.player).getState());
	}
}
