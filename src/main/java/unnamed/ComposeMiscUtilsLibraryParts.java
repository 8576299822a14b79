/*
 * Composes a text field and keeps a few static helpers beside it: a map whose entries hold one
 * value or an x41 of values, and a helper that remembers a value under a base-36 key. `a` builds
 * bitmasks of which arguments changed. When it does not skip, it picks an input state from focus
 * and text emptiness and drives label, placeholder, fade and color animations from one transition
 * on that state, then passes the built slot contents to ao0.e. `b` forwards a color, style and
 * content to z42.l. `c`, `n` and `o` add to, remove from and sweep the map, and `d` makes an empty
 * one. `k` and `m` call `l`, which returns the remembered or restored value.
 */
package unnamed;

import java.util.Arrays;

/**
 * The Compose roles that R8 merged into ComposeMiscUtils, moved out of it so that the app's
 * VLESS profile parser and subscription button rule compile on their own: the Material 3
 * TextField layout (a) and text style provider (b), the runtime's multi-value scatter map helpers
 * (c, d, n, o), the TextField label position (f) and rememberSaveable (k, l, m). The code is as it
 * was in ComposeMiscUtils, with the class renamed.
 */
public final class ComposeMiscUtilsLibraryParts {
    /**
     * Only static members are used; no instance is ever made.
     */
    private ComposeMiscUtilsLibraryParts() {
    }

