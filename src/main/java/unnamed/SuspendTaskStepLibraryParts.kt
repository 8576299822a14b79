/*
 * Runs many different suspend lambdas through one class, choosing the body by variant. invoke
 * checks the type of its argument, then calls create. create builds a fresh instance with the same
 * variant and copies the captured fields into it; some variants also store invoke's argument in
 * first. invokeSuspend then runs that body from label 0. Each body is a state machine: it sets
 * label before any call that may suspend and returns COROUTINE_SUSPENDED if the call suspends. A
 * later resume passes the outcome as result; the branch for the current label rethrows a failure
 * or carries on. A label with no branch throws an illegal-state error.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import java.time.Instant
import java.util.concurrent.CancellationException
import online.bravarix.mycoopvpn.MainActivity

/**
 * Every body throws with this message when invokeSuspend meets a label that it has no branch for.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

// One class backs many suspend lambdas; [variant] selects the body, [label] is the resume point.
/**
 * The roles of other libraries that R8 merged into SuspendTaskStep, moved out of it so that the
 * app's variants compile on their own: Compose interaction emits (0, 9), bring-into-view (5), a
 * channel flow's producer (6), gesture and pointer scopes (7, 8, 19, 20, 22), the snapshot apply
 * loop (10), a future's completer (11), a network constraint's flow (16), shared flow collection
 * (17), lifecycle's repeatOnLifecycle (18, with the app's effect 1 that is built on it and that
 * nothing creates), a snapshotFlow into an animatable (21, ContentLambda's), a join then block
 * (23), a guarded task with hooks (24), WorkManager's constraint tracking (25) and its coroutine
 * worker start (every other variant). The code is as it was in SuspendTaskStep, with the class
 * renamed and the app's variants (2 to 4, 12 to 15) left there.
 */
class SuspendTaskStepLibraryParts : SuspendLambdaBase, TwoArgFunction {
  /**
   * Starts at 0 on each instance that create builds, and is set just before a call that may
   * suspend, so that a resume picks the branch after that call. Bodies with several suspension
   * points, such as 23 and 24 and the final else body, use labels up to 2 or 4.
   */
  @JvmField var label: Int = 0
  /**
   * Fixed at construction. create passes the same number on for each variant it lists; any other
   * number, for example 3, produces an instance with variant 26, which the else body of
   * invokeSuspend runs.
   */
  @JvmField val variant: Int
  /**
   * Holds a captured value, or invoke's argument when create stores it. Some bodies also use it to
   * keep a value across a suspension: variant 10 keeps the channel handle, 23 keeps the scope and
   * 24 keeps a failure to rethrow.
   */
  @JvmField var first: Any? = null
  /**
   * Mutable because variant 10 stores its channel iterator here while it is suspended; elsewhere
   * it is the second captured value.
   */
  @JvmField var second: Any? = null
  /**
   * The one captured value that every constructor sets; create reads it as the value passed on to
   * the new instance.
   */
  @JvmField val third: Any?

  constructor(second: Any?, third: Any?, completion: ContinuationRef?, variant: Int) : super(2, completion) {
    // This form leaves first null; the variants that create builds with it store invoke's argument
    // in first right after construction.
    this.variant = variant
    this.second = second
    this.third = third
  }

  /**
   * Leaves first and second null; variant 10 uses this form because its body starts from third
   * alone.
   */
  constructor(third: Any?, completion: ContinuationRef?, variant: Int) : super(2, completion) {
    this.variant = variant
    this.third = third
  }

  /**
   * Sets all three captured fields; variants 0, 1, 5, 8, 9, 22, 25 and 26 are built this way and
   * ignore create's value argument.
   */
  constructor(first: Any?, second: Any?, third: Any?, completion: ContinuationRef?, variant: Int) : super(2, completion) {
    this.variant = variant
    this.first = first
    this.second = second
    this.third = third
  }

