/*
 * Drives a connection screen: showConnectionScreen creates its state holders on the first pass,
 * reuses them on later passes, wires keyed jobs and effects to them, and hands the resulting
 * values and actions to VpnScreensKt.VpnScreen. The central holder is resultState, a Result2 that
 * nearly every effect and action reads and replaces. When it is a LoadedState, its StateData
 * (status, bypass mode, notice, host list) is rewritten through StateData.copy. The remaining
 * static helpers run the whitelist connection check, open the protected subscription page, rate
 * ping samples, build advice text and merge host lists, working on the same holders or on plain
 * values. All holders are set up at the top of the body because every effect and action below
 * captures them.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public abstract class VpnConnectionUtilsKt {

    /**
     * Six delays in milliseconds, starting at zero and growing from 2000 through 4000 and 8000 to
     * 15000 and 30000.
     */
    public static final List retryDelays = rr.K(new Long[]{0L, 2000L, 4000L, 8000L, 15000L, 30000L});

    /**
     * Runs in two modes. If the check at the top says nothing relevant changed, it only reuses the
     * previous str as the resolved origin. Otherwise it reads or creates every holder, rebuilds
     * the effects and actions whose inputs changed, computes the device label, page source and
     * management mode, and calls VpnScreen. In both cases it finishes by giving composer.r() a
     * ScreenUpdateLambda that carries every argument.
     */
    public static final void showConnectionScreen(
            AccessRepository accessRepository,
            String str,
            boolean z,
            AccessResult errorInfo,
            BypassMode bypassMode,
            Status status,
            ud0 function2,
            fd0 callback,
            fd0 callback2,
            qd0 function1,
            qd0 function12,
            ud0 function22,
            qd0 function13,
            fd0 callback3,
            fd0 callback4,
            UpdateState updateState,
            String str2,
            fd0 callback5,
            fd0 callback6,
            fd0 callback7,
            boolean z2,
            List list,
            fd0 callback8,
            qd0 function14,
            qd0 function15,
            qd0 function16,
            fd0 callback9,
            VpnState vpnState,
            int i,
            fd0 callback10,
            fd0 callback11,
            int i2,
            ud0 function23,
            qd0 function17,
            int i3,
            int i4,
            List list2,
            String str3,
            fd0 callback12,
            fd0 callback13,
            ne0 composer,
            int i5) {
        // A single boxed zero, shared as the first value of all int holders, so they all start at
        // 0.
        Integer zero = 0;
        composer.X(-407132916);
        // Change flags of the parameters, several bits per parameter
        int dirty = i5 | (composer.f(accessRepository) ? 4 : 2) | 0x30 | (composer.g(z) ? 256 : 128);
        dirty |= composer.h(errorInfo) ? 2048 : 1024;
        // A null bypassMode is passed as -1, so null is told apart from ordinal 0.
        dirty |= composer.d(bypassMode == null ? -1 : bypassMode.ordinal()) ? 16384 : 8192;
        dirty |= composer.h(status) ? 131072 : 65536;
        dirty |= composer.h(function2) ? 1048576 : 524288;
        dirty |= composer.h(callback) ? 8388608 : 4194304;
        dirty |= composer.h(callback2) ? 67108864 : 33554432;
        dirty |= composer.h(function1) ? 536870912 : 268435456;
        // dirty1 has no group at shift 0, and the group at shift 18 is the constant 0x180000, so
        // str2 never raises this word's changed bits. The order of the other groups follows the
        // parameter list: function22 at 3, function13 at 6 and so on up to callback7 at 27.
        int dirty1 = 0x180000 | (composer.h(function22) ? 32 : 16) | (composer.h(function13) ? 256 : 128)
                | (composer.h(callback3) ? 2048 : 1024) | (composer.h(callback4) ? 16384 : 8192)
                | (composer.f(updateState) ? 131072 : 65536) | (composer.h(callback5) ? 8388608 : 4194304)
                | (composer.h(callback6) ? 67108864 : 33554432) | (composer.h(callback7) ? 536870912 : 268435456);
        // Each parameter takes 3 bits. A true check writes 4 shifted into its group and a false
        // check writes 2, for example list at shift 3 gives 32 or 16. The tests further down
        // compare these groups with the "true" value.
        int dirty2 = (composer.g(z2) ? 4 : 2) | (composer.h(list) ? 32 : 16) | (composer.h(callback8) ? 256 : 128)
                | (composer.h(function14) ? 2048 : 1024) | (composer.h(function15) ? 16384 : 8192)
                | (composer.h(function16) ? 131072 : 65536) | (composer.h(callback9) ? 1048576 : 524288)
                | (composer.f(vpnState) ? 8388608 : 4194304) | (composer.d(i) ? 67108864 : 33554432)
                | (composer.h(callback10) ? 536870912 : 268435456);
        // The same layout holds for dirty3. The group of i3 sits at shift 12 (tested with 0xe000
        // == 16384), and the group of i4 sits at shift 15 (tested with 0x70000 == 131072).
        int dirty3 = (composer.h(callback11) ? 4 : 2) | (composer.d(i2) ? 32 : 16) | (composer.h(function23) ? 256 : 128)
                | (composer.h(function17) ? 2048 : 1024) | (composer.d(i3) ? 16384 : 8192)
                | (composer.d(i4) ? 131072 : 65536) | (composer.h(list2) ? 1048576 : 524288)
                | (composer.f(str3) ? 8388608 : 4194304) | (composer.h(callback12) ? 67108864 : 33554432)
                | (composer.h(callback13) ? 536870912 : 268435456);
        String resolvedStr;
        // 306783378 is 0x12492492, the mask 0x12492493 with bit 0 cleared. Each word matches only
        // when bit 0 is clear and every group holds its "false" value, 2 shifted into place. For
        // dirty1 the mask and value drop bit 1, since that word has no group at shift 0. Any check
        // that returned true, or a set bit 0 in i5, makes the body run.
        if (composer.O(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492491) != 306783376
                || (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x12492493) != 306783378)) {
            composer.T();
            String origin;
            // Bit 0 of i5 together with a false composer.y() selects the supplied str. Every other
            // combination uses the literal "direct". The choice becomes origin, which later jobs
            // and actions capture.
            if ((i5 & 1) != 0 && !composer.y()) {
                composer.R();
                origin = str;
            } else {
                origin = "direct";
            }
            resolvedStr = origin;
            composer.q();
            // This pattern repeats for every holder below. composer.L() is compared with the
            // marker yu.a, and only on a match is a new value built and stored through g0. Later
            // passes take the stored object, so holders keep their identity across passes.
            Object scopeValue = composer.L();
            ib1 empty = yu.a;
            if (scopeValue == empty) {
                scopeValue = z42.y(composer);
                composer.g0(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            Object resultValue = composer.L();
            if (resultValue == empty) {
                // resultState starts as Empty and is the Result2 that almost all effects and
                // actions read and replace.
                resultValue = SubscriptionUtils.mutableStateOf(Empty.INSTANCE);
                composer.g0(resultValue);
            }
            c51 resultState = (c51) resultValue;
            Object sessionValue = composer.L();
            if (sessionValue == empty) {
                sessionValue = SubscriptionUtils.mutableStateOf(SessionStateHolder.INSTANCE);
                composer.g0(sessionValue);
            }
            c51 sessionState = (c51) sessionValue;
            Object storedModeValue = composer.L();
            if (storedModeValue == empty) {
                // The stored mode and preference come from the repository only when the holder is
                // first created. Later changes reach them only through the actions that write
                // these holders.
                storedModeValue = SubscriptionUtils.mutableStateOf(accessRepository.getStoredMode());
                composer.g0(storedModeValue);
            }
            c51 storedModeState = (c51) storedModeValue;
            Object storedPreferenceValue = composer.L();
            if (storedPreferenceValue == empty) {
                storedPreferenceValue = SubscriptionUtils.mutableStateOf(accessRepository.getStoredPreference());
                composer.g0(storedPreferenceValue);
            }
            c51 storedPreferenceState = (c51) storedPreferenceValue;
            rv0 owner = (rv0) composer.j(kx0.a());
            // Long-running jobs are given latestResult and latestItems, not the raw values, so
            // they can see the newest result and list2 without being rebuilt.
            c51 latestResult = SubscriptionUtils.rememberUpdatedState(readState(resultState), composer);
            c51 latestItems = SubscriptionUtils.rememberUpdatedState(list2, composer);
            Object flagValue = composer.L();
            if (flagValue == empty) {
                flagValue = SubscriptionUtils.mutableStateOf(Boolean.FALSE);
                composer.g0(flagValue);
            }
            c51 flagState = (c51) flagValue;
            Object busyValue = composer.L();
            if (busyValue == empty) {
                // busyState is the flag that runConnectionCheck and the retry and reconnect
                // actions switch. The timeout watcher and several effects read it as a key.
                busyValue = SubscriptionUtils.mutableStateOf(Boolean.FALSE);
                composer.g0(busyValue);
            }
            c51 busyState = (c51) busyValue;
            Object lastAttemptValue = composer.L();
            if (lastAttemptValue == empty) {
                // lastAttemptState holds the last attempt number that was handled. Comparing i
                // with it gives hasNewAttempt: for example, i = 3 against a stored 2 gives true.
                lastAttemptValue = SubscriptionUtils.mutableStateOf(zero);
                composer.g0(lastAttemptValue);
            }
            c51 lastAttemptState = (c51) lastAttemptValue;
            Object handledResultValue = composer.L();
            if (handledResultValue == empty) {
                handledResultValue = SubscriptionUtils.mutableStateOf(zero);
                composer.g0(handledResultValue);
            }
            c51 handledResultState = (c51) handledResultValue;
            Object retryCountValue = composer.L();
            if (retryCountValue == empty) {
                retryCountValue = SubscriptionUtils.mutableStateOf(zero);
                composer.g0(retryCountValue);
            }
            c51 retryCountState = (c51) retryCountValue;
            Object stepValue = composer.L();
            if (stepValue == empty) {
                stepValue = SubscriptionUtils.mutableStateOf(zero);
                composer.g0(stepValue);
            }
            c51 stepState = (c51) stepValue;
            Object startTimeValue = composer.L();
            if (startTimeValue == empty) {
                startTimeValue = SubscriptionUtils.mutableStateOf(0L);
                composer.g0(startTimeValue);
            }
            c51 startTimeState = (c51) startTimeValue;
            Object pendingValue = composer.L();
            if (pendingValue == empty) {
                // pendingState starts as null, so readInteger returns null until a pending step is
                // set, and the pending effect is keyed on that null at first.
                pendingValue = SubscriptionUtils.mutableStateOf(null);
                composer.g0(pendingValue);
            }
            c51 pendingState = (c51) pendingValue;
            Object pageValue = composer.L();
            if (pageValue == empty) {
                // pageState holds a PageProgress. openProtectedPage replaces it with
                // ProgressRunning, and while it is running, further opens are refused.
                pageValue = SubscriptionUtils.mutableStateOf(ProgressIdle.INSTANCE);
                composer.g0(pageValue);
            }
            c51 pageState = (c51) pageValue;
            Object handledPageValue = composer.L();
            if (handledPageValue == empty) {
                handledPageValue = SubscriptionUtils.mutableStateOf(zero);
                composer.g0(handledPageValue);
            }
            c51 handledPageState = (c51) handledPageValue;

            // StatusTimeoutWatcher is built only once. Its inputs are all stable holders, and
            // z42.h receives the current busy flag and retry count along with it.
            Boolean busy = readBoolean(busyState);
            Integer retryCount = readInt(retryCountState);
            Object timeoutValue = composer.L();
            if (timeoutValue == empty) {
                timeoutValue = new StatusTimeoutWatcher(busyState, resultState, null, 0);
                composer.g0(timeoutValue);
            }
            z42.h(busy, retryCount, (ud0) timeoutValue, composer);

            // ClosureJob is rebuilt when latestResult, scope, owner or latestItems report a
            // change, when accessRepository changed, or when the callback or callback8 groups hold
            // their "true" value. Callback's group sits at shift 21 (0x1c00000, value 8388608 = 4
            // << 21), and callback8's sits at shift 6 of dirty2 (0x380, value 256).
            boolean observerKeys = composer.f(latestResult) | composer.h(scope);
            // repoBits is (dirty & 0xe) ^ 6. If f returned true, the low bits are 4, giving 2, and
            // the clause is decided by (dirty & 6) == 4. If f returned false, they are 2, giving
            // 4, and both tests fail. Only when i5 adds other low bits, giving 6 or more, is
            // composer.h(accessRepository) asked. The same expression is repeated in every key
            // test below.
            int repoBits = dirty & 0xe ^ 6;
            observerKeys = observerKeys | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.f(latestItems);
            int callbackBits = dirty & 0x1c00000;
            int callback8Bits = dirty2 & 0x380;
            observerKeys = observerKeys | callbackBits == 8388608 | callback8Bits == 256 | composer.h(owner);
            Object observerValue = composer.L();
            if (observerKeys || observerValue == empty) {
                observerValue = new ClosureJob(owner, scope, flagState, latestResult, accessRepository, callback, callback8,
                        latestItems, resultState);
                composer.g0(observerValue);
            }
            z42.c(owner, accessRepository, (qd0) observerValue, composer);

            // The connection check job captures origin, retryCountState and the latest list. It is
            // rebuilt when scope, the repository or latestItems change.
            boolean checkKeys = composer.h(scope) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.f(latestItems);
            Object checkValue = composer.L();
            if (checkKeys || checkValue == empty) {
                checkValue = new ConnectionCheckJob2(scope, retryCountState, accessRepository, origin, latestItems,
                        resultState, null);
                composer.g0(checkValue);
            }
            z42.g((ud0) checkValue, composer, accessRepository);

            boolean inspectorKeys = composer.h(list2) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4);
            Object inspectorValue = composer.L();
            if (inspectorKeys || inspectorValue == empty) {
                // VpnStateInspector is rebuilt, and z42.g is keyed, on list2, so a new list of
                // items gives a fresh inspector.
                inspectorValue = new VpnStateInspector(list2, accessRepository, resultState, null, 0);
                composer.g0(inspectorValue);
            }
            z42.g((ud0) inspectorValue, composer, list2);

            Integer initKey = i3;
            // The group of i3 sits at shift 12 of dirty3, and 16384 (4 << 12) means its check
            // returned true.
            boolean initChanged = (dirty3 & 0xe000) == 16384;
            boolean initKeys = (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | initChanged
                    | composer.f(latestItems) | callbackBits == 8388608;
            Object initValue = composer.L();
            if (initKeys || initValue == empty) {
                initValue = new StatusInitializer(i3, accessRepository, callback, resultState, latestItems, null);
                composer.g0(initValue);
            }
            z42.g((ud0) initValue, composer, initKey);

            Result2 resultKey = readState(resultState);
            // function17's group sits at shift 9 of dirty3 (0x1c00, value 2048 = 4 << 9). The
            // watcher is keyed on the current result, so it is rebuilt only for function17 but
            // handed each new result.
            boolean function17Changed = (dirty3 & 0x1c00) == 2048;
            Object resultWatchValue = composer.L();
            if (function17Changed || resultWatchValue == empty) {
                resultWatchValue = new TaskCoroutine(function17, resultState, null, 1);
                composer.g0(resultWatchValue);
            }
            z42.g((ud0) resultWatchValue, composer, resultKey);

            // Only whether the result is a LoadedState is passed on as a key, so changes inside a
            // loaded state do not change this key.
            Boolean isLoaded = readState(resultState) instanceof LoadedState;
            boolean loadedKeys = composer.h(owner) | callback8Bits == 256;
            Object loadedValue = composer.L();
            if (loadedKeys || loadedValue == empty) {
                loadedValue = new StateEffect(owner, resultState, callback8, null, 1);
                composer.g0(loadedValue);
            }
            z42.h(isLoaded, owner, (ud0) loadedValue, composer);

            Result2 busyResultKey = readState(resultState);
            Boolean busyKey = readBoolean(busyState);
            Object busyWatchValue = composer.L();
            if (busyWatchValue == empty) {
                // This watcher captures only stable holders, so it is built once. It still
                // receives the current result and busy flag with each pass.
                busyWatchValue = new StateEffect(resultState, busyState, retryCountState, null, 2);
                composer.g0(busyWatchValue);
            }
            z42.h(busyResultKey, busyKey, (ud0) busyWatchValue, composer);

            Result2 vpnResultKey = readState(resultState);
            Boolean vpnBusyKey = readBoolean(busyState);
            // vpnState's group sits at shift 21 of dirty2. 8388608 (4 << 21) means it changed. The
            // same test also rebuilds the retry effect below.
            int vpnStateBits = dirty2 & 0x1c00000;
            boolean vpnStateChanged = vpnStateBits == 8388608;
            Object vpnWatchValue = composer.L();
            if (vpnStateChanged || vpnWatchValue == empty) {
                vpnWatchValue = new StateEffect(vpnState, resultState, busyState, null, 3);
                composer.g0(vpnWatchValue);
            }
            ud0 vpnWatch = (ud0) vpnWatchValue;
            // Moves vpnState's group from shift 21 down to shift 3: a changed value of 4 << 21
            // becomes 32, which is 4 << 3. It is later merged into the last flag word given to
            // VpnScreen.
            int vpnStateFlags = dirty2 >> 18 & 0x70;
            z42.i(vpnResultKey, vpnState, vpnBusyKey, vpnWatch, composer);

            Result2 retryResultKey = readState(resultState);
            Object retryWatchValue = composer.L();
            if (vpnStateBits == 8388608 || retryWatchValue == empty) {
                retryWatchValue = new RetryEffect(vpnState, resultState, busyState, retryCountState, null, 2);
                composer.g0(retryWatchValue);
            }
            z42.h(retryResultKey, vpnState, (ud0) retryWatchValue, composer);

            // The fallback-to-whitelist offers, keyed on the loaded status (and the network state):
            // connecting for 45 s (SuspendTaskStep 2, the attempt counted in stepState), preparing
            // for 8 s on an unrestricted network (SuspendTaskStep 3), connecting for 1 s on a
            // restricted or not yet checked network (ConnectionTaskLambda 2); none on the white lists.
            Result2 offerResult = readState(resultState);
            AccessResult offerKey = offerResult instanceof LoadedState ? ((LoadedState) offerResult).data.status : null;
            c51 statusCell = new LoadedStatusCell(resultState, 0);
            c51 handledCell = new LoadedStatusCell(resultState, 1);
            z42.g(new SuspendTaskStep(statusCell, handledCell, stepState, null, 2), composer, offerKey);
            z42.h(offerKey, vpnState, new SuspendTaskStep(vpnState, statusCell, handledCell, null, 3), composer);
            z42.h(offerKey, vpnState, new ConnectionTaskLambda(vpnState, statusCell, handledCell, stepState, 2), composer);

            // ModeSyncEffect is keyed on z, errorInfo, bypassMode and the current result. It is
            // rebuilt when errorInfo reports a change, or when the groups of bypassMode (shift 12,
            // 16384) or z (shift 6, 256) hold their "true" value.
            Object[] modeKeys = {z, errorInfo, bypassMode, readState(resultState)};
            boolean modeChanged = composer.h(errorInfo) | (dirty & 0xe000) == 16384 | (dirty & 0x380) == 256;
            Object modeValue = composer.L();
            if (modeChanged || modeValue == empty) {
                modeValue = new ModeSyncEffect(errorInfo, bypassMode, z, resultState, pendingState, null);
                composer.g0(modeValue);
            }
            z42.j(modeKeys, (ud0) modeValue, composer);

            // The pending effect captures only holders, so it is built once. The pending integer,
            // null at first, is what it is keyed on.
            Integer pending = readInteger(pendingState);
            Object pendingWatchValue = composer.L();
            if (pendingWatchValue == empty) {
                pendingWatchValue = new VpnStartWatcher(pendingState, stepState, resultState, null);
                composer.g0(pendingWatchValue);
            }
            z42.g((ud0) pendingWatchValue, composer, pending);

            // Device label from manufacturer and model, without blanks and case-insensitive duplicates
            String[] parts = new String[2];
            String manufacturer = Build.MANUFACTURER;
            // Each part is the value of je1.j applied to the build field with itself. Parts judged
            // blank by a42.F are dropped before the duplicate check.
            parts[0] = je1.j(manufacturer, manufacturer);
            String model = Build.MODEL;
            parts[1] = je1.j(model, model);
            Iterable iterable = rr.K(parts);
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : iterable) {
                if (!a42.F((String) part)) {
                    nonBlank.add(part);
                }
            }
            HashSet seen = new HashSet<>();
            ArrayList unique = new ArrayList<>();
            int size = nonBlank.size();
            int index = 0;
            while (index < size) {
                Object part = nonBlank.get(index);
                index++;
                // Lowercasing with Locale.ROOT keeps the key independent of the device language,
                // so case rules such as the Turkish dotted i do not change the result. A maker of
                // "Acme" and a model of "ACME" keep only the first, "Acme".
                String key = ((String) part).toLowerCase(Locale.ROOT);
                if (seen.add(key)) {
                    unique.add(part);
                }
            }
            String joined = qr.t0(unique, " ", null, null, null, 62);
            // When nothing is left after joining with a space, the fallback "Android" is used.
            // Whichever string results is passed to a42.S together with 64.
            String deviceName = a42.S(a42.F(joined) ? "Android" : joined, 64);

            boolean statusChanged = composer.h(status);
            Object statusValue = composer.L();
            if (statusChanged || statusValue == empty) {
                // The status initializer is rebuilt and keyed only on status, and writes into
                // resultState.
                statusValue = new TaskCoroutine(status, resultState, null, 2);
                composer.g0(statusValue);
            }
            z42.g((ud0) statusValue, composer, status);

            Integer attemptKey = i;
            Result2 attemptResultKey = readState(resultState);
            // i's group sits at shift 24 of dirty2 (0xe000000, value 67108864 = 4 << 24). With the
            // repository, callback, scope, function23 (dirty3 shift 6, 256) and function2 (dirty
            // shift 18, 1048576), this decides when AttemptEffect is rebuilt.
            boolean attemptChanged = (dirty2 & 0xe000000) == 67108864;
            boolean taskKeys = (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | attemptChanged
                    | callbackBits == 8388608 | composer.h(scope);
            int function23Bits = dirty3 & 0x380;
            int function2Bits = dirty & 0x380000;
            taskKeys = taskKeys | function23Bits == 256 | function2Bits == 1048576;
            Object taskValue = composer.L();
            // AttemptEffect captures lastAttemptState along with the start-time, step, stored mode
            // and preference holders. It is keyed on i and the current result, so each new attempt
            // number or result reaches it.
            if (taskKeys || taskValue == empty) {
                taskValue = new AttemptEffect(i, lastAttemptState, resultState, busyState, accessRepository, callback, scope,
                        stepState, startTimeState, storedPreferenceState, storedModeState, function23, function2,
                        pendingState, null);
                composer.g0(taskValue);
            }
            z42.h(attemptKey, attemptResultKey, (ud0) taskValue, composer);

            Integer handledKey = i2;
            Result2 handledResultKey = readState(resultState);
            // i2's group sits at shift 3 of dirty3, and 32 means it changed. The handler also
            // depends on deviceName and list2, so a new label or list rebuilds it.
            boolean handledChanged = (dirty3 & 0x70) == 32;
            boolean handlerKeys = (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | handledChanged
                    | composer.f(deviceName) | composer.h(list2);
            Object handlerValue = composer.L();
            if (handlerKeys || handlerValue == empty) {
                handlerValue = new ResultHandler(i2, null, handledResultState, resultState, accessRepository, deviceName,
                        list2);
                composer.g0(handlerValue);
            }
            z42.h(handledKey, handledResultKey, (ud0) handlerValue, composer);

            DistributionType distributionType = FetchStateUpdater.currentDistribution();
            Result2 current = readState(resultState);
            LoadedState loadedState;
            if (current instanceof LoadedState) {
                loadedState = (LoadedState) current;
            } else {
                loadedState = null;
            }
            PermissionEvent subscription;
            Source pageSource;
            // A page source is resolved only for a LoadedState whose StateData has a non-null
            // subscription. In every other case it is Source.None, which makes openProtectedPage
            // return at once.
            if (loadedState != null && (subscription = loadedState.getData().subscription) != null) {
                pageSource = SourceResolver.resolve(distributionType, SubscriptionUtils.storeProductOf(subscription),
                        subscription.getPlanId(), accessRepository.getPurchaseContext());
            } else {
                pageSource = Source.None;
            }
            boolean sourceChanged = composer.d(pageSource.ordinal());
            Object sourceValue = composer.L();
            if (sourceChanged || sourceValue == empty) {
                sourceValue = new TaskCoroutine(pageSource, pageState, null, 3);
                composer.g0(sourceValue);
            }
            z42.g((ud0) sourceValue, composer, pageSource);

            ManagementMode managementMode;
            // Maps the distribution's ordinal to a management mode. Ordinals 3 and 4 both give
            // StoreManagement, and any ordinal outside 0 to 4 throws bt.
            switch (distributionType.ordinal()) {
                case 0:
                    managementMode = ManagementMode.Direct;
                    break;
                case 1:
                    managementMode = ManagementMode.PlayManagement;
                    break;
                case 2:
                    managementMode = ManagementMode.PlayExternal;
                    break;
                case 3:
                case 4:
                    managementMode = ManagementMode.StoreManagement;
                    break;
                default:
                    throw new bt();
            }

            Integer pageKey = i4;
            Result2 pageResultKey = readState(resultState);
            // The page updater depends on i4 (dirty3 shift 15, 131072), the page source and
            // management mode ordinals, scope, the repository and function1 (dirty shift 27,
            // 536870912).
            boolean pageKeys = (dirty3 & 0x70000) == 131072 | composer.d(pageSource.ordinal()) | composer.h(scope)
                    | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.d(managementMode.ordinal());
            int function1Bits = dirty & 0x70000000;
            pageKeys = pageKeys | function1Bits == 536870912;
            Object pageUpdaterValue = composer.L();
            if (pageKeys || pageUpdaterValue == empty) {
                pageUpdaterValue = new ProgressUpdater2(i4, handledPageState, resultState, pageSource, scope, pageState,
                        accessRepository, managementMode, function1, null);
                composer.g0(pageUpdaterValue);
            }
            z42.h(pageKey, pageResultKey, (ud0) pageUpdaterValue, composer);

            Result2 screenResult = readState(resultState);
            PageProgress pageProgress = readResult(pageState);
            // The screen is told there is a new attempt only while i is greater than the last
            // handled attempt stored in lastAttemptState.
            boolean hasNewAttempt = i > ((Number) lastAttemptState.getValue()).intValue();

            boolean hostKeys = composer.h(scope) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.h(list2);
            Object hostValue = composer.L();
            if (hostKeys || hostValue == empty) {
                hostValue = new ScreenAction(scope, resultState, list2, accessRepository, 1);
                composer.g0(hostValue);
            }
            qd0 hostAction = (qd0) hostValue;

            boolean repositoryChanged = repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4;
            boolean launchKeys = composer.h(scope) | repositoryChanged | composer.h(list2);
            Object launchValue = composer.L();
            if (launchKeys || launchValue == empty) {
                launchValue = new SessionLaunchAction(accessRepository, scope, storedPreferenceState, storedModeState,
                        resultState, retryCountState, list2, origin, 0);
                composer.g0(launchValue);
            }
            qd0 launchAction = (qd0) launchValue;

            // The origin action and the two toggles have no change keys and are created only once,
            // with the origin and holders present at that time.
            Object originValue = composer.L();
            if (originValue == empty) {
                originValue = new ActionBlock(origin, resultState, sessionState, 2);
                composer.g0(originValue);
            }
            fd0 originAction = (fd0) originValue;
            Object toggleOnValue = composer.L();
            if (toggleOnValue == empty) {
                // The same class is built with tags 0 and 1, and the holder arguments are swapped
                // between the two instances.
                toggleOnValue = new ToggleAction(0, resultState, sessionState);
                composer.g0(toggleOnValue);
            }
            fd0 toggleOn = (fd0) toggleOnValue;
            Object toggleOffValue = composer.L();
            if (toggleOffValue == empty) {
                toggleOffValue = new ToggleAction(1, sessionState, resultState);
                composer.g0(toggleOffValue);
            }
            fd0 toggleOff = (fd0) toggleOffValue;
            Object setterValue = composer.L();
            if (setterValue == empty) {
                setterValue = new StateSetter(resultState, 1);
                composer.g0(setterValue);
            }
            qd0 resultSetter = (qd0) setterValue;

            boolean deviceKeys = composer.h(scope) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.f(deviceName);
            Object deviceValue = composer.L();
            if (deviceKeys || deviceValue == empty) {
                deviceValue = new ScreenAction(scope, resultState, accessRepository, deviceName, 2);
                composer.g0(deviceValue);
            }
            qd0 deviceAction = (qd0) deviceValue;

            boolean reportKeys = composer.h(scope) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.f(deviceName) | composer.h(list2);
            Object reportValue = composer.L();
            if (reportKeys || reportValue == empty) {
                reportValue = new ReportAction(scope, resultState, list2, accessRepository, deviceName);
                composer.g0(reportValue);
            }
            wd0 reportAction = (wd0) reportValue;

            Object resetValue = composer.L();
            if (resetValue == empty) {
                resetValue = new ResetAction(resultState, 1);
                composer.g0(resetValue);
            }
            fd0 resetAction = (fd0) resetValue;

            boolean sendKeys = composer.h(scope) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4)
                    | composer.f(deviceName) | composer.h(list2);
            Object sendValue = composer.L();
            if (sendKeys || sendValue == empty) {
                sendValue = new SendAction(scope, resultState, list2, accessRepository, deviceName, 0);
                composer.g0(sendValue);
            }
            ud0 sendAction = (ud0) sendValue;

            boolean listOptionKeys = composer.h(list2) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4);
            Object listOptionValue = composer.L();
            if (listOptionKeys || listOptionValue == empty) {
                listOptionValue = new OptionAction(list2, accessRepository, resultState, 0);
                composer.g0(listOptionValue);
            }
            qd0 listOption = (qd0) listOptionValue;

            boolean scopeChanged = composer.h(scope);
            boolean scopeOptionKeys = (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | scopeChanged;
            Object scopeOptionValue = composer.L();
            if (scopeOptionKeys || scopeOptionValue == empty) {
                scopeOptionValue = new OptionAction(1, resultState, scope, accessRepository);
                composer.g0(scopeOptionValue);
            }
            qd0 scopeOption = (qd0) scopeOptionValue;

            // retryAction depends on callback10's group at shift 27 of dirty2 (0x70000000, value
            // 536870912), and on scope, the repository and list2.
            boolean retryKeys = (dirty2 & 0x70000000) == 536870912 | composer.h(scope)
                    | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | composer.h(list2);
            Object retryValue = composer.L();
            if (retryKeys || retryValue == empty) {
                retryValue = new RetryAction(callback10, scope, resultState, retryCountState, busyState, list2,
                        accessRepository);
                composer.g0(retryValue);
            }
            fd0 retryAction = (fd0) retryValue;

            // The reconnect action captures the same step, start-time, stored mode and preference
            // holders as AttemptEffect. It is rebuilt for the same inputs, plus a change of
            // vpnState.
            boolean reconnectKeys = callbackBits == 8388608 | vpnStateBits == 8388608
                    | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | composer.h(scope)
                    | function23Bits == 256 | function2Bits == 1048576;
            Object reconnectValue = composer.L();
            if (reconnectKeys || reconnectValue == empty) {
                reconnectValue = new ReconnectAction(callback, vpnState, accessRepository, scope, resultState,
                        startTimeState, stepState, busyState, storedPreferenceState, storedModeState, function23,
                        function2, pendingState);
                composer.g0(reconnectValue);
            }
            fd0 reconnectAction = (fd0) reconnectValue;

            boolean modeChangeKeys = callbackBits == 8388608
                    | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4);
            Object modeChangeValue = composer.L();
            if (modeChangeKeys || modeChangeValue == empty) {
                modeChangeValue = new ModeChangeAction(accessRepository, callback, storedModeState, storedPreferenceState,
                        resultState);
                composer.g0(modeChangeValue);
            }
            qd0 modeChangeAction = (qd0) modeChangeValue;

            boolean preferenceKeys = repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4;
            Object preferenceValue = composer.L();
            if (preferenceKeys || preferenceValue == empty) {
                preferenceValue = new OptionAction(accessRepository, storedPreferenceState, resultState);
                composer.g0(preferenceValue);
            }
            qd0 preferenceOption = (qd0) preferenceValue;

            // callback2's group sits at shift 24 of dirty (0xe000000, value 67108864).
            boolean callback2Keys = (dirty & 0xe000000) == 67108864
                    | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4);
            Object callback2Value = composer.L();
            if (callback2Keys || callback2Value == empty) {
                callback2Value = new OptionAction(accessRepository, callback2, resultState);
                composer.g0(callback2Value);
            }
            qd0 callback2Option = (qd0) callback2Value;

            boolean runKeys = composer.h(scope) | (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4);
            Object runValue = composer.L();
            if (runKeys || runValue == empty) {
                runValue = new ActionBlock(scope, resultState, accessRepository, 0);
                composer.g0(runValue);
            }
            fd0 runAction = (fd0) runValue;

            // The open action captures pageSource and managementMode. Both ordinals are checked,
            // so a change in distribution or subscription produces a new action.
            boolean openKeys = composer.d(pageSource.ordinal()) | composer.h(scope);
            openKeys = (repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4) | openKeys
                    | composer.d(managementMode.ordinal()) | function1Bits == 536870912;
            Object openValue = composer.L();
            if (openKeys || openValue == empty) {
                openValue = new OpenPageAction(pageSource, scope, pageState, resultState, accessRepository,
                        managementMode, function1);
                composer.g0(openValue);
            }
            // The stored object is cast to fe0 before fd0, so it must be of both types.
            fd0 openAction = (fd0) (fe0) openValue;

            boolean repositoryKeyed = repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4;
            // The connect flow captures the most holders of any action: the busy flag, retry
            // count, step, start time, stored mode and preference, pending step and result. It is
            // rebuilt if any input it captures from outside the holders changes.
            boolean connectKeys = composer.h(scope) | repositoryKeyed | composer.f(deviceName) | composer.h(list2)
                    | callbackBits == 8388608 | function23Bits == 256 | function2Bits == 1048576;
            Object connectValue = composer.L();
            if (connectKeys || connectValue == empty) {
                connectValue = new ConnectFlowAction(accessRepository, scope, busyState, retryCountState,
                        storedModeState, resultState, origin, list2, deviceName, callback, stepState, startTimeState,
                        storedPreferenceState, function23, function2, pendingState);
                composer.g0(connectValue);
            }
            fd0 connectAction = (fd0) (fe0) connectValue;

            boolean refreshKeys = repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4;
            Object refreshValue = composer.L();
            if (refreshKeys || refreshValue == empty) {
                refreshValue = new RefreshAction(accessRepository, null, 0);
                composer.g0(refreshValue);
            }
            qd0 refreshAction = (qd0) refreshValue;

            boolean reloadKeys = repoBits > 4 && composer.h(accessRepository) || (dirty & 6) == 4;
            Object reloadValue = composer.L();
            if (reloadKeys || reloadValue == empty) {
                reloadValue = new ReloadAction(accessRepository, null);
                composer.g0(reloadValue);
            }
            wd0 reloadAction = (wd0) reloadValue;

            // callback9's group sits at shift 18 of dirty2 (0x380000, value 1048576). The action
            // is rebuilt when it or callback changes.
            boolean callback9Keys = callbackBits == 8388608 | (dirty2 & 0x380000) == 1048576;
            Object callback9Value = composer.L();
            if (callback9Keys || callback9Value == empty) {
                callback9Value = new ActionBlock(1, resultState, callback, callback9);
                composer.g0(callback9Value);
            }
            fd0 callback9Action = (fd0) callback9Value;

            // The flag words for VpnScreen are assembled by moving each parameter's 3-bit group to
            // the position that parameter takes in that call. For example, dirty1 << 15 moves the
            // group at shift 6 to shift 21 before it is masked with 0x1c00000.
            int shifted1 = dirty1 << 15;
            int shifted2 = dirty2 << 18;
            int shifted3 = dirty2 << 15;
            VpnScreensKt.VpnScreen(screenResult, hostAction, launchAction, originAction, toggleOn, toggleOff,
                    resultSetter, deviceAction, reportAction, resetAction, sendAction, listOption, scopeOption,
                    retryAction, reconnectAction, modeChangeAction, preferenceOption, callback2Option, str3, callback12,
                    callback13, runAction, openAction, pageProgress, pageSource, function22, function13, callback3,
                    resolvedStr, callback4, updateState, str2, callback5, callback6, callback7, z2, list, function14,
                    function15, function16, vpnState, hasNewAttempt, connectAction, callback11, callback10,
                    refreshAction, reloadAction, callback9Action, composer, 807100416, dirty3 << 3 & 0x7e000000,
                    dirty3 >> 27 & 0xe | shifted1 & 0x380000 | shifted1 & 0x1c00000 | shifted1 & 0xe000000 | 0x30000000,
                    dirty1 >> 12 & 0x7fffe | shifted2 & 0x380000 | shifted2 & 0x1c00000 | shifted3 & 0xe000000
                            | shifted3 & 0x70000000,
                    dirty2 >> 15 & 0xe | vpnStateFlags | dirty3 << 12 & 0xe000 | dirty2 >> 12 & 0x70000, 8388608, 0);
        } else {
            composer.R();
            // On the skip path, str is passed on unchanged, without the "direct" fallback.
            resolvedStr = str;
        }
        // The lambda gets resolvedStr, not the raw str, so it carries the origin chosen on this
        // pass.
        sp1 scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.e(new ScreenUpdateLambda(accessRepository, resolvedStr, z, errorInfo, bypassMode, status, function2, callback, callback2, function1, function12, function22, function13, callback3, callback4, updateState, str2, callback5, callback6, callback7, z2, list, callback8, function14, function15, function16, callback9, vpnState, i, callback10, callback11, i2, function23, function17, i3, i4, list2, str3, callback12, callback13, i5));
        }
    }

    /**
     * Starts a whitelist connection attempt. It refuses if the subscription is inactive or the
     * status is already a failed one. Otherwise it counts the attempt, records its start time,
     * sets the bypass mode (and the server mode when allowed), moves the status to a transitional
     * state, and hands the rest to WhitelistLoader.
     */
    public static void runConnectionCheck(
            AccessRepository accessRepository,
            fd0 callback,
            CoroutineScope coroutineScope,
            c51 mutableState,
            c51 mutableState2,
            c51 mutableState3,
            c51 mutableState4,
            c51 mutableState5,
            c51 mutableState6,
            ud0 function2,
            ud0 function22,
            c51 mutableState7,
            LoadedState loadedState,
            int i) {
        // Bit 8192 clear allows the server mode to be reset to Auto. Bit 16384 clear is passed on
        // to the loader as z2.
        boolean z = (i & 8192) == 0;
        boolean z2 = (i & 16384) == 0;
        StateData stateData = loadedState.data;
        if (!SubscriptionUtils.isActive(stateData.subscription)) {
            // An inactive subscription puts a text error into the loaded state and clears
            // mutableState2. It returns before the attempt count or modes are touched.
            mutableState.setValue(new LoadedState(StateData.copy(stateData, new DeviceStoreDenied("Доступ закончился"), null, null, null, null, null, null, null, 16382)));
            mutableState2.setValue(Boolean.FALSE);
            return;
        }
        // A status already in the failed group only clears the flag. Both statuses set further
        // down belong to that group, so a second call before the status moves on stops here.
        if (isFailedState(stateData.status)) {
            mutableState2.setValue(Boolean.FALSE);
            return;
        }
        // The attempt count is raised before the job starts, and the new value is captured so the
        // loader gets the number of this attempt.
        mutableState3.setValue(readAttempts(mutableState3) + 1);
        int iIntValue = ((Number) mutableState3.getValue()).intValue();
        // elapsedRealtime is monotonic and not affected by wall-clock changes, so it is suitable
        // as the start of a duration.
        mutableState4.setValue(SystemClock.elapsedRealtime());
        BypassMode bypassMode = BypassMode.OlcrtcWhitelist;
        // The bypass mode is written to the repository before the state holder, so the job that
        // follows sees the repository already set.
        accessRepository.setBypassMode(bypassMode);
        if (z) {
            ServerMode serverMode = ServerMode.Auto;
            accessRepository.setServerMode(serverMode);
            mutableState5.setValue(serverMode);
        }
        mutableState6.setValue(bypassMode);
        boolean zIsConnectedState = isConnectedState(stateData.status);
        // When the status was connected, callback runs first and the status becomes ProfileEnd.
        // Otherwise it becomes ProfileMode.
        if (zIsConnectedState) {
            callback.a();
        }
        mutableState.setValue(new LoadedState(StateData.copy(stateData, zIsConnectedState ? ProfileEnd.INSTANCE : ProfileMode.INSTANCE, null, bypassMode, null, null, null, null, null, 16366)));
        de2.M(coroutineScope, null, null, new WhitelistLoader(zIsConnectedState, iIntValue, loadedState, accessRepository, z2, function2, function22, mutableState3, mutableState, mutableState7, mutableState2, null), 3);
    }

    /**
     * These readers cast the holder's value directly. A value of another type fails with
     * ClassCastException, and readBoolean, readInt and readAttempts also fail on null by unboxing.
     */
    public static final Result2 readState(c51 mutableState) {
        return (Result2) mutableState.getValue();
    }

    public static final boolean readBoolean(c51 mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public static final int readInt(c51 mutableState) {
        return ((Number) mutableState.getValue()).intValue();
    }

    public static final int readAttempts(c51 mutableState) {
        return ((Number) mutableState.getValue()).intValue();
    }

    /**
     * Unlike the int readers, this one can return null, which is the first value of pendingState.
     */
    public static final Integer readInteger(c51 mutableState) {
        return (Integer) mutableState.getValue();
    }

    public static final PageProgress readResult(c51 mutableState) {
        return (PageProgress) mutableState.getValue();
    }

    /**
     * Opens the protected subscription page at most once at a time. mutableState is the progress
     * holder and mutableState2 is the result holder.
     */
    public static final void openProtectedPage(
            Source source,
            CoroutineScope coroutineScope,
            c51 mutableState,
            c51 mutableState2,
            AccessRepository accessRepository,
            ManagementMode managementMode,
            qd0 function1) {
        // Source.None, or a page already shown as ProgressRunning, makes a repeated tap do
        // nothing.
        if (source == Source.None || (PageProgress) mutableState.getValue() instanceof ProgressRunning) {
            return;
        }
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        // The start time is stored in the progress state and is also passed to the continuation,
        // so both hold the same value.
        mutableState.setValue(new ProgressRunning(jElapsedRealtime, false));
        Result2 value = (Result2) mutableState2.getValue();
        LoadedState loadedState = value instanceof LoadedState ? (LoadedState) value : null;
        if (loadedState != null) {
            StateData stateData = loadedState.data;
            // Only a loaded state gets its notice updated with the opening message. Other results
            // are left as they are, but the page is still opened.
            mutableState2.setValue(new LoadedState(StateData.copy(stateData, null, CachedSnapshot.copy(stateData.notice, false, "Открываем защищённую страницу подписки", 3), null, null, null, null, null, null, 16375)));
        }
        de2.M(coroutineScope, null, null, new SubscribeContinuation(accessRepository, managementMode, function1, jElapsedRealtime, mutableState, mutableState2, null), 3);
    }

    /**
     * The first argument is rated as the regular VPN and the second as the whitelists. A side
     * counts as answering only if its level is not Unavailable and it has a millisecond value. On
     * a tie the regular VPN is recommended, because the comparison is <=. For example, 120 against
     * 90 fails that test, and both answering then gives the message that whitelists are faster.
     */
    public static final String buildAdvice(LatencyInfo latencyInfo, LatencyInfo latencyInfo2) {
        LatencyLevel latencyLevel = latencyInfo.level;
        Integer num = latencyInfo.millis;
        boolean z = latencyLevel != LatencyLevel.Unavailable && num != null;
        LatencyLevel latencyLevel2 = latencyInfo2.level;
        Integer num2 = latencyInfo2.millis;
        boolean z2 = latencyLevel2 != LatencyLevel.Unavailable && num2 != null;
        if (z && z2 && (num != null ? num.intValue() : Integer.MAX_VALUE) <= (num2 != null ? num2.intValue() : Integer.MAX_VALUE)) {
            return "Лучше начать с обычного VPN. Если мобильный интернет ограничен, включите белые списки.";
        }
        if (z && z2) {
            return "Белые списки сейчас отвечают быстрее. Для обычной сети можно оставить обычный VPN.";
        }
        // When only one side answered, the message depends on whether the other side's level is
        // Unknown (not yet measured) or simply has no answer.
        if (z && latencyInfo2.level == LatencyLevel.Unknown) {
            return "Обычный VPN отвечает. Для белых списков точный замер появится после запуска режима.";
        }
        if (z) {
            return "Обычный VPN отвечает. Белые списки можно проверить позже.";
        }
        if (z2 && latencyLevel == LatencyLevel.Unknown) {
            return "Белые списки отвечают. Обычный VPN проверьте после переключения режима.";
        }
        if (z2) {
            return "Обычный VPN не ответил. Попробуйте режим белых списков.";
        }
        return "Связь не прошла. Проверьте интернет и попробуйте еще раз.";
    }

    /**
     * Grades a successful ping as follows: up to 80 is Excellent, up to 160 is Good, up to 300 is
     * Slow, and anything higher is Bad. For example, 150 gives Good, and 301 gives Bad.
     */
    public static final LatencyInfo toPingResult(PingSample pingSample, boolean z, LatencyInfo latencyInfo) {
        if (pingSample instanceof PingSuccess) {
            Object value = ((PingSuccess) pingSample).value;
            int iIntValue = ((Number) value).intValue();
            LatencyLevel level = iIntValue <= 80 ? LatencyLevel.Excellent : iIntValue <= 160 ? LatencyLevel.Good : iIntValue <= 300 ? LatencyLevel.Slow : LatencyLevel.Bad;
            return new LatencyInfo((Integer) value, level, null, 6);
        }
        if (pingSample instanceof PingFailure) {
            // On failure with z set, a previous result that has milliseconds is kept and
            // relabelled as the last successful measurement. Otherwise the result has no
            // milliseconds and a level of Unknown (z set) or Unavailable, with the failure
            // message.
            if (z && (latencyInfo != null ? latencyInfo.millis : null) != null) {
                return LatencyInfo.copy(latencyInfo, false, "Последний успешный замер", 9);
            }
            return new LatencyInfo(null, z ? LatencyLevel.Unknown : LatencyLevel.Unavailable, ((PingFailure) pingSample).message, 6);
        }
        // Any other PingSample type reaches gh.o(), and null is returned if that call comes back.
        gh.o();
        return null;
    }

    public static final boolean isConnectedState(AccessResult errorInfo) {
        return (errorInfo instanceof AccessGranted) || (errorInfo instanceof Ok) || (errorInfo instanceof ProfileError);
    }

    public static final boolean isFailedState(AccessResult errorInfo) {
        // ProfileMode and ProfileEnd, which runConnectionCheck sets, are both in this group.
        return (errorInfo instanceof ProfileMode) || (errorInfo instanceof FailedState) || (errorInfo instanceof ProfileEnd);
    }

    /**
     * Marks each listed entry as selected when its host is in set, then appends selected hosts
     * that were not listed. Only the first entry for each host is kept. For example, list [a(x),
     * b(y)] with set {y, z} gives [a(x, off), b(y, on), an entry for z].
     */
    public static final ArrayList mergeUnique(List list, Set set) {
        // knownHosts is the set of hosts already in the list, and it is used to filter out
        // selected hosts that need no new entry.
        Set knownHosts = mz1.u(mz1.p(qr.m0(list), HostLambdas.HOST_OF));
        zh selected = qr.m0((Iterable) set);
        e containsRef = new e(1, knownHosts, Set.class, "contains", "contains(Ljava/lang/Object;)Z", 0, 0, 1);
        int i = 0;
        // Selected hosts that are not in the list yet, mapped to entries
        c20 added = mz1.p(new p90(selected, false, containsRef), new MultiCaseFunction(4));
        ArrayList arrayList = new ArrayList<>(rr.k(list, 10));
        // Entries are rebuilt rather than changed, so each keeps its name and host and only the
        // selected flag comes from set.
        for (HostEntry hostEntry : (List<HostEntry>) list) {
            boolean contains = set.contains(hostEntry.host);
            arrayList.add(new HostEntry(hostEntry.name, hostEntry.host, contains));
        }
        ArrayList merged = new ArrayList<>(arrayList.size() + 10);
        merged.addAll(arrayList);
        Iterator iterator = ((kz1) added.b).iterator();
        while (iterator.hasNext()) {
            merged.add(((qd0) added.c).i(iterator.next()));
        }
        HashSet hashSet = new HashSet<>();
        ArrayList arrayList2 = new ArrayList<>();
        int size = merged.size();
        // Deduplication uses the exact host string and keeps the first occurrence, so duplicates
        // already present in the list are removed too, and listed entries win over appended ones.
        while (i < size) {
            Object obj = merged.get(i);
            i++;
            if (hashSet.add(((HostEntry) obj).host)) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }

    /**
     * Results other than LoadedState are returned unchanged. A loaded one gets the bypass mode and
     * the merged host list through StateData.copy.
     */
    public static final Result2 withWhitelist(Result2 result, List list, Set set, BypassMode bypassMode) {
        if (!(result instanceof LoadedState)) {
            return result;
        }
        return new LoadedState(StateData.copy(((LoadedState) result).data, null, null, bypassMode, null, mergeUnique(list, set), null, null, null, 16303));
    }

}
