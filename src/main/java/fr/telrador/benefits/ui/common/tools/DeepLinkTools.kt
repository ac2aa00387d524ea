package fr.telrador.benefits.ui.common.tools

fun updateDeepLinkWithArgs(deepLink: String, vararg args: String): String {
    val deepLinkSplit = deepLink.split("/").toList()
    // The last argument replaces every occurrence of the last path segment, and so on.
    var result = deepLink
    (if(args.isEmpty()) emptyList() else args.reversed()).forEachIndexed { index, arg ->
        result = result.replace(deepLinkSplit[deepLinkSplit.lastIndex - index], arg)
    }
    return result
}
