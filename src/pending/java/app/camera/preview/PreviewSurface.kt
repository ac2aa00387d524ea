package app.camera.preview

import android.graphics.SurfaceTexture

sealed class PreviewSurface {

    /**
     * Two Textures are equal when they hold the same surfaceTexture, which may be null.
     */
    data class Texture(val surfaceTexture: SurfaceTexture?) : PreviewSurface()

    // Holds no surface holder, so every instance equals every other
    class Surface : PreviewSurface() {

        override fun equals(other: Any?): Boolean = this === other || other is Surface

        /**
         * Constant, to agree with equals, under which all Surface instances are equal.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "Surface(surfaceHolder=null)"
    }
}
