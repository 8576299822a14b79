/*
 * Drives profile selection from scope events, awaiting a Main report and then a Final report on
 * each pass. Several conditions set a stop flag, but the current pass still runs to its end. Each
 * pass keeps selected and target in line with the report's profiles.
 */
package unnamed

class ProfileSelector(
    private val state: BooleanHolder,
    private val selected: CoroutineOwner,
    private val target: CoroutineOwner,
) {
    suspend operator fun invoke(scope: EventScope) {
        var shouldStop = false
        // Setting shouldStop never exits early; the Final event is still awaited and target is
        // still updated in that pass.
        while (!shouldStop) {
            val report = scope.awaitEvent(SessionPhase.Main)
            // An empty profile list also counts as all up, so the loop ends after this pass.
            if (report.profiles.all { it.isUp() }) shouldStop = true

            for (profile in report.profiles) {
                if (profile.isConsumed() || profile.isOutOfRange(scope.node.size, scope.touchPadding())) {
                    shouldStop = true
                    break
                }
            }

            // A type 2 report records true in state before stopping.
            if (report.type == 2) {
                state.value = true
                shouldStop = true
            }

            for (profile in scope.awaitEvent(SessionPhase.Final).profiles) {
                if (profile.isConsumed()) {
                    shouldStop = true
                    break
                }
            }

            // selected.value must hold a TunnelProfile, or the cast throws.
            val selectionLosesCapability = ProfileUtils.isUpFor(
                report,
                (selected.value as TunnelProfile).id,
            )
            if (selectionLosesCapability) {
                // The first active profile replaces both selected and target; with none, the loop
                // stops.
                val restoredSelection = report.profiles.firstOrNull { it.isActive }
                if (restoredSelection == null) {
                    shouldStop = true
                } else {
                    selected.value = restoredSelection
                    target.value = restoredSelection
                }
            } else {
                // target becomes null when no profile carries the selected id.
                target.value = report.profiles.firstOrNull { it.id == (selected.value as TunnelProfile).id }
            }
        }
    }
}
