package com.lannedor.ane.adaVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays one video as the game and the device would, from -D values, and prints what
 * happens. Run it with mvn -q test -Dtest=PlayVideoExample (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoExample {

	@Test
	public void play() throws Exception {
		String[] size = System.getProperty("videoSize").split("x");
		int duration = Integer.parseInt(System.getProperty("duration"));
		Host host = new Host(System.getProperty("videoPath"), System.getProperty("rectStr"),
				System.getProperty("uniformScale"), System.getProperty("allowSkip"),
				Integer.parseInt(size[0]), Integer.parseInt(size[1]), duration);
		if (System.getProperty("press") != null) {
			host.press(System.getProperty("press"));
		}
		for (String line : host.end(duration)) {
			System.out.println(line);
		}
	}
}
