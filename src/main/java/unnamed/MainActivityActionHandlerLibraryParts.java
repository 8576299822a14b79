package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.Set;

/**
 * The roles of other libraries that R8 merged into MainActivityActionHandler, moved out of it so
 * that the main screen's actions compile on their own: a view model's pending-job buffer flushed as
 * EdgeAbsorbJobs (kind 0), a set lookup (1), an error sink (2), a reminder view model's delta (13),
 * handler registration on an EventHost (14), and Compose's hardware key input for a text field
 * (every other kind: dead keys, typed characters, shortcut commands, the IME restart). The code is
 * as it was in MainActivityActionHandler, with the class renamed and the app's kinds (3 to 12) left
 * there; as there, the kind given at construction picks the branch of i, and a kind with no branch
 * of its own falls through to the key handling.
 */
public final class MainActivityActionHandlerLibraryParts extends fe0 implements qd0 {
    /**
     * Selects the branch of i. It is fixed for the object's life, so each instance always runs the
     * same handler, and any value above 14 falls through to the key handling branch.
     */
    public final int kind;

    /**
     * All arguments except kind go unchanged to the base class. The receiver given there is what
     * each branch later casts, so it must match the type that the chosen kind expects, or i throws
     * ClassCastException.
     */
    public MainActivityActionHandlerLibraryParts(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        try {
            // A wrong argument type for the chosen kind shows up as a ClassCastException from the
            // casts below. The catch at the end rethrows it unchanged.
            switch (this.kind) {
                case 0: {
                    boolean reset = ((Boolean) obj).booleanValue();
                    AppViewModel appViewModel = (AppViewModel) this.receiver;
                    ObjectSetBuffer objectSetBuffer = appViewModel.pendingJobs;
                    // A true argument only resets the view model. A false one flushes the buffered
                    // jobs, and the buffer and pendingJob are cleared afterwards even when no job
                    // is active.
                    if (reset) {
                        appViewModel.resetState();
                    } else {
                        // The buffered jobs get an EdgeAbsorbJob each only while activeJob is set.
                        // Without one they are dropped by the clear below and never run.
                        if (appViewModel.activeJob != null) {
                            Object[] elements = objectSetBuffer.c;
                            long[] metadata = objectSetBuffer.a;
                            // The walk treats the metadata as 8-slot groups, with element index (i
                            // << 3) + slot. It stops once i reaches length, which is the metadata
                            // size minus two.
                            int length = metadata.length - 2;
                            // Walk every occupied slot of the set, group by group
                            if (length >= 0) {
                                int i = 0;
                                while (true) {
                                    long j = metadata[i];
                                    if (((~j) << 7 & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                        int groupSize = 8;
                                        // For every group before the last, i - length is negative,
                                        // its complement is non-negative, and the shift gives 0,
                                        // so all 8 slots are scanned. At i == length the
                                        // complement of 0 is -1, the shift gives 1, and only 7
                                        // slots are scanned.
                                        int slotCount = 8 - ((~(i - length)) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            // The low byte of the control word is tested for each
                                            // slot. Values below 128 mean the slot holds an
                                            // element, and the shift below moves to the next
                                            // slot's byte.
                                            if ((255 & j) < 128L) {
                                                PendingJob2 job = (PendingJob2) elements[(i << 3) + slot];
                                                de2.M(appViewModel.viewModelScope(), null, null, (scope, frame) -> new EdgeAbsorbJob(appViewModel, job, 0).invokeSuspend((kotlin.coroutines.Continuation) frame), 3);
                                            }
                                            j >>= groupSize;
                                            groupSize = 8;
                                        }
                                        // Only the last, 7-slot group ever fails this test, so the
                                        // walk ends after that group.
                                        if (slotCount != groupSize) {
                                            break;
                                        }
                                    }
                                    if (i == length) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            // The single pendingJob is launched after the buffered jobs. It uses
                            // mode 1 rather than 0, so it is handled apart from the set contents.
                            PendingJob2 pendingJob2 = appViewModel.pendingJob;
                            if (pendingJob2 != null) {
                                de2.M(appViewModel.viewModelScope(), null, null, (scope, frame) -> new EdgeAbsorbJob(appViewModel, pendingJob2, 1).invokeSuspend((kotlin.coroutines.Continuation) frame), 3);
                            }
                        }
                        objectSetBuffer.clear();
                        appViewModel.pendingJob = null;
                    }
                    return ag2.a;
                }
                case 1: {
                    // The getClass call forces a NullPointerException for a null key before the
                    // set lookup.
                    String key = (String) obj;
                    key.getClass();
                    return Boolean.valueOf(((Set) this.receiver).contains(key));
                }
                case 2: {
                    ((SilentSink) this.receiver).report((Throwable) obj);
                    return ag2.a;
                }
                case 13: {
                    long deltaValue = ((Delta) obj).value;
                    ReminderViewModel reminderViewModel = (ReminderViewModel) this.receiver;
                    reminderViewModel.getClass();
                    // Nothing happens when no Invoker is registered under ReminderKey.KEY, so the
                    // delta is dropped without error.
                    Invoker invoker = (Invoker) rr.p(reminderViewModel, ReminderKey.KEY);
                    if (invoker != null) {
                        de2.M(reminderViewModel.viewModelScope(), null, null, new ReminderBody(reminderViewModel, deltaValue, invoker, new ReminderCallback(reminderViewModel, deltaValue), null), 3);
                    }
                    return ag2.a;
                }
                case 14: {
                    ((EventHost) this.receiver).handlers.register((qd0) obj);
                    return ag2.a;
                }
                default: {
                    KeyEvent keyEvent = ((KeyEventHolder) obj).event;
                    KeyHandler keyHandler = (KeyHandler) this.receiver;
                    ComposeState2 composeState2 = keyHandler.composeState;
                    boolean enabled = keyHandler.enabled;
                    boolean handled = true;
                    TextInput charInput = null;
                    // Only key-down events that produce a printable code point become text. Key-up
                    // events, control characters and keys with no character fall through to the
                    // shortcut lookup.
                    if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                        DeadKeyState deadKeyState = keyHandler.deadKeys;
                        deadKeyState.getClass();
                        int unicodeChar = keyEvent.getUnicodeChar();
                        Integer composedChar;
                        // The high bit marks a dead key that combines with the next character
                        if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                            // The accent is stored without its marker bit and no character is
                            // produced yet, so a dead key alone inserts nothing.
                            deadKeyState.pendingDeadKey = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
                            composedChar = null;
                        } else {
                            composedChar = unicodeChar;
                            Integer num = deadKeyState.pendingDeadKey;
                            if (num != null) {
                                deadKeyState.pendingDeadKey = null;
                                // getDeadChar returns 0 when the pair does not combine. In that
                                // case the plain character is used and the pending accent is
                                // dropped: a dead acute then e gives é, while a dead acute then q
                                // gives q.
                                int dead = KeyCharacterMap.getDeadChar(num.intValue(), unicodeChar);
                                Integer num2 = Integer.valueOf(dead);
                                if (dead == 0) {
                                    num2 = null;
                                }
                                composedChar = num2 != null ? num2.intValue() : unicodeChar;
                            }
                        }
                        if (composedChar != null) {
                            charInput = new TextInput(new StringBuilder().appendCodePoint(composedChar.intValue()).toString(), 1);
                        }
                    }
                    if (charInput != null) {
                        // When input is disabled the character is not applied and the event is
                        // reported as unhandled, so it can pass on to other handlers.
                        if (enabled) {
                            keyHandler.applyCommands(rr.J(charInput));
                            composeState2.value = null;
                        } else {
                            handled = false;
                        }
                    } else if (MathUtils.classify(keyEvent) == 2) {
                        KeyCommand keyCommand = keyHandler.bindings.lookup(keyEvent);
                        // Only repeatable commands need input to be enabled. A non-repeatable
                        // command runs even when input is disabled.
                        if (keyCommand != null && (!keyCommand.repeatable || enabled)) {
                            oq1 booleanRef = new oq1();
                            // The flag starts true and the action may clear it, so the final
                            // handled value comes from the command itself.
                            booleanRef.e = true;
                            ShortcutAction shortcutAction = new ShortcutAction(keyCommand, keyHandler, booleanRef, 16);
                            ConfigState configState = keyHandler.config;
                            SessionState sessionState = keyHandler.session;
                            KeyContext keyContext = new KeyContext(configState, sessionState, keyHandler.layout.createMapper(), composeState2);
                            shortcutAction.apply(keyContext);
                            // An update is emitted only when the action changed the selection or
                            // the text, which avoids emitting state that did not change.
                            if (!za2.b(keyContext.selection, configState.selection) || !rr.f(keyContext.textValue, configState.textValue)) {
                                keyHandler.updates.emit(ConfigState.copy(configState, keyContext.textValue, keyContext.selection, 4));
                            }
                            ImeSession imeSession = keyHandler.ime;
                            if (imeSession != null) {
                                // Any shortcut that ran asks the IME session to restart, even if
                                // it changed nothing.
                                imeSession.restartRequested = true;
                            }
                            handled = booleanRef.e;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                    return Boolean.valueOf(handled);
                }
            }
        } catch (Throwable th) {
            // The catch rethrows every throwable unchanged, checked ones included. sneakyThrow
            // never returns, and its return type lets this line be written as a throw statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so no ClassCastException occurs and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