  /**
   * The cast checks only the type; a null argument passes because every cast is to a nullable
   * type. The fresh instance from create starts its body at label 0 with Unit as the result, so
   * this call runs the body up to its first suspension or to its end.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    val unit = UnitValue.INSTANCE
    when (variant) {
      7, 20 -> {
        val scope = value as PointerScope?
        return (create(completion as ContinuationRef?, scope) as SuspendTaskStepLibraryParts).invokeSuspend(unit)
      }
      16 -> {
        val producer = value as ProducerCoroutine?
        return (create(completion as ContinuationRef?, producer) as SuspendTaskStepLibraryParts).invokeSuspend(unit)
      }
      19 -> {
        val scope = value as GestureScope?
        return (create(completion as ContinuationRef?, scope) as SuspendTaskStepLibraryParts).invokeSuspend(unit)
      }
      else -> {
        val scope = value as CoroutineScopeHandle?
        return (create(completion as ContinuationRef?, scope) as SuspendTaskStepLibraryParts).invokeSuspend(unit)
      }
    }
  }

  /**
   * Never reuses this instance: each call returns a new one, so one lambda can be started more
   * than once without sharing label or slot state. The casts make sure each captured field has the
   * type its body expects; a mismatch throws ClassCastException here rather than later.
   */
  override fun create(completion: ContinuationRef?, value: Any?): ContinuationRef {
    val captured = third
    when (variant) {
      1 -> return SuspendTaskStepLibraryParts(first as LifecycleHolder?, second as MutableValueHolder?, captured as SingleArgFunction?, completion, 1)
      0 -> return SuspendTaskStepLibraryParts(first as InteractionEmitter?, second as PressSignal?, captured as CompletionCallback?, completion, 0)
      5 -> return SuspendTaskStepLibraryParts(first as BringIntoViewNode?, second as LayoutHandle?, captured as BoundsCallback?, completion, 5)
      // Variants 6, 7, 11, 16 to 21 and 23 keep invoke's argument, usually a scope, in first; the
      // two-field constructor has no parameter for it.
      6 -> {
        val step = SuspendTaskStepLibraryParts(second as FlowCollectorLike?, captured as ChannelFlowBase?, completion, 6)
        step.first = value
        return step
      }
      7 -> {
        val step = SuspendTaskStepLibraryParts(second as GestureController?, captured as TwoArgFunction?, completion, 7)
        step.first = value
        return step
      }
      8 -> return SuspendTaskStepLibraryParts(first as GestureController?, second as LockPriority?, captured as TwoArgFunction?, completion, 8)
      9 -> return SuspendTaskStepLibraryParts(first as InteractionEmitter?, second as FocusSignal?, captured as CompletionCallback?, completion, 9)
      10 -> return SuspendTaskStepLibraryParts(captured as BufferedChannel?, completion, 10)
      11 -> {
        val step = SuspendTaskStepLibraryParts(second as TwoArgFunction?, captured as FutureCompleter?, completion, 11)
        step.first = value
        return step
      }
      16 -> {
        val step = SuspendTaskStepLibraryParts(second as NetworkConstraint?, captured as NetworkStateSource?, completion, 16)
        step.first = value
        return step
      }
      17 -> {
        val step = SuspendTaskStepLibraryParts(second as SharedFlowSource?, captured as CollectorSink?, completion, 17)
        step.first = value
        return step
      }
      18 -> {
        val step = SuspendTaskStepLibraryParts(second as LifecycleTracker?, captured as SuspendBlockStep?, completion, 18)
        step.first = value
        return step
      }
      19 -> {
        val step = SuspendTaskStepLibraryParts(second as EventSource?, captured as GestureSession?, completion, 19)
        step.first = value
        return step
      }
      20 -> {
        val step = SuspendTaskStepLibraryParts(second as GestureSession?, captured as TwoArgFunction?, completion, 20)
        step.first = value
        return step
      }
      21 -> {
        val step = SuspendTaskStepLibraryParts(second as ValueHolder<*>?, captured as ValueConsumer?, completion, 21)
        step.first = value
        return step
      }
      22 -> return SuspendTaskStepLibraryParts(first as PressHandlerStep?, second as PressScope?, captured as PointerPosition?, completion, 22)
      23 -> {
        val step = SuspendTaskStepLibraryParts(second as JobLike?, captured as TwoArgFunction?, completion, 23)
        step.first = value
        return step
      }
      24 -> return SuspendTaskStepLibraryParts(second as GuardedTask?, captured as TaskBody?, completion, 24)
      25 -> return SuspendTaskStepLibraryParts(first as ConstraintControllerSet?, second as WorkSpecRecord?, captured as ConstraintListener?, completion, 25)
      else -> return SuspendTaskStepLibraryParts(first as WorkerRunner?, second as WorkerLike?, captured as ForegroundUpdater?, completion, 26)
    }
  }

