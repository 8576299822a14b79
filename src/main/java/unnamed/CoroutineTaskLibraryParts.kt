/*
 * Runs several unrelated suspend-lambda bodies from one class, picked by caseId, which each
 * constructor fixes. h makes a fresh instance through o, which copies the captured values and puts
 * the incoming scope into state (cases 0 and 1) or arg2 (cases 4 and 5), then starts it with
 * q(ag2.a). q hands off to one runCase method, each a state machine: caseIndex says where to pick
 * up, the shared slots keep locals across a pause, and returning wy.COROUTINE_SUSPENDED ends the
 * call until q is entered again with the resumed value.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * The bodies R8 merged into CoroutineTask beside the app's deletion confirmation, moved out of it
 * so that case 3 compiles on its own: a channel loop launching Compose animations (case 0), a tags
 * screen's fetch that nothing of this app has (case 1: EncyclopediaRepository, TagsState,
 * TagsScreenState have no class, caller or backend endpoint), Room's InvalidationTracker flow
 * (case 2) and Compose's MutatorMutex mutate (cases 4 and 5). The code is as it was in
 * CoroutineTask, with the class renamed. The fields state, arg1..arg4 and receiver mean different
 * things in each case; caseIndex is the resume label.
 */
class CoroutineTaskLibraryParts : w52, ud0 {
    /**
     * Resume label of the running case; 0 means first entry, and each case accepts only the labels
     * it sets itself, reaching gh.h with the resume message on any other.
     */
    var caseIndex: Int = 0
    /**
     * Fixed per instance and copied by o into each fresh instance, so an instance never changes
     * which runCase q selects.
     */
    val caseId: Int
    /**
     * Holds the scope in cases 0 and 1 (case 1 clears it before fetching) and the database in case
     * 2; in cases 4 and 5 it holds the block at label 1 and the mutex at label 2.
     */
    var state: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null
    var arg4: Any? = null
    /**
     * Read-only last captured value: a c51 in cases 0 and 1, the results nn in case 2, the qd0
     * block in cases 4 and 5.
     */
    val receiver: Any?

    constructor(
        channel: pp,
        handler: v9,
        first: c51,
        second: c51,
        scope: ox
    ) : super(2, scope) {
        this.caseId = 0
        this.arg1 = channel
        this.arg2 = handler
        this.arg3 = first
        this.receiver = second
    }

    /**
     * Case 2 fills the state slot here with the database rather than through o, since this case
     * reads no scope.
     */
    constructor(
        database: WorkDatabase_Impl,
        observer: yl0,
        signals: nn,
        query: qm2,
        results: nn,
        scope: ox
    ) : super(2, scope) {
        this.caseId = 2
        this.state = database
        this.arg1 = observer
        this.arg2 = signals
        this.arg3 = query
        this.receiver = results
    }

    /**
     * Shared by cases 4 and 5: the caseId argument decides which, and o passes 4 or 5 explicitly
     * when copying.
     */
    constructor(
        target: Any?,
        block: qd0,
        scope: ox,
        caseId: Int
    ) : super(2, scope) {
        this.caseId = caseId
        this.arg3 = target
        this.receiver = block
    }

    /**
     * Case 1 keeps the list in arg4, which runCase1 reads only after the fetch to build the screen
     * state.
     */
    constructor(
        list: List<*>,
        repository: EncyclopediaRepository,
        query: String,
        tagsState: c51,
        scope: ox
    ) : super(2, scope) {
        this.caseId = 1
        this.arg4 = list
        this.arg1 = repository
        this.arg2 = query
        this.receiver = tagsState
    }

    /**
     * The scope arrives as a and is passed to o as its obj argument, so the new instance stores it
     * before q runs.
     */
    override fun h(a: Any?, b: Any?): Any? {
        val scope = a as vy
        return (o(b as ox, scope) as CoroutineTaskLibraryParts).q(ag2.a)
    }

