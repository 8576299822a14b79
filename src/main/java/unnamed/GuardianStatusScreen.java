/*
 * Renders a connection status card from an AccessResult plus an access flag. From these it derives
 * a pose and accent tone, colours, a progress start value, a title, subtitle and click label, then
 * emits an outer box holding a scene image, a rotating ring canvas with an optional badge, a text
 * column and a clickable overlay. Four animatables (progress, scene scale, scene shift, badge
 * alpha) are remembered across recompositions and handed to a PoseAnimationEffect, launched with
 * the state's class, hasAccess and animationsEnabled as keys. The static helpers map the same
 * state to text and numbers and are called from the draw method. When no tracked parameter
 * changed, the body is skipped and only a restart block is registered.
 */
package unnamed;

import kotlin.reflect.KClass;
import android.animation.ValueAnimator;
import android.content.res.Configuration;

import java.util.concurrent.atomic.AtomicInteger;

import online.bravarix.mycoopvpn.R;

public abstract class GuardianStatusScreen {
    /**
     * Packed colour constants. RING_COLOR fills the card and, at 0.72 alpha, the badge;
     * RING_GLOW_COLOR at 0.16 alpha is layered over the card; TEXT_COLOR is passed to the title
     * text and doubles as one accent; ACTION_TEXT_COLOR is passed to the subtitle text.
     */
    public static final long RING_COLOR = UiUtils.color(4278587405L);
    public static final long RING_GLOW_COLOR = UiUtils.color(4292259420L);
    public static final long TEXT_COLOR = UiUtils.color(4294175709L);
    /**
     * ERROR_COLOR, WARNING_COLOR and CONNECTING_COLOR are picked as the accent by the chain that
     * computes accentColor in drawGuardianStatus; that chain decides which state gets which
     * colour.
     */
    public static final long ERROR_COLOR = UiUtils.color(4281780587L);
    public static final long WARNING_COLOR = UiUtils.color(4293440335L);
    public static final long CONNECTING_COLOR = UiUtils.color(4293944410L);
    public static final long ACTION_TEXT_COLOR = UiUtils.color(4290495935L);

