/*
 * Turns a contribution list into Notification objects sorted by ContributionComparator, then wraps
 * them in a Single that succeeds at once, so the mapper can serve as a flatMap step.
 */
package app.benefits

import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.telrador.BimpliContributionItemList
import io.reactivex.Single
import org.threeten.bp.LocalDate

object ContributionNotificationMapper : (BimpliContributionItemList) -> Single<List<Notification>> {

	override fun invoke(contributionsList: BimpliContributionItemList): Single<List<Notification>> {
		// Each item becomes a CONTRIBUTION notification. A missing release date falls back to
		// today's date. A null seen flag makes invoke throw before any Single is built.
		return Single.just(contributionsList.items.toList().sortedWith(ContributionComparator())
			.map { contribution ->
				Notification(
					id = contribution.id,
					content = contribution.content,
					source = Notification.Source.CONTRIBUTION,
					date = contribution.releaseDate ?: LocalDate.now(),
					seen = contribution.seen!!,
					imageURL = contribution.pictureLink,
					actionText = contribution.secondaryTitle,
					redirectUrl = contribution.pictureRedirect,
					contributionTitle = contribution.title,
				)
			})
	}
}