    /**
     * The parameters are packed into two change masks, `dirty` and `dirty1`, one group per
     * argument, and those masks decide whether the body runs. All remembered values below are read
     * with composer.L and compared with the yu.a marker, so their read order must stay fixed
     * between compositions.
     */
    public static final void a(CharSequence text, ud0 content, f92 position, vd0 label, ud0 placeholder, ud0 supporting, boolean layoutFlag, boolean enabled, boolean isError, pn0 interactionSource, mf1 padding, s82 colors, ut container, ne0 composer, int changed, int changed1) {
        composer.X(546805032);
        int dirty;
        // Each argument has a three-bit group starting at bit 1 for slot 0. When the caller left a
        // group at zero, the composer compares the argument and sets the upper bit (changed) or
        // the lower bit (same). For example, a changed `text` adds 32 and an unchanged one adds
        // 16.
        if ((changed & 6) == 0) {
            // Slot 0 is compared against the constant 1 rather than a parameter.
            dirty = (composer.d(1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(text) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.f(position) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.h(label) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.h(placeholder) ? 131072 : 65536;
        }
        // These four slots are compared against null, so the same fixed value is recorded for them
        // on every call.
        if ((1572864 & changed) == 0) {
            dirty |= composer.h(null) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composer.h(null) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composer.h(null) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composer.h(null) ? 536870912 : 268435456;
        }
        // `dirty1` carries the groups for the eight arguments that do not fit in `dirty`,
        // restarting at slot 0.
        int dirty1 = changed1;
        if ((changed1 & 6) == 0) {
            dirty1 |= composer.h(supporting) ? 4 : 2;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composer.g(layoutFlag) ? 32 : 16;
        }
        if ((changed1 & 384) == 0) {
            dirty1 |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed1 & 3072) == 0) {
            dirty1 |= composer.g(isError) ? 2048 : 1024;
        }
        if ((changed1 & 24576) == 0) {
            dirty1 |= composer.f(interactionSource) ? 16384 : 8192;
        }
        if ((196608 & changed1) == 0) {
            dirty1 |= composer.f(padding) ? 131072 : 65536;
        }
        if ((1572864 & changed1) == 0) {
            dirty1 |= composer.f(colors) ? 1048576 : 524288;
        }
        if ((changed1 & 12582912) == 0) {
            dirty1 |= composer.h(container) ? 8388608 : 4194304;
        }
        // O receives the force bit (dirty & 1) and a flag that is false only when every masked
        // group in both masks equals the all-"same" pattern. When O returns false, the else branch
        // calls R instead of running the body.
        if (composer.O(dirty & 1, (306783379 & dirty) != 306783378 || (dirty1 & 4793491) != 4793490)) {
            // (dirty1 >> 12) & 14 moves the interaction source's group from bits 13–15 down to
            // bits 1–3, the first slot of the callee's mask.
            boolean focused = (Boolean) ao0.v(interactionSource, composer, (dirty1 >> 12) & 14).getValue();
            dm0 unfocusedNotEmpty = dm0.UnfocusedNotEmpty;
            dm0 unfocusedEmpty = dm0.UnfocusedEmpty;
            dm0 focusedState = dm0.Focused;
            // Focus wins over emptiness: a focused field is Focused whatever its text. An
            // unfocused field holding "abc" is UnfocusedNotEmpty, and an unfocused field holding
            // "" is UnfocusedEmpty.
            dm0 inputState = focused ? focusedState : text.length() == 0 ? unfocusedEmpty : unfocusedNotEmpty;
            // The checks run in priority order: disabled, then error, then focused, then
            // unfocused. A field that is both disabled and in error therefore gets colors.z.
            long stateColor = !enabled ? colors.z : isError ? colors.A : focused ? colors.x : colors.y;
            re2 typography = (re2) composer.j(te2.a);
            gb2 primaryStyle = typography.j;
            gb2 secondaryStyle = typography.l;
            long primaryStyleColor = primaryStyle.b();
            long unspecified = wr.g;
            // Only one of the two styles carries an explicit color.
            boolean colorOverride = wr.c(primaryStyleColor, unspecified) && !wr.c(secondaryStyle.b(), unspecified) || !wr.c(primaryStyle.b(), unspecified) && wr.c(secondaryStyle.b(), unspecified);
            long secondaryColor = secondaryStyle.b();
            // Only when the two styles disagree on having a color does a style color equal to 16L
            // take the state color instead.
            if (colorOverride && secondaryColor == 16L) {
                secondaryColor = stateColor;
            }
            long primaryColor = primaryStyle.b();
            if (colorOverride && primaryColor == 16L) {
                primaryColor = stateColor;
            }
            boolean hasLabel = label != null;
            // Every animated value below reads its start from transition.c() and its end from
            // targetState, so all of them follow the same state change.
            vc2 transition = zz1.n(inputState, "TextFieldInputState", composer, 48, 0);
            gg1 targetState = transition.b;
            w22 spatialSpec = fn1.t0(h31.FastSpatial, composer);
            ce2 floatConverter = zz.R;
            dm0 currentState = (dm0) transition.c();
            composer.W(-1436405362);
            // Only ordinal 1 with a label maps to 0. Ordinals 0 and 2, and ordinal 1 without a
            // label, map to 1. Any other ordinal calls gh.o() and returns before the d field of
            // the composer.r() result is set.
            int ordinal = currentState.ordinal();
            float labelStart;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        gh.o();
                        return;
                    }
                    labelStart = 1.0f;
                } else if (hasLabel) {
                    labelStart = 0.0f;
                } else {
                    labelStart = 1.0f;
                }
            } else {
                labelStart = 1.0f;
            }
            composer.p(false);
            Float labelInitial = Float.valueOf(labelStart);
            // The target state goes through the same mapping, so labelProgress runs between 0 and
            // 1 only when the state moves to or from ordinal 1 while a label exists.
            dm0 targetValue = (dm0) targetState.getValue();
            composer.W(-1436405362);
            int targetOrdinal = targetValue.ordinal();
            float labelEnd;
            if (targetOrdinal != 0) {
                if (targetOrdinal != 1) {
                    if (targetOrdinal != 2) {
                        gh.o();
                        return;
                    }
                    labelEnd = 1.0f;
                } else if (hasLabel) {
                    labelEnd = 0.0f;
                } else {
                    labelEnd = 1.0f;
                }
            } else {
                labelEnd = 1.0f;
            }
            composer.p(false);
            Float labelTarget = Float.valueOf(labelEnd);
            transition.d();
            composer.W(-709912974);
            composer.p(false);
            tc2 labelProgress = zz1.f(transition, labelInitial, labelTarget, spatialSpec, floatConverter, composer, 196608);
            h31 fastEffects = h31.FastEffects;
            w22 fastEffectsSpec = fn1.t0(fastEffects, composer);
            w22 slowEffectsSpec = fn1.t0(h31.SlowEffects, composer);
            dm0 placeholderState = (dm0) transition.c();
            composer.W(-1093194547);
            int placeholderOrdinal = placeholderState.ordinal();
            float placeholderStart;
            // This mapping mirrors the label one for ordinal 1: it gives 1 without a label and 0
            // with one. Ordinal 0 gives 1 and ordinal 2 gives 0.
            if (placeholderOrdinal != 0) {
                if (placeholderOrdinal != 1) {
                    if (placeholderOrdinal != 2) {
                        gh.o();
                        return;
                    }
                    placeholderStart = 0.0f;
                } else if (!hasLabel) {
                    placeholderStart = 1.0f;
                } else {
                    placeholderStart = 0.0f;
                }
            } else {
                placeholderStart = 1.0f;
            }
            composer.p(false);
            Float placeholderInitial = Float.valueOf(placeholderStart);
            dm0 placeholderTargetState = (dm0) targetState.getValue();
            composer.W(-1093194547);
            int placeholderTargetOrdinal = placeholderTargetState.ordinal();
            float placeholderEnd;
            if (placeholderTargetOrdinal != 0) {
                if (placeholderTargetOrdinal != 1) {
                    if (placeholderTargetOrdinal != 2) {
                        gh.o();
                        return;
                    }
                    placeholderEnd = 0.0f;
                } else if (!hasLabel) {
                    placeholderEnd = 1.0f;
                } else {
                    placeholderEnd = 0.0f;
                }
            } else {
                placeholderEnd = 1.0f;
            }
            composer.p(false);
            Float placeholderTarget = Float.valueOf(placeholderEnd);
            sc2 segment = transition.d();
            composer.W(-984009111);
            // The fast spec is used for Focused→UnfocusedEmpty, and for any segment other than
            // UnfocusedEmpty→Focused or UnfocusedNotEmpty→UnfocusedEmpty. Those two segments use
            // the slow spec, so for example UnfocusedEmpty→Focused fades the placeholder slowly.
            w22 placeholderSpec = (segment.a(focusedState, unfocusedEmpty) || !segment.a(unfocusedEmpty, focusedState) && !segment.a(unfocusedNotEmpty, unfocusedEmpty)) ? fastEffectsSpec : slowEffectsSpec;
            composer.p(false);
            tc2 placeholderProgress = zz1.f(transition, placeholderInitial, placeholderTarget, placeholderSpec, floatConverter, composer, 196608);
            dm0 fadeState = (dm0) transition.c();
            composer.W(-1258455321);
            int fadeOrdinal = fadeState.ordinal();
            float fadeStart;
            // The fade uses the same state-to-value mapping as the label, but its animation always
            // uses fastEffectsSpec.
            if (fadeOrdinal != 0) {
                if (fadeOrdinal != 1) {
                    if (fadeOrdinal != 2) {
                        gh.o();
                        return;
                    }
                    fadeStart = 1.0f;
                } else if (hasLabel) {
                    fadeStart = 0.0f;
                } else {
                    fadeStart = 1.0f;
                }
            } else {
                fadeStart = 1.0f;
            }
            composer.p(false);
            Float fadeInitial = Float.valueOf(fadeStart);
            dm0 fadeTargetState = (dm0) targetState.getValue();
            composer.W(-1258455321);
            int fadeTargetOrdinal = fadeTargetState.ordinal();
            float fadeEnd;
            if (fadeTargetOrdinal != 0) {
                if (fadeTargetOrdinal != 1) {
                    if (fadeTargetOrdinal != 2) {
                        gh.o();
                        return;
                    }
                    fadeEnd = 1.0f;
                } else if (hasLabel) {
                    fadeEnd = 0.0f;
                } else {
                    fadeEnd = 1.0f;
                }
            } else {
                fadeEnd = 1.0f;
            }
            composer.p(false);
            Float fadeTarget = Float.valueOf(fadeEnd);
            transition.d();
            composer.W(2126293195);
            composer.p(false);
            tc2 fadeProgress = zz1.f(transition, fadeInitial, fadeTarget, fastEffectsSpec, floatConverter, composer, 196608);
            w22 colorSpec = fn1.t0(fastEffects, composer);
            dm0 colorTargetState = (dm0) targetState.getValue();
            composer.W(-12973394);
            int[] switchMap = b92.$SwitchMap$unnamed$da2;
            long spaceColor;
            // The state ordinal is mapped through switchMap. Entry 1 picks the secondary style's
            // color, and every other entry picks the primary style's color.
            switch (switchMap[colorTargetState.ordinal()]) {
                case 1:
                    spaceColor = secondaryColor;
                    break;
                default:
                    spaceColor = primaryColor;
                    break;
            }
            composer.p(false);
            es colorSpace = wr.f(spaceColor);
            boolean spaceChanged = composer.f(colorSpace);
            Object cachedConverter = composer.L();
            ib1 empty = yu.a;
            // A new converter is built only when the color space differs from the last composition
            // or none was stored yet. Otherwise the stored one is reused.
            if (spaceChanged || cachedConverter == empty) {
                n4 forwardConversion = n4.p;
                l3 backwardConversion = new l3(6, colorSpace);
                ce2 converter = new ce2(forwardConversion, backwardConversion);
                composer.g0(converter);
                cachedConverter = converter;
            }
            ce2 colorConverter = (ce2) cachedConverter;
            dm0 colorCurrentState = (dm0) transition.c();
            composer.W(-12973394);
            long initialColor;
            switch (switchMap[colorCurrentState.ordinal()]) {
                case 1:
                    initialColor = secondaryColor;
                    break;
                default:
                    initialColor = primaryColor;
                    break;
            }
            composer.p(false);
            wr labelColorInitial = new wr(initialColor);
            dm0 colorEndState = (dm0) targetState.getValue();
            composer.W(-12973394);
            switch (switchMap[colorEndState.ordinal()]) {
                case 1:
                    break;
                default:
                    // From here `secondaryColor` holds the target label color, secondary for case
                    // 1 and primary otherwise. Later lines read only `labelColorTarget`, not the
                    // variable.
                    secondaryColor = primaryColor;
                    break;
            }
            composer.p(false);
            wr labelColorTarget = new wr(secondaryColor);
            transition.d();
            composer.W(1954111929);
            composer.p(false);
            tc2 labelColorAnimation = zz1.f(transition, labelColorInitial, labelColorTarget, colorSpec, colorConverter, composer, 196608);
            targetState.getValue();
            composer.W(-464752477);
            composer.p(false);
            // This second color animation gets its own converter, keyed on the space of
            // `stateColor` rather than on the label color's space.
            es stateSpace = wr.f(stateColor);
            boolean stateSpaceChanged = composer.f(stateSpace);
            Object cachedStateConverter = composer.L();
            if (stateSpaceChanged || cachedStateConverter == empty) {
                n4 forwardConversion = n4.p;
                l3 backwardConversion = new l3(6, stateSpace);
                ce2 converter = new ce2(forwardConversion, backwardConversion);
                composer.g0(converter);
                cachedStateConverter = converter;
            }
            ce2 stateConverter = (ce2) cachedStateConverter;
            transition.c();
            composer.W(-464752477);
            composer.p(false);
            // Both ends are `stateColor` for every input state, so this animation's target is set
            // by the enabled, error and focus flags, not by the transition's states.
            wr stateColorInitial = new wr(stateColor);
            targetState.getValue();
            composer.W(-464752477);
            composer.p(false);
            wr stateColorTarget = new wr(stateColor);
            transition.d();
            composer.W(1190923886);
            composer.p(false);
            tc2 stateColorAnimation = zz1.f(transition, stateColorInitial, stateColorTarget, colorSpec, stateConverter, composer, 196608);
            // The a92 is created on first composition only and reused after that. It is handed to
            // the label lambda.
            Object cachedHolder = composer.L();
            if (cachedHolder == empty) {
                cachedHolder = new a92();
                composer.g0(cachedHolder);
            }
            a92 labelHolder = (a92) cachedHolder;
            ut labelContent;
            if (label == null) {
                composer.W(-1891724857);
                composer.p(false);
                labelContent = null;
            } else {
                composer.W(-1891724856);
                // Label content exists only for a non-null label. It captures both styles, the
                // label progress, both color animations and the override flag.
                labelContent = yn2.F(-1076580032, new y82(primaryStyle, secondaryStyle, labelProgress, stateColorAnimation, colorOverride, labelColorAnimation, label, labelHolder), composer);
                composer.p(false);
            }
            // The placeholder color follows the same disabled, error, focused priority, using the
            // colors.B–E fields.
            long placeholderColor = !enabled ? colors.D : isError ? colors.E : focused ? colors.B : colors.C;
            Object cachedVisibility = composer.L();
            // The derived value over `placeholderProgress` (n61 kind 4) is stored on first
            // composition and never rebuilt afterwards.
            if (cachedVisibility == empty) {
                ib1 policy = ib1.s;
                n61 visibility = new n61(placeholderProgress, 4);
                km2 defaultPolicy = d22.a;
                q20 derived = new q20(visibility, policy);
                composer.g0(derived);
                cachedVisibility = derived;
            }
            f32 showPlaceholder = (f32) cachedVisibility;
            ut placeholderContent;
            // The placeholder is composed only when one was given, the text is empty and the
            // derived value is true. Otherwise its content is null.
            if (placeholder != null && text.length() == 0 && (Boolean) showPlaceholder.getValue()) {
                composer.W(-1890614312);
                placeholderContent = yn2.F(1405547205, new z82(placeholderProgress, placeholderColor, primaryStyle, placeholder), composer);
                composer.p(false);
            } else {
                composer.W(-1890217110);
                composer.p(false);
                placeholderContent = null;
            }
            // The fade derived value is built the same way, but from `fadeProgress` with n61 kind
            // 5.
            Object cachedFade = composer.L();
            if (cachedFade == empty) {
                ib1 policy = ib1.s;
                n61 fade = new n61(fadeProgress, 5);
                km2 defaultPolicy = d22.a;
                q20 derived = new q20(fade, policy);
                composer.g0(derived);
                cachedFade = derived;
            }
            f32 fadeVisible = (f32) cachedFade;
            // Each W/p(false) pair opens and at once closes a group that holds no content.
            composer.W(-1889500886);
            composer.p(false);
            composer.W(-1888924534);
            composer.p(false);
            composer.W(-1888749663);
            composer.p(false);
            composer.W(-1888469888);
            composer.p(false);
            // The supporting color uses the same priority order over colors.F–I.
            long supportingColor = !enabled ? colors.H : isError ? colors.I : focused ? colors.F : colors.G;
            ut supportingContent;
            if (supporting == null) {
                composer.W(-1888176380);
                composer.p(false);
                supportingContent = null;
            } else {
                composer.W(-1888176379);
                supportingContent = yn2.F(837168720, new ao(supportingColor, secondaryStyle, supporting, 1), composer);
                composer.p(false);
            }
            composer.W(-1886778186);
            // The size state starts at e12(0L). It is created once and shared by the container
            // lambda and the callback below.
            Object cachedSize = composer.L();
            if (cachedSize == empty) {
                cachedSize = hr1.h(new e12(0L));
                composer.g0(cachedSize);
            }
            c51 sizeState = (c51) cachedSize;
            ut containerContent = yn2.F(528115858, new x82(sizeState, position, padding, container), composer);
            // The label progress is wrapped as a reference to its getValue, so c92 reads the
            // current progress whenever it is called rather than a copy taken now.
            fu0 progressReference = new fu0(0, 3, f32.class, labelProgress, "value", "getValue()Ljava/lang/Object;");
            c92 progressProvider = new c92(progressReference);
            // (dirty & 7168) == 2048 means the position group reported "changed". In that case, or
            // when labelProgress differs, the callback c is rebuilt with the current position.
            boolean invalid = ((dirty & 7168) == 2048) | composer.f(labelProgress);
            Object cachedCallback = composer.L();
            if (invalid || cachedCallback == empty) {
                cachedCallback = new c(position, labelProgress, sizeState);
                composer.g0(cachedCallback);
            }
            // The masks are repacked for the callee. For example, (dirty << 18) & 1879048192 moves
            // the position group from bits 10–12 to bits 28–30, and (dirty1 << 21) & 234881024
            // moves bits 4–6 to bits 25–27.
            ao0.e(content, placeholderContent, labelContent, null, null, null, null, layoutFlag, position, progressProvider, (qd0) cachedCallback, containerContent, supportingContent, padding, composer, ((dirty >> 3) & 112) | 6 | ((dirty1 << 21) & 234881024) | ((dirty << 18) & 1879048192), (57344 & (dirty1 >> 3)) | 384);
            composer.p(false);
        } else {
            composer.R();
        }
        // When composer.r() returns a scope, its d field gets a v82 holding every argument and
        // both incoming masks.
        sp1 scope = composer.r();
        if (scope != null) {
            scope.d = new v82(text, content, position, label, placeholder, supporting, layoutFlag, enabled, isError, interactionSource, padding, colors, container, changed, changed1);
        }
    }

    /**
     * The color and style groups are always compared, and only the content group respects the
     * caller's mask. dirty & 1022 forwards the groups in bits 1–9 to z42.l.
     */
    public static final void b(long color, gb2 style, ud0 content, ne0 composer, int changed) {
        composer.X(396611577);
        int dirty = (composer.e(color) ? 4 : 2) | changed | (composer.f(style) ? 32 : 16);
        if ((changed & 384) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        // 147 masks the three lower "same" bits plus the force bit. The body is skipped only when
        // the result is exactly 146, meaning all three are "same" and the force bit is clear.
        if (composer.O(dirty & 1, (dirty & 147) != 146)) {
            z42.l(color, style, content, composer, dirty & 1022);
        } else {
            composer.R();
        }
        sp1 scope = composer.r();
        if (scope != null) {
            scope.d = new bn1(color, style, content, changed, 1);
        }
    }

    /**
     * The map keeps either a single value or an x41 per key. A value that is the same reference as
     * the stored single value leaves the slot unchanged. A different one, for example "b" added to
     * a key holding "a", is replaced by a new x41 that has received "a" and then "b" through a.
     */
    public static final void c(w41 map, Object key, Object value) {
        int index = map.f(key);
        boolean absent = index < 0;
        Object existing = absent ? null : map.c[index];
        // A found slot whose value is null just takes the new value unchanged.
        if (existing != null) {
            if (existing instanceof x41) {
                ((x41) existing).a(value);
                value = existing;
            } else if (existing != value) {
                x41 set = new x41();
                set.a(existing);
                set.a(value);
                value = set;
            } else {
                value = existing;
            }
        }
        if (absent) {
            // A negative index encodes the free slot to insert into.
            int slot = ~index;
            map.b[slot] = key;
            map.c[slot] = value;
            return;
        }
        map.c[index] = value;
    }

    /**
     * No argument and no shared state: each call returns a fresh w41.
     */
    public static w41 d() {
        long[] emptyMetadata = bw1.a;
        return new w41();
    }

    /**
     * A null position fails the instanceof test and reaches gh.p with the message prefix.
     */
    public static final kl f(f92 position) {
        if (position instanceof f92) {
            return position.a;
        }
        gh.p(position, "Unknown position: ");
        return null;
    }

    /**
     * The inputs are copied before the call. rr.g is used as the saver, and mask 3456 (bits 7, 8,
     * 10 and 11) is passed.
     */
    public static final Object k(Object[] inputs, fd0 init, ne0 composer) {
        return l(Arrays.copyOf(inputs, inputs.length), rr.g, init, composer, 3456);
    }

    /**
     * The key is the composer's compound key in base 36, so a key of 1295 becomes "zz". On first
     * composition the registry is asked for that key. A non-null result goes through saver.a and
     * is stored in a new uu1; otherwise init.a() is stored.
     */
    public static final Object l(Object[] inputs, ov1 saver, fd0 init, ne0 composer, int changed) {
        long compoundKey = composer.T;
        z42.t(36);
        String key = Long.toString(compoundKey, 36);
        key.getClass();
        saver.getClass();
        yu1 registry = (yu1) composer.j(av1.a);
        Object cached = composer.L();
        Object value = null;
        ib1 empty = yu.a;
        if (cached == empty) {
            Object restored = registry != null ? registry.f(key) : null;
            if (restored != null) {
                restored = saver.a(restored);
            } else {
                restored = null;
            }
            uu1 holder = new uu1(saver, registry, key, restored == null ? init.a() : restored, inputs);
            composer.g0(holder);
            cached = holder;
        }
        uu1 holder = (uu1) cached;
        // The stored value is returned only when the current inputs equal holder.i element by
        // element. Otherwise, or when the stored value is null, init.a() is called again.
        if (Arrays.equals(inputs, holder.i)) {
            value = holder.h;
        }
        if (value == null) {
            value = init.a();
        }
        // The saver is compared only when its group (bits 4–6) is unknown. A group already reading
        // 32 marks it changed without a comparison. For example, k's mask 3456 has that group at
        // zero, so the saver is compared.
        boolean invalid = composer.h(holder) | (((changed & 112) ^ 48) > 32 && composer.h(saver) || (changed & 48) == 32) | composer.h(registry) | composer.f(key) | composer.h(value) | composer.h(inputs);
        Object effect = composer.L();
        // The pr1 is rebuilt when any captured argument differs. It is handed to z42.m on every
        // call, even when it was reused.
        if (invalid || effect == empty) {
            pr1 update = new pr1(holder, saver, registry, key, value, inputs);
            composer.g0(update);
            effect = update;
        }
        z42.m((fd0) effect, composer);
        return value;
    }

    /**
     * (changed << 3) & 7168 moves the caller's bits 7–9 up to bits 10–12 before l is called, and
     * 384 sets bits 7 and 8.
     */
    public static final Object m(Object[] inputs, ov1 saver, fd0 init, ne0 composer, int changed) {
        return l(Arrays.copyOf(inputs, inputs.length), saver, init, composer, ((changed << 3) & 7168) | 384);
    }

    /**
     * Returns false when the key is absent. Unlike c, a single stored value is compared with
     * equals, not by reference, and a match removes the key through k.
     */
    public static final boolean n(w41 map, Object key, Object value) {
        Object existing = map.g(key);
        if (existing == null) {
            return false;
        }
        if (existing instanceof x41) {
            x41 set = (x41) existing;
            boolean removed = set.l(value);
            // The key is dropped through k only when l on the set returned true and g on the set
            // then also returns true.
            if (removed && set.g()) {
                map.k(key);
            }
            return removed;
        } else if (!existing.equals(value)) {
            return false;
        } else {
            map.k(key);
            return true;
        }
    }

    /**
     * The whole map is walked and each slot is handled with the given value. Slots whose single
     * value is that same reference are removed through l, and so are slots whose x41 reports true
     * from g after l(value).
     */
    public static final void o(w41 map, Object value) {
        boolean remove;
        long[] metadata = map.a;
        // The metadata is read as 8-byte groups. A length below 2 makes lastIndex negative, and
        // nothing is visited.
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skip groups whose control bytes are all empty or deleted.
                if (((~word) << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Earlier groups scan all 8 bytes, while the group at lastIndex scans 7. For
                    // example, with a metadata length of 3, group 0 scans 8 slots, and group 1
                    // scans 7 and then returns.
                    int slots = 8 - ((~(group - lastIndex)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // Only a low byte below 128 sends its slot to the check. Shifting right by
                        // 8 then brings the next slot's byte down.
                        if ((word & 255L) < 128L) {
                            int index = (group << 3) + slot;
                            Object key = map.b[index];
                            Object entry = map.c[index];
                            if (entry instanceof x41) {
                                x41 set = (x41) entry;
                                set.l(value);
                                remove = set.g();
                            } else {
                                remove = entry == value;
                            }
                            if (remove) {
                                map.l(index);
                            }
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        return;
                    }
                }
                if (group == lastIndex) {
                    return;
                }
                group++;
            }
        }
    }
}
