/*
 * Keeps per-key item state across repeated measure passes of a list, in a key map, a key set and
 * four item lists held in untyped fields that the no-argument constructor fills and the methods
 * cast back. Each onMeasured call records the index source for the next pass. It then collects
 * every known key and drops the ones still positioned, sorts the item groups by index, and places
 * the outgoing groups at stacked offsets built by updateAndReturnOffset. Finally it splices those
 * items onto both ends of positionedItems and empties every working collection, so the next call
 * starts from empty lists.
 */
package unnamed

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import kotlin.math.max

/**
 * The part of Compose's lazy layout that R8 merged into UpdateManager, moved out of it so that the
 * app's update controller compiles on its own: the lazy-list item placement animator
 * (LazyLayoutItemAnimator: the no-argument constructor, onMeasured, reset, startAnimations,
 * extraItemsSize and updateAndReturnOffset), over the same fields, which the no-argument
 * constructor fills with its item maps and lists. The moved code is unchanged except the class
 * name.
 */
class UpdateManagerLibraryParts {
    /**
     * Item map keyed by item key; onMeasured, reset and startAnimations all read it through a
     * cast.
     */
    val activity: Any
    /**
     * Index source of the previous onMeasured call; null before the first call, which turns off
     * the incoming-group step.
     */
    var notifier: Any? = null
    /**
     * Keys that were known but are not positioned in the current pass, refilled on each call.
     */
    val actionHandler: Any
    val callback: Any
    val scope: Any
    val allowedHosts: Collection<*>
    var currentState: Any? = null
    /**
     * Read only by extraItemsSize.
     */
    var pendingItems: Any? = null
    var checkJob: Any? = null

    /**
     * Every field set here is cast back to this exact type by the methods, so storing another type
     * makes those casts throw ClassCastException.
     */
    constructor() {
        activity = MutableScatterMap<Any?, Any?>()
        actionHandler = MutableScatterSet<Any?>()
        callback = ArrayList<MeasuredItem>()
        scope = ArrayList<MeasuredItem>()
        allowedHosts = ArrayList<MeasuredItem>()
        currentState = ArrayList<MeasuredItem>()
        pendingItems = ArrayList<Any?>()
        checkJob = ItemAnimationNode(this)
    }

    /**
     * Yields 0 when pendingItems is empty.
     */
    fun extraItemsSize(): Long {
        val items = pendingItems as ArrayList<*>
        if (items.size > 0) {
            ItemInfoCast.check(items[0])
            throw NullPointerException()
        }
        return 0L
    }

