/*
 * Each instance plays one role, fixed by kind when it is built, and keeps that role's backing
 * object in value. The methods do not check kind; each casts value to the type its role needs, so
 * calling a method that belongs to another role fails with ClassCastException. Most methods pass
 * work straight to the backing object: digests, the profile receiver, the autofill manager, the
 * draw controller or the sorted node set. The pointer-input role is the one that carries state
 * across calls: value keeps each pressed pointer's last data, so the next batch of events can
 * report what came before.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;

import veltatro.Veltatro;

/**
 * The roles of other libraries that R8 merged into EngineConfig, moved out of it so that the
 * app's lease-ack outbox, activation keystore and socket protector compile on their own: Compose
 * internals (arc-spline animation segments, popup offset, lazy-list prefetch, depth-sorted node
 * set, draw transform, pointer input changes, the values store), emoji-compat loading, the APK
 * signature digest sink, the profile installer's result, autofill visibility and the WorkManager
 * helpers. The code is as it was in EngineConfig, with the class renamed; as there, each instance
 * plays one role, chosen by kind, and value holds that role's object.
 * <p>
 * It also keeps, unchanged, the kind 18 constructor (the Xray engine's files directory plus a
 * Veltatro socket protector built from a ServiceCallback). That role is the app's, but EngineHost
 * and ServiceHooks play it for VpnSessionManager, nothing constructs it, and the ServiceCallback it
 * names is not written.
 */
public final class EngineConfigLibraryParts implements OffsetResolver, HostRef, DigestSink, MetadataLoader, IndexedCallback {
   /**
    * Picks the role. The methods never read it; only the constructors and toString do.
    */
   public final int kind;
   /**
    * The role's backing object. It is public and can be changed, and the methods cast it on every
    * call.
    */
   public Object value;

   /**
    * Stores only kind. flag is not kept, and value starts null until a caller sets it.
    */
   public EngineConfigLibraryParts(int kind, boolean flag) {
      this.kind = kind;
   }

   public EngineConfigLibraryParts(File file, ServiceCallback callback) {
      kind = 18;
      this.value = file;
      // Registering the protector is a side effect of building the instance, so it happens before
      // the constructor returns.
      Veltatro.registerSocketProtector(new ServiceCallback(callback));
   }

