/*
 * Declares the opinion trigger store: it adds triggers through ItemAppender, exposes them all as a
 * Single list, and finds one by string id.
 */
package app.benefits.dao

import app.session.ItemAppender
import io.reactivex.Maybe
import io.reactivex.Single
import fr.telrador.benefits.common.model.open.OpinionTrigger

abstract interface OpinionTriggerRepository : ItemAppender<OpinionTrigger> {
    abstract val triggerCache: Single<List<OpinionTrigger>>

    abstract fun findTrigger(id: String): Maybe<OpinionTrigger>

}
