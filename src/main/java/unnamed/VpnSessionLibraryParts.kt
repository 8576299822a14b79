/*
 * Bundles several unrelated jobs in one class: the four untyped fields mean different things
 * depending on which constructor built the object, and each method casts them to the types that
 * constructor stored. The forms are a model store with factory and extras, per-dimension vector
 * animation over Specs, an emoji metadata table read into a char array and a GlyphTree, input
 * handler registration with an InputDispatcher, timeouts posted on a Handler and tracked in a
 * lock-guarded map, SystemIdInfo rows in a WorkDatabase, and an atomic flag-and-counter pair. A
 * method called on an object from another constructor hits a ClassCastException or
 * NullPointerException.
 */
package unnamed

import android.database.Cursor
import android.graphics.Typeface
import android.net.Network
import android.net.VpnService
import android.os.Handler
import android.os.ParcelFileDescriptor

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import java.io.File
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import veltatro.Veltatro

/**
 * The parts of other libraries (vector animation, ViewModel store, emoji metadata, input
 * dispatch, WorkManager system ids) that R8 merged into VpnSessionManager, moved out of it so that
 * the VPN session manager compiles on its own.
 */
class VpnSessionLibraryParts : VectorAnimation, VectorMotion {
    /**
     * The meaning of these four fields depends on the constructor; service is the main
     * collaborator, engine, state and tunDescriptor its helpers or cached results.
     */
    var service: Any? = null
    var engine: Any? = null
    var state: Any? = null
    var tunDescriptor: Any? = null

    /**
     * The model-store form: the SyncToken stored in state is the lock that getOrCreateService
     * holds for its whole lookup-or-create.
     */
    constructor(store: ModelStore, factory: ModelFactory, extras: ModelExtras) {
        this.service = store
        this.engine = factory
        this.tunDescriptor = extras
        this.state = SyncToken(20)
    }

    /**
     * Sets only service and leaves the other three null, so this form suits only methods that read
     * service alone.
     */
    constructor(value: Any?) {
        this.service = value
    }

    /**
     * Kind 6 starts the flag false and the counter at 0 for isActive, but leaves tunDescriptor
     * null, so isActive stays false until tunDescriptor is assigned.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> {
                this.service = AtomicBoolean(false)
                this.engine = AtomicInteger(0)
            }
            else -> {
                this.tunDescriptor = BoundAction(9, this)
            }
        }
    }

    /**
     * The animation form: the compute methods cast service to Specs, and engine, state and
     * tunDescriptor start null until their result vectors are created lazily.
     */
    constructor(provider: SpecProvider) : this(Specs(10, provider))

    constructor(typeface: Typeface, metadata: MetadataTable) {
        this.state = typeface
        this.service = metadata
        this.tunDescriptor = GlyphTree(1024)
        // A zero offset means the list field is absent and the size stays 0. Otherwise the int at
        // start is a relative offset to the vector, whose first int is its length. For example,
        // position 100 and offset 8 read 20 at byte 108, so the length is read at byte 128.
        val listOffset = metadata.offsetOf(6)
        var listSize = 0
        if (listOffset != 0) {
            val start = metadata.position + listOffset
            val buffer = metadata.buffer as ByteBuffer
            listSize = buffer.getInt(start + buffer.getInt(start))
        }
        // Gives two chars per entry, because Character.toChars writes one char for a BMP codepoint
        // or a surrogate pair for a supplementary one at index*2.
        this.engine = CharArray(listSize * 2)
        var index = 0
        // Reads the same field as above, so count always equals listSize and every entry has its
        // two-char slot.
        val countOffset = metadata.offsetOf(6)
        var count = 0
        if (countOffset != 0) {
            val start = metadata.position + countOffset
            val buffer = metadata.buffer as ByteBuffer
            count = buffer.getInt(start + buffer.getInt(start))
        }
        while (index < count) {
            val entry = GlyphEntry(this, index)
            val table = entry.table()
            // Field 4 is a scalar read directly at position + offset, not through an indirect
            // vector; if it is absent, codepoint 0 is written.
            val idOffset = table.offsetOf(4)
            var codepoint = 0
            if (idOffset != 0) {
                codepoint = (table.buffer as ByteBuffer).getInt(idOffset + table.position)
            }
            Character.toChars(codepoint, engine as CharArray, index * 2)
            val lengthTable = entry.table()
            // Field 16 is a vector whose length is the number of codepoints in the sequence.
            val lengthOffset = lengthTable.offsetOf(16)
            var codepointLength = 0
            if (lengthOffset != 0) {
                val start = lengthTable.position + lengthOffset
                val buffer = lengthTable.buffer as ByteBuffer
                codepointLength = buffer.getInt(start + buffer.getInt(start))
            }
            // A missing or non-positive length goes to Checks.failArgument before any insertion
            // into the tree.
            if (codepointLength <= 0) {
                Checks.failArgument("invalid metadata codepoint length")
            }
            val tree = tunDescriptor as GlyphTree
            val endTable = entry.table()
            val endOffset = endTable.offsetOf(16)
            var endLength = 0
            if (endOffset != 0) {
                val start = endTable.position + endOffset
                val buffer = endTable.buffer as ByteBuffer
                endLength = buffer.getInt(start + buffer.getInt(start))
            }
            // The same length is read again, so a three-codepoint sequence is inserted over the
            // range 0 to 2.
            tree.insert(entry, 0, endLength - 1)
            index++
        }
    }

