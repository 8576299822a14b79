package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;

import veltatro.Veltatro;

import mobile.SocketProtector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance plays one role, chosen by kind, and value holds that role's object. Methods cast
 * value to the type they expect, so calling a method meant for another kind throws
 * ClassCastException.
 */
public final class EngineConfig implements OffsetResolver, HostRef, DigestSink, MetadataLoader, IndexedCallback, SocketProtector {
   public final int kind;
   public Object value;
   public static final Object LOCK = new Object();

   public EngineConfig(int kind, boolean flag) {
      this.kind = kind;
   }

   public EngineConfig(File file, ServiceCallback callback) {
      kind = 18;
      this.value = file;
      // The native library gets a new ServiceCallback built from callback as its socket protector,
      // not this instance.
      Veltatro.registerSocketProtector(new ServiceCallback(callback));
   }

   public EngineConfig(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Builds one row of ArcSegments for each interval between consecutive times. Each segment runs
    * from an (x, y) pair in points[i] to the same pair in points[i + 1]. modes must have an entry
    * per interval, and points needs times.length rows.
    */
   public EngineConfig(int[] modes, float[] times, float[][] points) {
      this.kind = 2;
      int count = times.length - 1;
      ArcSegment[][] segments = new ArcSegment[count][];
      // arcMode remembers the last arc direction so that mode 3 can flip it.
      int arcMode = 1;
      int mode = 1;

      int next;
      for(int i = 0; i < count; i = next) {
         // An unlisted mode value leaves mode as it was in the previous interval; the first
         // interval starts from 1.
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
         // Number of coordinate pairs, rounded up: 6 coordinates give 3.
         int pairCount = start.length / 2 + start.length % 2;
         ArcSegment[] row = new ArcSegment[pairCount];

         for(int j = 0; j < pairCount; ++j) {
            int index = j * 2;
            row[j] = new ArcSegment(mode, startTime, endTime, start[index], start[index + 1], end[index], end[index + 1]);
         }

         segments[i] = row;
      }

      this.value = segments;
   }

   public EngineConfig(Context context) {
      this.kind = 13;
      // Keeps the application context instead of the one passed in, so an Activity context isn't
      // retained.
      this.value = context.getApplicationContext();
   }

   /**
    * Creates the backing object for kind, and any kind not listed gets an empty AtomicReference.
    * Checked exceptions, such as those from the keystore, are rethrown unchecked.
    */
   public EngineConfig(int kind) {
      this.kind = kind;
      try {
         switch (kind) {
            case 8:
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
               // A disposed store is still kept as value but is never entered.
               if (store.disposed) {
                  return;
               }

               if (store.entered) {
                  StateChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
               }

               store.enter();
               store.entered = true;
               return;
            case 20:
               this.value = new CopyOnWriteArrayList();
               new HashMap();
               return;
            case 22:
               KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
               // A KeyStore must be loaded before use; AndroidKeyStore takes null parameters.
               keyStore.load((KeyStore.LoadStoreParameter)null);
               this.value = keyStore;
               return;
            case 24:
               LogWriter2 writer;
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
               this.value = new AtomicReference(null);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Schedules a prefetch of the item at index using the current child constraints. Returns
    * DefaultMode.EMPTY_TOKEN when no scheduler is attached.
    */
   public static PrefetchToken createLazyComposable(EngineConfig config, int index) {
      LazyScrollState state = (LazyScrollState)config.value;
      TraceSession session = TraceHelper.current();
      qd0 observer;
      if (session != null) {
         observer = session.readObserver();
      } else {
         observer = null;
      }

      // The layout info is read under the current session and its read observer. The finally block
      // restores the previous session even if the read throws.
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
      if (scheduler != null) {
         Controller controller = prefetchState.controller;
         PrefetchExecutor executor = (PrefetchExecutor)scheduler.executor;
         boolean handlerBacked = executor instanceof HandlerPrefetchExecutor;
         PrefetchTask task = new PrefetchTask(scheduler, index, controller, request);
         task.constraints = new ConstraintsBox(constraints);
         // Urgent requests get priority 1 and others 0. The executor is posted to its handler only
         // while it isn't already marked scheduled, so repeated requests share one post.
         if (handlerBacked) {
            if (urgent) {
               HandlerPrefetchExecutor handlerExecutor = (HandlerPrefetchExecutor)executor;
               handlerExecutor.queue.add(new PriorityTask(1, task));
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

         IntrinsicsUtils.traceCounter("compose:lazy:schedule_prefetch:index", index);
         return task;
      } else {
         return DefaultMode.EMPTY_TOKEN;
      }
   }

   @Override
   public long resolveOffset(RectBounds anchor, long windowSize, Direction direction, long popupSize) {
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

      int x = ActivationLock.alignAxis(anchor.left + offsetX, popupWidth, windowWidth, leftToRight);
      long windowHeight = windowSize & 4294967295L;
      long popupHeight = 4294967295L & popupSize;
      int offsetY = (int)offset;
      int y = ActivationLock.alignAxis(anchor.top + offsetY, (int)popupHeight, (int)windowHeight, true);
      // Masking y stops a negative y from setting the high bits. For example, x = 10 and y = -1
      // pack to (10L << 32) | 0xFFFFFFFFL.
      return (long)x << 32 | (long)y & 4294967295L;
   }

   @Override
   public void initializeEmojiAsync(Coroutines callback) {
      NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
      LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
      TimeUnit unit = TimeUnit.SECONDS;
      // No core threads, a single maximum thread and core timeout allowed: the worker exits after
      // 15 idle seconds.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new EnqueueTask(this, callback, executor, 2));
   }

   @Override
   public void updateDigests(byte[] data, int offset, int length) {
      MessageDigest[] digests = (MessageDigest[])this.value;
      int count = digests.length;

      for(int i = 0; i < count; ++i) {
         digests[i].update(data, 0, length);
      }

   }

   @Override
   public void dispatch(int code, Object data) {
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.value).setResultCode(code);
   }

   @Override
   public void updateDigestsBuffer(ByteBuffer buffer) {
      int position = buffer.position();
      MessageDigest[] digests = (MessageDigest[])this.value;
      int count = digests.length;

      for(int i = 0; i < count; ++i) {
         ((Buffer)buffer).position(position);
         digests[i].update(buffer);
      }

   }

   /**
    * Only attached nodes may enter the depth-sorted set; for any other node, NodeChecks.fail is
    * called first.
    */
   public void addNode(Subscription node) {
      if (!node.isAttached()) {
         NodeChecks.fail("DepthSortedSet.add called on an unattached node");
      }

      ((SortedNodeSet)this.value).add(node);
   }

   public void verifyBacking() {
      ((BackingValue)this.value).getClass();
   }

   /**
    * Returns the pair under the fixed activation alias, generating it in AndroidKeyStore if
    * absent. value must be the loaded KeyStore created for kind 22.
    */
   public KeyPair getOrCreateActivationKeyPair() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
      KeyPair existing = this.loadKeyPair("bravarix_offline_activation_encryption_v1");
      KeyPair pair = existing;
      // An alias holding a key without a certificate also counts as absent here.
      if (existing == null) {
         KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
         // Purpose 3 is encrypt | decrypt. RSA-2048 with OAEP is used, randomized encryption is
         // enforced, and no user authentication is required to use the key.
         KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder("bravarix_offline_activation_encryption_v1", 3)).setKeySize(2048).setDigests("SHA-256", "SHA-512").setEncryptionPaddings("OAEPPadding").setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).build();
         generator.initialize(spec);
         pair = generator.generateKeyPair();
         pair.getClass();
      }

      return pair;
   }

   /**
    * Returns d80.e for a missing value, one a42.F accepts, or one that isn't a JSON array.
    * Otherwise, valid entries are deduplicated by lease id, keeping the first.
    */
   public List readLeaseAckOutbox() {
      String stored = ((PreferenceStore)this.value).getString("managed_lease_ack_outbox");
      if (stored != null && !a42.F(stored)) {
         Object parsed;
         try {
            // Parse errors are captured instead of thrown, so a corrupt outbox falls through to
            // d80.e.
            parsed = new JSONArray(stored);
         } catch (Throwable error) {
            parsed = new Failure3(error);
         }

         JSONArray entries;
         if (parsed instanceof Failure3) {
            entries = null;
         } else {
            entries = (JSONArray)parsed;
         }

         if (entries != null) {
            List acks = rr.o();
            // At most 4 entries are examined, and malformed ones still count toward the cap.
            int limit = Math.min(entries.length(), 4);

            for(int i = 0; i < limit; ++i) {
               JSONObject entry = entries.optJSONObject(i);
               if (entry != null) {
                  String rawLeaseId = entry.optString("lease_id");
                  rawLeaseId.getClass();
                  String leaseId = de2.N(rawLeaseId);
                  if (leaseId != null) {
                     String rawGeneration = entry.optString("generation");
                     rawGeneration.getClass();
                     String generation = de2.N(rawGeneration);
                     if (generation != null) {
                        String token = entry.optString("lease_token");
                        int length = token.length();
                        // Accepted token lengths are 32 through 256 inclusive.
                        if (32 > length || length >= 257) {
                           token = null;
                        }

                        if (token != null) {
                           Long expiresAt = de2.Q(entry, "expires_at_epoch_ms");
                           if (expiresAt != null) {
                              long expiresAtMs = expiresAt;
                              Long serverTime = de2.Q(entry, "server_time_epoch_ms");
                              if (serverTime != null) {
                                 long serverTimeMs = serverTime;
                                 Long elapsed = de2.Q(entry, "elapsed_realtime_ms");
                                 if (elapsed != null) {
                                    if (elapsed < 0L) {
                                       elapsed = null;
                                    }

                                    if (elapsed != null) {
                                       long elapsedMs = elapsed;
                                       String bootDiscriminator = entry.optString("boot_discriminator");
                                       if (a42.F(bootDiscriminator)) {
                                          bootDiscriminator = null;
                                       }

                                       // An entry is dropped unless its expiry is strictly after
                                       // its server time.
                                       if (bootDiscriminator != null && expiresAtMs > serverTimeMs) {
                                          Secrets.validate(token);
                                          LeaseAck ack = new LeaseAck(leaseId, token, generation, expiresAtMs, serverTimeMs, elapsedMs, bootDiscriminator);
                                          acks.add(ack);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            List built = rr.h(acks);
            HashSet seenIds = new HashSet();
            ArrayList unique = new ArrayList();
            ListIterator iterator = built.listIterator(0);

            // keeps only the first entry for each lease id
            while(true) {
               if (!iterator.hasNext()) {
                  return unique;
               }

               Object item = iterator.next();
               if (seenIds.add(((LeaseAck)item).leaseId)) {
                  unique.add(item);
               }
            }
         }
      }

      return d80.e;
   }

   /**
    * Returns a constant true when the registry state is 1, otherwise a state flipped by the
    * callback.
    */
   public ObservableState whenReady() {
      EmojiRegistry registry = EmojiRegistry.get();
      if (registry.currentState() == 1) {
         ConstantState ready = new ConstantState(true);
         return ready;
      } else {
         MutableStateCell state = SubscriptionUtils.createState(Boolean.FALSE);
         ReadyCallback callback = new ReadyCallback(state, this);
         ((ReadWriteLock)registry.lock).writeLock().lock();

         try {
            // The state is re-checked under the write lock. If it is already 1 or 2, the callback
            // is posted right away, so a change after the first check isn't missed.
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

   /**
    * Shrinks the size by the insets and moves the origin by (left, top). For example, 100x50 with
    * insets 10, 5, 10, 5 becomes 80x40. The size packs width float bits high and height low.
    */
   public void setSize(float left, float top, float right, float bottom) {
      Controller controller = (Controller)this.value;
      CanvasTransform transform = controller.transform();
      float width = Float.intBitsToFloat((int)(controller.size() >> 32)) - (right + left);
      float height = Float.intBitsToFloat((int)(controller.size() & 4294967295L)) - (bottom + top);
      long packedWidth = Float.floatToRawIntBits(width);
      long newSize = (long)Float.floatToRawIntBits(height) & 4294967295L | packedWidth << 32;
      // The negated >= comparisons also reject NaN.
      if (!(Float.intBitsToFloat((int)(newSize >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int)(newSize & 4294967295L)) >= 0.0F)) {
         GeometryChecks.fail("Width and height must be greater than or equal to zero");
      }

      controller.resize(newSize);
      transform.translate(left, top);
   }

   /**
    * Returns null unless alias holds both a private key and a certificate; the public key comes
    * from the certificate.
    */
   public KeyPair loadKeyPair(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
      KeyStore keyStore = (KeyStore)this.value;
      Key key = keyStore.getKey(alias, (char[])null);
      PrivateKey privateKey;
      if (key instanceof PrivateKey) {
         privateKey = (PrivateKey)key;
      } else {
         privateKey = null;
      }

      if (privateKey != null) {
         Certificate certificate = keyStore.getCertificate(alias);
         if (certificate != null) {
            return new KeyPair(certificate.getPublicKey(), privateKey);
         }
      }

      return null;
   }

   public void notifyVisibility(View view, int virtualId, boolean visible) {
      // notifyViewVisibilityChanged with a virtual id exists only from API 27.
      if (Build.VERSION.SDK_INT >= 27) {
         ((AutofillManager)this.value).notifyViewVisibilityChanged(view, virtualId, visible);
      }

   }

   /**
    * Builds a change per pointer that pairs its current data with its previous state. value keeps
    * previous state only for pointers that are down.
    */
   public kl1 createLazyLayout(DependencyDaoProvider events, PositionMapper mapper) {
      List pointers = (List)events.pointers;
      LongKeyMap previous = (LongKeyMap)this.value;
      LongKeyMap changes = new LongKeyMap(pointers.size());
      int count = pointers.size();

      for(int i = 0; i < count; ++i) {
         InputEventData data = (InputEventData)pointers.get(i);
         long id = data.id;
         int slot = SearchUtils.binarySearch(previous.keys, previous.size, id);
         Object found;
         // A negative slot or a slot holding rr.f is treated as no previous data.
         if (slot < 0 || (found = previous.values[slot]) == rr.f) {
            found = null;
         }

         PreviousInputData last = (PreviousInputData)found;
         long previousUptime;
         long previousPosition;
         boolean previousDown;
         // A pointer seen for the first time reports its own uptime and position as previous, and
         // not down.
         if (last == null) {
            previousUptime = data.uptime;
            previousPosition = data.position;
            previousDown = false;
         } else {
            previousUptime = last.uptime;
            previousDown = last.down;
            // Previous position is stored in screen coordinates and mapped with the current
            // mapper.
            previousPosition = mapper.screenToLocal(last.screenPosition);
         }

         long changeId = data.id;
         TunnelProfile change = new TunnelProfile(changeId, data.uptime, data.position, data.down, data.pressure, previousUptime, previousPosition, previousDown, data.pointerType, data.enterExit, data.history, data.scrollDelta, data.originalPosition, data.button);
         changes.put(changeId, change);
         boolean down = data.down;
         // Released pointers are removed only after their change has been built from the old
         // state.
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

   /**
    * Translate to the pivot, rotate, then translate back, which keeps the pivot fixed. pivot packs
    * x float bits high and y low.
    */
   public void rotateAroundPivot(float degrees, long pivot) {
      CanvasTransform transform = ((Controller)this.value).transform();
      int pivotX = (int)(pivot >> 32);
      float x = Float.intBitsToFloat(pivotX);
      int pivotY = (int)(pivot & 4294967295L);
      transform.translate(x, Float.intBitsToFloat(pivotY));
      transform.rotate(degrees);
      transform.translate(-Float.intBitsToFloat(pivotX), -Float.intBitsToFloat(pivotY));
   }

   @Override
   public boolean protect(long fd) {
      return ((Boolean)((AccessRepository)this.value).configSource.i(fd)).booleanValue();
   }

   /**
    * Scales by (scaleX, scaleY) about the pivot, using the same translate, transform,
    * translate-back order.
    */
   public void translateAroundPivot(float scaleX, float scaleY, long pivot) {
      CanvasTransform transform = ((Controller)this.value).transform();
      int pivotX = (int)(pivot >> 32);
      float x = Float.intBitsToFloat(pivotX);
      int pivotY = (int)(pivot & 4294967295L);
      transform.translate(x, Float.intBitsToFloat(pivotY));
      transform.scale(scaleX, scaleY);
      transform.translate(-Float.intBitsToFloat(pivotX), -Float.intBitsToFloat(pivotY));
   }

   public void moveTo(float x, float y) {
      ((Controller)this.value).transform().translate(x, y);
   }

   /**
    * Read-modify-write under the class-wide LOCK, so concurrent saves don't drop each other's
    * changes. Since update receives the filtered list, entries that are invalid, duplicated or
    * beyond the fourth are removed from storage on every save.
    */
   public void saveLeaseAckOutbox(qd0 update) {
      synchronized(LOCK) {
         List acks = (List)update.i(this.readLeaseAckOutbox());
         boolean empty = acks.isEmpty();
         PreferenceStore store = (PreferenceStore)this.value;
         // An empty result deletes the key instead of storing an empty array.
         if (empty) {
            store.remove("managed_lease_ack_outbox");
         } else {
            store.putString("managed_lease_ack_outbox", de2.u(acks));
         }
      }
   }

   /**
    * Kind 0, the managed-lease ack outbox: the entries still to acknowledge (readLeaseAckOutbox).
    */
   public List pending() {
      return this.readLeaseAckOutbox();
   }

   /**
    * Kind 0: removes from the outbox every entry the filter matches (one read-modify-write through
    * saveLeaseAckOutbox).
    */
   public void removeIf(final LeaseFilter filter) {
      this.saveLeaseAckOutbox(new qd0() {
         @Override
         public Object i(Object pending) {
            ArrayList kept = new ArrayList();
            for (Object item : (List)pending) {
               if (!filter.test(item)) {
                  kept.add(item);
               }
            }
            return kept;
         }
      });
   }

   /**
    * Kind 0: stores the outbox as the update makes it from the current entries (one
    * read-modify-write through saveLeaseAckOutbox).
    */
   public void apply(final LeaseUpdate update) {
      this.saveLeaseAckOutbox(new qd0() {
         @Override
         public Object i(Object pending) {
            return update.invoke(pending);
         }
      });
   }

   @Override
   public String toString() {
      // Only kind 9 delegates to its node set.
      switch (this.kind) {
         case 9:
            return ((SortedNodeSet)this.value).toString();
         default:
            return super.toString();
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
