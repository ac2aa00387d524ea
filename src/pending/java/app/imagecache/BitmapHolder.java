/*
 * Holds a replaceable bitmap; width and height are copied once at construction and don't follow
 * later replacements.
 */
package app.imagecache;

import android.graphics.Bitmap;

import support.Logger2;

public final class BitmapHolder {
	public final int cacheSlot = -1;
	public final int height;
	public final int rotation;
	public volatile Bitmap bitmap;
	public final int width;

	public BitmapHolder(Bitmap bm) {
		Logger2.checkNotNull(bm);
		bitmap = bm;
		width = bm.getWidth();
		height = bm.getHeight();
		rotation = 0;
	}
}
