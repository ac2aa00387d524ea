/*
 * Declares one callback that receives a context, an sdk object and an event.
 */
package app.listeners;

import android.content.Context;

import com.bumptech.glide.m_2;

@Deprecated
public interface EventListener {

	void onEvent(
		final Context context, final com.bumptech.glide.c_2 sdk, final m_2 event);
}
