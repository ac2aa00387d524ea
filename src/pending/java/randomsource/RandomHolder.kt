/*
 * Serves getRandom from whatever Random its RandomStorage returns.
 */
package randomsource

import java.util.Random

class RandomHolder : RandomWrapper() {
    val implStorage = RandomStorage()
    override fun getRandom(): Random {
        return implStorage.get()
    }

}
