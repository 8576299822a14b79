/*
 * Drives Android edge effects for a scrollable container, packing each size, position and velocity
 * into a Long: x or width in the high 32 bits and y or height in the low 32 bits, both stored as
 * float bits. Each pullLeft, pullRight, pullTop or pullBottom call sends a scroll delta to one
 * edge and reports how much of it counts as consumed. applyToFling first lets stretched edges take
 * velocity, then passes the rest to the caller's fling, and finally gives the unused velocity to
 * the edges and releases them. updateSize must record a non-zero size first, because pulls and
 * displacement divide by containerSize. Redraws are requested through redrawSignal.
 */
package unnamed

import android.content.Context
import android.os.Build

internal class OverscrollController(
    context: Context,
    val density: Density,
    color: Long,
    config: EdgeEffectConfig,
) {
    // Packed position; this value marks it as unspecified
    var pointerPosition: Long = 9205357640488583168L

    /**
     * The color is converted to an ARGB int here. Edges are created lazily through the getOrCreate
     * methods, so the side fields may still be null.
     */
    val edgeEffects: EdgeEffectState = EdgeEffectState(context, MathUtils.toArgb(color))

    /**
     * Its comparison lambda reports every pair of values as different, so repeated writes of Unit
     * are not merged into one.
     */
    val redrawSignal: MutableStateCell = MutableStateCell(Unit) { _, _ -> false }

    val invalidationEnabled: Boolean = true

    var scrollCycleInProgress: Boolean = false

    /**
     * Holds the packed width and height. A value of 0L means no size is known yet, and
     * applyToFling then skips all edge handling.
     */
    var containerSize: Long = 0L
    var pointerId: Long = -1L

    val effectModifier: EffectNode

    init {
        // The pointer's callback calls invalidateOverscroll, so its changes request a redraw.
        val pointer = Pointer(null, null) { invalidateOverscroll() }

        val overscroll: OverscrollEffectFactory
        // Below API 31 the factory also receives config. From API 31 on it is built only from the
        // pointer, this controller and the effects.
        if (Build.VERSION.SDK_INT >= 31) {
            overscroll = OverscrollEffectFactory(pointer, this, edgeEffects)
        } else {
            overscroll = OverscrollEffectFactory(pointer, this, edgeEffects, config)
        }
        effectModifier = overscroll
    }

    /**
     * Calls onRelease on each edge that exists, and requests a single redraw if any released edge
     * is still not finished. Edges that were never created are skipped.
     */
    fun releaseEdges() {
        val state = edgeEffects
        var animating: Boolean
        val top = state.topEffect
        if (top != null) {
            top.onRelease()
            if (!top.isFinished) {
                animating = true
            } else {
                animating = false
            }
        } else {
            animating = false
        }

        val bottom = state.bottomEffect
        if (bottom != null) {
            bottom.onRelease()
            // Once animating becomes true it stays true. It remains false only when this edge and
            // every earlier existing edge are finished.
            if (bottom.isFinished && !animating) {
                animating = false
            } else {
                animating = true
            }
        }

        val left = state.leftEffect
        if (left != null) {
            left.onRelease()
            if (left.isFinished && !animating) {
                animating = false
            } else {
                animating = true
            }
        }

        val right = state.rightEffect
        if (right != null) {
            right.onRelease()
            if (right.isFinished && !animating) {
                animating = false
            } else {
                animating = true
            }
        }

        if (animating) {
            invalidateOverscroll()
        }
    }

    /**
     * Splits a fling velocity three ways: what stretched edges take, what performFling consumes,
     * and a leftover that the edges absorb as a glow or stretch.
     */
    suspend fun applyToFling(velocity: Long, performFling: FlingHandler) {
        val state = edgeEffects
        // With no size there is nothing to stretch, so the whole velocity goes to the fling, and
        // nothing is absorbed or released.
        if (SizeUtils.isEmpty(containerSize)) {
            performFling(velocity)
            return
        }
        // On each axis only an edge that is already stretched takes velocity, and only velocity
        // moving toward it: left for x < 0, right for x > 0, top for y < 0, bottom for y > 0. For
        // right and bottom both the input and the output are negated, so absorbedVelocity is
        // always given a negative component.
        val consumed = Size2.pack(
            if (EdgeEffectState.isStretched(state.leftEffect) && Velocity2D.xOf(velocity) < 0f) {
                FlingMath.absorbedVelocity(
                    state.getOrCreateLeftEffect(),
                    Velocity2D.xOf(velocity),
                    Float.fromBits((containerSize shr 32).toInt()),
                    density,
                )
            } else if (EdgeEffectState.isStretched(state.rightEffect) && Velocity2D.xOf(velocity) > 0f) {
                -FlingMath.absorbedVelocity(
                    state.getOrCreateRightEffect(),
                    -Velocity2D.xOf(velocity),
                    Float.fromBits((containerSize shr 32).toInt()),
                    density,
                )
            } else {
                0f
            },
            if (EdgeEffectState.isStretched(state.topEffect) && Velocity2D.yOf(velocity) < 0f) {
                FlingMath.absorbedVelocity(
                    state.getOrCreateTopEffect(),
                    Velocity2D.yOf(velocity),
                    Float.fromBits((containerSize and 0xffffffffL).toInt()),
                    density,
                )
            } else if (EdgeEffectState.isStretched(state.bottomEffect) && Velocity2D.yOf(velocity) > 0f) {
                -FlingMath.absorbedVelocity(
                    state.getOrCreateBottomEffect(),
                    -Velocity2D.yOf(velocity),
                    Float.fromBits((containerSize and 0xffffffffL).toInt()),
                    density,
                )
            } else {
                0f
            },
        )
        // A non-zero consumed value means an edge changed, so a redraw is requested.
        if (consumed != 0L) {
            invalidateOverscroll()
        }
        // performFling returns the velocity it consumed, so leftover is the part of the remaining
        // velocity that the scroll could not use.
        val remaining = Velocity2D.minus(velocity, consumed)
        val leftover = Velocity2D.minus(remaining, performFling(remaining).packedValue)
        scrollCycleInProgress = false
        // Positive leftover x goes to the left edge and negative leftover x to the right edge,
        // always as a positive rounded integer. For example, 37.6 gives onAbsorb(38) on the left
        // edge, and -37.6 gives -(-38) = 38 on the right edge.
        if (Velocity2D.xOf(leftover) > 0f) {
            val canvas = state.getOrCreateLeftEffect()
            val ps = MathUtils.roundToInt(Velocity2D.xOf(leftover))
            // Below API 31 only an edge whose previous animation has finished receives onAbsorb.
            if (Build.VERSION.SDK_INT >= 31) {
                canvas.onAbsorb(ps)
            } else if (canvas.isFinished) {
                canvas.onAbsorb(ps)
            }
        } else if (Velocity2D.xOf(leftover) < 0f) {
            val canvas = state.getOrCreateRightEffect()
            val ps = -MathUtils.roundToInt(Velocity2D.xOf(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                canvas.onAbsorb(ps)
            } else if (canvas.isFinished) {
                canvas.onAbsorb(ps)
            }
        }
        if (Velocity2D.yOf(leftover) > 0f) {
            val canvas = state.getOrCreateTopEffect()
            val ps = MathUtils.roundToInt(Velocity2D.yOf(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                canvas.onAbsorb(ps)
            } else if (canvas.isFinished) {
                canvas.onAbsorb(ps)
            }
        } else if (Velocity2D.yOf(leftover) < 0f) {
            val canvas = state.getOrCreateBottomEffect()
            val ps = -MathUtils.roundToInt(Velocity2D.yOf(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                canvas.onAbsorb(ps)
            } else if (canvas.isFinished) {
                canvas.onAbsorb(ps)
            }
        }
        // Releasing after absorbing lets the edges settle, and requests a redraw if any edge is
        // still animating.
        releaseEdges()
    }

    /** Returns the relative position on the screen where effects should be drawn from */
    fun displacement(): Long {
        var position = pointerPosition
        // The sign bit of each half is masked off before the comparison, so the marker matches
        // whichever sign each coordinate carries.
        if ((0x7fffffff7fffffffL and position) == 9205357640488583168L) {
            position = Size2.center(containerSize)
        }
        // Each coordinate becomes a fraction of the container size. For example, a pointer at
        // (150, 900) in a 300 × 1200 container gives (0.5, 0.75), and the marker gives the centre,
        // (0.5, 0.5).
        val x = Float.fromBits((position shr 32).toInt()) / Float.fromBits((containerSize shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt()) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
    }

    fun invalidateOverscroll() {
        if (invalidationEnabled) {
            // invalidationEnabled is always true, so every call writes the signal.
            redrawSignal.value = Unit
        }
    }

    /**
     * Sends the y part of delta, taken as a fraction of the height, to the bottom edge in negated
     * form, anchored at the mirrored position 1 - x. Below API 31, arg keeps the value -pull. For
     * example, with height 1000 and deltaY -50, pull is -0.05, arg is 0.05, and the result is 1000
     * × -0.05 = -50.
     */
    fun pullBottom(delta: Long): Float {
        val displacementX = Float.fromBits((displacement() shr 32).toInt())
        val deltaY = (delta and 0xffffffffL).toInt()
        val pull = Float.fromBits(deltaY) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val canvas = edgeEffects.getOrCreateBottomEffect()
        var arg = -pull
        val arg3 = 1f - displacementX
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            arg = EdgeEffectApi31.onPullDistance(canvas, arg, arg3)
        } else {
            canvas.onPull(arg, arg3)
        }
        val consumed = Float.fromBits((containerSize and 0xffffffffL).toInt()) * -arg
        // Below API 31 the distance is treated as 0, so the scaled value is always returned. From
        // API 31 on, a bottom edge that still has stretch after the pull returns the original
        // deltaY unchanged.
        if ((if (sdk >= 31) EdgeEffectApi31.getDistance(canvas) else 0f) == 0f) {
            return consumed
        }
        return Float.fromBits(deltaY)
    }

    /**
     * Works like pullBottom on the x axis for the left edge, but without negation and anchored at
     * 1 - y.
     */
    fun pullLeft(delta: Long): Float {
        val displacementY = Float.fromBits((displacement() and 0xffffffffL).toInt())
        val deltaX = (delta shr 32).toInt()
        var pull = Float.fromBits(deltaX) / Float.fromBits((containerSize shr 32).toInt())
        val canvas = edgeEffects.getOrCreateLeftEffect()
        val arg3 = 1f - displacementY
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            pull = EdgeEffectApi31.onPullDistance(canvas, pull, arg3)
        } else {
            canvas.onPull(pull, arg3)
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * pull
        if ((if (sdk >= 31) EdgeEffectApi31.getDistance(canvas) else 0f) == 0f) {
            return consumed
        }
        return Float.fromBits(deltaX)
    }

    /**
     * Negates the fraction like pullBottom, but anchors at y without mirroring.
     */
    fun pullRight(delta: Long): Float {
        val displacementY = Float.fromBits((displacement() and 0xffffffffL).toInt())
        val deltaX = (delta shr 32).toInt()
        val pull = Float.fromBits(deltaX) / Float.fromBits((containerSize shr 32).toInt())
        val canvas = edgeEffects.getOrCreateRightEffect()
        var arg = -pull
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            arg = EdgeEffectApi31.onPullDistance(canvas, arg, displacementY)
        } else {
            canvas.onPull(arg, displacementY)
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * -arg
        if ((if (sdk >= 31) EdgeEffectApi31.getDistance(canvas) else 0f) == 0f) {
            return consumed
        }
        return Float.fromBits(deltaX)
    }

    /**
     * Works like pullLeft on the y axis, with no negation, anchored at x.
     */
    fun pullTop(delta: Long): Float {
        val displacementX = Float.fromBits((displacement() shr 32).toInt())
        val deltaY = (delta and 0xffffffffL).toInt()
        var pull = Float.fromBits(deltaY) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val canvas = edgeEffects.getOrCreateTopEffect()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            pull = EdgeEffectApi31.onPullDistance(canvas, pull, displacementX)
        } else {
            canvas.onPull(pull, displacementX)
        }
        val consumed = Float.fromBits((containerSize and 0xffffffffL).toInt()) * pull
        if ((if (sdk >= 31) EdgeEffectApi31.getDistance(canvas) else 0f) == 0f) {
            return consumed
        }
        return Float.fromBits(deltaY)
    }

    /**
     * Stores the new size and, when it changed, gives each existing effect integer dimensions.
     */
    fun updateSize(size: Long) {
        val wasEmpty = SizeUtils.areEqual(containerSize, 0L)
        val unchanged = SizeUtils.areEqual(size, containerSize)
        containerSize = size
        if (!unchanged) {
            // Float dimensions are rounded to whole numbers. For example, 300.4 × 599.6 becomes
            // width 300 and height 600.
            val width = MathUtils.roundToInt(Float.fromBits((size shr 32).toInt()))
            val l2 = (MathUtils.roundToInt(Float.fromBits((size and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (width.toLong() shl 32)
            val state = edgeEffects
            state.size = l2
            state.topEffect?.setSize((l2 shr 32).toInt(), (l2 and 0xffffffffL).toInt())
            state.bottomEffect?.setSize((l2 shr 32).toInt(), (l2 and 0xffffffffL).toInt())
            // Left and right effects, including the negation variants, receive (height, width),
            // the reverse of top and bottom. With the example above, top gets (300, 600) and left
            // gets (600, 300).
            state.leftEffect?.setSize((l2 and 0xffffffffL).toInt(), (l2 shr 32).toInt())
            state.rightEffect?.setSize((l2 and 0xffffffffL).toInt(), (l2 shr 32).toInt())
            state.topEffectNegation?.setSize((l2 shr 32).toInt(), (l2 and 0xffffffffL).toInt())
            state.bottomEffectNegation?.setSize((l2 shr 32).toInt(), (l2 and 0xffffffffL).toInt())
            state.leftEffectNegation?.setSize((l2 and 0xffffffffL).toInt(), (l2 shr 32).toInt())
            state.rightEffectNegation?.setSize((l2 and 0xffffffffL).toInt(), (l2 shr 32).toInt())
        }
        // Edges are released only when a container that already had a size is resized, not when it
        // first receives one.
        if (!wasEmpty && !unchanged) {
            releaseEdges()
        }
    }
}
