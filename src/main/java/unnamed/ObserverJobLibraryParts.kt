/*
 * Two suspend lambdas share one class and are chosen by kind. The constructor stores the
 * arguments. create copies them into a new instance for each completion, and invoke runs that
 * copy's invokeSuspend. invokeSuspend is a state machine on label. Before each suspending call it
 * saves its locals into saved, receiver, resolver and uri, sets label and returns
 * COROUTINE_SUSPENDED; on resumption it reloads them from there. Kind 1 holds the registry's lock
 * while it conditionally removes a key, and kind 2 keeps a content observer registered while it
 * loops over signals, emitting the global animator duration scale each time.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import java.util.LinkedHashMap

/**
 * The roles of other libraries that R8 merged into ObserverJob, moved out of it so that its app
 * kind (0, the code login) compiles on its own: 1 removes a registry entry under its lock
 * (EntryRegistry, AsyncLock), 2 emits the animator duration scale whenever the observed setting
 * changes (Compose's motion duration scale). The code is as it was in ObserverJob, with the class
 * renamed and kind 0 left there.
 */
class ObserverJobLibraryParts : SuspendLambdaBase, Block2 {
    /**
     * Resume point: 0 before the first run, 1 after waiting on the lock (kind 1) or on hasNext
     * (kind 2), and 2 after an emit (kind 2). Any other value fails.
     */
    @JvmField
    var label: Int = 0

    /**
     * Across a suspension this holds the AsyncLock in kind 1 and the SignalIterator in kind 2.
     */
    @JvmField
    var saved: Any? = null

    /**
     * In kind 2 this is the ValueCollector that create stores. In kind 1 it holds the RegistryKey
     * while waiting for the lock.
     */
    @JvmField
    var receiver: Any? = null

    @JvmField
    val kind: Int

    /**
     * This is the ContentResolver in kind 2. Kind 1 reuses it for the EntryRegistry while
     * suspended.
     */
    @JvmField
    var resolver: Any? = null

    /**
     * This is the observed setting's Uri in kind 2. Kind 1 reuses it for the RegistryEntry while
     * suspended.
     */
    @JvmField
    var uri: Any? = null

    /**
     * service, callback and contextArg are read again by create for every new instance: registry,
     * key and entry in kind 1; observer, signals and app context in kind 2.
     */
    @JvmField
    val service: Any?

    @JvmField
    val callback: Any?

    // Named contextArg: the real ContinuationImpl base already has a context property.
    @JvmField
    val contextArg: Any?