    /**
     * Entry point driven by the composition runtime: changed carries the caller's change bits for
     * the parameters. modifier and animationsEnabled are taken from the arguments only when the
     * caller's bit 0 is set and defaults are still valid; otherwise the default modifier and the
     * system animator setting replace them. The title, subtitle, action label and enabled
     * overrides, when non-null, win over the values derived from the state.
     */
    public static final void drawGuardianStatus(AccessResult accessResult, BypassMode bypassMode, ServerMode serverMode,
            int id, boolean hasAccess, boolean auxiliaryFlag, Callback onCancel, Modifier modifier,
            boolean animationsEnabled, String titleOverride, String subtitleOverride, String actionLabelOverride,
            Boolean enabledOverride, ne0 composer, int changed) {
        // Bottom-centre alignment shared by the badge position and, in the non-animated branch, by
        // the scene image.
        LayoutAlignment badgeAlignment = Alignments.bottomCenter;
        composer.startRestartGroup(-1397452772);
        // Change flags of the parameters, as the composition runtime expects them
        int mask0 = changed | (composer.changedInstance(accessResult) ? 4 : 2)
                | (composer.changedInt(bypassMode.ordinal()) ? 32 : 16) | (composer.changedInt(id) ? 2048 : 1024)
                | (composer.changedBoolean(hasAccess) ? 16384 : 8192)
                | (composer.changedBoolean(auxiliaryFlag) ? 131072 : 65536)
                | (composer.changedInstance(onCancel) ? 1048576 : 524288) | 0x2c00000
                | (composer.changedValue(titleOverride) ? 536870912 : 268435456);
        // Second mask: the same two-bit change pairs for the three trailing override parameters.
        int mask1 = (composer.changedValue(subtitleOverride) ? 4 : 2)
                | (composer.changedValue(actionLabelOverride) ? 32 : 16)
                | (composer.changedValue(enabledOverride) ? 256 : 128);
        Modifier qualifier;
        // Proceeds unless every tracked pair in both masks reads unchanged, which holds exactly
        // when each masked value equals its mask with bit 0 cleared.
        if (composer.shouldExecute(mask0 & 1, (mask0 & 0x12492413) != 306783250 || (mask1 & 0x93) != 146)) {
            composer.startDefaults();
            DefaultModifier defaultModifier = DefaultModifier.INSTANCE;
            int dirty;
            // Defaults block. With caller bit 0 set and defaults still valid, the passed modifier
            // and animationsEnabled are kept. Otherwise modifier falls back to DefaultModifier and
            // animationsEnabled to ValueAnimator.areAnimatorsEnabled(), which is false when the
            // system animator duration scale is zero. Both branches clear the same dirty bits.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirty = mask0 & 0xf1ffffff;
                qualifier = modifier;
            } else {
                animationsEnabled = ValueAnimator.areAnimatorsEnabled();
                dirty = mask0 & 0xf1ffffff;
                qualifier = defaultModifier;
            }
            composer.endDefaults();
            AccentTone errorTone = AccentTone.Error;
            PoseKind attentionPose = PoseKind.Attention;
            GuardianVisual visual;
            // Pose and tone choice: no access, DeviceStoreDenied or ProfileErrorInfo give
            // Attention with the Error tone; Ok gives ConnectedOrdinary in Emerald; AccessGranted
            // gives ConnectedWhitelist only in the OlcrtcWhitelist bypass mode, otherwise
            // ConnectedOrdinary, also Emerald; ProfileMode, ProfileEmpty and ProfileError give
            // Connecting in Gold; any other state, such as ProfileEnd or Idle, gives Disconnected
            // in Neutral.
            if (hasAccess && !(accessResult instanceof DeviceStoreDenied)) {
                if (accessResult instanceof ProfileErrorInfo) {
                    visual = new GuardianVisual(attentionPose, errorTone);
                } else {
                    boolean isOk = accessResult instanceof Ok;
                    AccentTone emeraldTone = AccentTone.Emerald;
                    PoseKind ordinaryPose = PoseKind.ConnectedOrdinary;
                    if (isOk) {
                        visual = new GuardianVisual(ordinaryPose, emeraldTone);
                    } else if (accessResult instanceof AccessGranted) {
                        visual = new GuardianVisual(bypassMode == BypassMode.OlcrtcWhitelist
                                ? PoseKind.ConnectedWhitelist : ordinaryPose, emeraldTone);
                    } else {
                        visual = !(accessResult instanceof ProfileMode) && !(accessResult instanceof ProfileEmpty)
                                && !(accessResult instanceof ProfileError)
                                ? new GuardianVisual(PoseKind.Disconnected, AccentTone.Neutral)
                                : new GuardianVisual(PoseKind.Connecting, AccentTone.Gold);
                    }
                }
            } else {
                visual = new GuardianVisual(attentionPose, errorTone);
            }
            // Narrow screens get a smaller layout
            int compact;
            // At 340 dp or less the compact sizes apply: ring 154 instead of 164, ring offset 28
            // instead of 31, card height 286 instead of 330, and smaller title sizes; a 360 dp
            // wide screen uses the larger set.
            if (((Configuration) composer.consume(CompositionLocals.localConfiguration)).screenWidthDp <= 340) {
                compact = 1;
            } else {
                compact = 0;
            }
            float ringSize = compact != 0 ? 154.0F : 164.0F;
            boolean granted = accessResult instanceof AccessGranted;
            // connected checks only the state type and ignores hasAccess, unlike isConnected; it
            // is one of the inputs that cause the animation effect to be rebuilt.
            boolean connected;
            if (!granted && !(accessResult instanceof Ok)) {
                connected = false;
            } else {
                connected = true;
            }
            float ringOffsetY = compact != 0 ? 28.0F : 31.0F;
            boolean preparing;
            // busy covers the preparing states plus ProfileEnd and suppresses the badge; spinning,
            // set below, covers the same states without ProfileEnd and drives the ring rotation.
            int busy = !(preparing = accessResult instanceof ProfileMode) && !(accessResult instanceof ProfileEmpty)
                    && !(accessResult instanceof ProfileError) && !(accessResult instanceof ProfileEnd) ? 0 : 1;
            boolean spinning;
            if (!preparing && !(accessResult instanceof ProfileEmpty) && !(accessResult instanceof ProfileError)) {
                spinning = false;
            } else {
                spinning = true;
            }
            boolean enabled;
            // Without an override the card is clickable only with access and outside ProfileEnd; a
            // Boolean.FALSE override, for example, disables it even while connected.
            if (enabledOverride != null) {
                enabled = enabledOverride;
            } else {
                enabled = hasAccess && !(accessResult instanceof ProfileEnd);
            }
            long textColor = TEXT_COLOR;
            // Accent trace: no access, DeviceStoreDenied or ProfileErrorInfo gives
            // CONNECTING_COLOR; AccessGranted or Ok gives ERROR_COLOR; ProfileMode, ProfileEmpty
            // or ProfileError gives WARNING_COLOR; any other state, such as Idle or ProfileEnd,
            // gives TEXT_COLOR. The same accent tints the ring painter, the badge and the status
            // icon.
            long accentColor = hasAccess && !(accessResult instanceof DeviceStoreDenied)
                    && !(accessResult instanceof ProfileErrorInfo)
                    ? !granted && !(accessResult instanceof Ok)
                    ? !preparing && !(accessResult instanceof ProfileEmpty) && !(accessResult instanceof ProfileError)
                    ? textColor : WARNING_COLOR
                    : ERROR_COLOR : CONNECTING_COLOR;
            // The progress animatable is created once, starting from getProgressFraction for the
            // state seen at first composition; later state changes leave this slot as it is, and
            // the animation effect receives it to animate.
            Object progressSlot = composer.rememberedValue();
            EmptySlot empty = SlotDefaults.EMPTY;
            if (progressSlot == empty) {
                progressSlot = ComposeFactory.animatable(getProgressFraction(accessResult, hasAccess));
                composer.updateRememberedValue(progressSlot);
            }
            AnimatedFloat progress = (AnimatedFloat) progressSlot;
            float rotation;
            // The endless 0 to 360 rotation, a 1200 ms linear tween repeated, is set up only while
            // spinning with animations on. The else branch opens an empty replace group, so the
            // groups that follow keep the same position either way, and it leaves rotation at 0.
            if (spinning && animationsEnabled) {
                composer.startReplaceGroup(-395281999);
                rotation = ((Number) InfiniteTransitions.animateFloat(
                        InfiniteTransitions.rememberInfiniteTransition(composer, 0), 0.0F, 360.0F,
                        Specs.infiniteRepeatable(Specs.tween(1200, Easings.linear, 2), 4), composer, 29112, 0).state
                        .getValue()).floatValue();
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-394732524);
                composer.endGroup(false);
                rotation = 0.0F;
            }
            // Scene scale starts at 1, scene shift at 0 and badge alpha at 0, so the badge stays
            // hidden until its alpha is raised above 0.001.
            Object scaleSlot = composer.rememberedValue();
            if (scaleSlot == empty) {
                scaleSlot = ComposeFactory.animatable(1.0F);
                composer.updateRememberedValue(scaleSlot);
            }
            AnimatedFloat sceneScale = (AnimatedFloat) scaleSlot;
            Object shiftSlot = composer.rememberedValue();
            if (shiftSlot == empty) {
                shiftSlot = ComposeFactory.animatable(0.0F);
                composer.updateRememberedValue(shiftSlot);
            }
            AnimatedFloat sceneShift = (AnimatedFloat) shiftSlot;
            Object badgeSlotValue = composer.rememberedValue();
            if (badgeSlotValue == empty) {
                badgeSlotValue = ComposeFactory.animatable(0.0F);
                composer.updateRememberedValue(badgeSlotValue);
            }
            AnimatedFloat badgeAlpha = (AnimatedFloat) badgeSlotValue;
            // The effect keys are the state's class rather than the instance, plus hasAccess and
            // animationsEnabled; the effect object itself is rebuilt below when the instance or
            // any captured input changes.
            KClass stateClass = ClassRefs.of(accessResult.getClass());
            Boolean accessKey = hasAccess;
            Boolean animationsKey = animationsEnabled;
            boolean stateChanged = composer.changedInstance(accessResult);
            // The hasAccess pair sits in bits 8192 and 16384; after masking with 0xe000, a value
            // of exactly 16384 means the composer reported hasAccess as changed. The semantics and
            // painter checks reuse the same test.
            int hasAccessBits = dirty & 0xe000;
            boolean effectChanged = stateChanged | hasAccessBits == 16384 | composer.changedBoolean(animationsEnabled)
                    | composer.changedInstance(progress) | composer.changedInstance(sceneScale)
                    | composer.changedInstance(sceneShift) | composer.changedInstance(badgeAlpha)
                    | composer.changedBoolean(connected);
            Object effectSlot = composer.rememberedValue();
            AnimatedFloat boundShift;
            AnimatedFloat boundScale;
            AnimatedFloat boundProgress;
            // With no change and a filled slot, the stored effect is reused; otherwise a new one
            // captures the current state, both flags and all four animatables. In both branches
            // the bound variables name the same animatables, which the scene and painter code
            // below uses.
            if (!effectChanged && effectSlot != empty) {
                boundShift = sceneShift;
                boundScale = sceneScale;
                boundProgress = progress;
            } else {
                PoseAnimationEffect effect = new PoseAnimationEffect(accessResult, hasAccess, animationsEnabled,
                        boundProgress = progress, boundScale = sceneScale, boundShift = sceneShift, badgeAlpha,
                        connected, null);
                composer.updateRememberedValue(effect);
                effectSlot = effect;
            }
            Widgets.launchedEffect(stateClass, accessKey, animationsKey, (SuspendBlock) effectSlot, composer);
            Modifier sized = Sizing.height(Sizing.fillMaxWidth(qualifier, 1.0F), compact != 0 ? 286.0F : 330.0F);
            PoseKind pose = visual.pose;
            int ordinal = pose.ordinal();
            String poseTag;
            // Pose ordinals 0 to 4 each pick a test tag naming the pose; any other ordinal calls
            // Errors.noWhenBranch and returns.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                Errors.noWhenBranch();
                                return;
                            }
                            poseTag = "guardian_pose_attention";
                        } else {
                            poseTag = "guardian_pose_connected_whitelist";
                        }
                    } else {
                        poseTag = "guardian_pose_connected_ordinary";
                    }
                } else {
                    poseTag = "guardian_pose_connecting";
                }
            } else {
                poseTag = "guardian_pose_disconnected";
            }
            // The card is clipped to a 24 dp rounded shape and filled with RING_COLOR, then
            // overlaid with the glow colour at 0.16 alpha in the same rounded shape.
            Modifier framed = Clipping.clip(UiUtils.testTag(sized, poseTag), Shapes.rounded(24.0F));
            Shape rectangle = ComposeFactory.rectangleShape;
            long ringColor = RING_COLOR;
            Modifier backed = Backgrounds.background(Specs.fillColor(framed, ringColor, rectangle),
                    Colors.withAlpha(0.16F, RING_GLOW_COLOR), Shapes.rounded(24.0F));
            // Semantics are rebuilt when the action label override's pair reads changed ((mask1 &
            // 0x70) == 32), or when the state instance, hasAccess or the resolved enabled flag
            // changes.
            boolean semanticsChanged = (mask1 & 0x70) == 32 | composer.changedInstance(accessResult)
                    | hasAccessBits == 16384 | composer.changedBoolean(enabled);
            Object semanticsSlot = composer.rememberedValue();
            if (semanticsChanged || semanticsSlot == empty) {
                semanticsSlot = new GuardianSemantics(actionLabelOverride, accessResult, hasAccess, enabled);
                composer.updateRememberedValue(semanticsSlot);
            }
            Block semantics = (Block) semanticsSlot;
            AtomicInteger idCounter = SemanticsIds.counter;
            Modifier described = backed.then(new SemanticsElement(semantics, true));
            BoxPolicy outerPolicy = Boxes.measurePolicy(Alignments.topStart, false);
            // Node emission sequence, repeated for the ring box and the text column. First the key
            // hash, locals and materialised modifier are read. The node is then created when
            // inserting and reused otherwise. Finally the measure policy, locals, key hash with
            // attach callback, and modifier are set.
            int outerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap outerLocals = composer.currentCompositionLocalMap();
            Modifier outerModifier = ModifierOps.materialize(composer, described);
            NodeFactory nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Setter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updaters.set(setMeasurePolicy, composer, outerPolicy);
            Setter setLocalMap = NodeSetters.setLocalMap;
            Updaters.set(setLocalMap, composer, outerLocals);
            Integer outerKey = outerKeyHash;
            Setter setKeyHash = NodeSetters.setCompositeKeyHash;
            Updaters.set(setKeyHash, composer, outerKey);
            AttachCallback onAttach = NodeSetters.onAttach;
            Updaters.init(composer, onAttach);
            Setter setModifier = NodeSetters.setModifier;
            Updaters.set(setModifier, composer, outerModifier);
            int sceneOrdinal = pose.ordinal();
            int sceneRes;
            // Scene image: ordinals 0 and 1 share the disconnected scene, 2 and 3 share the
            // connected scene, and 4 uses the attention scene, so Connecting shows the same
            // picture as Disconnected.
            if (sceneOrdinal != 0 && sceneOrdinal != 1) {
                if (sceneOrdinal != 2 && sceneOrdinal != 3) {
                    if (sceneOrdinal != 4) {
                        Errors.noWhenBranch();
                        return;
                    }
                    sceneRes = R.drawable.guardian_scene_attention;
                } else {
                    sceneRes = R.drawable.guardian_scene_connected;
                }
            } else {
                sceneRes = R.drawable.guardian_scene_disconnected;
            }
            // With animations, a change of scene resource crossfades over 220 ms, and SceneContent
            // applies the shared scale and shift. Without them, a static painter is drawn fit and
            // bottom-centred, and a remembered SceneLayer applies the same two animatables through
            // a graphics layer.
            if (animationsEnabled) {
                composer.startReplaceGroup(391173142);
                TweenSpec fade = Specs.tween(220, null, 6);
                FillModifier sceneFill = Sizing.fillMaxSize;
                Crossfades.crossfade(sceneRes, sceneFill, fade, "guardian_scene",
                        ScopeHelpers.composableLambda(-1976803197, new SceneContent(0, boundScale, boundShift), composer),
                        composer, 28080);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(392028432);
                ImagePainter painter = UiUtils.painterResource(sceneRes, composer, 0);
                FillModifier sceneFill = Sizing.fillMaxSize;
                // The layer block is rebuilt only when either animatable instance changes.
                boolean layerChanged = composer.changedInstance(boundScale) | composer.changedInstance(boundShift);
                Object layerSlot = composer.rememberedValue();
                if (layerChanged || layerSlot == empty) {
                    layerSlot = new SceneLayer(boundScale, boundShift, 0);
                    composer.updateRememberedValue(layerSlot);
                }
                Widgets.image(painter, null, CoreOps.graphicsLayer(sceneFill, (Block) layerSlot), badgeAlignment,
                        ContentScales.fit, 0.0F, composer, 27704, 96);
                composer.endGroup(false);
            }
            LayoutAlignment center = Alignments.center;
            // The ring is centred in the card, offset 4 dp right and ringOffsetY down, and sized
            // by ringSize; on a wide screen, for example, that is 164 dp with a 31 dp offset.
            Modifier ringModifier = UiUtils.testTag(
                    Sizing.size(Offsets.offset(ScopeHelpers.align(center), 4.0F, ringOffsetY), ringSize),
                    "guardian_ring");
            BoxPolicy ringPolicy = Boxes.measurePolicy(center, false);
            int ringKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap ringLocals = composer.currentCompositionLocalMap();
            Modifier ringMaterialized = ModifierOps.materialize(composer, ringModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, ringPolicy);
            Updaters.set(setLocalMap, composer, ringLocals);
            Support.applyKeyHash(ringKeyHash, composer, setKeyHash, composer, onAttach);
            Updaters.set(setModifier, composer, ringMaterialized);
            FillModifier ringFill = Sizing.fillMaxSize;
            // Because the current angle is one of the keys, while spinning the rotation block is
            // rebuilt on every composition that sees a new angle; when not spinning the angle
            // stays 0.
            boolean rotationChanged = composer.changedBoolean(spinning) | composer.changedBoolean(animationsEnabled)
                    | composer.changedFloat(rotation);
            Object rotationSlot = composer.rememberedValue();
            if (rotationChanged || rotationSlot == empty) {
                rotationSlot = new RingRotation(rotation, spinning, animationsEnabled);
                composer.updateRememberedValue(rotationSlot);
            }
            Modifier rotated = CoreOps.graphicsLayer(ringFill, (Block) rotationSlot);
            // The ring painter captures the accent, state, progress animatable and hasAccess, and
            // is rebuilt when any of them changes.
            boolean painterChanged = composer.changedLong(accentColor) | composer.changedInstance(accessResult)
                    | composer.changedInstance(boundProgress) | hasAccessBits == 16384;
            Object painterSlot = composer.rememberedValue();
            if (painterChanged || painterSlot == empty) {
                painterSlot = new RingPainter(accentColor, accessResult, boundProgress, hasAccess);
                composer.updateRememberedValue(painterSlot);
            }
            CoreOps.canvas(rotated, (Block) painterSlot, composer, 0);
            // The badge only shows once connected and its fade-in has started
            if (busy == 0 && isConnected(accessResult, hasAccess)
                    && ((Number) badgeAlpha.currentValue()).floatValue() > 0.001F) {
                composer.startReplaceGroup(639564069);
                // Badge: a 26 dp circle at the bottom centre of the ring, raised 3 dp and filled
                // with RING_COLOR at 0.72 alpha; its graphics layer block is built from
                // badgeAlpha.
                Modifier badgeBase = Sizing.size(Offsets.offset(ScopeHelpers.align(badgeAlignment), 0.0F, -3.0F), 26.0F);
                long badgeColor = Colors.withAlpha(0.72F, ringColor);
                RoundedShape circle = Shapes.circle;
                Modifier badgeModifier = UiUtils.testTag(Backgrounds.background(badgeBase, badgeColor, circle),
                        "guardian_ring_badge");
                boolean badgeChanged = composer.changedInstance(badgeAlpha);
                Object badgeSlot = composer.rememberedValue();
                if (badgeChanged || badgeSlot == empty) {
                    badgeSlot = new IndexedLambda(12, badgeAlpha);
                    composer.updateRememberedValue(badgeSlot);
                }
                Surfaces.surface(CoreOps.graphicsLayer(badgeModifier, (Block) badgeSlot), circle, accentColor, ringColor,
                        0.0F, null,
                        ScopeHelpers.composableLambda(-1866849954, new BadgeContent(accessResult, hasAccess), composer),
                        composer, 12782592, 80);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(640752826);
                composer.endGroup(false);
            }
            HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
            // The text column spans 90% of the ring box's width and centres its children both
            // ways.
            Modifier contentModifier = UiUtils.testTag(Sizing.fillMaxWidth(defaultModifier, 0.9F),
                    "guardian_ring_content");
            ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.center, centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierOps.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, columnPolicy);
            Updaters.set(setLocalMap, composer, columnLocals);
            Support.applyKeyHash(columnKeyHash, composer, setKeyHash, composer, onAttach);
            Updaters.set(setModifier, composer, columnMaterialized);
            // A 22 dp status icon plus a 5 dp gap appears only while not connected: the warning
            // icon without access or for DeviceStoreDenied or ProfileErrorInfo, and the shield
            // icon otherwise.
            if (!isConnected(accessResult, hasAccess)) {
                composer.startReplaceGroup(1909526841);
                Icons.icon(UiUtils.painterResource(hasAccess && !(accessResult instanceof DeviceStoreDenied)
                        && !(accessResult instanceof ProfileErrorInfo)
                        ? !granted && !(accessResult instanceof Ok) ? R.drawable.ic_shield_24 : R.drawable.ic_check_24
                        : R.drawable.ic_warning_24, composer, 0), Sizing.size(defaultModifier, 22.0F), accentColor,
                        composer, 440, 0);
                Spacers.spacer(composer, Sizing.height(defaultModifier, 5.0F));
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1909875684);
                composer.endGroup(false);
            }
            // The title is the override or statusTitle, and its length then selects the font size.
            String title = titleOverride == null ? statusTitle(accessResult, hasAccess) : titleOverride;
            String measuredTitle;
            if (titleOverride == null) {
                measuredTitle = statusTitle(accessResult, hasAccess);
            } else {
                measuredTitle = titleOverride;
            }
            // Longer titles get a smaller font
            long titleSize = measuredTitle.length() >= 14 ? compact != 0 ? TextUnits.sp(13) : TextUnits.sp(14)
                    : measuredTitle.length() >= 11 ? TextUnits.sp(13) : compact != 0 ? TextUnits.sp(17) : TextUnits.sp(19);
            // Size trace: 14 or more characters give 13 sp compact or 14 sp wide; 11 to 13
            // characters give 13 sp; shorter titles give 17 sp compact or 19 sp wide. A
            // 9-character title on a wide screen, for example, gets 19 sp. Line height is 19 sp
            // compact or 21 sp wide.
            long titleLineHeight = compact != 0 ? TextUnits.sp(19) : TextUnits.sp(21);
            Texts.text(title, null, textColor, titleSize, TextWeights.titleWeight, null, 0L, new TextAlignment(3),
                    titleLineHeight, 1, false, 2, 0, null, composer, 1573248, 24960, 238506);
            Spacers.spacer(composer, Sizing.height(defaultModifier, 4.0F));
            String subtitle;
            // Subtitle choice, unless overridden: singleton states are matched by equality, while
            // ProfileError, DeviceStoreDenied and ProfileErrorInfo are matched by type. Idle picks
            // one of two texts by whether id is positive, and any other state calls
            // Errors.noWhenBranch.
            if (subtitleOverride == null) {
                if (CoreOps.areEqual(accessResult, AccessGranted.INSTANCE)) {
                    subtitle = "\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c";
                } else if (CoreOps.areEqual(accessResult, Ok.INSTANCE)) {
                    subtitle = "\u0420\u0435\u0437\u0435\u0440\u0432\u043d\u043e\u0435 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0430\u043a\u0442\u0438\u0432\u043d\u043e";
                } else if (CoreOps.areEqual(accessResult, ProfileMode.INSTANCE)) {
                    subtitle = "\u0413\u043e\u0442\u043e\u0432\u0438\u043c VPN \u00b7 \u0442\u0440\u0430\u0444\u0438\u043a \u0435\u0449\u0451 \u043d\u0435 \u0437\u0430\u0449\u0438\u0449\u0451\u043d";
                } else if (CoreOps.areEqual(accessResult, ProfileEmpty.INSTANCE)) {
                    subtitle = "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c VPN \u00b7 \u0442\u0440\u0430\u0444\u0438\u043a \u0435\u0449\u0451 \u043d\u0435 \u0437\u0430\u0449\u0438\u0449\u0451\u043d";
                } else if (accessResult instanceof ProfileError) {
                    subtitle = "\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c VPN \u00b7 \u0442\u0440\u0430\u0444\u0438\u043a \u043d\u0435 \u0437\u0430\u0449\u0438\u0449\u0451\u043d";
                } else if (CoreOps.areEqual(accessResult, ProfileEnd.INSTANCE)) {
                    subtitle = "\u0417\u0430\u0432\u0435\u0440\u0448\u0430\u0435\u043c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435";
                } else if (accessResult instanceof DeviceStoreDenied) {
                    subtitle = "\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u043f\u0440\u043e\u0434\u043b\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f";
                } else if (accessResult instanceof ProfileErrorInfo) {
                    // Error text, trimmed and cut to 120 characters
                    subtitle = Strings.take(Strings.trim(((ProfileErrorInfo) accessResult).message).toString(), 120);
                    // An error message that is empty or only whitespace falls back to a fixed
                    // hint.
                    if (Strings.isBlank(subtitle)) {
                        subtitle = "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435";
                    }
                } else {
                    if (!CoreOps.areEqual(accessResult, Idle.INSTANCE)) {
                        Errors.noWhenBranch();
                        return;
                    }
                    if (id > 0) {
                        subtitle = "\u0417\u0430\u0449\u0438\u0442\u0438\u0442\u044c \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f";
                    } else {
                        subtitle = "\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c";
                    }
                }
            } else {
                subtitle = subtitleOverride;
            }
            // The subtitle uses 11 sp text on 14 sp lines in ACTION_TEXT_COLOR.
            long subtitleSize = TextUnits.sp(11);
            long subtitleLineHeight = TextUnits.sp(14);
            TextWeights subtitleWeight = TextWeights.subtitleWeight;
            TextAlignment subtitleAlign = new TextAlignment(3);
            Texts.text(subtitle, null, ACTION_TEXT_COLOR, subtitleSize, subtitleWeight, null, 0L, subtitleAlign,
                    subtitleLineHeight, 2, false, 2, 0, null, composer, 1597824, 25008, 238506);
            // These two ends close the text column and then the ring box, so the click overlay
            // below lands in the outer card box.
            composer.endGroup(true);
            composer.endGroup(true);
            // Click target over the whole card
            Boxes.box(ModifierOps.clickable(
                    UiUtils.testTag(new AlignElement(Alignments.center, true), "guardian_action_surface"), enabled,
                    actionLabelOverride == null ? actionDescription(accessResult, hasAccess) : actionLabelOverride,
                    new SemanticRole(0), onCancel, 8), composer, 0);
            composer.endGroup(true);
        } else {
            // Skipped composition: nothing is emitted, and the passed modifier is kept for the
            // restart block.
            composer.skipToGroupEnd();
            qualifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        // The restart block stores the resolved modifier and animationsEnabled together with the
        // other arguments and the original changed flags, so a later recomposition of this scope
        // calls the method again with them.
        if (scope != null) {
            scope.block = new RestartGuardian(accessResult, bypassMode, serverMode, id, hasAccess, auxiliaryFlag,
                    onCancel, qualifier, animationsEnabled, titleOverride, subtitleOverride, actionLabelOverride,
                    enabledOverride, changed);
        }
    }

    /**
     * Maps state to the title: without access or for DeviceStoreDenied one text, AccessGranted or
     * Ok another. ProfileMode, ProfileEnd and ProfileErrorInfo each get their own text, while
     * ProfileEmpty and ProfileError share one. Any other state, such as Idle, falls to the
     * default.
     */
    public static final String statusTitle(AccessResult accessResult, boolean hasAccess) {
        if (hasAccess && !(accessResult instanceof DeviceStoreDenied)) {
            if (!(accessResult instanceof AccessGranted) && !(accessResult instanceof Ok)) {
                if (accessResult instanceof ProfileMode) {
                    return "\u041e\u0422\u041c\u0415\u041d\u0418\u0422\u042c";
                }
                if (accessResult instanceof ProfileEmpty) {
                    return "\u041e\u0421\u0422\u0410\u041d\u041e\u0412\u0418\u0422\u042c";
                }
                if (accessResult instanceof ProfileError) {
                    return "\u041e\u0421\u0422\u0410\u041d\u041e\u0412\u0418\u0422\u042c";
                }
                if (accessResult instanceof ProfileEnd) {
                    return "\u041e\u0422\u041a\u041b\u042e\u0427\u0410\u0415\u041c VPN";
                }
                if (accessResult instanceof ProfileErrorInfo) {
                    return "\u041f\u041e\u0412\u0422\u041e\u0420\u0418\u0422\u042c";
                }
                return "\u041f\u0423\u0421\u041a";
            }
            return "VPN \u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0401\u041d";
        }
        return "VPN \u0412\u042b\u041a\u041b\u042e\u0427\u0415\u041d";
    }

    /**
     * Builds the click description with the same access and connection checks as statusTitle.
     * Unlike the title, ProfileEmpty and ProfileError get separate texts here, and any unlisted
     * state falls to the default.
     */
    public static final String actionDescription(AccessResult accessResult, boolean hasAccess) {
        if (hasAccess && !(accessResult instanceof DeviceStoreDenied)) {
            if (!(accessResult instanceof AccessGranted) && !(accessResult instanceof Ok)) {
                if (accessResult instanceof ProfileErrorInfo) {
                    return "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435";
                }
                if (accessResult instanceof ProfileEnd) {
                    return "\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0432\u044b\u043f\u043e\u043b\u043d\u044f\u0435\u0442\u0441\u044f";
                }
                if (accessResult instanceof ProfileMode) {
                    return "\u041e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u043f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u043a\u0443 VPN";
                }
                if (accessResult instanceof ProfileEmpty) {
                    return "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 VPN";
                }
                if (accessResult instanceof ProfileError) {
                    return "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 VPN";
                }
                return "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN";
            }
            return "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c VPN";
        }
        return "\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f";
    }

    /**
     * True only with access and an AccessGranted or Ok state; it gates the badge and hides the
     * status icon.
     */
    public static final boolean isConnected(AccessResult accessResult, boolean hasAccess) {
        return hasAccess && (accessResult instanceof AccessGranted || accessResult instanceof Ok);
    }

    /**
     * Start value for the progress animatable: 1 when connected with access; 0.14 without access,
     * for DeviceStoreDenied and for ProfileErrorInfo; 0.18 to 0.378 for the in-progress states; 0
     * for any other state, such as Idle.
     */
    public static final float getProgressFraction(AccessResult accessResult, boolean hasAccess) {
        if (hasAccess && !(accessResult instanceof DeviceStoreDenied)) {
            if (!(accessResult instanceof AccessGranted) && !(accessResult instanceof Ok)) {
                if (accessResult instanceof ProfileMode) {
                    return 0.21666667F;
                }
                if (accessResult instanceof ProfileEmpty) {
                    return 0.2888889F;
                }
                if (accessResult instanceof ProfileError) {
                    return 0.37777779F;
                }
                if (accessResult instanceof ProfileEnd) {
                    return 0.18F;
                }
                if (accessResult instanceof ProfileErrorInfo) {
                    return 0.14F;
                }
                return 0.0F;
            }
            return 1.0F;
        }
        return 0.14F;
    }
}