   public EngineConfigLibraryParts(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * times has one entry per key point, so there is one interval fewer than points; modes[i] and
    * points[i]/points[i+1] describe interval i. Example: times {0, 1, 2} gives count 2.
    */
   public EngineConfigLibraryParts(int[] modes, float[] times, float[][] points) {
      this.kind = 2;
      int count = times.length - 1;
      ArcSegment[][] segments = new ArcSegment[count][];
      // arcMode outlives each loop pass, so mode 3 flips relative to the previous arc interval.
      // Example: modes {3, 3, 3} give modes 2, 1, 2, since arcMode starts at 1.
      int arcMode = 1;
      int mode = 1;

      int next;
      for(int i = 0; i < count; i = next) {
         // An unlisted mode value keeps the mode of the previous interval, and 1 for the first
         // one.
         switch (modes[i]) {
            case 0:
               mode = 3;
               break;
            case 1:
               arcMode = 1;
               mode = arcMode;
               break;
            case 2:
               arcMode = 2;
               mode = arcMode;
               break;
            case 3:
               // alternates between the two arc directions on each use
               if (arcMode != 1) {
                  arcMode = 1;
               } else {
                  arcMode = 2;
               }
               mode = arcMode;
               break;
            case 4:
               mode = 4;
               break;
            case 5:
               mode = 5;
               break;
         }

         next = i + 1;
         float[] start = points[i];
         float[] end = points[next];
         float startTime = times[i];
         float endTime = times[next];
         // One segment per (x, y) pair of the point. A point of length 4 gives 2 segments, each
         // running from startTime to endTime between start and end.
         int pairCount = start.length / 2 + start.length % 2;
         ArcSegment[] row = new ArcSegment[pairCount];

         for(int j = 0; j < pairCount; ++j) {
            int index = j * 2;
            row[j] = new ArcSegment(mode, startTime, endTime, start[index], start[index + 1], end[index], end[index + 1]);
         }

         // Row i holds the segments of interval i, so value is indexed by interval first and then
         // by coordinate pair.
         segments[i] = row;
      }

      this.value = segments;
   }

   public EngineConfigLibraryParts(Context context) {
      this.kind = 13;
      // Keeps the application context rather than the one passed in.
      this.value = context.getApplicationContext();
   }

   /**
    * Creates the backing object for kind, and any kind not listed gets an empty AtomicReference.
    * Checked exceptions are rethrown unchecked. (Kind 22, the keystore, stayed in EngineConfig.)
    */
   public EngineConfigLibraryParts(int kind) {
      this.kind = kind;
      try {
         switch (kind) {
            case 8:
               // Kind 8 backs onto a handler for the main looper.
               this.value = EqualityUtils.handlerFor(Looper.getMainLooper());
               return;
            case 9:
               this.value = new SortedNodeSet(Interpolation.NODE_ORDER);
               return;
            case 10:
               this.value = new ConcurrentHashMap(16);
               return;
            case 14:
               this.value = null;
               return;
            case 19:
               ValuesStore store = new ValuesStore();
               this.value = store;
               // A disposed store is kept but never entered.
               if (store.disposed) {
                  return;
               }

               if (store.entered) {
                  StateChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
               }

               // enter() runs before entered is set. A second pass through here for the same store
               // therefore reaches the fail call above.
               store.enter();
               store.entered = true;
               return;
            case 20:
               this.value = new CopyOnWriteArrayList();
               new HashMap();
               return;
            case 24:
               LogWriter2 writer;
               // API 28 and above pick writer mode 1, and older releases mode 2.
               if (Build.VERSION.SDK_INT >= 28) {
                  writer = new LogWriter2(1);
               } else {
                  writer = new LogWriter2(2);
               }

               this.value = writer;
               return;
            case 25:
               this.value = new LongKeyMap();
               return;
            case 29:
               this.value = SubscriptionUtils.createState(Boolean.FALSE);
               return;
            default:
               // Every kind not listed, including the ones built by the other constructors'
               // numbers, gets an empty AtomicReference.
               this.value = new AtomicReference(null);
         }
      } catch (Throwable thrown) {
         // Passes the original exception on unchanged, without wrapping it.
         throw rethrow(thrown);
      }
   }

   public static PrefetchToken createLazyComposable(EngineConfigLibraryParts config, int index) {
      // value must be the lazy scroll state here.
      LazyScrollState state = (LazyScrollState)config.value;
      TraceSession session = TraceHelper.current();
      qd0 observer;
      if (session != null) {
         observer = session.readObserver();
      } else {
         observer = null;
      }

      // The layout info is read between makeCurrent and restore, with the current session's read
      // observer. The finally block puts the previous session back even when the read throws.
      TraceSession previous = TraceHelper.makeCurrent(session);

      LayoutInfo layoutInfo;
      try {
         layoutInfo = (LayoutInfo)state.layoutInfoState.getValue();
      } finally {
         TraceHelper.restore(session, previous, observer);
      }

      PrefetchState prefetchState = state.prefetchState;
      long constraints = layoutInfo.childConstraints;
      boolean urgent = state.prefetchUrgent;
      Request request = new Request(index, layoutInfo);
      PrefetchScheduler scheduler = prefetchState.scheduler;
      // With no scheduler, nothing is queued and the shared empty token comes back.
      if (scheduler != null) {
         Controller controller = prefetchState.controller;
         PrefetchExecutor executor = (PrefetchExecutor)scheduler.executor;
         boolean handlerBacked = executor instanceof HandlerPrefetchExecutor;
         PrefetchTask task = new PrefetchTask(scheduler, index, controller, request);
         task.constraints = new ConstraintsBox(constraints);
         if (handlerBacked) {
            // Urgent requests get priority 1 and others priority 0.
            if (urgent) {
               HandlerPrefetchExecutor handlerExecutor = (HandlerPrefetchExecutor)executor;
               handlerExecutor.queue.add(new PriorityTask(1, task));
               // The executor is posted only while scheduled is false, so several tasks queued
               // before it runs share a single post.
               if (!handlerExecutor.scheduled) {
                  handlerExecutor.scheduled = true;
                  handlerExecutor.handler.post(handlerExecutor);
               }
            } else {
               HandlerPrefetchExecutor handlerExecutor = (HandlerPrefetchExecutor)executor;
               handlerExecutor.queue.add(new PriorityTask(0, task));
               if (!handlerExecutor.scheduled) {
                  handlerExecutor.scheduled = true;
                  handlerExecutor.handler.post(handlerExecutor);
               }
            }
         } else {
            executor.schedule(task);
         }

         // Records the prefetched index as a trace counter.
         IntrinsicsUtils.traceCounter("compose:lazy:schedule_prefetch:index", index);
         return task;
      } else {
         return DefaultMode.EMPTY_TOKEN;
      }
   }

   @Override
   public long resolveOffset(RectBounds anchor, long windowSize, Direction direction, long popupSize) {
      // value supplies the popup offset packed with x in the high 32 bits and y in the low 32.
      // windowSize and popupSize are packed the same way, as width and height.
      long offset = ((PackedOffset)((ValueProvider)this.value).get()).packed;
      int windowWidth = (int)(windowSize >> 32);
      int popupWidth = (int)(popupSize >> 32);
      int offsetX = (int)(offset >> 32);
      boolean leftToRight;
      if (direction == Direction.Ltr) {
         leftToRight = true;
      } else {
         leftToRight = false;
      }

      // Only the horizontal axis follows layout direction. The vertical call always passes true.
      int x = ActivationLock.alignAxis(anchor.left + offsetX, popupWidth, windowWidth, leftToRight);
      long windowHeight = windowSize & 4294967295L;
      long popupHeight = 4294967295L & popupSize;
      int offsetY = (int)offset;
      int y = ActivationLock.alignAxis(anchor.top + offsetY, (int)popupHeight, (int)windowHeight, true);
      // y is masked so that a negative y cannot set the high bits. Example: x 10 and y -1 give 10
      // << 32 | 0xFFFFFFFF.
      return (long)x << 32 | (long)y & 4294967295L;
   }

   @Override
   public void initializeEmojiAsync(Coroutines callback) {
      NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
      LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
      TimeUnit unit = TimeUnit.SECONDS;
      // No core threads and at most one worker, so the thread goes away after 15 seconds with no
      // work. The task is handed the executor itself.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new EnqueueTask(this, callback, executor, 2));
   }

   @Override
   public void updateDigests(byte[] data, int offset, int length) {
      // value is an array of digests. Each one gets the same bytes, so all of them cover identical
      // data.
      MessageDigest[] digests = (MessageDigest[])this.value;
      int count = digests.length;

      for(int i = 0; i < count; ++i) {
         digests[i].update(data, offset, length);
      }

   }

   @Override
   public void dispatch(int code, Object data) {
      // data is cast to Throwable only for codes 6, 7 and 8. Only the code reaches the receiver,
      // as its result code.
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.value).setResultCode(code);
   }

