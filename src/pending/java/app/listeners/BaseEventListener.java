/*
 * Implements EventListener with an onEvent that does nothing, leaving subclasses to override it.
 */
package app.listeners;

import android.content.Context;

import com.bumptech.glide.m_2;

public abstract class BaseEventListener
	implements EventListener {

	@Override
	public void onEvent(
		final Context context, final com.bumptech.glide.c_2 sdk, final m_2 event) {

	}
}