    constructor()

    companion object {
        @JvmStatic
        fun addHandler(manager: VpnSessionLibraryParts, handler: HandlerEntry) {
            if ((manager.tunDescriptor as LinkedHashSet<HandlerEntry>).add(handler)) {
                val dispatcher = manager.engine as InputDispatcher
                if (handler.owner == null) {
                    dispatcher.handlers.addFirst(handler)
                    handler.owner = manager
                    dispatcher.update()
                } else {
                    Errors.failWithParts("Handler '", handler, "' is already registered with a dispatcher")
                }
            }
        }
    }

    /**
     * The removal happens under the lock on tunDescriptor; the Handler callback is removed outside
     * it. Work that was never scheduled finds null and nothing else is done.
     */
    fun cancelTimeout(work: TrackedWork) {
        val task: Runnable?
        synchronized(tunDescriptor!!) {
            task = (state as LinkedHashMap<TrackedWork, Runnable>).remove(work)
        }
        if (task != null) {
            ((service as EngineHost).handle as Handler).removeCallbacks(task)
        }
    }

    /**
     * 5,400,000 ms is 90 minutes. The map entry is written under the same lock that cancelTimeout
     * takes, before the task is posted.
     */
    fun scheduleTimeout(work: TrackedWork) {
        val task = TimeoutTask(7, this, work)
        synchronized(tunDescriptor!!) {
            (state as LinkedHashMap<TrackedWork, Runnable>).put(work, task)
        }
        ((service as EngineHost).handle as Handler).postDelayed(task, 5_400_000L)
    }

    /**
     * Returns the longest per-dimension duration, so 200 ms and 350 ms give 350 ms; a
     * zero-dimension vector gives 0.
     */
    override fun computeDuration(initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): Long {
        var maxDuration = 0L
        for (i in 0 until initialValue.dimensions()) {
            maxDuration = Math.max(
                maxDuration,
                (service as Specs).forDimension(i).durationNanos(initialValue.component(i), targetValue.component(i), initialVelocity.component(i))
            )
        }
        return maxDuration
    }

