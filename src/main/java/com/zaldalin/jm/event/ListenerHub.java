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

	void notifyStart() {
		if (listeners.size() > 0) {
			for (Listener listener : listeners) {
				listener.onStart();
			}
		}
	}

	void notifyStop() {
		if (listeners.size() > 0) {
			for (Listener listener : listeners) {
				listener.onStop();
			}
		}
	}

	void notifyReset() {
		if (listeners.size() > 0) {
			for (Listener listener : listeners) {
				listener.onReset();
			}
		}
	}

	public interface Listener {

		void onStart();

		void onStop();

		void onReset();
	}
}