  /**
   * Each branch below matches one variant given to create, and the final else branch covers
   * variant 26.
   */
  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineMarker.COROUTINE_SUSPENDED
    when (variant) {
      1 -> {
        val unit = UnitValue.INSTANCE
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val status = second as MutableValueHolder
            // When the holder's state is not an ActiveState, the body ends at once with Unit and
            // never sets up the lifecycle block.
            if ((status.value as ConnectionState?) is ActiveState) {
              val lifecycle = (first as LifecycleHolder).lifecycle()
              val block = SuspendBlockStep(third as SingleArgFunction?, null, 5)
              // The label is set before the nested call, so a suspension inside runScoped resumes
              // into branch 1, which only checks the result.
              label = 1
              var outcome: Any? = unit
              // On a destroyed lifecycle the nested block is skipped and outcome stays Unit, so
              // the body finishes without suspending.
              if (lifecycle.currentState != LifecycleStage.DESTROYED) {
                // The variant-18 instance is built with the two-field constructor (lifecycle in
                // second, block in third); runScoped passes its scope, and create stores that
                // scope in first.
                outcome = ScopeBuilders.runScoped(SuspendTaskStepLibraryParts(lifecycle, block, null, 18), this)
                // Any finished value of the nested call is replaced by Unit, so only the
                // suspension marker is passed up.
                if (outcome !== suspended) outcome = unit
              }
              if (outcome === suspended) return suspended
            }
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return unit
      }
      0 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val emitter = first as InteractionEmitter
            val interaction = second as PressSignal?
            label = 1
            // If emit throws, the exception propagates and the callback is not run; it runs only
            // after emit finishes, either at once or on resume.
            if (emitter.emit(interaction, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        (third as CompletionCallback?)?.run()
        return UnitValue.INSTANCE
      }
      5 -> {
        val unit = UnitValue.INSTANCE
        val node = first as BringIntoViewNode
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val controller = node.contentController
            val request = RectProvider(node, second as LayoutHandle?, third as BoundsCallback?)
            label = 1
            // A null rect, or one that is already visible, leaves outcome as Unit, so the body
            // ends without queuing anything.
            val rect = request.provideRect() as RectBounds?
            var outcome: Any?
            if (rect != null && !ContentInViewController.isRectVisible(controller, rect, 0L, 0L, 3)) {
              // The continuation is intercepted so that resuming it goes through the coroutine's
              // dispatcher; initCancellability must come before the cancellation handler is
              // registered.
              val continuation = CancellableCont(1, CoroutineHelpers.intercepted(this))
              continuation.initCancellability()
              val pending = PendingBringRequest(request, continuation)
              val queue = controller.requestQueue
              val requests = queue.requests
              val bounds = request.provideRect() as RectBounds?
              if (bounds == null) {
                continuation.resumeWith(unit)
              } else {
                // The handler built from the queue and the pending request is registered before
                // the request is added to the queue.
                continuation.invokeOnCancellation(CallbackStep(5, queue, pending))
                // until(0, size) is the range 0 to size minus 1, so an empty queue gives first 0
                // and last -1, the loop is skipped and the request goes to index 0.
                val range = KotlinHelpers.until(0, requests.size)
                val lowest = range.first
                var index = range.last
                var inserted = false
                // Walk the queue from the newest request and place the new one after the first that contains it.
                if (lowest <= index) {
                  while (true) {
                    val existing = (requests.content[index] as PendingBringRequest).rectProvider.provideRect() as RectBounds?
                    if (existing != null) {
                      val overlap = bounds.intersect(existing)
                      // The intersection equals the new bounds only when the existing rect
                      // contains them; the new request is then inserted just after it, at index +
                      // 1.
                      if (overlap == bounds) {
                        requests.add(index + 1, pending)
                        inserted = true
                        break
                      }
                      // When the existing rect is not inside the new bounds, every request from
                      // this index to the end is cancelled. For example, with 3 queued requests
                      // and a conflict at index 1, the requests at 2 and 1 are cancelled, in that
                      // order. An existing rect that lies inside the new bounds is kept, and the
                      // scan goes on.
                      if (overlap != existing) {
                        val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                        // The newest request goes first, so a cancelled request that leaves the
                        // queue moves none of those still to be cancelled.
                        var cancelIndex = requests.size - 1
                        if (index <= cancelIndex) {
                          while (true) {
                            (requests.content[cancelIndex] as PendingBringRequest).continuation.cancel(cause)
                            if (cancelIndex == index) break
                            cancelIndex--
                          }
                        }
                      }
                    }
                    if (index == lowest) break
                    index--
                  }
                }
                // When no queued rect contains the new bounds, the request goes first in the
                // queue, at index 0.
                if (!inserted) requests.add(0, pending)
                // The animation is started only when none is running; a running animation picks
                // the new request up from the queue.
                if (!controller.animating) controller.startAnimation(0L)
              }
              // getResult returns the suspension marker while the request is pending; any other
              // value becomes Unit below.
              outcome = continuation.getResult()
              if (outcome !== suspended) outcome = unit
            } else {
              outcome = unit
            }
            if (outcome === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return unit
      }
      6 -> {
        val unit = UnitValue.INSTANCE
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            val collector = second as FlowCollectorLike?
            val flow = third as ChannelFlowBase
            val context = flow.context
            val capacity = flow.capacity
            // A capacity of -3 is passed to createChannel as -2; any other capacity passes through
            // unchanged.
            val bufferSize = if (capacity == -3) -2 else capacity
            val overflow = flow.overflow
            val start = StartMode.ATOMIC
            val block = SuspendBlockStep(flow, null, 10)
            val channel = CoroutineHelpers.createChannel(bufferSize, 4, overflow)
            val producerContext = ContextHelpers.newCoroutineContext(scope, context)
            val producer = ProducerCoroutine(producerContext, channel)
            // The producer is started with the variant-10 block before collection begins, so it
            // fills the channel that emitAll drains.
            producer.start(start, producer, block)
            label = 1
            // Passing true tells emitAll to consume the producer's channel, so ending or failing
            // collection also ends the producer.
            if (FlowChannels.emitAll(collector, producer, true, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return unit
      }
      7 -> {
        // inProgress is read before the label dispatch so that every exit path below can reset it.
        val inProgress = (second as GestureController).inProgress
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as PointerScope?
            inProgress.value = true
            try {
              val block = third as TwoArgFunction
              label = 1
              if (block.invoke(scope, this) === suspended) return suspended
            } catch (e: Throwable) {
              inProgress.value = false
              throw e
            }
          }
          1 -> {
            try {
              ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
              inProgress.value = false
              throw e
            }
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        inProgress.value = false
        return UnitValue.INSTANCE
      }
      8 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val controller = first as GestureController
            val lock = controller.lock
            val scope = controller.scope
            val priority = second as LockPriority?
            val block = SuspendTaskStepLibraryParts(controller, third as TwoArgFunction?, null, 7)
            label = 1
            // The wrapped block runs only through LockedOperation, with the given priority, lock
            // and scope.
            if (ScopeBuilders.runScoped(LockedOperation(priority, lock, block, scope, null), this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      9 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val emitter = first as InteractionEmitter
            val interaction = second as FocusSignal?
            label = 1
            // Same order as variant 0: the callback below runs only after the focus interaction
            // has been emitted.
            if (emitter.emit(interaction, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        (third as CompletionCallback?)?.run()
        return UnitValue.INSTANCE
      }
      10 -> {
        val handle: ChannelHandle
        // lateinit because only the branch that runs assigns the iterator; the loop reads it after
        // the dispatch.
        lateinit var iterator: ChannelIterator
        var hasNext: Any? = null
        var error: Throwable? = null
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val channel = third as BufferedChannel
            handle = channel
            try {
              iterator = ChannelIterator(channel)
              // The handle and iterator are saved in fields because locals are lost across a
              // suspension; branch 1 reads them back from there.
              first = handle
              second = iterator
              label = 1
              hasNext = iterator.hasNext(this)
              if (hasNext === suspended) return suspended
            } catch (e: Throwable) {
              error = e
            }
          }
          1 -> {
            iterator = second as ChannelIterator
            handle = first as ChannelHandle
            try {
              ResultChecks.throwOnFailure(result)
              // On resume the result is the Boolean answer of hasNext, which the loop below
              // consumes.
              hasNext = result
            } catch (e: Throwable) {
              error = e
            }
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        if (error == null) {
          try {
            // Each signal from the channel flushes pending snapshot changes.
            while (hasNext as Boolean) {
              iterator.next()
              // The flag is cleared before the check, so a change that arrives after this point
              // can schedule another signal.
              ApplyScheduler.scheduled.set(false)
              // The modified set is read under the snapshot lock; the global snapshot is advanced
              // only when there are pending changes.
              val pending = synchronized(SnapshotManager.lock) {
                val modified = SnapshotManager.globalSnapshot.modified
                modified != null && modified.hasEntries()
              }
              if (pending) {
                SnapshotManager.advanceGlobalSnapshot()
              }
              first = handle
              second = iterator
              label = 1
              hasNext = iterator.hasNext(this)
              if (hasNext === suspended) return suspended
            }
          } catch (e: Throwable) {
            error = e
          }
        }
        // After a normal end the channel is cancelled with no cause.
        if (error == null) {
          handle.cancel(null)
          return UnitValue.INSTANCE
        }
        val failure: Throwable = error
        // A CancellationException is passed on as the cause unchanged; any other failure is
        // wrapped in one, and the original failure is then rethrown.
        val cause = failure as? CancellationException
          ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(failure) }
        handle.cancel(cause)
        throw failure
      }
      11 -> {
        val completer = third as FutureCompleter
        var failure: Throwable? = null
        var cancelled = false
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            try {
              val block = second as TwoArgFunction
              label = 1
              val value = block.invoke(scope, this)
              // A value that is returned at once is set here; a value that arrives after a
              // suspension is set in branch 1.
              if (value === suspended) return suspended
              completer.set(value)
            } catch (e: CancellationException) {
              // Cancellation is handled apart from other failures: it cancels the delegate future
              // instead of passing an exception to the completer.
              cancelled = true
            } catch (e: Throwable) {
              failure = e
            }
          }
          1 -> {
            try {
              ResultChecks.throwOnFailure(result)
              completer.set(result)
            } catch (e: CancellationException) {
              cancelled = true
            } catch (e: Throwable) {
              failure = e
            }
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        if (cancelled) {
          // The completer is marked as set before the cancel. Its references are cleared only when
          // the delegate's cancel(true) succeeds.
          completer.attemptedSetting = true
          val future = completer.future
          if (future != null && future.delegate.cancel(true)) {
            completer.tag = null
            completer.future = null
            completer.cancellationFuture = null
          }
        } else if (failure != null) {
          // Other failures complete the future with the exception. In all three cases the body
          // itself returns Unit and does not rethrow.
          completer.setException(failure)
        }
        return UnitValue.INSTANCE
      }
      16 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val producer = first as ProducerCoroutine
            val request: NetworkRequest? = (second as NetworkConstraint).networkRequest()
            // Without a network request the producer's channel is closed and no callback is
            // registered.
            if (request == null) {
              producer.channel.close(null, false)
              return UnitValue.INSTANCE
            }
            // The launched child job and the producer are both captured by the constraint
            // callback.
            val job = KotlinHelpers.launch(producer, null, null, SuspendBlockStep(third as NetworkStateSource?, producer, null, 21), 3)
            val onConstraint = ConstraintCallbackStep(6, job, producer)
            val disposer: CallbackDisposer
            // On API 30 and above, requests share one default-network callback, kept in a map
            // keyed by request under a lock.
            if (Build.VERSION.SDK_INT >= 30) {
              // One shared default-network callback serves every request.
              val shared = SharedNetworkCallback.INSTANCE
              val connectivity: ConnectivityManager = (third as NetworkStateSource).connectivityManager
              synchronized(SharedNetworkCallback.lock) {
                val callbacks = SharedNetworkCallback.callbacks
                val wasEmpty = callbacks.isEmpty()
                // A duplicate request replaces its earlier callback in the map. The shared
                // callback is registered only when the map goes from empty to non-empty.
                callbacks.put(request, onConstraint)
                if (wasEmpty) {
                  LoggerHolder.get()
                  connectivity.registerDefaultNetworkCallback(shared)
                }
              }
              disposer = CallbackDisposer(request, connectivity, shared, 1)
            } else {
              val connectivity: ConnectivityManager = (third as NetworkStateSource).connectivityManager
              val callback = NetworkCallbackAdapter(onConstraint)
              val registered = BooleanFlag()
              try {
                LoggerHolder.get()
                connectivity.registerNetworkCallback(request, callback)
                registered.value = true
              } catch (e: RuntimeException) {
                // Only exceptions whose class name ends with TooManyRequestsException are
                // absorbed; the callback then gets an unmet constraint, and registered stays
                // false.
                if (!TextHelpers.endsWith(e.javaClass.name, "TooManyRequestsException", false)) {
                  throw e
                }
                LoggerHolder.get()
                onConstraint.accept(UnmetConstraint(7))
              }
              disposer = CallbackDisposer(registered, connectivity, callback, 0)
            }
            val closer = CloseActionStep(11, disposer)
            label = 1
            // awaitClose suspends until the producer's channel is closed, then runs the closer,
            // which disposes the registration.
            if (CoroutineHelpers.awaitClose(producer, closer, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      17 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            val source = second as SharedFlowSource
            val sink = third as CollectorSink?
            label = 1
            // The return value of collectForever is ignored, and the body reports suspension every
            // time; it can finish only through a resume into branch 1.
            source.collectForever(scope, sink, this)
            return suspended
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
            return UnitValue.INSTANCE
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
      }
      18 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            val dispatcher = MainDispatchers.main.immediate
            val block = SuspendFlowStep(second as LifecycleTracker?, scope, third as SuspendBlockStep?, null, 6)
            label = 1
            // The lifecycle block runs on the immediate main dispatcher; this body resumes only
            // when withContext ends.
            if (KotlinHelpers.withContext(dispatcher, block, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      19 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as GestureScope?
            val source = second as EventSource
            val session = third as GestureSession?
            val callback = CallbackStep(24, scope, session)
            label = 1
            if (source.consume(callback, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      20 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val pointerScope = first as PointerScope?
            val session = second as GestureSession
            // The pointer scope is stored on the session before the block runs, so the block sees
            // it through the session's gesture scope.
            session.pointerScope = pointerScope
            val block = third as TwoArgFunction
            val gestureScope = session.gestureScope
            label = 1
            if (block.invoke(gestureScope, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      21 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            val holder = second as ValueHolder<*>?
            val reader = ValueReaderStep(holder, 3)
            // A flow is built over the holder's value reader, and each value it emits goes to the
            // consumer within the captured scope.
            val producer = SuspendFlowStep(reader, null)
            val flow = FlowWrapper(0, producer)
            val collector = CollectorStep(5, third as ValueConsumer?, scope)
            label = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      22 -> {
        val unit = UnitValue.INSTANCE
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val step = first as PressHandlerStep
            val scope = second as PressScope?
            val position = (third as PointerPosition).packed
            label = 1
            // The new step takes this instance as its completion and is started directly with Unit
            // instead of through create, so its result comes back here at label 1.
            val next = PressHandlerStep(step.owner, step.listener, step.holder, this)
            next.pressScope = scope
            // The position is copied from the packed value of the pointer position.
            next.position = position
            if (next.invokeSuspend(unit) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return unit
      }
      23 -> {
        val scope: CoroutineScopeHandle?
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            scope = first as CoroutineScopeHandle?
            val job = second as JobLike
            // The scope is kept in first so that it survives the join; branch 1 reads it back.
            first = scope
            label = 1
            if (job.join(this) === suspended) return suspended
          }
          1 -> {
            scope = first as CoroutineScopeHandle?
            ResultChecks.throwOnFailure(result)
          }
          2 -> {
            ResultChecks.throwOnFailure(result)
            return UnitValue.INSTANCE
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        val block = third as TwoArgFunction
        // first is cleared before the block runs, because the scope is no longer needed after a
        // resume at label 2.
        first = null
        label = 2
        if (block.invoke(scope, this) === suspended) return suspended
        return UnitValue.INSTANCE
      }
      24 -> {
        val unit = UnitValue.INSTANCE
        val task = second as GuardedTask
        var failure: Throwable? = null
        var finished = false
        // Labels: 1 resumes after the before hook, 2 after the body, 3 after the after hook on
        // success, 4 after the after hook on failure.
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            try {
              val before = task.beforeHook
              if (before != null) {
                label = 1
                if (before.run(this) === suspended) return suspended
              }
            } catch (e: Throwable) {
              // A failure in the before hook skips the body, but the after hook still runs before
              // the failure is rethrown.
              failure = e
            }
          }
          1 -> {
            try {
              ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
              failure = e
            }
          }
          2 -> {
            try {
              ResultChecks.throwOnFailure(result)
              // finished stops the body from running a second time when execution continues below
              // after the resume.
              finished = true
            } catch (e: Throwable) {
              failure = e
            }
          }
          3 -> {
            ResultChecks.throwOnFailure(result)
            return unit
          }
          4 -> {
            val pending = first as Throwable
            ResultChecks.throwOnFailure(result)
            // After the after hook finishes, the stored failure is rethrown. If the hook itself
            // failed, throwOnFailure throws that error instead.
            throw pending
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        if (failure == null && !finished) {
          try {
            val body = third as TaskBody
            label = 2
            if (body.execute(task, this) === suspended) return suspended
          } catch (e: Throwable) {
            failure = e
          }
        }
        // The after hook runs on both success and failure.
        if (failure != null) {
          val after = task.afterHook
          if (after != null) {
            // The failure is stored in first so that branch 4 can rethrow it after the after hook
            // suspends and resumes.
            first = failure
            label = 4
            if (after.run(this) === suspended) return suspended
          }
          // If after.run throws at once, that exception propagates in place of the stored failure.
          throw failure
        }
        val after = task.afterHook
        if (after != null) {
          label = 3
          if (after.run(this) === suspended) return suspended
        }
        return unit
      }
      25 -> {
        val spec = second as WorkSpecRecord
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val controllerSet = first as ConstraintControllerSet
            val controllers = controllerSet.controllers
            val matching = ArrayList<Any?>()
            val size = controllers.size
            var index = 0
            // Only controllers that report a constraint for this spec are kept; when none match,
            // the combined flow has no sources.
            while (index < size) {
              val controller = controllers.get(index)
              index++
              if ((controller as ConstraintControllerBase).hasConstraint(spec)) {
                matching.add(controller)
              }
            }
            // The capacity comes from sizeOrDefault with 10 as the fallback; the list is then
            // filled with one tracking flow per matching controller.
            val flows = ArrayList<Any?>(CollectionUtils.sizeOrDefault(matching, 10))
            val matchingSize = matching.size
            var position = 0
            while (position < matchingSize) {
              val controller = matching.get(position)
              position++
              flows.add((controller as ConstraintControllerBase).track(spec.constraints))
            }
            val sources = (CollectionHelpers.toList(flows) as List<FlowSource>).toTypedArray()
            // distinctUntilChanged stops the listener from hearing the same combined state twice
            // in a row.
            val combined = FlowOperators.distinctUntilChanged(FlowWrapper(1, sources))
            val collector = CollectorStep(6, third as ConstraintListener?, spec)
            label = 1
            if (combined.collect(collector, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        return UnitValue.INSTANCE
      }
      else -> {
        val worker = second as WorkerLike
        val runner = first as WorkerRunner
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val context = runner.appContext
            val spec = runner.workSpec
            val updater = third as ForegroundUpdater?
            val executor = runner.taskExecutor
            // The label is set before the optional foreground step, so a suspension there resumes
            // into branch 1, which goes on to start the work.
            label = 1
            var outcome: Any? = UnitValue.INSTANCE
            // Expedited work needs a foreground step before Android 12.
            if (spec.expedited && Build.VERSION.SDK_INT < 31) {
              val serial = executor.mainExecutor as SerialExecutorLike
              val foreground = KotlinHelpers.withContext(
                ExecutorDispatchers.from(serial),
                ForegroundStep(worker, spec, updater, context, null, 21),
                this
              )
              // Only the suspension marker is kept; a foreground step that finishes at once leaves
              // outcome as Unit and falls through to startWork.
              if (foreground === suspended) outcome = foreground
            }
            if (outcome === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          2 -> {
            ResultChecks.throwOnFailure(result)
            // At label 2 the resumed result is the worker's awaited result, and the body returns
            // it unchanged.
            return result
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        LoggerHolder.get()
        val future = worker.startWork()
        label = 2
        // The future is awaited together with the worker; its value is returned directly when
        // ready, otherwise the body resumes at label 2.
        return FutureAwaiter.await(future, worker, this)
      }
    }
  }
}
