/*
 * Links a view with a shared-element name. The constructor sets the view's transition name right
 * away, so the view carries the same name as the Pair built from it.
 */
package com.elsatro.stadion.ui.navigation;

import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class PairScope {
	private final View view;
	private final String name;

	public PairScope(View view, String name) {
		this.view = view;
		this.name = name;
		init();
	}

	private void init() {
		ViewCompat.setTransitionName(getView(), getName());
	}

	public Pair getPair() {
		return Pair.create(view, name);
	}

	public View getView() {
		return view;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns one Pair per scope in the same order, and an empty array for no scopes.
	 */
	public static Pair[] getPairs(PairScope... pairScopes) {
		Pair[] array = new Pair[pairScopes.length];
		for (int i = 0; i < pairScopes.length; i++) {
			array[i] = pairScopes[i].getPair();
		}
		return array;
	}
}