    /**
     * Every branch builds a new instance from this one's captured slots, so each start gets its
     * own resume state instead of reusing this one's.
     */
    override fun o(continuation: ox, obj: Any?): ox {
        when (caseId) {
            0 -> {
                val coroutineTask = CoroutineTaskLibraryParts(
                    arg1 as pp,
                    arg2 as v9,
                    arg3 as c51,
                    receiver as c51,
                    continuation
                )
                coroutineTask.state = obj
                return coroutineTask
            }

            1 -> {
                val coroutineTask2 = CoroutineTaskLibraryParts(
                    arg4 as List<*>,
                    arg1 as EncyclopediaRepository,
                    arg2 as String,
                    receiver as c51,
                    continuation
                )
                coroutineTask2.state = obj
                return coroutineTask2
            }

            // No obj is stored here, because runCase2 never reads a scope.
            2 -> {
                return CoroutineTaskLibraryParts(
                    state as WorkDatabase_Impl,
                    arg1 as yl0,
                    arg2 as nn,
                    arg3 as qm2,
                    receiver as nn,
                    continuation
                )
            }

            4 -> {
                val coroutineTask3 = CoroutineTaskLibraryParts(
                    arg3 as m51, receiver as qd0, continuation, 4
                )
                coroutineTask3.arg2 = obj
                return coroutineTask3
            }

            else -> {
                // Any caseId other than 0, 1, 2 and 4 is copied as case 5.
                val coroutineTask4 = CoroutineTaskLibraryParts(
                    arg3 as n51, receiver as qd0, continuation, 5
                )
                coroutineTask4.arg2 = obj
                return coroutineTask4
            }
        }
    }

    /**
     * The dispatch matches o: any caseId not listed runs case 5.
     */
    override fun q(a: Any?): Any? {
        when (caseId) {
            0 -> return runCase0(a)
            1 -> return runCase1(a)
            2 -> return runCase2(a)
            4 -> return runCase4(a)
            else -> return runCase5(a)
        }
    }

