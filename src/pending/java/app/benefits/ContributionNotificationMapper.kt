package app.benefits

import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.telrador.BimpliContributionItemList
import io.reactivex.Single
import org.threeten.bp.LocalDate

object ContributionNotificationMapper : (BimpliContributionItemList) -> Single<*> {

	override fun invoke(contributionsList: BimpliContributionItemList): Single<*> {
		// Items are sorted by displayOrder before mapping. A missing release date becomes today,
		// and seen must be non-null.
		return Single.just(contributionsList.items.toList().sortedWith(ContributionComparator())
			.map { contribution ->
				Notification(
					id = contribution.id,
					content = contribution.content,
					source = Notification.Source.CONTRIBUTION,
					date = contribution.releaseDate ?: LocalDate.now(),
					isRead = contribution.seen!!,
					pictureLink = contribution.pictureLink,
					secondaryTitle = contribution.secondaryTitle,
					pictureRedirect = contribution.pictureRedirect,
					title = contribution.title,
				)
			})
	}
}
