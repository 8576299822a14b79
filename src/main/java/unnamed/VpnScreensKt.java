/*
 * Draws the onboarding, email-code, recovery, transfer and connection screens as functions that
 * take a composer object plus packed int flag words. Most screen functions open a group with
 * composer.X and a fixed key, then fold one answer per argument into a dirty word. They pass bit 0
 * and a "something differs" test to composer.O and either draw or call composer.R. If composer.r()
 * returns a scope, they store a restart object in its d field. The step screens hand fixed texts
 * to OnboardingCard or StepScreen, which lead to StepCard, and both cards end in r52.a. The colour
 * fields and isDarkThemeLocal are shared: the colour helpers read isDarkThemeLocal through
 * composer.j, and the cards and buttons read the colour fields directly.
 */
package unnamed;

import java.util.List;

import online.bravarix.mycoopvpn.R;

/**
 * Never instantiated; a holder for static screen functions, the colour words they share and the
 * theme flag the colour helpers read.
 */
public abstract class VpnScreensKt {
	/**
	 * Read through composer.j and cast to Boolean by inputTextColor, inputSecondaryColor and
	 * themeAccentColor, where true selects the first colour of each pair. ProtectionFlow also
	 * passes isDarkThemeLocal.a(Boolean.TRUE) to g11.e beside its content.
	 */
	public static final p32 isDarkThemeLocal;
	/** A composition local that MultiCaseFunction kind 5 reads; nothing provides it, so it reads its default. */
	public static final p32 LOCAL_KEY = new p32(new NoArgLambda(0));

	/**
	 * ColorPrimaryDark is the first colour OnboardingCard and StepCard give r52.a, and the second
	 * colour PrimaryButton gives un.a.
	 */
	public static final long ColorPrimaryDark;
	public static final long ColorPrimaryLight;
	public static final long ColorSurfaceTint;

	/**
	 * ColorBrandAccent colours the accent button, the connected badge and dark-theme accents;
	 * ColorRed is the second r52.a colour of both cards and the colour of danger and connected
	 * toggle buttons; ColorGray is the disconnected badge colour and PrimaryButton's disabled
	 * content colour.
	 */
	public static final long ColorBrandAccent;
	public static final long ColorAmber;
	public static final long ColorBrandText;
	public static final long ColorRed;
	public static final long ColorGray;

	static {
		// Built once when the class loads; this p32 gets NoArgLambda(2), while LOCAL_KEY is built
		// from NoArgLambda(0).
		isDarkThemeLocal = new p32(new NoArgLambda(2));

		// Each colour is g11.c applied to a fixed long; colorAccent further down is built from the
		// same long as ColorBrandAccent.
		ColorPrimaryDark = g11.c(4278652942L);
		ColorPrimaryLight = g11.c(4279048470L);
		ColorSurfaceTint = g11.c(4279378204L);
		ColorBrandAccent = g11.c(4292259420L);
		ColorAmber = g11.c(4287591742L);
		ColorBrandText = g11.c(4281780587L);
		ColorRed = g11.c(4294111723L);
		ColorGray = g11.c(4287996829L);
	}

