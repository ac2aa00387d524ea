/*
 * Abstract integer source whose default implementation forwards every nextInt call to one shared
 * companion source.
 */
package randomsource

import java.io.Serializable

abstract class RandomSource() {
    abstract fun nextInt(): Int

    class DefaultRandomSource(seed: Int) : RandomSource(), Serializable {
        override fun nextInt(): Int {
            return defaultSource.nextInt()
        }
    }

    companion object {
        val zeroSource = DefaultRandomSource(0)
        val defaultSource: RandomSource = zh.b_2.a.b()
    }
}
