package app.benefits.dao

import app.session.ItemAppender
import singles.Single
import fr.telrador.benefits.common.model.open.OpinionTrigger
import sources.SourceWrapper

abstract interface OpinionTriggerRepository : ItemAppender<OpinionTrigger> {
    abstract val triggerCache: SourceWrapper<List<OpinionTrigger>>

    /**
     * The result may be null, so callers must handle an unknown id.
     */
    abstract fun findTrigger(id: String): Single<OpinionTrigger?>

}
