// Stands in for the Adobe AIR runtime's Java API: an extension context. The host hands it the
// application Activity and reads the status events that the context sends to the game.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] {code, level});
	}

	/** The host's part: the runtime gives the context the application Activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The host's part: the events that the game got, each {code, level}, in order. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