    constructor(registry: EntryRegistry, key: RegistryKey, entry: RegistryEntry, completion: Completion?) : super(2, completion) {
        this.kind = 1
        this.service = registry
        this.callback = key
        this.contextArg = entry
    }

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ScaleObserver,
        signals: SignalChannel,
        appContext: Context,
        completion: Completion?
    ) : super(2, completion) {
        this.kind = 2
        this.resolver = resolver
        this.uri = uri
        this.service = observer
        this.callback = signals
        this.contextArg = appContext
    }

    /**
     * Each call runs a fresh copy made by create, so label and saved state are never shared
     * between runs. Done.value is passed as step 0's result.
     */
    override fun invoke(input: Any?, completion: Any?): Any? {
        val unit = Done.value
        return when (kind) {
            1 -> {
                val taskScope = input as TaskScope
                (create(completion as Completion, taskScope) as ObserverJobLibraryParts).invokeSuspend(unit)
            }
            else -> {
                val collector = input as ValueCollector
                (create(completion as Completion, collector) as ObserverJobLibraryParts).invokeSuspend(unit)
            }
        }
    }

    override fun create(completion: Completion, input: Any?): Completion {
        return when (kind) {
            1 -> ObserverJobLibraryParts(service as EntryRegistry, callback as RegistryKey, contextArg as RegistryEntry, completion)
            else -> {
                val job = ObserverJobLibraryParts(
                    resolver as ContentResolver,
                    uri as Uri,
                    service as ScaleObserver,
                    callback as SignalChannel,
                    contextArg as Context,
                    completion
                )
                // Only kind 2 keeps invoke's input (the collector); kind 1 ignores its TaskScope.
                job.receiver = input
                job
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Done.value
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        when (kind) {
            1 -> {
                val entry: RegistryEntry
                val key: RegistryKey
                val registry: EntryRegistry
                val lock: AsyncLock
                // Step 1 means lock.lock suspended and has now resumed. The locals come back from
                // the fields they were saved in, and throwIfFailure rethrows a failed wait.
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    entry = uri as RegistryEntry
                    key = receiver as RegistryKey
                    registry = resolver as EntryRegistry
                    lock = saved as AsyncLock
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    registry = service as EntryRegistry
                    lock = registry.lock as AsyncLock
                    key = callback as RegistryKey
                    entry = contextArg as RegistryEntry
                    // These are saved before lock so that a suspended lock call can resume at step
                    // 1 with them.
                    saved = lock
                    resolver = registry
                    receiver = key
                    uri = entry
                    label = 1
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                // The map is compared by identity, so a different entry registered under the same
                // key is kept. The finally block releases the lock even if the map access throws.
                try {
                    // Only drop the mapping if it still points at this entry
                    if ((registry.entries as LinkedHashMap<Any?, Any?>)[key] === entry) {
                        (registry.entries as LinkedHashMap<Any?, Any?>).remove(key)
                    }
                } finally {
                    lock.unlock(null)
                }
                return unit
            }
            else -> {
                val observer = service as ScaleObserver
                val contentResolver = resolver as ContentResolver
                val iterator: SignalIterator
                val collector: ValueCollector
                when (step) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        collector = receiver as ValueCollector
                        // The observer is registered before the iterator is made. If making the
                        // iterator throws, the observer is removed before the error propagates.
                        contentResolver.registerContentObserver(uri as Uri, false, observer)
                        iterator = try {
                            SignalIterator(callback as SignalChannel)
                        } catch (e: Throwable) {
                            contentResolver.unregisterContentObserver(observer)
                            throw e
                        }
                    }
                    // Steps 1 and 2 resume after hasNext or emit. Registration is not repeated;
                    // the iterator and collector come back from saved and receiver.
                    1, 2 -> {
                        iterator = saved as SignalIterator
                        collector = receiver as ValueCollector
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The observer stays registered while suspended and is removed once the loop ends or fails
                try {
                    // At step 1, result carries the answer of the suspended hasNext. At steps 0
                    // and 2, hasNext is asked anew, after step 2 first checks the emit's result.
                    var hasNext: Any?
                    if (step == 1) {
                        ResultChecks.throwIfFailure(result)
                        hasNext = result
                    } else {
                        if (step == 2) {
                            ResultChecks.throwIfFailure(result)
                        }
                        receiver = collector
                        saved = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) return suspended
                    }
                    while (hasNext as Boolean) {
                        // The signal's value is not used: each signal only triggers a fresh read
                        // of the setting.
                        iterator.next()
                        val appContext = contextArg as Context
                        val scaleState = ScaleDefaults.current
                        // The 1.0f default applies when the setting is absent, so a device with no
                        // stored value emits 1.0.
                        val scale = Settings.Global.getFloat(
                            appContext.contentResolver,
                            "animator_duration_scale",
                            1.0f
                        )
                        // These fields are set before each suspending call so that resuming at
                        // label 2 or 1 finds the collector and iterator again.
                        receiver = collector
                        saved = iterator
                        label = 2
                        if (collector.emit(scale, this) === suspended) return suspended
                        receiver = collector
                        saved = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    contentResolver.unregisterContentObserver(observer)
                    throw e
                }
                contentResolver.unregisterContentObserver(observer)
                return unit
            }
        }
    }
}
