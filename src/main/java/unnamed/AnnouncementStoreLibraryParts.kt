/*
 * Several unrelated roles share one class: the constructor sets kind, and first and second hold
 * that role's state, so each method only works on an object built for it and otherwise fails its
 * cast. Kind 6 gives access to a saved-state registry, under its lock and flags. Kind 0 pairs a
 * database with an insert adapter. Kind 3 wraps a lazily created target, and kind 5 runs a
 * target's cancel hook once. Kind 8 holds two insets values for toString. No constructor sets the
 * EditValue in first or the EditBuffer in second that applyEdits reads, so they must be assigned
 * before it is called.
 */
package unnamed

import android.os.Bundle
import android.view.WindowInsetsAnimation
import androidx.work.impl.WorkDatabase_Impl

/**
 * The parts of other libraries that R8 merged into AnnouncementStore, moved out of it so that the
 * app's announcement cache (kind 1) and request coalescing (kind 4) compile on their own:
 * WorkManager's WorkNameDao (kind 0, over WorkDatabase_Impl), SavedState's registry and its
 * recreation hook (kinds 6 and 3), a cancel handle (kind 5), Compose's WindowInsets animation
 * bounds (kind 8, toString) and text-input edit batches (applyEdits). The moved code is unchanged
 * except the class name.
 */
class AnnouncementStoreLibraryParts : CancelHandle {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(registry: StateRegistryCore) {
        kind = 6
        first = registry
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = WorkInsertAdapter(database, 3)
    }

    constructor(owner: LazyOwner, target: LazyTarget) {
        kind = 3
        first = owner
        second = LazyFactory.create(target)
    }

    constructor(target: CancelTarget) {
        kind = 5
        first = target
        // The flag starts at 0, meaning the target's onCancel has not run yet.
        second = AtomicFlag(0)
    }

    constructor(lower: InsetsValue, upper: InsetsValue) {
        kind = 8
        first = lower
        second = upper
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The platform bounds are converted here, so this kind-8 object holds the same InsetsValue
     * pair as one built from two values.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 8
        first = InsetsValue.fromPlatform(bounds.lowerBound)
        second = InsetsValue.fromPlatform(bounds.upperBound)
    }

    fun applyEdits(commands: List<EditOperation>): EditValue {
        var lastCommand: EditOperation? = null
        try {
            for (i in 0 until commands.size) {
                lastCommand = commands[i]
                lastCommand.applyTo(second as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val buffer = second as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + buffer.text.length() +
                    ", composition=" + buffer.composition() +
                    ", selection=" + TextSpan.format(SpanPacking.pack(buffer.selectionStart, buffer.selectionEnd)) + "):",
            )
            builder.append('\n')
            ListUtils.joinTo(commands, builder, LogLineFormatter(10, lastCommand, this), 60)
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = second as EditBuffer
        val text = StyledText(buffer.text.toString())
        val selection = SpanPacking.pack(buffer.selectionStart, buffer.selectionEnd)
        val span = TextSpan(selection)
        // The new selection keeps the previous value's direction. For example, buffer selection
        // 2..5 stays (2,5) when the old selection was not reversed, and becomes (5,2) when it was.
        val keptSpan = if (!TextSpan.isReversed((first as EditValue).selection)) span else null
        val finalSelection = keptSpan?.packed ?: SpanPacking.pack(TextSpan.end(selection), TextSpan.start(selection))
        val value = EditValue(text, finalSelection, buffer.composition())
        // The stored value becomes the baseline whose selection direction the next batch checks.
        first = value
        return value
    }

    fun consumeRestoredState(key: String): Bundle? {
        val registry = first as StateRegistryCore
        // Before the registry is restored, illegal state is reported and null is returned.
        if (registry.restored) {
            val restored = registry.restoredState ?: return null
            val bundle = if (restored.containsKey(key)) BundleReader.readBundle(key, restored) else null
            // The key is removed even when nothing was read for it, so a second call for the same
            // key returns null. Once the last key is gone, restoredState becomes null.
            restored.remove(key)
            if (restored.isEmpty) {
                registry.restoredState = null
            }
            return bundle
        }
        Checks.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    fun lazyValue(): LazyTarget = (second as LazyRef).getValue() as LazyTarget

    override fun cancel() {
        // compareAndSet(0, 1) succeeds only while the flag is still 0, and sets it to 1. So
        // onCancel runs only on the first call.
        if ((second as AtomicFlag).compareAndSet(0, 1)) {
            (first as CancelTarget).onCancel()
        }
    }

    fun getProvider(key: String): StateProvider? {
        val registry = first as StateRegistryCore
        // Holding the registry's lock keeps this scan consistent with registerProvider.
        synchronized(registry.lock) {
            for ((entryKey, provider) in registry.providers) {
                if (entryKey == key) {
                    return provider
                }
            }
            return null
        }
    }

    fun registerProvider(key: String, provider: StateProvider) {
        val registry = first as StateRegistryCore
        synchronized(registry.lock) {
            // A duplicate key throws, and the provider already registered stays in place.
            if (registry.providers.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            registry.providers.put(key, provider)
        }
    }

    fun runOnNextRecreation() {
        if ((first as StateRegistryCore).allowingSavingState) {
            // The tracker is created once and reused, so class names from repeated calls add up in
            // one tracker.
            val tracker = second as RecreationTracker?
            second = tracker ?: RecreationTracker(this)
            try {
                // The no-argument constructor is checked before the name is recorded, because the
                // class is later recreated through it.
                AutoRecreated::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException(
                    "Class " + AutoRecreated::class.java.simpleName +
                        " must have default constructor in order to be automatically recreated",
                    e,
                )
            }
            val current = second as RecreationTracker?
            if (current != null) {
                current.classNames.add(AutoRecreated::class.java.name)
            }
            return
        }
        // After state saving stops, no class can be added.
        Checks.illegalState("Can not perform this action after onSaveInstanceState")
    }

    override fun toString(): String {
        return when (kind) {
            8 -> "Bounds{lower=" + (first as InsetsValue) + " upper=" + (second as InsetsValue) + "}"
            else -> super.toString()
        }
    }
}
