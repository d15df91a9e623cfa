package app.menu

/**
 * Composable lambda showing the overflow menu icon.
 */
object OverflowMenuComposables {
    /**
     * 905245436 is the group key of this composable lambda and must stay stable across builds.
     */
    @JvmField
    val overflowMenuLambda =
        c1.a_2(905245436, OverflowMenuIcon.instance, false)
}
