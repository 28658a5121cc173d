package com.zaldalin.jm.event;

/**
 * Screens hear the end of a share under their own names: a share sent (onStop) is onShareSuccess
 * and onCloseRequested, a share given up (onReset) is onShareFailure and onCloseCancelled.
 */
public class EmptyImListener implements ListenerHub.Listener {

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
		onShareSuccess();
		onCloseRequested();
	}

	@Override
	public void onReset() {
		onShareFailure();
		onCloseCancelled();
	}

	public void onShareSuccess() {
	}

	public void onShareFailure() {
	}

	public void onCloseRequested() {
	}

	public void onCloseCancelled() {
	}
}
