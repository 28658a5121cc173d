/*
 * Holds one shared list of Action callbacks with no duplicates and runs them on request. addAction
 * and removeAction change the list under the instance lock. runAll copies the list under that lock
 * and then executes the copy outside it, so an action may add or remove entries during a run
 * without disturbing that pass.
 */
package com.zaldalin.jm.config2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Function: Action Configuration Center
 *
 */
public class ActionHub {

	private static ActionHub instance;

	private final List<Action> actions = new ArrayList<>();

	private ActionHub() {
	}

	public static ActionHub getInstance() {
		if (instance == null) {
			synchronized (ActionHub.class) {
				if (instance == null) {
					instance = new ActionHub();
				}
			}
		}
		return instance;
	}

	public void runAll() {
		List<Action> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(actions);
		}
		if (!snapshot.isEmpty()) {
			for (Action action : snapshot) {
				if (action != null) {
					action.execute();
				}
			}
		}
	}

	public synchronized void addAction(Action action) {
		// Duplicates are detected with equals, so an action that is already registered is not
		// added a second time and runs once per runAll.
		if (!actions.contains(action)) {
			actions.add(action);
		}
	}

	public synchronized void removeAction(Action action) {
		if (actions.contains(action)) {
			actions.remove(action);
		}
	}

	public interface Action {
		void execute();
	}
}
