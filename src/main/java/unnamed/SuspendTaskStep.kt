/*
 * Backs several app suspend lambdas with one state-machine class: [variant] picks the body and
 * [label] records where a suspended body resumes. invoke casts the receiver, create builds a fresh
 * instance holding the captured values, and invokeSuspend runs that copy from label 0. Each body
 * sets label to 1 just before its suspending call and returns COROUTINE_SUSPENDED if the call
 * suspends; the runtime then calls invokeSuspend again with the result. Variants 2 and 3 write a
 * FailedState into a shared holder after a delay if the status has not moved. Variant 4 turns any
 * failure into a FailedState, and 12 to 15 mark, load, sync or post through repositories.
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
 * Error message used when invokeSuspend runs with a label other than 0 or 1, a state that none of
 * the bodies below can produce.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

// One class backs many suspend lambdas; [variant] selects the body, [label] is the resume point.
/**
 * The app's variants: 2 and 3 the fallback-to-whitelist offers after 45 s and 8 s, 4 the
 * restricted access request (the offer taken: ConnectionScreenJobs.launchRestrictedBootstrap), 12 marking an announcement seen (MainActivityActionHandler), 13 the
 * main screen's server list load on IO (MainActivityContent), 14 the foreground announcement sync
 * (ScopedTask), 15 a POST of the API client. The other variants, which R8 merged into this class
 * from other libraries (Compose interactions, bring-into-view, gestures and snapshots, channel and
 * flow internals, futures, lifecycle, WorkManager) and the lifecycle-scoped effect 1 built on them,
 * are in SuspendTaskStepLibraryParts, unchanged; a variant with no branch here throws.
 */
class SuspendTaskStep : SuspendLambdaBase, TwoArgFunction, ud0 {
  /**
   * Starts at 0 on each fresh copy. Each body sets it to 1 before its one suspending call, and any
   * other value reaches the error branch.
   */
  @JvmField var label: Int = 0
  @JvmField val variant: Int
  /**
   * Holds a captured value for some variants. It also stores state across a suspension: the
   * receiver in variant 4, the holder in 13 and the account key in 14.
   */
  @JvmField var first: Any? = null
  @JvmField var second: Any? = null
  /**
   * Read-only after construction, so create passes it on as the captured value of the copy.
   */
  @JvmField val third: Any?

  constructor(second: Any?, third: Any?, completion: ContinuationRef?, variant: Int) : super(2, completion) {
    this.variant = variant
    this.second = second
    this.third = third
  }

  /**
   * Used by variant 14. first and second start null: create puts the receiver in second, and first
   * later holds the account key.
   */
  constructor(third: Any?, completion: ContinuationRef?, variant: Int) : super(2, completion) {
    this.variant = variant
    this.third = third
  }

  /**
   * Used by variants 2, 3, 12 and 15, which capture three values.
   */
  constructor(first: Any?, second: Any?, third: Any?, completion: ContinuationRef?, variant: Int) : super(2, completion) {
    this.variant = variant
    this.first = first
    this.second = second
    this.third = third
  }