   @Override
   public void updateDigestsBuffer(ByteBuffer buffer) {
      // MessageDigest.update(ByteBuffer) moves the position to the limit. The start position is
      // saved and restored before each digest so every one reads the same bytes, and after the
      // loop the position is left at the limit.
      int position = buffer.position();
      MessageDigest[] digests = (MessageDigest[])this.value;
      int count = digests.length;

      for(int i = 0; i < count; ++i) {
         ((Buffer)buffer).position(position);
         digests[i].update(buffer);
      }

   }

   public void addNode(Subscription node) {
      // Nodes must be attached. fail is reached for an unattached node before the set is touched.
      if (!node.isAttached()) {
         NodeChecks.fail("DepthSortedSet.add called on an unattached node");
      }

      ((SortedNodeSet)this.value).add(node);
   }

   /**
    * Does nothing but cast value, so it fails with ClassCastException when value is not a
    * BackingValue.
    */
   public void verifyBacking() {
      ((BackingValue)this.value).getClass();
   }

   public ObservableState whenReady() {
      EmojiRegistry registry = EmojiRegistry.get();
      // When the registry is already in state 1, a constant true comes back and no callback is
      // made.
      if (registry.currentState() == 1) {
         ConstantState ready = new ConstantState(true);
         return ready;
      } else {
         MutableStateCell state = SubscriptionUtils.createState(Boolean.FALSE);
         ReadyCallback callback = new ReadyCallback(state, this);
         ((ReadWriteLock)registry.lock).writeLock().lock();

         try {
            if (registry.state != 1 && registry.state != 2) {
               registry.callbacks.add(callback);
            } else {
               Handler handler = registry.handler;
               int loadState = registry.state;
               List callbacks = Arrays.asList(new ReadyCallback[]{callback});
               handler.post(new CallbackDispatch(callbacks, loadState, (Throwable)null));
            }
         } finally {
            ((ReadWriteLock)registry.lock).writeLock().unlock();
         }

         return state;
      }
   }

   public void setSize(float left, float top, float right, float bottom) {
      Controller controller = (Controller)this.value;
      CanvasTransform transform = controller.transform();
      // Treats the four values as insets. Example: a 100x50 size with left 10, top 5, right 10,
      // bottom 5 becomes 80x40, and the origin then moves by (10, 5).
      float width = Float.intBitsToFloat((int)(controller.size() >> 32)) - (right + left);
      float height = Float.intBitsToFloat((int)(controller.size() & 4294967295L)) - (bottom + top);
      long packedWidth = Float.floatToRawIntBits(width);
      long newSize = (long)Float.floatToRawIntBits(height) & 4294967295L | packedWidth << 32;
      // The >= tests also fail for NaN, so a NaN width or height reaches fail as well.
      if (!(Float.intBitsToFloat((int)(newSize >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int)(newSize & 4294967295L)) >= 0.0F)) {
         GeometryChecks.fail("Width and height must be greater than or equal to zero");
      }

      controller.resize(newSize);
      transform.translate(left, top);
   }

