package com.zaldalin.jm.event;

/**
 * Screens hear the end of a share under their own names: a share sent (onShareSent) is onShareSuccess
 * and onCloseRequested, a share given up (onShareCancelled) is onShareFailure and onCloseCancelled.
 */
public class EmptyImListener implements ListenerHub.Listener {

	@Override
	public void onNotificationsCleared() {
	}

	@Override
	public void onShareSent() {
		onShareSuccess();
		onCloseRequested();
	}

	@Override
	public void onShareCancelled() {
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
