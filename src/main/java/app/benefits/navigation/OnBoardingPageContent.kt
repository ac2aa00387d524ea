/*
 * Describes one onboarding page: a header layout for the view stub, a title with an optional start
 * drawable, an optional paragraph and optional itemized lines.
 */
package app.benefits.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

data class OnBoardingPageContent(
    @LayoutRes val headerView: Int,
    @StringRes val titleText: Int,
    @DrawableRes val titleDrawable: Int? = null,
    @StringRes val contentText: Int? = null,
    val contentItemsMap: Map<Int, OnBoardingFragment.TextItem>? = null,
)