   public void notifyVisibility(View view, int virtualId, boolean visible) {
      // The autofill call is skipped below API 27.
      if (Build.VERSION.SDK_INT >= 27) {
         ((AutofillManager)this.value).notifyViewVisibilityChanged(view, virtualId, visible);
      }

   }

   public kl1 createLazyLayout(DependencyDaoProvider events, PositionMapper mapper) {
      List pointers = (List)events.pointers;
      // value maps pointer id to that pointer's last down data. It persists between calls.
      LongKeyMap previous = (LongKeyMap)this.value;
      LongKeyMap changes = new LongKeyMap(pointers.size());
      int count = pointers.size();

      for(int i = 0; i < count; ++i) {
         InputEventData data = (InputEventData)pointers.get(i);
         long id = data.id;
         int slot = SearchUtils.binarySearch(previous.keys, previous.size, id);
         Object found;
         // A missing key or a slot holding the rr.f marker both count as no previous data.
         if (slot < 0 || (found = previous.values[slot]) == rr.f) {
            found = null;
         }

         PreviousInputData last = (PreviousInputData)found;
         long previousUptime;
         long previousPosition;
         boolean previousDown;
         // For a pointer seen for the first time, its current time and position count as the
         // previous ones, with previousDown false.
         if (last == null) {
            previousUptime = data.uptime;
            previousPosition = data.position;
            previousDown = false;
         } else {
            previousUptime = last.uptime;
            previousDown = last.down;
            // The stored screen position is turned into local coordinates through mapper. The
            // current position is taken as it comes.
            previousPosition = mapper.screenToLocal(last.screenPosition);
         }

         long changeId = data.id;
         TunnelProfile change = new TunnelProfile(changeId, data.uptime, data.position, data.down, data.pressure, previousUptime, previousPosition, previousDown, data.pointerType, data.enterExit, data.history, data.scrollDelta, data.originalPosition, data.button);
         changes.put(changeId, change);
         boolean down = data.down;
         // Only pointers that are down are remembered. Example: pointer 7 down at 100 and then at
         // 116 gives the second change previousUptime 100 and previousDown true, and once it is
         // released its entry is dropped.
         if (down) {
            previous.put(id, new PreviousInputData(data.uptime, data.screenPosition, down));
         } else {
            previous.remove(id);
         }
      }

      return new kl1(3, changes, events);
   }

   public boolean removeNode(Subscription node) {
      if (!node.isAttached()) {
         NodeChecks.fail("DepthSortedSet.remove called on an unattached node");
      }

      return ((SortedNodeSet)this.value).remove(node);
   }

   public void rotateAroundPivot(float degrees, long pivot) {
      CanvasTransform transform = ((Controller)this.value).transform();
      // The pivot packs float bits, x in the high half and y in the low half. Translating to the
      // pivot, rotating and translating back turns the drawing about that point instead of the
      // origin.
      int pivotX = (int)(pivot >> 32);
      float x = Float.intBitsToFloat(pivotX);
      int pivotY = (int)(pivot & 4294967295L);
      transform.translate(x, Float.intBitsToFloat(pivotY));
      transform.rotate(degrees);
      transform.translate(-Float.intBitsToFloat(pivotX), -Float.intBitsToFloat(pivotY));
   }

   public void translateAroundPivot(float scaleX, float scaleY, long pivot) {
      CanvasTransform transform = ((Controller)this.value).transform();
      int pivotX = (int)(pivot >> 32);
      float x = Float.intBitsToFloat(pivotX);
      int pivotY = (int)(pivot & 4294967295L);
      transform.translate(x, Float.intBitsToFloat(pivotY));
      // Scales about the pivot in the same way, between the two translations.
      transform.scale(scaleX, scaleY);
      transform.translate(-Float.intBitsToFloat(pivotX), -Float.intBitsToFloat(pivotY));
   }

   /**
    * Translates the controller's transform by (x, y).
    */
   public void moveTo(float x, float y) {
      ((Controller)this.value).transform().translate(x, y);
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 9:
            // Only kind 9 delegates to its backing set.
            return ((SortedNodeSet)this.value).toString();
         default:
            return super.toString();
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, so thrown leaves unwrapped with its own type. The RuntimeException
      // return type only lets callers write throw rethrow(...).
      throw (T)thrown;
   }
}