	/**
	 * Resolves omitted arguments to defaults and hands all 48 values to ProtectionFlowContent.
	 * changed through changed4 hold one 3-bit slot per argument, starting at bit 1 of changed,
	 * with bit 0 of changed kept apart. changed5 and changed6 mark omitted arguments: bit 1<<k of
	 * changed5 stands for argument position k up to onAltC (onCancel is 4, onHelp 4096). From
	 * option on the bit is one place higher (option 1<<24, onStart 1<<30). changed6 bit 1<<(k-30)
	 * covers update (1) through onShow (131072).
	 */
	public static final void ProtectionFlow(
		final Result2 result,
		final qd0 onBack,
		qd0 onCancel,
		fd0 onPrimary,
		fd0 onSecondary,
		fd0 onTertiary,
		qd0 onDismiss,
		qd0 onCheck,
		wd0 onAction,
		fd0 onLink,
		ud0 onSubmit,
		qd0 onInfo,
		qd0 onHelp,
		final fd0 onRetry,
		final fd0 onResend,
		qd0 onChange,
		qd0 onOpen,
		final qd0 onClose,
		String label,
		fd0 onHint,
		fd0 onAltA,
		fd0 onAltB,
		fd0 onAltC,
		PageProgress option,
		Source source,
		ud0 onSave,
		qd0 onSkip,
		fd0 onSupport,
		String mode,
		fd0 onStart,
		UpdateState update,
		String text,
		fd0 onDone,
		fd0 onHome,
		fd0 onAdvance,
		boolean advanceEnabled,
		List users,
		qd0 onItem,
		qd0 onFinish,
		qd0 onDelete,
		VpnState state,
		boolean canSmartToggle,
		fd0 onFocus,
		fd0 onLeave,
		fd0 onEnter,
		qd0 onBackPressed,
		wd0 onSwipe,
		fd0 onShow,
		ne0 composer,
		final int changed,
		final int changed1,
		final int changed2,
		final int changed3,
		final int changed4,
		final int changed5,
		final int changed6) {
		// getClass() throws NullPointerException on a null receiver, so these five arguments fail
		// before any composer call; they are the only arguments with no omission bit in changed5
		// or changed6.
		result.getClass();
		onBack.getClass();
		onRetry.getClass();
		onResend.getClass();
		onClose.getClass();
		// Both branches below reach composer.r(), whether the body runs or composer.R is called.
		composer.X(-109235498);
		// Change tracking: collect the dirty bits of every parameter group.
		var i = changed;
		// Slot of result, bits 1–2: kept as the caller gave it when either bit is already set,
		// otherwise composer.f(result) sets 4 when true and 2 when false. Every later slot uses
		// the same pattern three bits higher, so onBack uses 32/16 and onCancel 256/128.
		if ((changed & 6) == 0)
			 i = (composer.f(result) ? 4 : 2) | changed;
		// onBack has no omission bit, so its slot comes either from changed or from composer.h.
		if ((changed & 48) == 0) i |= composer.h(onBack) ? 32 : 16;
		// An omitted argument gets both bits of its slot (384 = 256 | 128) without a composer
		// call; its value is chosen later. For onCancel, onPrimary, onCheck and onAction the
		// composer answer is OR-ed in even when the caller already set slot bits.
		if ((changed5 & 4) != 0) i |= 384;
		else
			 i |= (composer.h(onCancel) ? 256 : 128);
		if ((changed5 & 8) != 0) i |= 3072;
		else
			 i |= (composer.h(onPrimary) ? 2048 : 1024);
		if ((changed5 & 16) != 0) i |= 24576;
		else
			 if ((changed & 24576) == 0) i |= composer.h(onSecondary) ? 16384 : 8192;
		if ((changed5 & 32) != 0) i |= 196608;
		else
			 if ((changed & 196608) == 0) i |= composer.h(onTertiary) ? 131072 : 65536;
		if ((changed5 & 64) != 0) i |= 1572864;
		else
			 if ((changed & 1572864) == 0) i |= composer.h(onDismiss) ? 1048576 : 524288;
		if ((changed5 & 128) != 0) i |= 12582912;
		else
			 i |= (composer.h(onCheck) ? 8388608 : 4194304);
		if ((changed5 & 256) != 0) i |= 100663296;
		else
			 i |= (composer.h(onAction) ? 67108864 : 33554432);
		if ((changed5 & 512) != 0) i |= 805306368;
		else
			 if ((changed & 805306368) == 0) i |= composer.h(onLink) ? 536870912 : 268435456;
		// Second word: ten slots from onSubmit to onHint, again starting at bit 1, with changed1
		// giving the caller's slot bits.
		var i2 = changed1;
		if ((changed5 & 1024) != 0) i2 |= 6;
		else
			 if ((changed1 & 6) == 0) i2 |= composer.h(onSubmit) ? 4 : 2;
		if ((changed5 & 2048) != 0) i2 |= 48;
		else
			 if ((changed1 & 48) == 0) i2 |= composer.h(onInfo) ? 32 : 16;
		if ((changed5 & 4096) != 0) i2 |= 384;
		else
			 if ((changed1 & 384) == 0) i2 |= composer.h(onHelp) ? 256 : 128;
		// onRetry, onResend and onClose cannot be omitted; composer.h answers for them unless
		// changed1 already fills their slots.
		if ((changed1 & 3072) == 0) i2 |= composer.h(onRetry) ? 2048 : 1024;
		if ((changed1 & 24576) == 0) i2 |= composer.h(onResend) ? 16384 : 8192;
		if ((changed5 & 32768) != 0) i2 |= 196608;
		else
			if ((changed1 & 196608) == 0) i2 |= composer.h(onChange) ? 131072 : 65536;
		if ((changed5 & 65536) != 0) i2 |= 1572864;
		else
			 if ((changed1 & 1572864) == 0) i2 |= composer.h(onOpen) ? 1048576 : 524288;
		if ((changed1 & 12582912) == 0) i2 |= composer.h(onClose) ? 8388608 : 4194304;
		if ((changed5 & 262144) != 0) i2 |= 100663296;
		else
			 if ((changed1 & 100663296) == 0) i2 |= composer.f(label) ? 67108864 : 33554432;
		if ((changed5 & 524288) != 0) i2 |= 805306368;
		else
			 if ((changed1 & 805306368) == 0) i2 |= composer.h(onHint) ? 536870912 : 268435456;
		// Third word: onAltA through mode, ten slots, seeded from changed2.
		var i3 = changed2;
		if ((changed5 & 1048576) != 0) i3 |= 6;
		else
			 if ((changed2 & 6) == 0) i3 |= composer.h(onAltA) ? 4 : 2;
		if ((changed5 & 2097152) != 0) i3 |= 48;
		else
			 if ((changed2 & 48) == 0) i3 |= composer.h(onAltB) ? 32 : 16;
		if ((changed5 & 4194304) != 0) i3 |= 384;
		else
			 if ((changed2 & 384) == 0) i3 |= composer.h(onAltC) ? 256 : 128;
		// The fourth slot of this word, bits 10–11, is set to 3072 with no argument read. changed5
		// bit 1<<23 is never read either, which is why the omission bits from option onward sit
		// one place above the argument position.
		i3 |= 3072;
		// Bit 32768 of changed2 makes option go to composer.h instead of composer.f. An omitted
		// option yields 8192, because the && stops before either call.
		if ((changed2 & 24576) == 0)
			i3 |= ((changed5 & 16777216) == 0 && ((changed2 & 32768) == 0 ? composer.f(option) : composer.h(option))) ? 16384 : 8192;
		// source goes to composer.d as its ordinal, with null mapped to -1; ordinals start at 0,
		// so null never shares a key with a constant (null gives -1, the first constant 0).
		if ((changed5 & 33554432) != 0) i3 |= 196608;
		else
			 if ((changed2 & 196608) == 0) i3 |= composer.d(source == null ? -1 : source.ordinal()) ? 131072 : 65536;
		if ((changed5 & 67108864) != 0) i3 |= 1572864;
		else
			 if ((changed2 & 1572864) == 0) i3 |= composer.h(onSave) ? 1048576 : 524288;
		if ((changed5 & 134217728) != 0) i3 |= 12582912;
		else
			 if ((changed2 & 12582912) == 0) i3 |= composer.h(onSkip) ? 8388608 : 4194304;
		if ((changed5 & 268435456) != 0) i3 |= 100663296;
		else
			 if ((changed2 & 100663296) == 0) i3 |= composer.h(onSupport) ? 67108864 : 33554432;
		if ((changed5 & 536870912) != 0) i3 |= 805306368;
		else
			 if ((changed2 & 805306368) == 0) i3 |= composer.f(mode) ? 536870912 : 268435456;
		// Fourth word: onStart through onFinish, seeded from changed3; from here on the omission
		// bits come from changed6.
		var i4 = changed3;
		if ((changed5 & 1073741824) != 0) i4 |= 6;
		else
			 if ((changed3 & 6) == 0) i4 |= composer.h(onStart) ? 4 : 2;
		if ((changed6 & 1) != 0) i4 |= 48;
		else
			 if ((changed3 & 48) == 0) i4 |= ((changed3 & 64) == 0 ? composer.f(update) : composer.h(update)) ? 32 : 16;
		if ((changed6 & 2) != 0) i4 |= 384;
		else
			 if ((changed3 & 384) == 0) i4 |= composer.f(text) ? 256 : 128;
		if ((changed6 & 4) != 0) i4 |= 3072;
		else
			 if ((changed3 & 3072) == 0) i4 |= composer.h(onDone) ? 2048 : 1024;
		if ((changed6 & 8) != 0) i4 |= 24576;
		else
			 if ((changed3 & 24576) == 0) i4 |= composer.h(onHome) ? 16384 : 8192;
		if ((changed6 & 16) != 0) i4 |= 196608;
		else
			 if ((changed3 & 196608) == 0) i4 |= composer.h(onAdvance) ? 131072 : 65536;
		if ((changed6 & 32) != 0) i4 |= 1572864;
		else
			 if ((changed3 & 1572864) == 0) i4 |= composer.g(advanceEnabled) ? 1048576 : 524288;
		if ((changed6 & 64) != 0) i4 |= 12582912;
		else
			 if ((changed3 & 12582912) == 0) i4 |= composer.h(users) ? 8388608 : 4194304;
		if ((changed6 & 128) != 0) i4 |= 100663296;
		else
			if ((changed3 & 100663296) == 0) i4 |= composer.h(onItem) ? 67108864 : 33554432;
		if ((changed6 & 256) != 0) i4 |= 805306368;
		else
			if ((changed3 & 805306368) == 0) i4 |= composer.h(onFinish) ? 536870912 : 268435456;
		// Fifth word: nine slots, onDelete at bits 1–2 up to onShow at bits 25–26.
		var i5 = changed4;
		if ((changed6 & 512) != 0) i5 |= 6;
		else
			if ((changed4 & 6) == 0) i5 |= composer.h(onDelete) ? 4 : 2;
		if ((changed6 & 1024) != 0) i5 |= 48;
		else
			if ((changed4 & 48) == 0) {
				// state uses the same f-or-h switch as update, keyed on bit 64 of changed4.
				final var bit3 = changed4 & 64;
				i5 |= ((bit3 == 0) ? composer.f(state) : composer.h(state)) ? 32 : 16;
			}
		if ((changed6 & 2048) != 0) i5 |= 384;
		else
			if ((changed4 & 384) == 0) i5 |= composer.g(canSmartToggle) ? 256 : 128;
		if ((changed6 & 4096) != 0) i5 |= 3072;
		else
			 if ((changed4 & 3072) == 0) i5 |= composer.h(onFocus) ? 2048 : 1024;
		if ((changed6 & 8192) != 0) i5 |= 24576;
		else
			 if ((changed4 & 24576) == 0) i5 |= composer.h(onLeave) ? 16384 : 8192;
		if ((changed6 & 16384) != 0) i5 |= 196608;
		else
			 if ((changed4 & 196608) == 0) i5 |= composer.h(onEnter) ? 131072 : 65536;
		// onBackPressed and onSwipe differ from the rest: an omission bit gives the lower bit of
		// the slot (524288, 4194304), the same value as a false composer.h answer, instead of
		// setting both bits.
		if ((changed4 & 1572864) == 0) {
			if ((changed6 & 32768) == 0 && composer.h(onBackPressed)) {
				i5 |= 1048576;
			} else {
				i5 |= 524288;
			}
		}
		if ((changed4 & 12582912) == 0) {
			if ((changed6 & 65536) == 0 && composer.h(onSwipe)) {
				i5 |= 8388608;
			} else {
				i5 |= 4194304;
			}
		}
		if ((changed6 & 131072) != 0) i5 |= 100663296;
		else
			if ((changed4 & 100663296) == 0) i5 |= composer.h(onShow) ? 67108864 : 33554432;
		// The body runs when composer.O returns true. Masks 306783379 (0x12492493) and 38347923
		// (0x2492493) keep bit 0 and the lower bit of every slot, so the test is false only when
		// bit 0 is clear and each slot holds its lower bit (2 or 6). Example: composer.h(onBack)
		// true gives 32, bit 16 is missing, so i & mask is not 306783378 and the test is true.
		if (composer.O(i & 1,
				(i & 306783379) != 306783378
				|| (i2 & 306783379) != 306783378
				|| (i3 & 306783379) != 306783378
				|| (i4 & 306783379) != 306783378
				|| (i5 & 38347923) != 38347922))
		{
			// When bit 0 of changed is set and composer.y() is false, composer.R is called instead
			// of the default filling, and every argument keeps the value the caller passed.
			composer.T();
			if ((changed & 1) != 0 && !composer.y()) {
				composer.R();
			} else {
				// Fill in the defaults of the parameters the caller left out.
				ib1 empty = yu.a;
				// Each omitted callback gets its own composer.L() lookup, in parameter order. Only
				// when L returns the yu.a marker is a new lambda built and passed to composer.g0;
				// otherwise the object L returned is used as the callback.
				if ((changed5 & 4) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(12);
						composer.g0(o);
					}
					onCancel = (qd0) o;
				}
				// NoArgLambda(3) is the default for every omitted fd0 callback here, but each
				// omitted argument has its own L/g0 pair, so each gets its own instance.
				if ((changed5 & 8) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onPrimary = (fd0) o;
				}
				if ((changed5 & 16) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onSecondary = (fd0) o;
				}
				if ((changed5 & 32) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onTertiary = (fd0) o;
				}
				if ((changed5 & 64) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(9);
						composer.g0(o);
					}
					onDismiss = (qd0) o;
				}
				if ((changed5 & 128) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(10);
						composer.g0(o);
					}
					onCheck = (qd0) o;
				}
				if ((changed5 & 256) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new ThreeArgLambda(0);
						composer.g0(o);
					}
					onAction = (wd0) o;
				}
				if ((changed5 & 512) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onLink = (fd0) o;
				}
				if ((changed5 & 1024) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new TwoArgLambda(1);
						composer.g0(o);
					}
					onSubmit = (ud0) o;
				}
				if ((changed5 & 2048) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(11);
						composer.g0(o);
					}
					onInfo = (qd0) o;
				}
				if ((changed5 & 4096) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(13);
						composer.g0(o);
					}
					onHelp = (qd0) o;
				}
				if ((changed5 & 32768) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(14);
						composer.g0(o);
					}
					onChange = (qd0) o;
				}
				if ((changed5 & 65536) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(15);
						composer.g0(o);
					}
					onOpen = (qd0) o;
				}
				// Plain values need no L/g0 pair: label becomes null here, and option, source,
				// mode, update, text, advanceEnabled, users, state and canSmartToggle are assigned
				// fixed values directly below.
				if ((changed5 & 262144) != 0) {
					label = null;
				}
				if ((changed5 & 524288) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onHint = (fd0) o;
				}
				if ((changed5 & 1048576) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onAltA = (fd0) o;
				}
				if ((changed5 & 2097152) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onAltB = (fd0) o;
				}
				if ((changed5 & 4194304) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onAltC = (fd0) o;
				}
				if ((changed5 & 0x1000000) != 0) {
					// An omitted option becomes ProgressIdle.INSTANCE and an omitted source
					// becomes Source.ViewDetails.
					option = ProgressIdle.INSTANCE;
				}
				if ((changed5 & 33554432) != 0) {
					source = Source.ViewDetails;
				}
				if ((changed5 & 67108864) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new TwoArgLambda(0);
						composer.g0(o);
					}
					onSave = (ud0) o;
				}
				if ((changed5 & 134217728) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(5);
						composer.g0(o);
					}
					onSkip = (qd0) o;
				}
				if ((changed5 & 268435456) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onSupport = (fd0) o;
				}
				if ((changed5 & 536870912) != 0) {
					// An omitted mode is the literal "direct"; an omitted text below is the empty
					// string.
					mode = "direct";
				}
				if ((changed5 & 1073741824) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onStart = (fd0) o;
				}
				if ((changed6 & 1) != 0) {
					update = IdleState.INSTANCE;
				}
				if ((changed6 & 2) != 0) {
					text = "";
				}
				if ((changed6 & 4) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onDone = (fd0) o;
				}
				if ((changed6 & 8) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onHome = (fd0) o;
				}
				if ((changed6 & 16) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onAdvance = (fd0) o;
				}
				if ((changed6 & 32) != 0) {
					advanceEnabled = false;
				}
				if ((changed6 & 64) != 0) {
					// An omitted users list is d80.e.
					users = d80.e;
				}
				if ((changed6 & 128) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(6);
						composer.g0(o);
					}
					onItem = (qd0) o;
				}
				if ((changed6 & 256) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(7);
						composer.g0(o);
					}
					onFinish = (qd0) o;
				}
				if ((changed6 & 512) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SingleArgLambda(8);
						composer.g0(o);
					}
					onDelete = (qd0) o;
				}
				if ((changed6 & 1024) != 0) {
					// An omitted state is InitialVpnState.INSTANCE, and an omitted canSmartToggle
					// is false.
					state = InitialVpnState.INSTANCE;
				}
				if ((changed6 & 2048) != 0) {
					canSmartToggle = false;
				}
				if ((changed6 & 4096) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onFocus = (fd0) o;
				}
				if ((changed6 & 8192) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onLeave = (fd0) o;
				}
				if ((changed6 & 16384) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onEnter = (fd0) o;
				}
				// The defaults of onBackPressed and onSwipe are SuspendNoArgBlock(1, null, 0) and
				// SuspendTwoArgBlock(4, null, 0), cast to qd0 and wd0, rather than the plain
				// lambda classes used above.
				if ((changed6 & 32768) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SuspendNoArgBlock(1, null, 0);
						composer.g0(o);
					}
					onBackPressed = (qd0) o;
				}
				if ((changed6 & 65536) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new SuspendTwoArgBlock(4, null, 0);
						composer.g0(o);
					}
					onSwipe = (wd0) o;
				}
				if ((changed6 & 131072) != 0) {
					Object o = composer.L();
					if (o == empty) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onShow = (fd0) o;
				}
			}
			// composer.q() closes the group opened by composer.T(), after every default has been
			// fixed.
			composer.q();
			// ProtectionFlowContent takes the 48 values in its own order (result, canSmartToggle,
			// state, mode, onFocus, ...), not the parameter order, plus a trailing 0. yn2.F gets a
			// fixed key and that object, and g11.e gets it with isDarkThemeLocal.a(Boolean.TRUE)
			// and flag 56.
			g11.e(VpnScreensKt.isDarkThemeLocal.a(Boolean.TRUE), yn2.F(1854096918, new ProtectionFlowContent(result, canSmartToggle, state, mode, onFocus, onPrimary, onEnter, onLeave, onCancel, onCheck, onLink, onTertiary, onAction, onDismiss, onSubmit, onInfo, onHelp, onBack, onResend, onChange, onOpen, onClose, label, onHint, onAltA, onAltB, onAltC, option, source, onSecondary, onSave, onSkip, onStart, update, text, onDone, onHome, onAdvance, advanceEnabled, users, onItem, onFinish, onDelete, onBackPressed, onSwipe, onShow, onRetry, onSupport, 0), composer), composer, 0b111000);
		} else {
			composer.R();
		}
		// ProtectionFlowRestart is built from the current locals, which hold the filled-in
		// defaults whenever the default step ran, together with the seven original flag words
		// unchanged.
		sp1 scope = composer.r();
		if (!(scope == null)){
		    scope.d = (new ProtectionFlowRestart(result, onBack, onCancel, onPrimary, onSecondary, onTertiary, onDismiss, onCheck, onAction, onLink, onSubmit, onInfo, onHelp, onRetry, onResend, onChange, onOpen, onClose, label, onHint, onAltA, onAltB, onAltC, option, source, onSave, onSkip, onSupport, mode, onStart, update, text, onDone, onHome, onAdvance, advanceEnabled, users, onItem, onFinish, onDelete, state, canSmartToggle, onFocus, onLeave, onEnter, onBackPressed, onSwipe, onShow, changed, changed1, changed2, changed3, changed4, changed5, changed6));
		}
	}

	/**
	 * A full-size frame: r52.a gets g12.b, two colours read as fields n and o of the bs object
	 * behind ds.a, and the content under a fixed key. The iconRes slot is forced to 2 instead of
	 * being asked.
	 */
	public static final void GuardianScreen(int iconRes, ut content, ne0 composer, int changed) {
		composer.X(-1630788742);
		int dirty = changed | 2;
		// The test (dirty & 0x13) != 18 is false only when bit 0 is clear and content's slot has
		// its lower bit 16. Callers pass 48, so dirty is 50, 50 & 0x13 is 18, and the test is
		// false.
		if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
			composer.T();
			if ((changed & 1) != 0 && !composer.y()) {
				composer.R();
			} else {
				// Whenever this branch runs, iconRes becomes R.drawable.guardian_disconnected
				// whatever the caller passed; the restart object below stores the value after this
				// step.
				iconRes = R.drawable.guardian_disconnected;
			}
			composer.q();
			FillModifier fillMaxSize = g12.b;
			p32 colorSchemeLocal = ds.a;
			// The first GuardianScreenLambda, made with two arguments, is the framed content; the
			// three-argument form below is the restart object.
			r52.a(fillMaxSize, null, ((bs) composer.j(colorSchemeLocal)).n, ((bs) composer.j(colorSchemeLocal)).o, 0.0F, null,
					yn2.F(2001738773, new GuardianScreenLambda(iconRes, content), composer), composer, 12582918, 114);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new GuardianScreenLambda(iconRes, content, changed);
		}
	}

	/**
	 * An OnboardingCard with fixed texts, onCheck as its primary action and no secondary action or
	 * link.
	 */
	public static final void WifiLoginRequiredScreen(fd0 onCheck, ne0 composer, int changed) {
		composer.X(-395198475);
		int dirty = (composer.h(onCheck) ? 4 : 2) | changed;
		if (composer.O(dirty & 1, (dirty & 3) != 2)) {
			// dirty << 3 & 0x70 moves onCheck's slot from bits 1–2 to OnboardingCard's onPrimary
			// slot (4 becomes 32). 0xdb6c06 sets both bits for loading and the five text slots, so
			// OnboardingCard asks nothing about them. defaults 772 (4 | 256 | 512) sets
			// onSecondary, onLink and linkLabel to null there.
			OnboardingCard(false, onCheck, null,
					"\u041d\u0443\u0436\u043d\u043e \u0432\u043e\u0439\u0442\u0438 \u0432 \u0441\u0435\u0442\u044c Wi-Fi",
					"\u041f\u0420\u041e\u0412\u0415\u0420\u0418\u0422\u042c",
					"\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0432\u0445\u043e\u0434\u0430 Wi-Fi",
					"\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c Wi-Fi \u0441\u043d\u043e\u0432\u0430",
					"\u041f\u043e\u0441\u043b\u0435 \u0432\u0445\u043e\u0434\u0430 \u0432 \u0441\u0435\u0442\u044c \u0432\u0435\u0440\u043d\u0438\u0442\u0435\u0441\u044c \u0441\u044e\u0434\u0430 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0443.",
					null, null, composer, dirty << 3 & 0x70 | 0xdb6c06, 772);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			// Selector 1 picks this screen's branch inside the shared CallbackRestartLambda.
			scope.d = new CallbackRestartLambda(changed, 1, onCheck);
		}
	}

	public static final void AndroidScreen(qd0 onAction, ne0 composer, int changed) {
		composer.X(-774165922);
		// composer.f("Android") fills bits 1–2, where an argument slot would normally sit, and
		// onAction's answer fills 32/16.
		int dirty = (composer.f("Android") ? 4 : 2) | changed | (composer.h(onAction) ? 32 : 16);
		if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
			// GuardianScreen gets 0 for iconRes, which it replaces, and flag 48, which marks its
			// content slot with both bits.
			GuardianScreen(0, yn2.F(-1293099010, new CallbackContentLambda(0, onAction), composer), composer, 48);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new AndroidScreenRestart(onAction, changed);
		}
	}

	/**
	 * A GuardianScreen whose content is StepContentLambda(message, onPrimary, onSecondary, 3).
	 */
	public static final void MessageScreen(String message, fd0 onPrimary, fd0 onSecondary, ne0 composer, int changed) {
		composer.X(-631880496);
		int dirty = (composer.f(message) ? 4 : 2) | changed | (composer.h(onPrimary) ? 32 : 16) | (composer.h(onSecondary) ? 256 : 128);
		// 0x93 keeps bit 0 and the lower bits 2, 16 and 128 of the three slots; the test is false
		// only when all three equal their lower value and bit 0 is clear.
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			GuardianScreen(0, yn2.F(-1110371728, new StepContentLambda(message, onPrimary, onSecondary, 3), composer), composer, 48);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new StepRestartLambda(message, onPrimary, onSecondary, changed, 5);
		}
	}

	/**
	 * Email entry step: builds a title and subtitle from stepState.mode and hands the input to
	 * EmailStepContent through StepScreen.
	 */
	public static final void EmailStep(EmailStepState stepState, qd0 onSubmit, fd0 onBack, fd0 onSecondary, fd0 onTertiary, ne0 composer, int changed) {
		composer.X(84572004);
		int dirty = changed | (composer.f(stepState) ? 4 : 2) | (composer.h(onSubmit) ? 32 : 16) | (composer.h(onBack) ? 256 : 128)
				| (composer.h(onSecondary) ? 2048 : 1024) | (composer.h(onTertiary) ? 16384 : 8192);
		boolean verifyRequired = false;
		// 0x2493 keeps bit 0 and the lower bit of five slots; 9362 is 2 | 16 | 128 | 1024 | 8192.
		if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
			Object o = composer.L();
			ib1 empty = yu.a;
			// stepState.email is read only in the yu.a branch, so when L returns an earlier
			// object, a different stepState.email is not read here.
			if (o == empty) {
				o = hr1.h(stepState.email);
				composer.g0(o);
			}
			c51 emailState = (c51) o;
			Object o1 = composer.L();
			// A second slot, built from Boolean.FALSE, is handed to EmailStepContent as flagState.
			if (o1 == empty) {
				o1 = hr1.h(Boolean.FALSE);
				composer.g0(o1);
			}
			c51 flagState = (c51) o1;
			EmailFlowMode mode = stepState.mode;
			EmailFlowMode protectCurrent = EmailFlowMode.ProtectCurrent;
			EmailFlowMode protectRequired = EmailFlowMode.ProtectRequired;
			// ProtectRequired sets both protecting and verifyRequired; ProtectCurrent sets only
			// protecting.
			boolean protecting = mode == protectCurrent || mode == protectRequired;
			if (mode == protectRequired) {
				verifyRequired = true;
			}
			boolean startOrRestore = mode == EmailFlowMode.StartOrRestore;
			// The first match wins for title and subtitle alike. ProtectRequired takes the first
			// text even though protecting is also true, ProtectCurrent the second, StartOrRestore
			// the third, and any other mode the last. Flag 384 fixes only the content slot, so
			// StepScreen asks composer.f about both texts.
			StepScreen(verifyRequired ? "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443"
					: protecting
					? "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u0437\u0430 \u0441\u043e\u0431\u043e\u0439"
					: startOrRestore ? "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443"
					: "\u0412\u0435\u0440\u043d\u0443\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f",
					verifyRequired
					? "\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f \u0441\u043e\u0437\u0434\u0430\u043d. \u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443, \u0447\u0442\u043e\u0431\u044b \u043e\u0442\u043a\u0440\u044b\u0442\u044c VPN \u0438 \u0432\u0435\u0440\u043d\u0443\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f \u043f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438."
					: protecting
					? "\u041f\u0440\u0438\u0432\u044f\u0436\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443 \u2014 \u043f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438 \u0438\u043b\u0438 \u043d\u0430 \u043d\u043e\u0432\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u0432\u0435\u0440\u043d\u0443\u0442\u044c \u0437\u0430 \u043c\u0438\u043d\u0443\u0442\u0443."
					: startOrRestore
					? "\u041f\u0440\u0438\u0448\u043b\u0451\u043c 6-\u0437\u043d\u0430\u0447\u043d\u044b\u0439 \u043a\u043e\u0434. \u0415\u0441\u043b\u0438 \u0432\u044b \u0437\u0434\u0435\u0441\u044c \u0432\u043f\u0435\u0440\u0432\u044b\u0435 \u2014 \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u043d\u0430\u0447\u043d\u0443\u0442\u0441\u044f 7 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0445 \u0434\u043d\u0435\u0439. \u0415\u0441\u043b\u0438 \u0430\u043a\u043a\u0430\u0443\u043d\u0442 \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u2014 \u0432\u0435\u0440\u043d\u0451\u043c \u0435\u0433\u043e."
					: "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443, \u043a\u043e\u0442\u043e\u0440\u0443\u044e \u0434\u043e\u0431\u0430\u0432\u043b\u044f\u043b\u0438 \u0432 ALTAIR NET. \u041f\u0440\u0438\u0448\u043b\u0451\u043c \u043a\u043e\u0434 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f.",
					yn2.F(526876695, new EmailStepContent(stepState, verifyRequired, protecting, onSubmit, onBack, startOrRestore, onTertiary, onSecondary, emailState, flagState), composer), composer, 384);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			// FormStepRestart serves this screen with selector 1 and CodeStep with selector 2.
			scope.d = new FormStepRestart(stepState, onSubmit, onBack, onSecondary, onTertiary, changed, 1);
		}
	}

	/**
	 * An OnboardingCard with fixed texts in which deviceCheck selects one of two subtitles.
	 */
	public static final void FreeTrialStep(fd0 onStart, fd0 onSecondary, boolean deviceCheck, ne0 composer, int changed) {
		composer.X(998662558);
		int dirty = (composer.h(onStart) ? 4 : 2) | changed | (composer.h(onSecondary) ? 32 : 16) | (composer.g(deviceCheck) ? 256 : 128);
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			int shifted = dirty << 3;
			// shifted moves onStart's slot to onPrimary (4 becomes 32) and onSecondary's to bits
			// 7–8 (32 becomes 256). 0xd86c06 fixes loading and the text slots, and defaults 768
			// (256 | 512) sets onLink and linkLabel to null, leaving note as passed.
			OnboardingCard(false, onStart, onSecondary,
					"7 \u0434\u043d\u0435\u0439 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e \u00b7 \u0431\u0435\u0437 \u043a\u0430\u0440\u0442\u044b",
					"\u041d\u0410\u0427\u0410\u0422\u042c \u0411\u0415\u0421\u041f\u041b\u0410\u0422\u041d\u041e",
					deviceCheck
					? "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e, \u0437\u0430\u0442\u0435\u043c \u043f\u043e\u043f\u0440\u043e\u0441\u0438\u043c \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u043f\u043e\u0447\u0442\u0443"
					: "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443 \u0438 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u043a\u043e\u0434",
					"\u041d\u0430\u0447\u0430\u0442\u044c \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434",
					"\u0411\u0435\u0437 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0445 \u0441\u043f\u0438\u0441\u0430\u043d\u0438\u0439. \u041f\u043e\u0447\u0442\u0430 \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442 \u0434\u043e\u0441\u0442\u0443\u043f \u043f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438 \u0438\u043b\u0438 \u0441\u043c\u0435\u043d\u044b \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430.",
					null, null, composer, shifted & 0x70 | 0xd86c06 | shifted & 0x380, 768);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new FreeTrialStepRestart(onStart, onSecondary, deviceCheck, changed);
		}
	}

	/**
	 * A full-size card. defaults bits 2, 4, 8, 0x10, 0x20, 0x40, 0x80, 0x100 and 0x200 mark
	 * onPrimary, onSecondary, title, actionLabel, subtitle, actionDescription, note, onLink and
	 * linkLabel as omitted. Four of the text defaults depend on loading.
	 */
	public static final void OnboardingCard(boolean loading, fd0 onPrimary, fd0 onSecondary, String title, String actionLabel,
			String subtitle, String actionDescription, String note, fd0 onLink, String linkLabel, ne0 composer, int changed,
			int defaults) {
		composer.X(-1525596976);
		int dirty;
		// loading cannot be omitted; a caller that sets either bit of 6 avoids the composer.g
		// call, as CreatingAccessCard does with 6.
		if ((changed & 6) == 0) {
			dirty = (composer.g(loading) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		int primaryDefault = defaults & 2;
		if (primaryDefault != 0) {
			dirty |= 0x30;
		} else if ((changed & 0x30) == 0) {
			dirty |= composer.h(onPrimary) ? 32 : 16;
		}
		int secondaryDefault = defaults & 4;
		if (secondaryDefault != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x180) == 0) {
			dirty |= composer.h(onSecondary) ? 256 : 128;
		}
		if ((changed & 0xc00) == 0) {
			// For title, actionLabel and subtitle, an omitted argument yields the lower slot bit
			// (1024, 8192, 65536) because the && stops before composer.f.
			dirty |= ((defaults & 8) == 0 && composer.f(title)) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0) {
			dirty |= ((defaults & 0x10) == 0 && composer.f(actionLabel)) ? 16384 : 8192;
		}
		if ((changed & 0x30000) == 0) {
			dirty |= ((defaults & 0x20) == 0 && composer.f(subtitle)) ? 131072 : 65536;
		}
		int noteDefault = defaults & 0x80;
		if (noteDefault != 0) {
			dirty |= 0xc00000;
		} else if ((changed & 0xc00000) == 0) {
			dirty |= composer.f(note) ? 8388608 : 4194304;
		}
		int linkDefault = defaults & 0x100;
		if (linkDefault != 0) {
			dirty |= 0x6000000;
		} else if ((changed & 0x6000000) == 0) {
			dirty |= composer.h(onLink) ? 67108864 : 33554432;
		}
		int linkLabelDefault = defaults & 0x200;
		if (linkLabelDefault != 0) {
			dirty |= 0x30000000;
		} else if ((changed & 0x30000000) == 0) {
			dirty |= composer.f(linkLabel) ? 536870912 : 268435456;
		}
		// actionDescription gets no slot in dirty. The mask 0x12412493 is the every-third-bit mask
		// 0x12492493 without bit 19, the slot between subtitle and note, so nine arguments and bit
		// 0 feed the test.
		if (composer.O(dirty & 1, (dirty & 0x12412493) != 306259090)) {
			composer.T();
			if ((changed & 1) != 0 && !composer.y()) {
				composer.R();
			} else {
				// An omitted onPrimary gets a NoArgLambda(3) through the same L/g0 lookup as
				// ProtectionFlow; the other omitted values are assigned directly.
				if (primaryDefault != 0) {
					Object o = composer.L();
					if (o == yu.a) {
						o = new NoArgLambda(3);
						composer.g0(o);
					}
					onPrimary = (fd0) o;
				}
				if (secondaryDefault != 0) {
					onSecondary = null;
				}
				if ((defaults & 8) != 0) {
					// Each of the four loading-dependent defaults takes its first text when
					// loading is true and its second otherwise. Example: CreatingAccessCard passes
					// loading true with defaults 1022, so all four take their first text.
					title = loading ? "\u0421\u043e\u0437\u0434\u0430\u0451\u043c \u0434\u043e\u0441\u0442\u0443\u043f"
							: "7 \u0434\u043d\u0435\u0439 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e \u00b7 \u0431\u0435\u0437 \u043a\u0430\u0440\u0442\u044b";
				}
				if ((defaults & 0x10) != 0) {
					actionLabel = loading ? "\u041d\u0410\u0421\u0422\u0420\u0410\u0418\u0412\u0410\u0415\u041c"
							: "\u041f\u0423\u0421\u041a";
				}
				if ((defaults & 0x20) != 0) {
					subtitle = loading ? "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435 \u0438 \u0433\u043e\u0442\u043e\u0432\u0438\u043c \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f"
							: "\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f \u0438 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f";
				}
				if ((defaults & 0x40) != 0) {
					actionDescription = loading ? "\u0421\u043e\u0437\u0434\u0430\u0451\u043c \u0434\u043e\u0441\u0442\u0443\u043f"
							: "\u041d\u0430\u0447\u0430\u0442\u044c \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434";
				}
				if (noteDefault != 0) {
					note = "\u0414\u043e\u0441\u0442\u0443\u043f \u0441\u043e\u0437\u0434\u0430\u0441\u0442\u0441\u044f \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438. \u0418\u043c\u044f \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430 \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f \u0432 \u043f\u0430\u043d\u0435\u043b\u0438 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f.";
				}
				if (linkDefault != 0) {
					onLink = null;
				}
				if (linkLabelDefault != 0) {
					linkLabel = null;
				}
			}
			composer.q();
			FillModifier fillMaxSize = g12.b;
			ut content = yn2.F(2009686763, new OnboardingCardContent(loading, actionLabel, onPrimary, subtitle, note, onLink, linkLabel, onSecondary, title), composer);
			// Both cards hand r52.a the same colour pair and flag 12586374 around a content object
			// made under a fixed key.
			r52.a(fillMaxSize, null, VpnScreensKt.ColorPrimaryDark, ColorRed, 0.0F, null, content, composer, 12586374, 114);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			// The restart object keeps actionDescription and the original changed and defaults
			// words, not the dirty word.
			scope.d = new OnboardingCardRestart(loading, onPrimary, onSecondary, title, actionLabel, subtitle, actionDescription, note, onLink, linkLabel, changed, defaults);
		}
	}

	/**
	 * A full-width button built through h5.a; defaults bit 2 makes enabled true. un.a gets
	 * ColorBrandAccent and ColorPrimaryDark, then wr.b(0.45F, ColorAmber) and ColorGray as the
	 * colours named disabled.
	 */
	public static final void PrimaryButton(String label, boolean enabled, fd0 onClick, ne0 composer, int changed, int defaults) {
		composer.X(506722385);
		int dirty;
		if ((changed & 6) == 0) {
			dirty = changed | (composer.f(label) ? 4 : 2);
		} else {
			dirty = changed;
		}
		int enabledDefault = defaults & 2;
		if (enabledDefault != 0) {
			dirty |= 0x30;
		} else {
			// Unlike label, enabled and onClick are asked every time (enabled unless omitted),
			// even when the caller set their slots.
			dirty |= composer.g(enabled) ? 32 : 16;
		}
		dirty |= composer.h(onClick) ? 256 : 128;
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			// The default is applied only in the branch that draws; when R is called, enabled
			// keeps the caller's value for the restart object.
			enabled = enabledDefault != 0 ? true : enabled;
			u21 modifier = g12.b(r21.a, 1.0F);
			un buttonDefaults = un.a;
			long disabledContainerColor = wr.b(0.45F, ColorAmber);
			long disabledContentColor = VpnScreensKt.ColorGray;
			// dirty >> 6 & 0xe moves onClick's slot (bits 7–8) to bits 1–2, h5.a's first argument;
			// dirty << 3 & 0x380 moves enabled's slot (bits 4–5) to bits 7–8, its third. Example:
			// an onClick answer of 256 becomes 4, and an enabled answer of 32 becomes 256.
			h5.a(onClick, modifier, enabled, null, un.a(ColorBrandAccent, VpnScreensKt.ColorPrimaryDark, disabledContainerColor, disabledContentColor, composer, 0), null, null, null,
					yn2.F(-1859319199, new LabelContent(label, 1), composer),
					composer, dirty << 3 & 0x380 | (dirty >> 6 & 0xe | 0x30000030), 488);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new PrimaryButtonRestart(label, enabled, onClick, changed, defaults);
		}
	}

	/**
	 * A row holding a 34-unit mark image, a 10-unit spacer, a word in ColorBrandAccent, a 5-unit
	 * spacer and a word in ColorBrandText, both words sized cq1.k(24) with weight nc0.j.
	 */
	public static final void BrandHeader(ne0 composer, int changed) {
		composer.X(618685367);
		// With no arguments, changed != 0 serves as the difference test: for changed 0 the test is
		// false and bit 0 is 0 as well.
		if (composer.O(changed & 1, changed != 0)) {
			VerticalAlignment verticalAlignment = f3.p;
			RowPolicy measurePolicy = au1.a(mh.a, verticalAlignment, composer, 48);
			// The hash of composer.T, boxed as compositeKey, goes to hr1.o with ru.f alongside the
			// measure policy, locals and modifier.
			int hashCode = Long.hashCode(composer.T);
			th1 locals = composer.l();
			r21 modifierCompanion = r21.a;
			u21 modifier = ao0.L(composer, modifierCompanion);
			su.c.getClass();
			mv factory = ru.b;
			composer.Z();
			// Depending on composer.S, either composer.k(ru.b) or composer.j0() runs; this choice
			// comes before the five hr1 calls, which run in the order ru.e, ru.d, ru.f, ru.g,
			// ru.c.
			if (composer.S) {
				composer.k(factory);
			} else {
				composer.j0();
			}
			hr1.o(ru.e, composer, measurePolicy);
			hr1.o(ru.d, composer, locals);
			Integer compositeKey = hashCode;
			hr1.o(ru.f, composer, compositeKey);
			hr1.m(composer, ru.g);
			hr1.o(ru.c, composer, modifier);
			z42.e(g11.E(R.drawable.ic_guardian_mark_32, composer, 0), null, g12.f(modifierCompanion, 34.0F), null, null, 0.0F, composer, 440, 120);
			ot1.b(composer, g12.f(modifierCompanion, 10.0F));
			nc0 fontWeight = nc0.j;
			long fontSize = cq1.k(24);
			pa2.b("ALTAIR", null, ColorBrandAccent, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 262058);
			ot1.b(composer, g12.f(modifierCompanion, 5.0F));
			long secondFontSize = cq1.k(24);
			pa2.b("NET", null, ColorBrandText, secondFontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 262058);
			composer.p(true);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			// Selector 3 picks this function in the shared TwoArgLambda; CreatingAccessCard uses
			// 2.
			scope.d = new TwoArgLambda(changed, 3);
		}
	}

	/**
	 * A StepCard with success fixed to false.
	 */
	public static final void StepScreen(String title, String subtitle, ut content, ne0 composer, int changed) {
		composer.X(1854488299);
		int dirty;
		if ((changed & 6) == 0) {
			dirty = (composer.f(title) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.f(subtitle) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= composer.h(content) ? 256 : 128;
		}
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			// Title and subtitle slots pass through, success gets 0x180 (both bits, the value is
			// constant), and content's slot moves up three bits (256 becomes 2048).
			StepCard(title, subtitle, false, content, composer, dirty & 0xe | 0x180 | dirty & 0x70 | dirty << 3 & 0x1c00);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new StepScreenRestart(title, subtitle, content, changed, 1);
		}
	}

	/**
	 * A full-size card like OnboardingCard whose body is StepCardContent(success, title, subtitle,
	 * content).
	 */
	public static final void StepCard(String title, String subtitle, boolean success, ut content, ne0 composer, int changed) {
		composer.X(-1850277305);
		int dirty;
		if ((changed & 6) == 0) {
			dirty = (composer.f(title) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.f(subtitle) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= composer.g(success) ? 256 : 128;
		}
		if ((changed & 0xc00) == 0) {
			dirty |= composer.h(content) ? 2048 : 1024;
		}
		// 0x493 keeps bit 0 and the lower bits 2, 16, 128 and 1024; 1170 is their sum without bit
		// 0.
		if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
			FillModifier fillMaxSize = g12.b;
			ut cardContent = yn2.F(1929172428, new StepCardContent(success, title, subtitle, content), composer);
			r52.a(fillMaxSize, null, VpnScreensKt.ColorPrimaryDark, ColorRed, 0.0F, null, cardContent, composer, 12586374, 114);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new StepCardRestart(title, subtitle, success, content, changed);
		}
	}

	public static final void CreatingAccessCard(ne0 composer, int changed) {
		composer.X(-117892973);
		if (composer.O(changed & 1, changed != 0)) {
			// Flag 6 fixes loading's slot and defaults 1022 (bits 1–9) omits every other argument,
			// so the card shows the loading texts and has no secondary action or link.
			OnboardingCard(true, null, null, null, null, null, null, null, null, null, composer, 6, 1022);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new TwoArgLambda(changed, 2);
		}
	}

	/**
	 * An OnboardingCard with fixed texts and all three actions given: onConnect as primary,
	 * onSecondary, and onRetryNetwork as the link.
	 */
	public static final void WhitelistStep(fd0 onConnect, fd0 onSecondary, fd0 onRetryNetwork, ne0 composer, int changed) {
		composer.X(-898861460);
		int dirty = changed | (composer.h(onConnect) ? 4 : 2) | (composer.h(onSecondary) ? 32 : 16) | (composer.h(onRetryNetwork) ? 256 : 128);
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			int shifted = dirty << 3;
			// dirty << 18 & 0xe000000 moves onRetryNetwork's slot from bits 7–8 to onLink's bits
			// 25–26 (256 becomes 67108864). 0x30db6c06 adds linkLabel's slot to the fixed text
			// slots, and defaults 0 means nothing is omitted.
			OnboardingCard(false, onConnect, onSecondary,
					"\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438",
					"\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c\u0421\u042f",
					"\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0438\u0442 \u0434\u043e\u0441\u0442\u0443\u043f \u0447\u0435\u0440\u0435\u0437 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u0443\u044e \u0441\u0435\u0442\u044c",
					"\u041d\u0430\u0447\u0430\u0442\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438",
					"\u0415\u0441\u043b\u0438 \u043e\u0431\u044b\u0447\u043d\u044b\u0439 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d, \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u043c \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u044c\u043d\u044b\u0439 \u0440\u0435\u0436\u0438\u043c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f.",
					onRetryNetwork,
					"\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u043e\u0431\u044b\u0447\u043d\u0443\u044e \u0441\u0435\u0442\u044c \u0441\u043d\u043e\u0432\u0430",
					composer, shifted & 0x380 | (shifted & 0x70 | 0x30db6c06) | dirty << 18 & 0xe000000, 0);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new WhitelistStepRestart(onConnect, onSecondary, onRetryNetwork, changed, 0);
		}
	}

	/**
	 * An OnboardingCard whose primary action is onCheck, whose link is onActivateOffline, and
	 * which has no secondary action.
	 */
	public static final void NoInternetStep(fd0 onCheck, fd0 onActivateOffline, ne0 composer, int changed) {
		composer.X(292025126);
		int dirty = (composer.h(onCheck) ? 4 : 2) | changed | (composer.h(onActivateOffline) ? 32 : 16);
		if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
			// dirty << 21 & 0xe000000 moves onActivateOffline's slot from bits 4–5 to onLink's
			// bits 25–26 (32 becomes 67108864), and defaults 4 sets onSecondary to null.
			OnboardingCard(false, onCheck, null,
					"\u041d\u0435\u0442 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443",
					"\u041f\u0420\u041e\u0412\u0415\u0420\u0418\u0422\u042c",
					"\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u0439 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438\u043b\u0438 Wi-Fi",
					"\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0441\u043d\u043e\u0432\u0430",
					"\u041f\u043e\u0441\u043b\u0435 \u043f\u043e\u044f\u0432\u043b\u0435\u043d\u0438\u044f \u0441\u0435\u0442\u0438 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u043c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0443 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438.",
					onActivateOffline,
					"\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0431\u0435\u0437 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430",
					composer, dirty << 3 & 0x70 | 0x30db6c06 | dirty << 21 & 0xe000000, 4);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new NoInternetStepRestart(onCheck, onActivateOffline, changed);
		}
	}

	/**
	 * Code entry step: keeps the typed code and a countdown, runs a SuspendEffectBlock keyed on
	 * requestId and resendDelay, and shows a subtitle built from the email.
	 */
	public static final void CodeStep(CodeStepState stepState, wd0 onConfirm, qd0 onResend, fd0 onBack, fd0 onChangeEmail, ne0 composer, int changed) {
		composer.X(1675681820);
		int dirty = changed | (composer.f(stepState) ? 4 : 2) | (composer.h(onConfirm) ? 32 : 16) | (composer.h(onResend) ? 256 : 128)
				| (composer.h(onBack) ? 2048 : 1024) | (composer.h(onChangeEmail) ? 16384 : 8192);
		if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
			String requestId = stepState.requestId;
			int resendDelay = stepState.resendDelay;
			boolean requestChanged = composer.f(requestId);
			Object o = composer.L();
			ib1 empty = yu.a;
			// Unlike the slots in EmailStep, these two are rebuilt not only on the yu.a marker but
			// also whenever composer.f(requestId) returns true; composer.f(requestId) is called
			// separately before each of the two slots.
			if (requestChanged || o == empty) {
				o = hr1.h("");
				composer.g0(o);
			}
			c51 codeState = (c51) o;
			boolean requestChangedAgain = composer.f(requestId);
			Object o1 = composer.L();
			if (requestChangedAgain || o1 == empty) {
				// Negative delays start the countdown at 0: resendDelay -5 gives 0, and 30 gives
				// 30.
				o1 = hr1.h(resendDelay < 0 ? 0 : resendDelay);
				composer.g0(o1);
			}
			c51 countdownState = (c51) o1;
			Integer delayKey = resendDelay;
			// (dirty & 0xe) == 4 holds when composer.f(stepState) answered true; the
			// non-short-circuit | still calls composer.f(countdownState) in every case.
			boolean effectChanged = (dirty & 0xe) == 4 | composer.f(countdownState);
			Object o2 = composer.L();
			if (effectChanged || o2 == empty) {
				o2 = new SuspendEffectBlock(stepState, countdownState, null, 6);
				composer.g0(o2);
			}
			z42.h(requestId, delayKey, (ud0) o2, composer);
			EmailFlowMode mode = stepState.mode;
			// Both ProtectCurrent and ProtectRequired select the first title.
			boolean protecting = mode == EmailFlowMode.ProtectCurrent || mode == EmailFlowMode.ProtectRequired;
			String title = protecting
					? "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443"
					: "\u041a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430";
			String email = stepState.email;
			// When a42.F(domain) is true, the subtitle ends with a fixed word; otherwise it ends
			// with a42.S(email, 1), then "***@", then domain.
			String domain = a42.N(email, '@', "");
			StepScreen(title, "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 6 \u0446\u0438\u0444\u0440 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430 \u043d\u0430 "
					.concat(a42.F(domain) ? "\u043f\u043e\u0447\u0442\u0443" : a42.S(email, 1) + "***@" + domain),
					yn2.F(1528727567, new CodeStepContent(stepState, codeState, protecting, onConfirm, onResend, onBack, onChangeEmail, countdownState), composer), composer, 384);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new FormStepRestart(stepState, onConfirm, onResend, onBack, onChangeEmail, changed, 2);
		}
	}

	/**
	 * A StepCard with success true and fixed texts, whose content is StepContentLambda(stepState,
	 * onAction, onDone).
	 */
	public static final void ProtectedStep(ProtectedStepState stepState, qd0 onAction, fd0 onDone, ne0 composer, int changed) {
		composer.X(-34984232);
		int dirty = (composer.h(stepState) ? 4 : 2) | changed | (composer.h(onAction) ? 32 : 16) | (composer.h(onDone) ? 256 : 128);
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			// Flag 3510 (0xdb6) sets both bits in all four StepCard slots, so StepCard asks the
			// composer about none of them.
			StepCard("\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u0449\u0438\u0449\u0451\u043d",
					"\u041f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438 \u0438\u043b\u0438 \u043d\u0430 \u043d\u043e\u0432\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u00ab\u0423 \u043c\u0435\u043d\u044f \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0442\u0430\u0440\u0438\u0444\u00bb \u0438 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u043f\u043e\u0447\u0442\u0443.",
					true, yn2.F(-1454544756, new StepContentLambda(stepState, onAction, onDone), composer), composer, 3510);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new StepRestartLambda(stepState, onAction, onDone, changed, 4);
		}
	}

	public static final void EmailLinkedStep(EmailLinkedStepState stepState, qd0 onAction, ne0 composer, int changed) {
		composer.X(-1457588672);
		int dirty = (composer.h(stepState) ? 4 : 2) | changed | (composer.h(onAction) ? 32 : 16);
		if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
			// The jr object read from ov.e is passed into the content together with stepState and
			// onAction.
			jr clipboard = (jr) composer.j(ov.e);
			// Flag 438 (0x1b6) fixes the title, subtitle and content slots of StepScreen.
			StepScreen("\u041f\u043e\u0447\u0442\u0430 \u043f\u0440\u0438\u0432\u044f\u0437\u0430\u043d\u0430",
					"\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u0449\u0438\u0449\u0451\u043d. \u041d\u0438\u0436\u0435 \u2014 \u0437\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u0441\u043f\u043e\u0441\u043e\u0431 \u043d\u0430 \u0441\u043b\u0443\u0447\u0430\u0439, \u0435\u0441\u043b\u0438 \u0432\u044b \u043f\u043e\u0442\u0435\u0440\u044f\u0435\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u043a \u043f\u043e\u0447\u0442\u0435.",
					yn2.F(-147617997, new StepContentLambda(clipboard, stepState, onAction, 0), composer), composer, 438);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new EmailLinkedStepRestart(changed, 0, stepState, onAction);
		}
	}

	public static final void RecoveryCodeStep(RecoveryStepState stepState, ud0 onSubmit, fd0 onBack, ne0 composer, int changed) {
		composer.X(153734573);
		int dirty = (composer.f(stepState) ? 4 : 2) | changed | (composer.h(onSubmit) ? 32 : 16) | (composer.h(onBack) ? 256 : 128);
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			// This code slot is built only on the yu.a marker and is not keyed on stepState,
			// unlike CodeStep's code slot.
			Object o = composer.L();
			if (o == yu.a) {
				o = hr1.h("");
				composer.g0(o);
			}
			c51 codeState = (c51) o;
			StepScreen("\u0414\u0440\u0443\u0433\u043e\u0439 \u0441\u043f\u043e\u0441\u043e\u0431 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f",
					"\u0415\u0441\u043b\u0438 \u043f\u0440\u0438 \u0437\u0430\u0449\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u0432\u044b \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u043b\u0438 \u0437\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u043a\u043e\u0434, \u0432\u0432\u0435\u0434\u0438\u0442\u0435 \u0435\u0433\u043e \u0437\u0434\u0435\u0441\u044c.",
					yn2.F(-452722848, new RecoveryCodeContent(stepState, onSubmit, onBack, codeState, 1), composer), composer, 438);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new StepRestartLambda(stepState, onSubmit, onBack, changed, 2);
		}
	}

	public static final void WhitelistScreen(fd0 onConnect, fd0 onSecondary, fd0 onRetryNetwork, ne0 composer, int changed) {
		composer.X(1066994460);
		int dirty = (composer.h(onConnect) ? 4 : 2) | changed | (composer.h(onSecondary) ? 32 : 16) | (composer.h(onRetryNetwork) ? 256 : 128);
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			// dirty & 0x3fe keeps the three slots (bits 1–9) and drops bit 0 before forwarding.
			WhitelistStep(onConnect, onSecondary, onRetryNetwork, composer, dirty & 0x3fe);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			// Selector 1 separates this restart from WhitelistStep's, which uses 0.
			scope.d = new WhitelistStepRestart(onConnect, onSecondary, onRetryNetwork, changed, 1);
		}
	}

	public static final void TransferStep(TransferStepState stepState, fd0 onConfirm, fd0 onCancel, ne0 composer, int changed) {
		composer.X(-821252629);
		int dirty = (composer.f(stepState) ? 4 : 2) | changed | (composer.h(onConfirm) ? 32 : 16) | (composer.h(onCancel) ? 256 : 128);
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			String deviceName = stepState.deviceName;
			// With a deviceName, je1.k joins two fixed texts around it; a null deviceName uses a
			// single fixed text. Flag 390 (0x186) fixes title and content but leaves the subtitle
			// slot at 0 so StepScreen asks about it.
			StepScreen("\u041f\u0435\u0440\u0435\u043d\u0435\u0441\u0442\u0438 VPN \u043d\u0430 \u044d\u0442\u043e\u0442 \u0442\u0435\u043b\u0435\u0444\u043e\u043d?",
					deviceName != null
					? je1.k("\u0421\u0435\u0439\u0447\u0430\u0441 \u0434\u043e\u0441\u0442\u0443\u043f \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0441\u044f \u043d\u0430 \u00ab",
					deviceName,
					"\u00bb. \u041f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u043d\u043e\u0441\u0430 ALTAIR NET \u043d\u0430 \u043f\u0440\u0435\u0436\u043d\u0435\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435 \u043f\u0435\u0440\u0435\u0441\u0442\u0430\u043d\u0435\u0442 \u0440\u0430\u0431\u043e\u0442\u0430\u0442\u044c.")
					: "\u041f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u043d\u043e\u0441\u0430 ALTAIR NET \u043d\u0430 \u043f\u0440\u0435\u0436\u043d\u0435\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435 \u043f\u0435\u0440\u0435\u0441\u0442\u0430\u043d\u0435\u0442 \u0440\u0430\u0431\u043e\u0442\u0430\u0442\u044c.",
					yn2.F(-1591010914, new ConfirmTransferContent(1, onConfirm, onCancel), composer), composer, 390);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new StepRestartLambda(stepState, onConfirm, onCancel, changed, 3);
		}
	}

	/**
	 * A StepScreen whose content is StepContentLambda(onBack, onPrimary, onSecondary, 1); only
	 * onBack can be omitted, through defaults bit 4.
	 */
	public static final void ActionStep(String title, String subtitle, fd0 onBack, fd0 onPrimary, fd0 onSecondary, ne0 composer, int changed, int defaults) {
		composer.X(-1429943227);
		int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16);
		int backDefault = defaults & 4;
		// An omitted onBack fills its slot with 0x180 and skips composer.h; onPrimary and
		// onSecondary are always asked.
		dirty = (backDefault != 0 ? dirty | 0x180 : dirty | (composer.h(onBack) ? 256 : 128)) | (composer.h(onPrimary) ? 2048 : 1024)
				| (composer.h(onSecondary) ? 16384 : 8192);
		if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
			if (backDefault != 0) {
				onBack = null;
			}
			// Title and subtitle slots pass through unchanged and content is fixed with 0x180.
			StepScreen(title, subtitle, yn2.F(-532760008, new StepContentLambda(onBack, onPrimary, onSecondary, 1), composer), composer, dirty & 0xe | dirty & 0x70 | 0x180);
		} else {
			composer.R();
		}
		sp1 scope = composer.r();
		if (scope != null) {
			scope.d = new ActionStepRestart(title, subtitle, onBack, onPrimary, onSecondary, changed, defaults);
		}
	}

	public static final long inputTextColor(ne0 composer) {
		// A composer.j read of isDarkThemeLocal picks the first colour when true and the second
		// otherwise; inputSecondaryColor follows the same rule.
		if ((Boolean) composer.j(isDarkThemeLocal)) {
			return g11.c(4294244347L);
		}
		return g11.c(4279310375L);
	}

	public static final long inputSecondaryColor(ne0 composer) {
		if ((Boolean) composer.j(isDarkThemeLocal)) {
			return g11.c(4288325562L);
		}
		return g11.c(4282864743L);
	}

	public static final s82 inputColors(ne0 composer) {
		// ib1.l gets the text colour twice, 0L three times and the secondary colour six times;
		// each helper call reads isDarkThemeLocal again, eight reads in all.
		return ib1.l(inputTextColor(composer), inputTextColor(composer), 0L, 0L, 0L, inputSecondaryColor(composer), inputSecondaryColor(composer),
				inputSecondaryColor(composer), inputSecondaryColor(composer), inputSecondaryColor(composer), inputSecondaryColor(composer), composer,
				1719664636, 4092);
	}

	/** The accent colour of text buttons on the dark cards ("I already have access"). */
	public static final long colorAccent = g11.c(4292259420L);

	/** The secondary text colour of the current theme (notes under titles). */
	public static final long themeSecondaryColor(ne0 composer) {
		// Has no colour pair of its own; it returns whatever inputSecondaryColor gives for the
		// current value of isDarkThemeLocal.
		return inputSecondaryColor(composer);
	}

	/** The accent colour of the current theme (titles that ask for attention). */
	public static final long themeAccentColor(ne0 composer) {
		// ColorBrandAccent when isDarkThemeLocal reads true, ColorBrandText otherwise.
		if ((Boolean) composer.j(isDarkThemeLocal)) {
			return ColorBrandAccent;
		}
		return ColorBrandText;
	}

	/**
	 * A full-width action button: label on the accent colour, or on red when danger is set; the
	 * button calls onClick. defaults bit 2 omits danger (false).
	 */
	public static final void ContentBanner(String label, boolean danger, fd0 onClick, ne0 composer, int changed, int defaults) {
		// danger is reset before it is read, so when defaults bit 2 is set the button takes
		// ColorBrandAccent whatever the caller passed.
		if ((defaults & 2) != 0) {
			danger = false;
		}
		// composer.W opens and composer.p(false) follows the single button; no restart object is
		// stored for this function.
		composer.W(-2103448220);
		// Passes true in the second position and null in the tag position that ActionCard fills
		// with "vpn_toggle".
		VpnUi.button(label, true, danger ? ColorRed : ColorBrandAccent, null, onClick, composer);
		composer.p(false);
	}

	/**
	 * The connection card (VpnStatusScreen restarts it): a badge line, the title, subtitle and
	 * detail, the action button (actionLabel, tag vpn_toggle) that calls onDisconnect when connected
	 * and onConnect otherwise, and the hint as a text button calling onAction when both are given.
	 * Null texts are left out.
	 */
	public static final void ActionCard(boolean isConnected, Callback onConnect, Callback onDisconnect, String title, String subtitle,
			String detail, String actionLabel, String hint, Callback onAction, String badge, ne0 composer, int changed, int defaults) {
		// The column fills the width with 16 units of padding on all four sides and START gravity;
		// VpnUi.end closes it before the restart group ends.
		composer.X(-1263020593);
		VpnUi.beginColumn(PaddingTokens.padding(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), 16.0F, 16.0F, 16.0F, 16.0F, 0),
				android.view.Gravity.START, composer);
		if (badge != null) {
			// Sizes and weights: badge 12 bold, title 20 bold, subtitle 14, detail 13; title uses
			// inputTextColor and the two lower lines use inputSecondaryColor.
			VpnUi.text(badge, isConnected ? ColorBrandAccent : ColorGray, 12, true, composer);
		}
		if (title != null) {
			VpnUi.text(title, inputTextColor(composer), 20, true, composer);
		}
		if (subtitle != null) {
			VpnUi.text(subtitle, inputSecondaryColor(composer), 14, false, composer);
		}
		if (detail != null) {
			VpnUi.text(detail, inputSecondaryColor(composer), 13, false, composer);
		}
		if (actionLabel != null) {
			// The 12-unit space is added only together with the button, so a card with no
			// actionLabel has no gap there.
			VpnUi.space(12.0F, composer);
			// isConnected selects both the colour and the callback: ColorRed with onDisconnect, or
			// ColorBrandAccent with onConnect.
			VpnUi.button(actionLabel, true, isConnected ? ColorRed : ColorBrandAccent, "vpn_toggle",
					isConnected ? onDisconnect : onConnect, composer);
		}
		// The hint is shown only when onAction is also non-null; it uses colorAccent and no tag.
		if (hint != null && onAction != null) {
			VpnUi.textButton(hint, colorAccent, null, onAction, composer);
		}
		VpnUi.end(composer);
		// endRestartGroup closes the group opened by composer.X; the VpnStatusScreen object gets
		// every argument plus the original changed and defaults words.
		RestartScope scope = composer.endRestartGroup();
		if (scope != null) {
			scope.block = new VpnStatusScreen(isConnected, onConnect, onDisconnect, title, subtitle, detail, actionLabel, hint, onAction, badge,
					changed, defaults);
		}
	}

	/**
	 * The name VpnConnectionUtilsKt.showConnectionScreen calls the protection flow by: the same
	 * function as ProtectionFlow, with the same arguments and flag words.
	 */
	public static final void VpnScreen(
			Result2 result,
			qd0 onBack,
			qd0 onCancel,
			fd0 onPrimary,
			fd0 onSecondary,
			fd0 onTertiary,
			qd0 onDismiss,
			qd0 onCheck,
			wd0 onAction,
			fd0 onLink,
			ud0 onSubmit,
			qd0 onInfo,
			qd0 onHelp,
			fd0 onRetry,
			fd0 onResend,
			qd0 onChange,
			qd0 onOpen,
			qd0 onClose,
			String label,
			fd0 onHint,
			fd0 onAltA,
			fd0 onAltB,
			fd0 onAltC,
			PageProgress option,
			Source source,
			ud0 onSave,
			qd0 onSkip,
			fd0 onSupport,
			String mode,
			fd0 onStart,
			UpdateState update,
			String text,
			fd0 onDone,
			fd0 onHome,
			fd0 onAdvance,
			boolean advanceEnabled,
			List users,
			qd0 onItem,
			qd0 onFinish,
			qd0 onDelete,
			VpnState state,
			boolean canSmartToggle,
			fd0 onFocus,
			fd0 onLeave,
			fd0 onEnter,
			qd0 onBackPressed,
			wd0 onSwipe,
			fd0 onShow,
			ne0 composer,
			int changed,
			int changed1,
			int changed2,
			int changed3,
			int changed4,
			int changed5,
			int changed6) {
		ProtectionFlow(result, onBack, onCancel, onPrimary, onSecondary, onTertiary, onDismiss, onCheck, onAction, onLink, onSubmit, onInfo, onHelp, onRetry, onResend, onChange, onOpen, onClose, label, onHint, onAltA, onAltB, onAltC, option, source, onSave, onSkip, onSupport, mode, onStart, update, text, onDone, onHome, onAdvance, advanceEnabled, users, onItem, onFinish, onDelete, state, canSmartToggle, onFocus, onLeave, onEnter, onBackPressed, onSwipe, onShow, composer, changed, changed1, changed2, changed3, changed4, changed5, changed6);
	}
}