    @Suppress("UNCHECKED_CAST")
    fun onMeasured(
        layoutWidth: Int,
        layoutHeight: Int,
        positionedItems: ArrayList<MeasuredItem>,
        indexSource: ItemIndexSource,
        layoutContext: LayoutContext,
        isVertical: Boolean,
        skipAnimations: Boolean,
        beforeContentPadding: Int,
        afterContentPadding: Int
    ) {
        val incomingAfter = scope as ArrayList<MeasuredItem>
        val incomingBefore = callback as ArrayList<MeasuredItem>
        val movingAwayKeys = actionHandler as MutableScatterSet<Any?>
        val itemInfoMap = activity as MutableScatterMap<Any?, Any?>
        val outgoingAfter = currentState as ArrayList<MeasuredItem>
        val outgoingBefore = allowedHosts as ArrayList<MeasuredItem>
        val previousIndexSource = notifier as ItemIndexSource?
        notifier = indexSource
        for (index in 0 until positionedItems.size) {
            val item = positionedItems[index]
            for (placeableIndex in 0 until item.placeables.size) {
                (item.placeables[placeableIndex] as ItemPlaceable).parentData()
            }
        }
        // Empty map: reset and return, leaving positionedItems as passed in.
        if (itemInfoMap.isEmpty()) {
            reset()
            return
        }
        positionedItems.firstOrNull()
        // For example, a horizontal list with skipAnimations true gives false, and no animations
        // start.
        val animate = isVertical || !skipAnimations
        // Seeds the set with all known keys; the loop below removes each key still positioned,
        // leaving the ones that left.
        itemInfoMap.forEachKey { key -> movingAwayKeys.add(key) }
        for (index in 0 until positionedItems.size) {
            val item = positionedItems[index]
            val key = item.key
            val placeables = item.placeables
            movingAwayKeys.remove(key)
            for (placeableIndex in 0 until placeables.size) {
                (placeables[placeableIndex] as ItemPlaceable).parentData()
            }
            ItemInfoCast.check(itemInfoMap.remove(item.key))
        }
        // Running offset shared by the item groups below.
        val accumulatedOffset = IntArray(1)
        // The incoming groups are sorted by their previous indexes, so they need an earlier pass.
        if (animate && previousIndexSource != null) {
            if (incomingBefore.isNotEmpty()) {
                if (incomingBefore.size > 1) {
                    incomingBefore.sortWith(compareByDescending { previousIndexSource.getIndex(it.key) })
                }
                if (incomingBefore.size > 0) {
                    val item = incomingBefore[0]
                    updateAndReturnOffset(accumulatedOffset, item)
                    val info = itemInfoMap[item.key]!!
                    ItemInfoCast.check(info)
                    item.getOffset(0)
                    throw NullPointerException()
                }
                // Resets the running offset, so each group stacks from zero.
                accumulatedOffset.fill(0, 0, 1)
            }
            if (incomingAfter.isNotEmpty()) {
                if (incomingAfter.size > 1) {
                    incomingAfter.sortWith(compareBy { previousIndexSource.getIndex(it.key) })
                }
                if (incomingAfter.size > 0) {
                    val item = incomingAfter[0]
                    updateAndReturnOffset(accumulatedOffset, item)
                    val info = itemInfoMap[item.key]!!
                    ItemInfoCast.check(info)
                    item.getOffset(0)
                    throw NullPointerException()
                }
                accumulatedOffset.fill(0, 0, 1)
            }
        }
        movingAwayKeys.forEach { key -> ItemInfoCast.check(itemInfoMap[key]) }
        if (outgoingBefore.isNotEmpty()) {
            if (outgoingBefore.size > 1) {
                // Offsets accumulate in this order: sizes 40 and 60 give offsets 40, then 100.
                outgoingBefore.sortWith(compareByDescending { indexSource.getIndex(it.key) })
            }
            for (index in 0 until outgoingBefore.size) {
                val item = outgoingBefore[index]
                val info = itemInfoMap[item.key]!!
                ItemInfoCast.check(info)
                val offset = updateAndReturnOffset(accumulatedOffset, item)
                // Vertical lists take the low 32 bits of the first positioned item's offset, which
                // needs positionedItems to be non-empty; horizontal lists start from 0.
                item.position(
                    (if (isVertical) (positionedItems.first().getOffset(0) and 0xffffffffL).toInt() else 0) - offset,
                    layoutWidth,
                    layoutHeight
                )
                if (animate) {
                    startAnimations(item, true)
                    throw NullPointerException()
                }
            }
            accumulatedOffset.fill(0, 0, 1)
        }
        if (outgoingAfter.isNotEmpty()) {
            if (outgoingAfter.size > 1) {
                outgoingAfter.sortWith(compareBy { indexSource.getIndex(it.key) })
            }
            for (index in 0 until outgoingAfter.size) {
                val item = outgoingAfter[index]
                val info = itemInfoMap[item.key]!!
                ItemInfoCast.check(info)
                val offset = updateAndReturnOffset(accumulatedOffset, item)
                // Each item ends at its running offset: sizes 50 then 30 give positions 0
                // (0-50+50) and 50 (0-30+80).
                item.position(0 - item.sizeWithSpacing + offset, layoutWidth, layoutHeight)
                if (animate) {
                    startAnimations(item, true)
                    throw NullPointerException()
                }
            }
        }
        // The descending sort reversed gives ascending index, so the prepended and appended groups
        // both run in index order.
        outgoingBefore.reverse()
        positionedItems.addAll(0, outgoingBefore)
        positionedItems.addAll(outgoingAfter)
        // The lists are reused rather than reallocated, so they must be emptied for the next call.
        incomingBefore.clear()
        incomingAfter.clear()
        outgoingBefore.clear()
        outgoingAfter.clear()
        movingAwayKeys.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun reset() {
        val itemInfoMap = activity as MutableScatterMap<Any?, Any?>
        if (itemInfoMap.isNotEmpty()) {
            itemInfoMap.forEachValue { info ->
                ItemInfoCast.check(info)
                throw NullPointerException()
            }
            itemInfoMap.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun startAnimations(item: MeasuredItem, isMovingAway: Boolean) {
        val info = (activity as MutableScatterMap<Any?, Any?>)[item.key]!!
        ItemInfoCast.check(info)
        throw NullPointerException()
    }

    companion object {
        /** Adds the item's size to the running offset and returns it, clamped at zero. */
        @JvmStatic
        fun updateAndReturnOffset(accumulatedOffset: IntArray, item: MeasuredItem): Int {
            // The stored total keeps negative values while only the return is clamped: sizes -10
            // then 30 store -10 and return 0, then store 20 and return 20.
            accumulatedOffset[0] += item.sizeWithSpacing
            return max(0, accumulatedOffset[0])
        }
    }
}