  /**
   * The receiver is cast to the type each variant expects: CoroutineScopeHandle for the app's
   * variants (the pointer, producer and gesture scopes of the others are cast in
   * SuspendTaskStepLibraryParts). The body then runs on a fresh copy, never on this instance.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    val unit = UnitValue.INSTANCE
    when (variant) {
      else -> {
        // Every branch of this when ends in else, so all variants take this path. A null receiver
        // is allowed by the cast.
        val scope = value as CoroutineScopeHandle?
        return (create(completion as ContinuationRef?, scope) as SuspendTaskStep).invokeSuspend(unit)
      }
    }
  }

  /**
   * Copies the captures into a new instance with label 0, so each invocation keeps its own resume
   * state. Holders are passed by reference, so writes made by the copy are seen by whoever shares
   * them.
   */
  override fun create(completion: ContinuationRef?, value: Any?): ContinuationRef {
    val captured = third
    when (variant) {
      2 -> return SuspendTaskStep(first as MutableValueHolder?, second as MutableValueHolder?, captured as MutableValueHolder?, completion, 2)
      3 -> return SuspendTaskStep(first as VpnState?, second as MutableValueHolder?, captured as MutableValueHolder?, completion, 3)
      4 -> {
        val step = SuspendTaskStep(second as ApiRepository?, captured as String?, completion, 4)
        // Variant 4 keeps the receiver scope in first. invokeSuspend clears it before suspending.
        step.first = value
        return step
      }
      12 -> return SuspendTaskStep(first as MainActivity?, second as Notice?, captured as NoticePrefs?, completion, 12)
      13 -> return SuspendTaskStep(second as MainActivity?, captured as MutableValueHolder?, completion, 13)
      14 -> {
        val step = SuspendTaskStep(captured as MainActivity?, completion, 14)
        // Variant 14 keeps the receiver in second. invokeSuspend clears it before fetching.
        step.second = value
        return step
      }
      15 -> return SuspendTaskStep(first as ApiClient?, second as String?, captured as RequestBody?, completion, 15)
      // The other variants are in SuspendTaskStepLibraryParts.
      else -> throw IllegalStateException("SuspendTaskStep variant " + variant)
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineMarker.COROUTINE_SUSPENDED
    when (variant) {
      2 -> {
        val unit = UnitValue.INSTANCE
        val attempts = third as MutableValueHolder
        val handled = second as MutableValueHolder
        val connecting = ProfileEmpty.INSTANCE
        val status = first as MutableValueHolder
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            // Nothing is scheduled unless the status is still ProfileEmpty and handled is false,
            // so an already-settled attempt returns at once.
            if ((status.value as AccessResult?) != connecting || handled.value as Boolean) return unit
            label = 1
            // Waits 45000 ms. If the delay does not suspend, control falls through to the check
            // below without returning.
            if (Delays.delay(45000L, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        // The same condition is checked again after the wait because the holders may change
        // meanwhile. If a connection settles at 30 s, for example, nothing is written at 45 s.
        if ((status.value as AccessResult?) == connecting && !(handled.value as Boolean)) {
          // attempts grows by one each time this timeout writes the FailedState.
          attempts.value = (attempts.value as Number).toInt() + 1
          status.value = FailedState(
            "\u0421\u0435\u0442\u044c \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043e\u043b\u0433\u043e. \u041c\u043e\u0436\u043d\u043e \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0441 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u043c \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c.",
            ErrorCodes.RestrictedBootstrap, 4
          )
        }
        return unit
      }
      3 -> {
        val unit = UnitValue.INSTANCE
        val handled = third as MutableValueHolder
        val regular = VpnState.UNRESTRICTED
        val mode = first as VpnState?
        val probing = ProfileMode.INSTANCE
        val status = second as MutableValueHolder
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            // Runs only when all three hold: status is ProfileMode, mode is UNRESTRICTED and
            // handled is false.
            if ((status.value as AccessResult?) != probing || mode != regular || handled.value as Boolean) return unit
            label = 1
            // The shorter 8000 ms wait. After it, the same three conditions are tested again
            // below.
            if (Delays.delay(8000L, this) === suspended) return suspended
          }
          1 -> ResultChecks.throwOnFailure(result)
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        if ((status.value as AccessResult?) == probing && mode == regular && !(handled.value as Boolean)) {
          // Uses the same error code and trailing argument as variants 2 and 4, with a different
          // message.
          status.value = FailedState(
            "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442. \u041c\u043e\u0436\u043d\u043e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438.",
            ErrorCodes.RestrictedBootstrap, 4
          )
        }
        return unit
      }
      4 -> {
        val outcome: Any?
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val repository = second as ApiRepository
            val host = third as String?
            outcome = try {
              // Drops the captured receiver before the possible suspension.
              first = null
              label = 1
              val state = repository.requestRestrictedAccess(host, this)
              if (state === suspended) return suspended
              state as AccessResult?
            } catch (e: Throwable) {
              FailureResult(e)
            }
          }
          1 -> {
            outcome = try {
              // A failure delivered on resume is rethrown here and then wrapped by the catch
              // below, so both paths lead to the same handling.
              ResultChecks.throwOnFailure(result)
              result as AccessResult?
            } catch (e: Throwable) {
              FailureResult(e)
            }
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        // Any outcome that is not a failure is returned as is, and that includes null. Every
        // caught Throwable, whatever its type, becomes the FailedState below.
        if (ResultUtils.exceptionOrNull(outcome) == null) return outcome
        return FailedState(
          "\u0421\u0435\u0442\u044c \u043d\u0435 \u043f\u0440\u043e\u043f\u0443\u0441\u0442\u0438\u043b\u0430 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437 \u0438\u043b\u0438 \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435 Wi\u2011Fi.",
          ErrorCodes.RestrictedBootstrap, 4
        )
      }
      12 -> {
        val notice = second as Notice
        val marked: Any?
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val activity = first as MainActivity
            val repository = activity.repository()
            val id = notice.id
            val mark = NoticeMark.Seen
            label = 1
            // The Boolean result tells whether the mark took effect, and it is read after the
            // when.
            marked = repository.markNotice(id, mark, this)
            if (marked === suspended) return suspended
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
            marked = result
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        // The id goes into the local "seen_ids" set only when markNotice returned true. A false
        // result leaves that set unchanged.
        if (marked as Boolean) {
          (third as NoticePrefs).addId("seen_ids", notice.id)
        }
        return UnitValue.INSTANCE
      }
      13 -> {
        val holder: MutableValueHolder
        val loaded: Any?
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            holder = third as MutableValueHolder
            val dispatcher = IoScheduler.INSTANCE
            // ActivityTaskStep is run through withContext on IoScheduler, and its result is cast
            // to a list below.
            val loader = ActivityTaskStep(second as MainActivity?, null, 1)
            // Stores the holder in first so that it survives the suspension, and the resume branch
            // reads it back from there.
            first = holder
            label = 1
            loaded = KotlinHelpers.withContext(dispatcher, loader, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            holder = first as MutableValueHolder
            ResultChecks.throwOnFailure(result)
            loaded = result
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        // The loaded list replaces the holder's value, and a null result stores null.
        holder.value = loaded as List<*>?
        return UnitValue.INSTANCE
      }
      14 -> {
        val unit = UnitValue.INSTANCE
        val activity = third as MainActivity
        val accountKey: String?
        val outcome: Any?
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            // The account key is read before the fetch and kept in first. The response can then be
            // compared with the account that is current once it arrives.
            accountKey = activity.currentAccountKey()
            outcome = try {
              val repository = activity.repository()
              // Releases the receiver reference before the fetch may suspend.
              second = null
              first = accountKey
              label = 1
              val fetched = repository.fetchNotices(this)
              if (fetched === suspended) return suspended
              fetched as NoticesResponse?
            } catch (e: Throwable) {
              FailureResult(e)
            }
          }
          1 -> {
            accountKey = first as String?
            outcome = try {
              ResultChecks.throwOnFailure(result)
              result as NoticesResponse?
            } catch (e: Throwable) {
              FailureResult(e)
            }
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
        // A thrown fetch and a null response are handled the same way: no announcement,
        // notification or state update happens.
        val response = if (outcome !is FailureResult) outcome as NoticesResponse? else null
        if (response != null) {
          val revoked = response.revokedIds
          // A response for an account that is no longer current is discarded.
          if (accountKey != activity.currentAccountKey()) {
            activity.onAccountChanged()
          } else {
            activity.noticeNotifier().ensureChannel(accountKey)
            val prefs = NoticePrefs(activity, accountKey)
            val storage = activity.noticeStorage()
            val fresh = response.notices
            val store = AnnouncementStore(storage, accountKey)
            // Fresh notices are merged with the stored announcements, with revoked ids excluded
            // through a set. The merged list is saved before the dismissed/time filter, so the
            // store keeps notices that are hidden from view.
            val merged = UrlUtils.mergeDistinct(fresh, store.parseAnnouncements(), (revoked as Iterable<String>).toSet())
            store.saveAnnouncements(merged as List<Announcement>)
            val dismissed = prefs.getIds("dismissed_ids")
            val now = Instant.now()
            // Visibility also depends on the dismissed ids and the current instant, so a notice
            // can drop out over time without being refetched.
            val visible = UrlUtils.filterByTime(merged, dismissed, now)
            val notifier = activity.noticeNotifier()
            // Notifications already shown for revoked ids are cancelled.
            for (id in revoked as Iterable<String>) {
              notifier.cancel(id)
            }
            activity.noticesState.value = visible
            for (notice in visible as Iterable<Notice>) {
              val id = notice.id
              // "notified_ids" is read again for each notice, and an id is added only when notify
              // returns true. A notice whose notification fails is therefore tried again on the
              // next sync.
              if (!prefs.getIds("notified_ids").contains(id) && activity.noticeNotifier().notify(notice, accountKey)) {
                prefs.addId("notified_ids", notice.id)
              }
            }
          }
        }
        return unit
      }
      15 -> {
        when (label) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val client = first as ApiClient
            val path = second as String?
            val params = third as RequestBody
            // A new RequestBody is built from the captured fields instead of sending the captured
            // object itself.
            val body = RequestBody(params.primary, params.secondary, params.extra)
            label = 1
            // label is set before the call, so this return passes on either the suspended marker
            // or the response directly. On resume, label 1 returns the delivered result.
            return client.post(path, body, this)
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
            return result
          }
          else -> {
            CoroutineErrors.throwIllegalState(RESUME_BEFORE_INVOKE)
            return null
          }
        }
      }
      // The other variants are in SuspendTaskStepLibraryParts.
      else -> throw IllegalStateException("SuspendTaskStep variant " + variant)
    }
  }
}
