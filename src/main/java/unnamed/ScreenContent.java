/*
 * Renders one of five card bodies, and the branch is chosen in f by kind: a one-time recovery
 * notice, retry and plan actions, a recovery-code card, a verification prompt, and an app-update
 * row. arg1, arg2 and arg3 are cast to different types in each branch, so callers must pair them
 * with the matching kind. Each branch reads the changed flags and asks the composer whether to
 * emit; if not, it calls composer.R() and draws nothing. Click handlers are kept in composer slots
 * through L and g0 and are rebuilt only when an input they capture changes. Every branch returns
 * ag2.a, except the update branch when it meets a state it does not recognise.
 */
package unnamed;

import kotlin.Unit;

/**
 * Composable card body; {@code kind} selects which of the five bodies is rendered.
 */
public final class ScreenContent implements vd0 {
    /**
     * Selects the branch in f: 0 to 3 pick those cases, and any other value falls through to the
     * update-row branch.
     */
    public final int kind;
    /**
     * What this holds depends on kind: a RecoveryStep for 0, a nullable retry handler for 1, a
     * RecoveryCode for 2, a message String for 3, and an UpdateState otherwise. The casts in f
     * throw ClassCastException if a caller gives the wrong type for a kind.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Typed as ce0 so it can carry a qd0 (kinds 0 and 2) or an fd0 (kind 1, kind 3 and the default
     * branch).
     */
    public final ce0 arg3;

