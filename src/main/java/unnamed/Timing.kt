package unnamed

@JvmField
val tenUnits: ResourcePair = ResourcePair(10)

@JvmField
val sharedLock: SharedLock = SharedLock()

@JvmField
val singleSlot: SlotCounter = SlotCounter(1)

@JvmField
val idleSignal: IdleSignal = IdleSignal()

/** Runs a default-priority block on [dispatcher] and returns the value it stored, converted to a [Delta]. */
suspend fun waitForClock(dispatcher: Dispatcher, value: Long): Delta {
    // ScrollBlock writes its result into ref, which is read only after runWithPriority returns.
    val ref = ValueRef()
    dispatcher.runWithPriority(InputPriority.Default, ScrollBlock(dispatcher, value, ref, null, 2))
    return Delta(dispatcher.convert(ref.value))
}

fun createFlowCollector(
    state: ScrollableStateDelegate,
    axis: AxisSetting,
    enabled: Boolean,
    reversed: Boolean,
    collector: EventCollector
): Animatable2 = EdgeAbsorbJob(state, axis, enabled, reversed, collector)