    /**
     * Creates the vector in tunDescriptor on the first call only, then overwrites and returns that
     * same object on every call. Its dimension count drives the loop.
     */
    override fun computeVelocity(timeNanos: Long, initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector {
        if (tunDescriptor == null) {
            tunDescriptor = initialVelocity.newInstance()
        }
        val velocityVector = tunDescriptor as NumVector
        val sizeDimensions = velocityVector.dimensions()
        for (i in 0 until sizeDimensions) {
            val velocityVector2 = tunDescriptor as NumVector
            velocityVector2.update(
                (service as Specs).forDimension(i).velocityAt(
                    timeNanos,
                    initialValue.component(i),
                    targetValue.component(i),
                    initialVelocity.component(i)
                ),
                i
            )
        }
        return tunDescriptor as NumVector
    }

    /**
     * Works like computeVelocity but caches in engine; the shared result is overwritten by each
     * call.
     */
    override fun computeValue(timeNanos: Long, initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector {
        if (engine == null) {
            engine = initialValue.newInstance()
        }
        val valueVector = engine as NumVector
        val sizeDimensions = valueVector.dimensions()
        for (i in 0 until sizeDimensions) {
            val valueVector2 = engine as NumVector
            valueVector2.update(
                (service as Specs).forDimension(i).valueAt(
                    timeNanos,
                    initialValue.component(i),
                    targetValue.component(i),
                    initialVelocity.component(i)
                ),
                i
            )
        }
        return engine as NumVector
    }

    /**
     * Works like computeValue with no time argument, caching the result vector in state.
     */
    override fun computeEndVelocity(initialValue: NumVector, targetValue: NumVector, initialVelocity: NumVector): NumVector {
        if (state == null) {
            state = initialVelocity.newInstance()
        }
        val endVelocityVector = state as NumVector
        val sizeDimensions = endVelocityVector.dimensions()
        for (i in 0 until sizeDimensions) {
            val endVelocityVector2 = state as NumVector
            endVelocityVector2.update(
                (service as Specs).forDimension(i).endVelocity(initialValue.component(i), targetValue.component(i), initialVelocity.component(i)),
                i
            )
        }
        return state as NumVector
    }

    /**
     * state is the listener set: a listener is registered with the dispatcher at priority -1 only
     * the first time it is added.
     */
    fun addCallback(listener: InputListener) {
        if ((state as LinkedHashSet<InputListener>).add(listener)) {
            (engine as InputDispatcher).register(this, listener, -1)
        }
    }

    /**
     * Only priorities 0 and 1 are accepted; any other value, such as 2, goes to Errors.failWith
     * and nothing is registered.
     */
    fun addWithPriority(listener: RankedListener, priority: Int) {
        if (priority == 1 || priority == 0) {
            if ((state as LinkedHashSet<RankedListener>).add(listener)) {
                (engine as InputDispatcher).register(this, listener, priority)
            }
        } else {
            Errors.failWith("Unsupported priority value: $priority")
        }
    }

    /**
     * Acts only while the dispatcher's current priority is 0. It then claims the top handler for
     * priority -1. A null event claims it without calling onStart or emitting GestureStartedEvent.
     */
    fun requestStart(listener: InputListener, event: GestureEvent?) {
        val dispatcher = engine as InputDispatcher
        if (dispatcher.currentPriority == 0) {
            val entry = dispatcher.topHandler(-1)
            dispatcher.current = entry
            dispatcher.currentPriority = -1
            dispatcher.currentListener = listener
            if (event != null) {
                entry?.onStart(event)
                dispatcher.events.emit(null, GestureStartedEvent(event))
            }
        }
    }

    /**
     * Prefers the parent of the service node and falls back to the engine node only when there is
     * no parent; with neither, it returns PackedValue(0).
     */
    suspend fun awaitLongPair(first: Long, second: Long): PackedValue {
        var value = 0L
        if ((service as ScrollNode?)?.parentNode() == null) {
            val fallback = engine as ScrollNode?
            if (fallback != null) {
                value = fallback.deliverPair(first, second).packed
            }
        } else {
            val parent = (service as ScrollNode?)?.parentNode()
            if (parent != null) {
                value = parent.deliverPair(first, second).packed
            }
        }
        return PackedValue(value)
    }

    /**
     * Unlike awaitLongPair there is no fallback node: with no parent the result is PackedValue(0).
     */
    suspend fun awaitValue(amount: Long): PackedValue {
        val parent = (service as ScrollNode?)?.parentNode()
        val value = if (parent == null) {
            0L
        } else {
            parent.deliverSingle(amount).packed
        }
        return PackedValue(value)
    }

    fun post(runnable: Runnable) {
        (service as SerialRunner).execute(runnable)
    }

    /**
     * A null current scope goes to Checks.failState with the attach message instead of being
     * returned.
     */
    fun getNestedScope(): TaskScope {
        val source = tunDescriptor as ValueSource
        val scope = source.current() as TaskScope?
        if (scope != null) {
            return scope
        }
        Checks.failState("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }

    /**
     * The query has two parameters: the work spec id is bound as text at position 1 and the
     * generation as an int at position 2. Only the first row is read and null means no row. The
     * finally block closes the cursor and releases the query even when reading throws.
     */
    fun getSystemIdInfo(id: WorkKey): SystemIdRecord? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val acquire = SqlQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        acquire.bindText(workSpecId, 1)
        acquire.bindInt(2, generation)
        val wrappedDb: WorkDatabase = service as WorkDatabase_Impl
        wrappedDb.b()
        val workSpecId2: Cursor = wrappedDb.m(acquire)
        return try {
            val idx1 = RuntimeHelpers.columnIndex(workSpecId2, "work_spec_id")
            val idx2 = RuntimeHelpers.columnIndex(workSpecId2, "generation")
            val idx3 = RuntimeHelpers.columnIndex(workSpecId2, "system_id")
            if (workSpecId2.moveToFirst()) {
                val workSpecId3 = workSpecId2.getString(idx1)
                val generation2 = workSpecId2.getInt(idx2)
                val systemId = workSpecId2.getInt(idx3)
                SystemIdRecord(generation2, systemId, workSpecId3)
            } else null
        } finally {
            workSpecId2.close()
            acquire.release()
        }
    }

    /**
     * The writer's insert runs between c() and p(); if insert throws, p() is skipped, while k() in
     * the finally block still runs.
     */
    fun insertSystemIdInfo(record: SystemIdRecord) {
        val wrappedDb: WorkDatabase = service as WorkDatabase_Impl
        wrappedDb.b()
        wrappedDb.c()
        try {
            (engine as SystemIdWriter).insert(record)
            wrappedDb.p()
        } finally {
            wrappedDb.k()
        }
    }

    /**
     * Takes the fraction of the fling from elapsed milliseconds over the curve's duration, using 1
     * when the duration is 0; 150 ms of 300 gives 0.5. The factor 1000 turns per-millisecond
     * velocity into per-second. Every dimension uses the same specs.curve, and initialValue only
     * supplies the result vector's shape.
     */
    fun computeVelocityAt(timeNanos: Long, initialValue: NumVector, initialVelocity: NumVector): NumVector {
        if (tunDescriptor == null) {
            tunDescriptor = initialValue.newInstance()
        }
        val velocityVector = tunDescriptor as NumVector
        val sizeDimensions = velocityVector.dimensions()
        for (i in 0 until sizeDimensions) {
            val velocityVector2 = tunDescriptor as NumVector
            val specs = service as Specs
            val velocity = initialVelocity.component(i)
            val elapsedMillis = timeNanos / 1_000_000L
            val info = (specs.curve as FlingCurve).infoFor(velocity)
            val duration = info.duration
            val coefficient = SplineTable.at(if (duration > 0L) elapsedMillis.toFloat() / duration else 1.0f).velocityCoefficient
            velocityVector2.update(
                Math.signum(info.velocity) * coefficient * info.distance / duration * 1000.0f,
                i
            )
        }
        return tunDescriptor as NumVector
    }

    /**
     * Under the SyncToken lock, a stored entry is returned only if it matches the requested type.
     * Types listed in arityMap are checked by function arity, primitives are checked as their
     * boxed class, and a null entry never matches. Otherwise creation tries createForType, then
     * createWithExtras, then createDefault, each on AbstractMethodError. The extras are copied
     * with the key added. The replaced entry is cleared.
     */
    fun getOrCreateService(modelClass: TypeRef, key: String): Model {
        synchronized(state as SyncToken) {
            var serviceInstance = (service as ModelStore).entries[key]
            val classType = modelClass.javaType
            val wrapperById = TypeRef.arityMap[classType]
            val isInstance = if (wrapperById != null) {
                val wrapperClass = wrapperById as? Number
                wrapperClass?.let { RuntimeHelpers.isArityFunction(it.toInt(), serviceInstance) } ?: false
            } else {
                (if (classType.isPrimitive) ClassMapping.boxedClassOf(ClassRefs.of(classType)) else classType).isInstance(serviceInstance)
            }
            if (isInstance) {
                val qi = engine as ModelFactory
                if (qi is SavingFactory) {
                    qi.lifecycle?.let { Attachments.attach(serviceInstance!!, qi.registry, it) }
                }
                return serviceInstance!!
            }
            val extras = MutableModelExtras(tunDescriptor as ModelExtras)
            extras.values.put(ExtrasKeys.modelKey, key)
            val qi = engine as ModelFactory
            serviceInstance = try {
                qi.createForType(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    qi.createWithExtras(ClassMapping.javaClassOf(modelClass), extras)
                } catch (e2: AbstractMethodError) {
                    qi.createDefault(ClassMapping.javaClassOf(modelClass))
                }
            }
            val old = (service as ModelStore).entries.put(key, serviceInstance)
            old?.clear()
            return serviceInstance
        }
    }

    /**
     * True only when the flag is set, tunDescriptor is non-null and the counter equals i.
     */
    fun isActive(i: Int): Boolean =
        (service as AtomicBoolean).get() &&
            tunDescriptor != null &&
            (engine as AtomicInteger).get() == i

}