    /**
     * Walks the channel pp; for each element it passes a c7 built from the element and the
     * captured v9 and two c51 values to de2.M with the scope, and returns ag2.a once iterator.b
     * gives false.
     */
    private fun runCase0(obj: Any?): Any? {
        val channel = arg1 as pp
        val suspended = wy.COROUTINE_SUSPENDED
        val label = caseIndex
        val scope: vy
        val iterator: kn
        var hasNext: Any?
        if (label != 0) {
            if (label != 1) {
                gh.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Resumed at label 1: the iterator and scope were saved in arg4 and state, and obj is
            // the value iterator.b resumed with.
            iterator = arg4 as kn
            scope = state as vy
            ls1.j(obj)
            hasNext = obj
        } else {
            ls1.j(obj)
            scope = state as vy
            iterator = channel.iterator()
            // Saved before the call, since iterator.b may pause and the next q call must find the
            // iterator and scope again at label 1.
            state = scope
            arg4 = iterator
            caseIndex = 1
            hasNext = iterator.b(this)
            if (hasNext === suspended) {
                return suspended
            }
        }
        // Stays in the loop as long as iterator.b returns without pausing; a pause leaves
        // caseIndex at 1 and the slots saved for the next entry.
        do {
            if (!(hasNext as Boolean)) {
                return ag2.a
            }
            val next = iterator.c()
            // A non-null zp.a result for channel.q() takes precedence over the element just taken
            // from the iterator.
            val pending = zp.a(channel.q())
            val element = pending ?: next
            de2.M(scope, null, null, c7(element, arg2 as v9, arg3 as c51, receiver as c51, null, 1), 3)
            state = scope
            arg4 = iterator
            caseIndex = 1
            hasNext = iterator.b(this)
        } while (hasNext !== suspended)
        return suspended
    }

    /**
     * Fetches tags for the query, turns a failure into a fixed error message, and sets the c51's
     * value to a TagsScreenState built from the outcome, the captured list and the repository's
     * selected tags and search query.
     */
    private fun runCase1(obj: Any?): Any? {
        val repository = arg1 as EncyclopediaRepository
        val suspended = wy.COROUTINE_SUSPENDED
        val label = caseIndex
        val tagsState: c51
        val result: Any?
        if (label != 0) {
            if (label != 1) {
                gh.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The c51 was moved to arg3 before the fetch paused; if ls1.j throws or the cast
            // fails, the throwable is wrapped by js1 just as a thrown fetch is.
            tagsState = arg3 as c51
            result = try {
                ls1.j(obj)
                obj as TagsState
            } catch (e: Throwable) {
                js1(e)
            }
        } else {
            ls1.j(obj)
            tagsState = receiver as c51
            val query = arg2 as String
            result = try {
                // state is cleared because the scope is not read again after the fetch starts.
                state = null
                arg3 = tagsState
                caseIndex = 1
                val fetched = repository.fetchTags(query, this)
                if (fetched === suspended) {
                    return suspended
                }
                fetched as TagsState
            } catch (e: Throwable) {
                js1(e)
            }
        }
        // Any result for which ks1.a is non-null is replaced by the error state; otherwise the
        // result is used as the TagsState.
        val tags = if (ks1.a(result) != null) {
            TagsState.Error("Не удалось связаться с сервером. Проверьте сеть и попробуйте снова.")
        } else {
            result
        }
        tagsState.value = TagsScreenState.from(
            tags as TagsState,
            arg4 as List<*>,
            repository.selectedTags(),
            repository.searchQuery()
        )
        return ag2.a
    }

    /**
     * Registers the observer with the database's tracker, then for each signal from the nn channel
     * calls the query and hands the value to the results nn; tracker.b gets the observer both when
     * the loop ends and when it throws.
     */
    private fun runCase2(obj: Any?): Any? {
        val observer = arg1 as yl0
        val tracker = (state as WorkDatabase_Impl).d
        val suspended = wy.COROUTINE_SUSPENDED
        val label = caseIndex
        if (label == 0) {
            ls1.j(obj)
            // Views are replaced by the tables they are built on
            val tables = observer.e as Array<String>
            // Lookups lowercase with Locale.US, so a table named Foo matches a view entry keyed
            // foo; e.g. tables Foo and bar, with foo mapped to a and b, contribute a, b and bar.
            val viewTables = tracker.c
            val resolved = vz1<String>()
            for (table in tables) {
                val locale = Locale.US
                val key = table.lowercase(locale)
                if (viewTables.containsKey(key)) {
                    val underlying = viewTables[table.lowercase(locale)]!!
                    resolved.addAll(underlying as Collection<String>)
                } else {
                    resolved.add(table)
                }
            }
            // zz1.d is applied to the resolved collection before it becomes an array, and the id
            // list is sized to that array.
            val resolvedTables = (zz1.d(resolved) as Collection<String>).toTypedArray()
            val ids = ArrayList<Int>(resolvedTables.size)
            var index = 0
            while (true) {
                if (index < resolvedTables.size) {
                    val table = resolvedTables[index]
                    // Names map to ids through the tracker's lowercase table map; a name with no
                    // id reaches gh.t with a message naming it.
                    val id = tracker.d[table.lowercase(Locale.US)] as Int?
                    if (id != null) {
                        ids.add(id)
                        index++
                        continue
                    }
                    gh.t("There is no table with name $table")
                } else {
                    val tableIds = qr.E0(ids)
                    val wrapper = lo0(observer, tableIds, resolvedTables)
                    // Under the lock of tracker.j: an existing entry's stored value is returned as
                    // is; otherwise a new ou1 node is appended at the tail f of the list (also the
                    // head e when empty), linked through g and h, and the count h grows by one.
                    val existing = synchronized(tracker.j) {
                        val observers = tracker.j
                        val entry = observers.a(observer)
                        var previous: Any? = null
                        if (entry != null) {
                            previous = entry.f
                        } else {
                            val added = ou1(observer, wrapper)
                            observers.h++
                            val last = observers.f
                            if (last == null) {
                                observers.e = added
                                observers.f = added
                            } else {
                                last.g = added
                                added.h = last
                                observers.f = added
                            }
                        }
                        previous as lo0?
                    }
                    // Counts are raised only on a first registration, so registering the same
                    // observer twice does not count its tables twice.
                    if (existing == null) {
                        val tableTracker = tracker.i
                        val idsCopy = Arrays.copyOf(tableIds, tableIds.size)
                        var needsSync = false
                        synchronized(tableTracker) {
                            for (id in idsCopy) {
                                val counts = tableTracker.b as LongArray
                                // A count going from 0 to 1 sets a to true and asks for a sync;
                                // e.g. counts 0 and 2 for ids 0 and 1 become 1 and 3, and only
                                // table 0 triggers it.
                                if (counts[id]++ == 0L) {
                                    tableTracker.a = true
                                    needsSync = true
                                }
                            }
                        }
                        if (needsSync) {
                            val database: WorkDatabase = tracker.a
                            val openDatabase = database.a
                            // The sync through tracker.d runs only when database.a exists and its
                            // handle is open.
                            if (openDatabase != null && openDatabase.e.isOpen()) {
                                tracker.d(database.h().m())
                            }
                        }
                    }
                }
                break
            }
        } else if (label != 1 && label != 2) {
            gh.h("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // Labels 1 and 2 skip the registration above and come straight here with the iterator
        // saved in arg4.
        try {
            val iterator: kn
            var hasNext: Any?
            if (label == 0) {
                iterator = kn(arg2 as nn)
                arg4 = iterator
                caseIndex = 1
                hasNext = iterator.b(this)
                if (hasNext === suspended) {
                    return suspended
                }
            } else if (label == 1) {
                iterator = arg4 as kn
                ls1.j(obj)
                hasNext = obj
            } else {
                // Resumed after results.c finished, so the loop asks the iterator for the next
                // signal.
                iterator = arg4 as kn
                ls1.j(obj)
                arg4 = iterator
                caseIndex = 1
                hasNext = iterator.b(this)
                if (hasNext === suspended) {
                    return suspended
                }
            }
            while (hasNext as Boolean) {
                // The signal's own value is not used; each signal only triggers a fresh query
                // call.
                iterator.c()
                val value = (arg3 as qm2).call()
                val results: iz1 = receiver as nn
                arg4 = iterator
                // Set to 2 before emitting so a pause in results.c resumes into the branch that
                // continues the loop.
                caseIndex = 2
                if (results.c(this, value) === suspended) {
                    return suspended
                }
                arg4 = iterator
                caseIndex = 1
                hasNext = iterator.b(this)
                if (hasNext === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // Runs before rethrowing so a failed or cancelled collection still gives the observer
            // to tracker.b.
            tracker.b(observer)
            throw e
        }
        tracker.b(observer)
        return ag2.a
    }

    /**
     * Runs the qd0 block under the m51 mutex: passes a j51 made from the Default priority and the
     * scope's f3.P job to m51.a, awaits the lock mutex.b, runs block.i, then clears the mutator
     * and calls lock.h(null) on every path.
     */
    private fun runCase4(obj: Any?): Any? {
        var mutex = arg3 as m51
        val suspended = wy.COROUTINE_SUSPENDED
        val label = caseIndex
        val lock: p51
        val mutator: j51
        val result: Any?
        if (label == 2) {
            mutex = state as m51
            lock = arg4 as p51
            mutator = arg2 as j51
            result = try {
                ls1.j(obj)
                obj
            } catch (e: Throwable) {
                // The inner throw is caught at once, so the mutator is cleared first and
                // lock.h(null) still runs before the same throwable propagates.
                try {
                    val current: AtomicReference<j51?> = mutex.a
                    // Loops while the CAS fails and the slot still holds this mutator; it stops
                    // once cleared or once another mutator has taken the slot.
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
                    throw e
                } catch (e2: Throwable) {
                    lock.h(null)
                    throw e2
                }
            }
        } else {
            val block: qd0
            if (label == 1) {
                mutex = arg1 as m51
                block = state as qd0
                lock = arg4 as p51
                mutator = arg2 as j51
                ls1.j(obj)
            } else if (label == 0) {
                ls1.j(obj)
                val scope = arg2 as vy
                val priority = g51.Default
                // The !! throws if f().k(f3.P) returns null.
                val job = scope.f().k(f3.P)!!
                mutator = j51(priority, job as ro0)
                // The mutator is handed to m51.a before the lock is awaited.
                m51.a(mutex, mutator)
                lock = mutex.b
                block = receiver as qd0
                arg2 = mutator
                arg4 = lock
                state = block
                arg1 = mutex
                caseIndex = 1
                // A pause here leaves caseIndex at 1; that branch restores mutex, block, lock and
                // mutator from arg1, state, arg4 and arg2.
                if (lock.e(this) === suspended) {
                    return suspended
                }
            } else {
                gh.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // arg1 is cleared and the mutex moved to state here, matching what the label 2 branch
            // reads.
            result = try {
                arg2 = mutator
                arg4 = lock
                state = mutex
                arg1 = null
                caseIndex = 2
                block.i(this)
            } catch (e: Throwable) {
                try {
                    val current: AtomicReference<j51?> = mutex.a
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
                    throw e
                } catch (e2: Throwable) {
                    lock.h(null)
                    throw e2
                }
            }
            if (result === suspended) {
                return suspended
            }
        }
        // Clears the current mutator unless another one has replaced it
        try {
            val current: AtomicReference<j51?> = mutex.a
            do {
                if (current.compareAndSet(mutator, null)) {
                    break
                }
            } while (current.get() === mutator)
        } catch (e: Throwable) {
            lock.h(null)
            throw e
        }
        // Reached on success, whether the block returned directly or through a label 2 resume; the
        // result is passed back unchanged.
        lock.h(null)
        return result
    }

    /**
     * Same flow as case 4 with an n51 mutex and a k51 mutator made from the scope's job only; the
     * mutator is set into mutex.a inline instead of through a helper.
     */
    private fun runCase5(obj: Any?): Any? {
        var mutex = arg3 as n51
        val suspended = wy.COROUTINE_SUSPENDED
        val label = caseIndex
        val lock: p51
        val mutator: k51
        val result: Any?
        if (label == 2) {
            mutex = state as n51
            lock = arg4 as p51
            mutator = arg2 as k51
            result = try {
                ls1.j(obj)
                obj
            } catch (e: Throwable) {
                try {
                    val current: AtomicReference<k51?> = mutex.a
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
                    throw e
                } catch (e2: Throwable) {
                    lock.h(null)
                    throw e2
                }
            }
        } else {
            val block: qd0
            if (label == 0) {
                ls1.j(obj)
                val job = (arg2 as vy).f().k(f3.P)!!
                mutator = k51(job as ro0)
                val current: AtomicReference<k51?> = mutex.a
                // Installs the new mutator and cancels the one it replaces
                outer@ while (true) {
                    // The outer loop rereads the current mutator whenever the inner CAS fails
                    // because another mutator got in first.
                    val previous = current.get()
                    if (previous != null) {
                        val priority = h51.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    do {
                        if (current.compareAndSet(previous, mutator)) {
                            if (previous != null) {
                                // Only a mutator actually replaced receives the i51 with "Mutation
                                // interrupted"; an empty slot takes the new mutator without it.
                                previous.a.a(i51("Mutation interrupted"))
                            }
                            break@outer
                        }
                    } while (current.get() === previous)
                }
                lock = mutex.b
                block = receiver as qd0
                arg2 = mutator
                arg4 = lock
                state = block
                arg1 = mutex
                caseIndex = 1
                // A pause here leaves caseIndex at 1; the label 1 branch restores mutex, block,
                // lock and mutator from arg1, state, arg4 and arg2.
                if (lock.e(this) === suspended) {
                    return suspended
                }
            } else if (label == 1) {
                mutex = arg1 as n51
                block = state as qd0
                lock = arg4 as p51
                mutator = arg2 as k51
                ls1.j(obj)
            } else {
                gh.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result = try {
                arg2 = mutator
                arg4 = lock
                state = mutex
                arg1 = null
                // Set to 2 before running the block so a pause in block.i resumes into the label 2
                // branch.
                caseIndex = 2
                block.i(this)
            } catch (e: Throwable) {
                try {
                    val current: AtomicReference<k51?> = mutex.a
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
                    throw e
                } catch (e2: Throwable) {
                    lock.h(null)
                    throw e2
                }
            }
            if (result === suspended) {
                return suspended
            }
        }
        // Clears the current mutator unless another one has replaced it
        try {
            val current: AtomicReference<k51?> = mutex.a
            do {
                if (current.compareAndSet(mutator, null)) {
                    break
                }
            } while (current.get() === mutator)
        } catch (e: Throwable) {
            lock.h(null)
            throw e
        }
        // lock.h(null) follows the clear step on success, as in case 4.
        lock.h(null)
        return result
    }
}
