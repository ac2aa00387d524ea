package filters

import model.Size
import kotlin.math.abs

/**
 * Accepts a size whose width/height is within tolerance of ratio. For example, 1920x1080 gives
 * about 1.78.
 */
class RatioWithinTolerance(
    tolerance: Double,
    private val ratio: Float
) : (Size) -> Boolean
{
    private val tolerance = tolerance

    override fun invoke(size: Size): Boolean
    {
        val width = size.width.toFloat()
        val height = size.height.toFloat()
        // A zero dimension has no ratio; NaN never falls within the tolerance
        val aspectRatio = if (width != 0f && height != 0f) width / height else Float.NaN

        return abs(this.ratio - aspectRatio) <= tolerance
    }
}
