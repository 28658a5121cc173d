/*
 * Keeps a list of Listener objects without duplicates and broadcasts three IM events to them in
 * registration order. The notify methods are package-private, so only code in this package, such
 * as the IM callback set up by ImBootstrap, can fire them, while any code may add or remove
 * listeners. None of the methods are synchronized.
 */
package com.zaldalin.jm.event;

import java.util.ArrayList;
import java.util.List;

public class ListenerHub {

	private static ListenerHub instance;

	private final List<Listener> listeners = new ArrayList<>();

	private ListenerHub() {
	}

	public static ListenerHub getInstance() {
		if (instance == null) {
			synchronized (ListenerHub.class) {
				if (instance == null) {
					instance = new ListenerHub();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns this so that registrations can be chained; a listener that equals one already
	 * present is not added again.
	 */
	public ListenerHub addListener(Listener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		return this;
	}

	public void removeListener(Listener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	void notifyNotificationsCleared() {
		if (listeners.size() > 0) {
			for (Listener listener : listeners) {
				listener.onNotificationsCleared();
			}
		}
	}

	void notifyShareSent() {
		if (listeners.size() > 0) {
			for (Listener listener : listeners) {
				listener.onShareSent();
			}
		}
	}

	void notifyShareCancelled() {
		if (listeners.size() > 0) {
			for (Listener listener : listeners) {
				listener.onShareCancelled();
			}
		}
	}

	public interface Listener {

		void onNotificationsCleared();

		void onShareSent();

		void onShareCancelled();
	}
}