    /**
     * Parameter order differs from field order because kind comes last, and the argument types
     * must match what the selected branch casts them to.
     */
    public ScreenContent(Object arg1, Object arg2, ce0 arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixes kind at 2 and stores the qd0 in arg3 and the fd0 in arg2, which is exactly where case
     * 2 reads them back.
     */
    public ScreenContent(RecoveryCode recoveryCode, qd0 function1, fd0 callback) {

        this.kind = 2;
        this.arg1 = recoveryCode;
        this.arg3 = function1;
        this.arg2 = callback;
    }

    /**
     * composerRaw must be an ne0 and changedRaw an Integer in every branch; scopeRaw is never
     * read.
     */
    @Override
    public final Object f(Object scopeRaw, Object composerRaw, Object changedRaw) {
        switch (kind) {
            case 0: {
                RecoveryStep self = (RecoveryStep) arg1;
                CodeStore code = (CodeStore) arg2;
                qd0 onAction = (qd0) arg3;

                ne0 composer = (ne0) composerRaw;
                int changed = (Integer) changedRaw;
                r21 modifier = r21.a;
                int dirty = changed & 1;
                // Passes bit 0 of changed, plus whether bits 0 and 4 together differ from 16. For
                // example, changed = 16 gives 16 & 17 = 16, so false, and changed = 17 gives true.
                // A false result sends the branch to composer.R().
                boolean needsRecompose = composer.O(dirty, (changed & 17) != 16);

                Unit result = ag2.a;
                if (needsRecompose) {
                    gb2 bodyMedium = ((re2) composer.j(te2.a)).k;
                    int intval = 131066;

                    pa2.b("Запасной код показывается один раз. Новый код всегда отменяет предыдущий.", null, VpnScreensKt.themeSecondaryColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, intval);
                    // Outlined card with a one-unit amber border, whose content gets the CodeStore
                    // through ParamHolder variant 3, followed by a 12-unit spacer.
                    r52.a(null, rt1.a(18.0F), VpnScreensKt.ColorSurfaceTint, 0L, 0.0F, fn1.y(1.0F, VpnScreensKt.ColorAmber), yn2.F(315234126, new ParamHolder(3, code), composer), composer, 14156160, 57);
                    float spacerHeight = 12.0F;
                    ot1.b(composer, g12.c(modifier, spacerHeight));
                    // The non-short-circuit | makes all three composer checks run on every pass.
                    // The cached handler is replaced when any of them reports a change or when the
                    // slot still holds yu.a.
                    boolean invalidate = composer.h(self) | composer.h(code) | composer.f(onAction);
                    Object composerL = composer.L();
                    if (invalidate || composerL == yu.a) {
                        // ActionBlock variant 5 captures the step, the store and the callback; g0
                        // stores it so later passes reuse the same instance.
                        composerL = new ActionBlock(self, code, onAction, 5);
                        composer.g0(composerL);
                    }
                    fd0 click = (fd0) composerL;
                    boolean isDanger = false;
                    VpnScreensKt.ContentBanner("Скопировать и продолжить", isDanger, click, composer, 6, 2);
                    // The second handler depends only on onAction and code, so a change to self
                    // alone keeps it.
                    boolean invalidate2 = composer.f(onAction) | composer.h(code);
                    Object secondAction = composer.L();
                    if (invalidate2 || secondAction == yu.a) {
                        secondAction = new ResultHandler(6, onAction, code);
                        composer.g0(secondAction);
                    }

                    fd0 onclick = (fd0) secondAction;
                    h5.g(onclick, null, false, null, null, null, MathUtils.recoveryNoticeButtonContent, composer, 805306368, 510);
                } else {
                    composer.R();
                }
                return result;
            }
            // Primary and secondary actions are ordered differently depending on whether onRetry
            // is null; the switch action is drawn in both layouts.
            case 1: {
                fd0 onRetry = (fd0) arg1;
                fd0 onChoose = (fd0) arg2;
                fd0 onSwitch = (fd0) arg3;

                ne0 composer = (ne0) composerRaw;
                int changed = (Integer) changedRaw;
                r21 modifier = r21.a;
                int dirty = changed & 1;
                boolean needsRecompose = composer.O(dirty, (changed & 17) != 16);

                Unit result = ag2.a;
                if (needsRecompose) {
                    // Each alternative opens with W using its own number and closes with p(false).
                    // These calls must stay paired so that the retry layout and the plan-only
                    // layout are tracked as separate groups.
                    if (onRetry != null) {
                        composer.W(-1549202158);
                        VpnScreensKt.ContentBanner("Повторить", false, onRetry, composer, 6, 2);
                        h5.g(onChoose, g12.b(modifier, 1.0F), false, null, null, null, MathUtils.choosePlanButtonContent, composer, 805306416, 508);
                        composer.p(false);
                    } else {
                        composer.W(-1548985902);
                        VpnScreensKt.ContentBanner("Выбрать тариф", false, onChoose, composer, 6, 2);
                        composer.p(false);
                    }
                    // Drawn after whichever group ran, so it always comes last and spans full
                    // width.
                    h5.g(onSwitch, g12.b(modifier, 1.0F), false, null, null, null, MathUtils.switchButtonContent, composer, 805306416, 508);
                } else {
                    composer.R();
                }
                return result;
            }
            case 2: {
                RecoveryCode self = (RecoveryCode) arg1;
                qd0 onAction = (qd0) arg3;
                fd0 onSubmit = (fd0) arg2;

                ne0 composer = (ne0) composerRaw;
                int changed = (Integer) changedRaw;
                r21 modifier = r21.a;
                int dirty = changed & 1;
                boolean needsRecompose = composer.O(dirty, (changed & 17) != 16);

                Unit result = ag2.a;
                if (needsRecompose) {
                    float padding2 = 18.0F;
                    long container2 = VpnScreensKt.ColorSurfaceTint;
                    long child = 0L;
                    float elevation = 0.0F;

                    // Full-width card with an 18-unit corner value and a border at half alpha of
                    // the brand text colour; ParamHolder variant 2 hands the RecoveryCode to its
                    // content.
                    r52.a(g12.b(modifier, 1.0F), rt1.a(padding2), container2, child, elevation, fn1.y(1.0F, AlphaColor.withAlpha(0.5F, VpnScreensKt.ColorBrandText)), yn2.F(-124226777, new ParamHolder(2, self), composer), composer, 14156166, 56);
                    String currentCode2 = self.code;
                    boolean created = self.created;

                    // A null code still opens and closes a group, so both outcomes emit a matching
                    // W/p pair. Only a non-null code is drawn, in a fixed colour from
                    // MathUtils.colorOf.
                    if (currentCode2 == null) {
                        composer.W(-417196982);
                        composer.p(false);
                    } else {
                        composer.W(-417196981);
                        long color = MathUtils.colorOf(4294937216L);
                        gb2 bodySmall = ((re2) composer.j(te2.a)).l;
                        int intval = 131066;

                        pa2.b(currentCode2, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 384, 0, intval);
                        composer.p(false);
                    }

                    int accentText = 1573254;
                    int iterationsBeforeReverse = 262074;
                    pa2.b("Запасной способ", null, VpnScreensKt.ColorBrandAccent, 0L, nc0.i, null, 0L, null, 0L, 0, false, 0, 0, null, composer, accentText, 0, iterationsBeforeReverse);
                    boolean isCreatedState = created;
                    // The created flag chooses both this description and the button label below,
                    // so the two always describe the same state.
                    String obj16 = isCreatedState ? "Запасной код создан. Выпустите новый только если старый потерян — предыдущий сразу перестанет работать." : "Можно создать одноразовый запасной код на случай потери доступа к почте.";
                    pa2.b(obj16, null, VpnScreensKt.themeSecondaryColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);

                    String isIdle = isCreatedState ? "Создать новый запасной код" : "Создать запасной код";
                    boolean idleTransition = composer.f(onAction) | composer.h(self);
                    Object deferred5 = composer.L();
                    if (idleTransition || deferred5 == yu.a) {
                        // ResultHandler variant 3 captures onAction and the RecoveryCode, and the
                        // same handler is used whether or not a code was already created.
                        deferred5 = new ResultHandler(3, onAction, self);
                        composer.g0(deferred5);
                    }

                    VpnScreensKt.ContentBanner(isIdle, false, (fd0) deferred5, composer, 0, 2);
                    int i = 805306368;
                    int $dirty2 = 510;
                    // The submit action is drawn under the create button in every case, whatever
                    // self.created is.
                    h5.g(onSubmit, null, false, null, null, null, MathUtils.recoveryCardButtonContent, composer, i, $dirty2);
                } else {
                    composer.R();
                }
                return result;
            }
            case 3: {
                String message = (String) arg1;
                fd0 onPrimary = (fd0) arg2;
                fd0 onSecondary = (fd0) arg3;

                ne0 composer = (ne0) composerRaw;
                int changed = (Integer) changedRaw;
                r21 modifier = r21.a;
                int dirty = changed & 1;
                boolean needsRecompose = composer.O(dirty, (changed & 17) != 16);

                Unit result = ag2.a;
                // Draws a heading, the caller's message, a 20-unit spacer, a full-width primary
                // action and then a secondary action; onPrimary and onSecondary are never swapped.
                if (needsRecompose) {
                    p32 typographyKey = te2.a;
                    gb2 headlineSmall = ((re2) composer.j(typographyKey)).f;
                    nc0 weight = nc0.i;
                    int codeFile2 = 1572870;
                    int v8 = 131002;
                    // Heading.
                    pa2.b("Нужна проверка", null, VpnScreensKt.themeAccentColor(composer), 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, headlineSmall, composer, codeFile2, 0, v8);
                    // Both text styles come from the same te2.a lookup: the heading uses field f
                    // and this hint uses field k.
                    gb2 bodyMedium = ((re2) composer.j(typographyKey)).k;
                    int intval = 131066;

                    // Hint line.
                    pa2.b(message, null, VpnScreensKt.themeSecondaryColor(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, intval);
                    float spacerHeight = 20.0F;
                    ot1.b(composer, g12.c(modifier, spacerHeight));
                    fd0 click = onPrimary;
                    boolean isDanger = false;
                    int primaryChanged = 805306416;
                    int $dirty = 508;

                    h5.a(click, g12.b(modifier, 1.0F), isDanger, null, null, null, null, null, MathUtils.verificationPrimaryContent, composer, primaryChanged, $dirty);
                    int i = 805306368;
                    int $dirty2 = 510;

                    h5.g(onSecondary, null, false, null, null, null, MathUtils.verificationSecondaryContent, composer, i, $dirty2);
                } else {
                    composer.R();
                }
                return result;
            }
            default: {
                UpdateState arg1State = (UpdateState) arg1;
                String version = (String) arg2;
                fd0 onAction = (fd0) arg3;
                ne0 composer = (ne0) composerRaw;
                int changed = (Integer) changedRaw;
                int dirty = changed & 1;
                // Same skip test as the other branches, but here it returns early instead of
                // wrapping the rest in an if.
                boolean needsRecompose = composer.O(dirty, (changed & 17) != 16);
                Unit result = ag2.a;
                if (!needsRecompose) {
                    composer.R();
                    return result;
                }
                // Version without its "-suffix", at most 24 characters.
                String label = a42.Q(version, '-');
                // If a42.F holds for the stripped label, the full version string is shortened
                // instead. For example, "2.3.1-rc" becomes "2.3.1", and only then is it cut to 24
                // characters.
                String shortVersion = a42.S(!a42.F(label) ? label : version, 24);
                IdleState idle = IdleState.INSTANCE;
                boolean isIdleState = arg1State.equals(idle);
                DownloadedState downloaded = DownloadedState.INSTANCE;
                UpToDateState upToDate = UpToDateState.INSTANCE;
                CheckingState checking = CheckingState.INSTANCE;
                String title_update;
                // Singleton states are matched with equals and data-carrying states with
                // instanceof; this order decides the status text.
                if (isIdleState) {
                    title_update = StringFormatter.join("Версия ", shortVersion, " · обновления устанавливаются безопасно");
                } else if (arg1State.equals(checking)) {
                    title_update = "Проверяем обновления…";
                } else if (arg1State.equals(upToDate)) {
                    title_update = "Установлена последняя версия · ".concat(shortVersion);
                } else if (arg1State instanceof ReadyState) {
                    title_update = ((ReadyState) arg1State).important ? "Важное обновление готово к установке" : "Новая версия готова к установке";
                } else if (arg1State instanceof DownloadingState) {
                    Number progress = ((DownloadingState) arg1State).progress;
                    // A null progress gives the generic downloading text. A value such as 42 is
                    // passed as an int to StringFormatter.joinNumber together with the prefix and
                    // the percent sign.
                    title_update = progress != null
                            ? StringFormatter.joinNumber(progress.intValue(), "Загрузка · ", "%")
                            : "Загрузка обновления…";
                } else if (arg1State.equals(downloaded)) {
                    title_update = "Загрузка завершена · осталось установить";
                } else {
                    // Any state outside the seven handled ones calls gh.o() and returns null
                    // instead of ag2.a.
                    if (!(arg1State instanceof ErrorState)) {
                        gh.o();
                        return null;
                    }
                    title_update = ((ErrorState) arg1State).message;
                }

                String actionLabel;
                // Idle, up-to-date and error states share the check label. Checking, ready,
                // downloading and downloaded each get their own label, and any other state again
                // ends in gh.o() with a null result.
                if (!arg1State.equals(idle) && !arg1State.equals(upToDate) && !(arg1State instanceof ErrorState)) {
                    if (arg1State.equals(checking)) {
                        actionLabel = "Проверяем";
                    } else if (arg1State instanceof ReadyState) {
                        actionLabel = "Обновить";
                    } else if (arg1State instanceof DownloadingState) {
                        actionLabel = "Загрузка";
                    } else {
                        if (!arg1State.equals(downloaded)) {
                            gh.o();
                            return null;
                        }
                        actionLabel = "Установить";
                    }
                } else {
                    actionLabel = "Проверить";
                }

                // The handler is ResultHandler variant 16 over the state and onAction, and it is
                // rebuilt whenever either of them changes.
                boolean versionLoose = composer.h(arg1State) | composer.f(onAction);
                Object deferred5 = composer.L();
                if (versionLoose || deferred5 == yu.a) {
                    deferred5 = new ResultHandler(16, arg1State, onAction);
                    composer.g0(deferred5);
                }
                fd0 onAction2 = (fd0) deferred5;
                boolean stationaryCallsite = false;
                String cellLabel = "Обновления";
                String testTag = "check_app_updates";
                // The cell label and test tag are the same in every state; only the status text,
                // action label and handler change.
                VpnUi.renderLabeledRow(cellLabel, title_update, onAction2, actionLabel, 0L, testTag, stationaryCallsite, composer, 196614, 80);
                return result;
            }
        }
    }
}
