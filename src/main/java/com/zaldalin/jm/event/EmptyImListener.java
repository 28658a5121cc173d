package com.zaldalin.jm.event;

public class EmptyImListener implements ListenerHub.Listener {

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onReset() {
	}
}
