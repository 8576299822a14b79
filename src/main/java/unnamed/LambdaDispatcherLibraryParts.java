/*
 * Each instance is a one-argument function whose branch is fixed by the kind it was built with.
 * Every call goes through invoke, which switches on kind, casts target and the argument to the
 * types that branch expects, and either returns a computed value or changes state held by the
 * target and returns VoidResult.INSTANCE. The state it changes lives on the target objects, not
 * here: scheduler state under its lock (28), the border's cached path, bitmap and draw scope (8),
 * pending scroll and prefetch info (16), and a list built up across calls (26). A target or
 * argument of the wrong type shows up only as a ClassCastException when invoke runs, not when the
 * instance is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Network;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import online.bravarix.mycoopvpn.offlineactivation.OfflineActivationActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.Job;

/**
 * The roles of other libraries that R8 merged into LambdaDispatcher, moved out of it so that the
 * app's kinds compile on their own: Kotlin's AbstractCollection and AbstractMap toString (kinds 0
 * and 1), Compose internals: an event host's post (2), a text handle's pointer semantics (3), a
 * controller binding (6), result factories (7, 14, 15), the border modifier's drawing (8), the
 * text toolbar trigger (9), the IME edit commands' toString (10) and edit log (every other kind),
 * font resolution (11), a graphics layer following an animated value (12: alpha, scale 0.92 to 1),
 * lazy list drag scrolling (16) and prefetch collection (26), the Recomposer's effect job completion
 * (28); a completion handle (18) and kotlinx.serialization's element description (25); and three
 * small callbacks of unclear origin with no caller in the tree (17 a nullable matcher, 22 a size's
 * width into a progress, 27 a result sink). The code is as it was in LambdaDispatcher, with the
 * class renamed and the app's kinds (4, 5, 13, 19, 20, 21, 23, 24) left there; as there, the kind
 * given at construction picks the branch, and a kind with no branch of its own falls through to the
 * edit log.
 */
public final class LambdaDispatcherLibraryParts implements ObjectFunction {
    /**
     * Fixed for the instance's life. A kind with no case of its own reaches default, which casts
     * target to LogWriter2 and the argument to EditCommand.
     */
    public final int kind;
    /**
     * The receiver of the chosen branch; its expected type differs by kind. Only kind 17 checks it
     * for null, where null accepts every value.
     */
    public final Object target;

    /**
     * The third argument is not stored, so this builds the same function as the two-argument
     * constructor.
     */
    public LambdaDispatcherLibraryParts(int kind, Object target, Object self) {
        this.kind = kind;
        this.target = target;
    }

    public LambdaDispatcherLibraryParts(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 28. If a runner job exists, the state becomes ShuttingDown, the runner is cancelled and
     * a completion handler is registered on it. With no runner, the cause is recorded and the
     * state goes straight to ShutDown.
     */
    private Object onEffectCompleted(Object value) {
        RecomposeScheduler scheduler = (RecomposeScheduler) target;
        Throwable cause = (Throwable) value;
        // The argument is the effect job's completion cause and may be null when the job ended
        // normally. initCause accepts null, so that case still yields a cancellation, just without
        // a cause.
        CancellationException cancellation = new CancellationException("Recomposer effect job completed");
        cancellation.initCause(cause);
        // Holding stateLock makes the state write, the cancel and the pendingWork clear one step
        // for any other code that takes the same lock.
        synchronized (scheduler.stateLock) {
            Job runnerJob = scheduler.runnerJob;
            if (runnerJob != null) {
                StateCell state = scheduler.stateFlow;
                SchedulerState shuttingDown = SchedulerState.ShuttingDown;
                state.getClass();
                // The state is written before the runner is cancelled, so a reader holding the
                // lock never sees a running state once the cancel has started.
                state.updateState(null, shuttingDown);
                runnerJob.cancel(cancellation);
                scheduler.pendingWork = null;
                // The handler gets the scheduler and the original cause, not the wrapping
                // cancellation. This branch sets ShutDown nowhere itself.
                runnerJob.invokeOnCompletion(new ReconnectCallback(22, scheduler, cause));
            } else {
                // With no runner there is nothing to wait for, so the cancellation is kept as
                // closeCause and the final state is set at once.
                scheduler.closeCause = cancellation;
                StateCell state = scheduler.stateFlow;
                SchedulerState shutDown = SchedulerState.ShutDown;
                state.getClass();
                state.updateState(null, shutDown);
            }
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                BaseCollection collection = (BaseCollection) target;
                // An element equal by reference to the collection itself prints as "(this
                // Collection)", so a list holding itself prints without recursing forever. Any
                // other element goes through String.valueOf, so null prints as "null".
                return value == collection ? "(this Collection)" : String.valueOf(value);
            }
            case 1: {
                SourceMap map = (SourceMap) target;
                Map.Entry entry = (Map.Entry) value;
                // Throws NullPointerException for a null entry before anything is built.
                entry.getClass();
                StringBuilder sb = new StringBuilder();
                // Key and value are checked separately. A map {a=map} gives "a=(this Map)", and a
                // map used as its own key prints "(this Map)=..." on the left.
                sb.append(entry.getKey() == map ? "(this Map)" : entry.getKey());
                sb.append('=');
                sb.append(entry.getValue() == map ? "(this Map)" : entry.getValue());
                return sb.toString();
            }
            case 2: {
                ActionContext actionContext = (ActionContext) target;
                EventHost host = (EventHost) value;
                // The host is posted with a two-element list: this action context first, then the
                // default provider.
                actionContext.eventExecutor.post(host, CollectionHelpers.listOf(actionContext, LocalProviders.defaultProvider));
                return VoidResult.INSTANCE;
            }
            case 3: {
                // The pointer request is built at each call, so it carries the handle's position
                // at the moment the semantics are applied.
                ChannelSource channelSource = (ChannelSource) target;
                ((Receiver) value).set(ChannelKind.KEY, new PointerRequest(CursorKind.Cursor, channelSource.handlePosition(), PointerHint.Middle, true));
                return VoidResult.INSTANCE;
            }
            case 6: {
                ControllerRef controllerRef = (ControllerRef) target;
                Subscriber subscriber = (Subscriber) value;
                // The controller is marked active on every bind. Binding two subscribers makes two
                // Bindings over the same controller.
                controllerRef.setActive(true);
                return new Binding(subscriber, controllerRef);
            }
            case 7: {
                Function1Holder function1Holder = (Function1Holder) target;
                ResultCollector resultCollector = (ResultCollector) value;
                // The collector argument is unused here. Kinds 14 and 15 follow the same pattern
                // with factory kinds 7 and 9.
                return new ResultFactory(4, function1Holder);
            }
            case 8: {
                DrawContext drawContext = (DrawContext) target;
                CacheScope drawScope = (CacheScope) value;
                DrawHandle result;
                // The border is drawn only when its pixel width (density times width) is not
                // negative and the area has a positive smaller side. Otherwise a no-op draw (Noop
                // 24) is returned, for example for a zero-size node.
                if (drawScope.getDensity() * drawContext.borderWidth >= 0.0f
                        && SizeMath.minDimension(drawScope.drawParams.getSize()) > 0.0f) {
                    // A width of exactly zero draws a 1 px hairline; any other width is rounded up
                    // in pixels. For example, width 1.5 at density 2 gives 3. The next line caps
                    // it at half the smaller side, rounded up: 3 against ceil(10 / 2) = 5 keeps 3.
                    float diameter = FloatCompare.equal(drawContext.borderWidth, 0.0f)
                            ? 1.0f
                            : (float) Math.ceil(drawScope.getDensity() * drawContext.borderWidth);
                    float min = Math.min(diameter, (float) Math.ceil(SizeMath.minDimension(drawScope.drawParams.getSize()) / 2.0f));
                    // f is half the stroke, packed as both halves of cornerRadius. A stroke of 3
                    // gives an offset of 1.5 in x and in y.
                    float f = min / 2.0f;
                    // Two floats packed into one long: high 32 bits x, low 32 bits y.
                    long cornerRadius = ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f) & 4294967295L);
                    // b and e are the size less one full stroke, packed into packedValue. A 100×40
                    // area with a 3 px stroke gives 97×37.
                    float b = Float.intBitsToFloat((int) (drawScope.drawParams.getSize() >> 32)) - min;
                    float e = Float.intBitsToFloat((int) (drawScope.drawParams.getSize() & 4294967295L)) - min;
                    long packedValue = ((long) Float.floatToRawIntBits(b) << 32) | (Float.floatToRawIntBits(e) & 4294967295L);
                    float f2 = min * 2;
                    // When twice the stroke exceeds the smaller side, the strokes would overlap,
                    // so the whole shape is filled instead. For example, stroke 3 on a 5 px side
                    // gives 6 > 5.
                    boolean isFullCorner = f2 > SizeMath.minDimension(drawScope.drawParams.getSize());
                    // The outline's class picks the drawing: a generic path, a rounded rect, or a
                    // plain rectangle. Any other outline goes to Errors.noWhenBranchMatched.
                    ShapeOutline b3 = drawContext.shape.createOutline(drawScope.drawParams.getSize(), drawScope.drawParams.getLayoutDirection(), drawScope);
                    if (b3 instanceof RoundedOutline) {
                        BorderBrush obj = drawContext.brush;
                        RoundedOutline roundedOutline = (RoundedOutline) b3;
                        PathHolder path = roundedOutline.path;
                        // A fully covered path outline is drawn directly by callback kind 4, with
                        // no bitmap.
                        if (isFullCorner) {
                            result = drawScope.drawWith(new ReconnectCallback(4, roundedOutline, obj));
                        } else {
                            int config;
                            OverlayLayer overlay;
                            // With a brush, the bitmap is made with config 1 and an overlay tinted
                            // with the brush colour at alpha 1. Without one it uses config 0 and
                            // no overlay.
                            if (obj != null) {
                                long b2 = WrapColor.withAlpha(1.0f, obj.color);
                                overlay = new OverlayLayer(5, b2);
                                config = 1;
                            } else {
                                config = 0;
                                overlay = null;
                            }
                            // The path's top-left corner is kept in f3 and f4, so drawing can be
                            // shifted to the bitmap's origin and the image placed back at bounds.
                            Bounds bounds = path.getBounds();
                            float f3 = bounds.top;
                            float f4 = bounds.left;
                            if (drawContext.cache == null) {
                                drawContext.cache = new PathCache();
                            }
                            PathCache pathCache = drawContext.cache;
                            pathCache.getClass();
                            PathHolder pathHolder = pathCache.path;
                            if (pathHolder == null) {
                                pathHolder = PathBuilderFactory.create();
                                pathCache.path = pathHolder;
                            }
                            // The cached path is reset on every draw, set to the bounds rectangle,
                            // then combined with the outline path using op mode 0.
                            pathHolder.reset();
                            float left = bounds.left;
                            float bottom = bounds.bottom;
                            float right = bounds.right;
                            float top = bounds.top;
                            // The NaN check runs before the rectangle is written into the reusable
                            // RectF.
                            if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                                PathBuilderFactory.fail("Invalid rectangle, make sure no value is NaN");
                            }
                            if (pathHolder.rectF == null) {
                                pathHolder.rectF = new RectF();
                            }
                            RectF rectF = pathHolder.rectF;
                            rectF.getClass();
                            rectF.set(left, top, right, bottom);
                            Path path2 = pathHolder.androidPath;
                            RectF rectF2 = pathHolder.rectF;
                            rectF2.getClass();
                            path2.addRect(rectF2, Path.Direction.CCW);
                            pathHolder.op(pathHolder, path, 0);
                            ValueRef sizeHolder = new ValueRef();
                            float imageWidth = bounds.right - f4;
                            float imageHeight = bounds.bottom - f3;
                            // Width and height are rounded up to whole pixels and packed high and
                            // low. Bounds of 10.2×4.0 give an 11×4 image.
                            long imageSize = ((long) (int) Math.ceil(imageWidth) << 32)
                                    | ((int) Math.ceil(imageHeight) & 4294967295L);
                            PathCache pathCache2 = drawContext.cache;
                            pathCache2.getClass();
                            ImageHolder bitmap = pathCache2.image;
                            CanvasHolder outputSurface = pathCache2.canvas;
                            BitmapKey bitmapKey;
                            if (bitmap != null) {
                                bitmapKey = new BitmapKey(bitmap.getConfig());
                            } else {
                                bitmapKey = null;
                            }
                            boolean configMatches;
                            // A cached bitmap whose key value is 0 counts as matching any config.
                            // Otherwise its config must equal the one wanted, and with no bitmap
                            // there is no match.
                            if (bitmapKey == null || bitmapKey.value != 0) {
                                BitmapKey currentKey;
                                if (bitmap != null) {
                                    currentKey = new BitmapKey(bitmap.getConfig());
                                } else {
                                    currentKey = null;
                                }
                                configMatches = currentKey != null && config == currentKey.value;
                            } else {
                                configMatches = true;
                            }
                            // The cached image is reused only if it is big enough and has a matching config.
                            boolean reuse = false;
                            // An existing bitmap and canvas are reused when the image fits inside
                            // them and the config matches. A larger cached bitmap is reused as it
                            // is, not shrunk.
                            if (bitmap != null && outputSurface != null) {
                                Bitmap androidBitmap = bitmap.bitmap;
                                reuse = !((int) (imageSize >> 32) > androidBitmap.getWidth())
                                        && !((int) (imageSize & 4294967295L) > androidBitmap.getHeight())
                                        && configMatches;
                            }
                            if (!reuse) {
                                // A new bitmap and canvas are stored back in the cache, so the
                                // next draw of this border can reuse them.
                                bitmap = Bitmaps.createImage((int) (imageSize >> 32), (int) (imageSize & 4294967295L), config);
                                pathCache2.image = bitmap;
                                outputSurface = BitmapTags.canvasFor(bitmap);
                                pathCache2.canvas = outputSurface;
                            }
                            EngineConfig engineConfig = pathCache2.renderScope;
                            if (engineConfig == null) {
                                engineConfig = new EngineConfig();
                                pathCache2.renderScope = engineConfig;
                            }
                            TransformContext transformContext = engineConfig.drawContext;
                            DrawParams surface = engineConfig.drawParams;
                            long size = SizeConversions.toSize(imageSize);
                            LayoutDir layoutDirection = drawScope.drawParams.getLayoutDirection();
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here and restored after drawing. That leaves the cached scope
                            // as it was for the next draw.
                            DensityInfo savedDensity = surface.density;
                            LayoutDir savedLayoutDirection = surface.layoutDirection;
                            DrawCanvas savedCanvas = surface.canvas;
                            long savedSize = surface.size;

                            surface.density = drawScope;
                            surface.layoutDirection = layoutDirection;
                            surface.canvas = outputSurface;
                            surface.size = size;
                            outputSurface.save();
                            // The image is cleared to transparent first because a reused bitmap
                            // still holds the previous border.
                            PaintScope.drawRectDefault(engineConfig, WrapColor.TRANSPARENT, size, 58);
                            // Translating by the negative top-left moves the path's bounds to (0,
                            // 0) in the bitmap. The finally block undoes this even if drawing
                            // throws.
                            float f5 = -f4;
                            float f6 = -f3;
                            ((DrawHandle) transformContext.transform).translate(f5, f6);
                            try {
                                // The outline path is stroked at 2 × min. A stroke is centred on
                                // the path, so only half its width falls inside the shape.
                                ClipRounding clipRounding = new ClipRounding(f2, 0.0f, 0, 0, 30);
                                PaintScope.drawPathDefault(engineConfig, roundedOutline.path, obj, 0.0f, clipRounding, 52);
                                // The cached path is drawn scaled by (size + 1) / size about the
                                // centre. A width of 10 gives 1.1.
                                float scaleX = (Float.intBitsToFloat((int) (engineConfig.getSize() >> 32)) + 1.0f)
                                        / Float.intBitsToFloat((int) (engineConfig.getSize() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (engineConfig.getSize() & 4294967295L)) + 1.0f)
                                        / Float.intBitsToFloat((int) (engineConfig.getSize() & 4294967295L));
                                long center = engineConfig.getCenter();
                                long previousSize = transformContext.getSize();
                                // Canvas state and the transform size are restored in finally, so
                                // a failing draw does not leave the scale applied.
                                transformContext.getCanvas().save();
                                try {
                                    ((DrawHandle) transformContext.transform).scale(scaleX, scaleY, center);
                                    PaintScope.drawPathDefault(engineConfig, pathHolder, obj, 0.0f, null, 28);
                                } finally {
                                    transformContext.getCanvas().restore();
                                    transformContext.setSize(previousSize);
                                }
                            } finally {
                                ((DrawHandle) transformContext.transform).translate(-f5, -f6);
                            }
                            outputSurface.restore();
                            surface.density = savedDensity;
                            surface.layoutDirection = savedLayoutDirection;
                            surface.canvas = savedCanvas;
                            surface.size = savedSize;
                            // The bitmap is prepared, then handed to ImageOp through sizeHolder
                            // together with the bounds, image size and overlay.
                            bitmap.bitmap.prepareToDraw();
                            sizeHolder.value = bitmap;
                            result = drawScope.drawWith(new ImageOp(bounds, sizeHolder, imageSize, overlay));
                        }
                    } else if (b3 instanceof RectOutline) {
                        BorderBrush obj = drawContext.brush;
                        RectHolder rectHolder = ((RectOutline) b3).roundRect;
                        // A rounded rect that ShapeUtils.isSimple accepts is stroked directly by
                        // ZoneLayer with its top-left radius. Others are built as a path.
                        if (ShapeUtils.isSimple(rectHolder)) {
                            long radius = rectHolder.topLeftRadius;
                            ClipRounding stroke = new ClipRounding(min, 0.0f, 0, 0, 30);
                            result = drawScope.drawWith(new ZoneLayer(isFullCorner, obj, radius, f, min, cornerRadius, packedValue, stroke));
                        } else {
                            if (drawContext.cache == null) {
                                drawContext.cache = new PathCache();
                            }
                            PathCache pathCache3 = drawContext.cache;
                            pathCache3.getClass();
                            PathHolder cachedPath = pathCache3.path;
                            if (cachedPath == null) {
                                cachedPath = PathBuilderFactory.create();
                                pathCache3.path = cachedPath;
                            }
                            cachedPath.reset();
                            PathHolder.addRoundRect(cachedPath, rectHolder);
                            // When not filled whole, the inset shape is combined with the outer
                            // rounded rect by op mode 0.
                            if (!isFullCorner) {
                                PathHolder insetPath = PathBuilderFactory.create();
                                // The inset runs from (min, min) to (width − min, height − min). A
                                // 100×40 rect with min 3 gives (3, 3, 97, 37). Each corner radius
                                // is shrunk by min through RadiusMath.shrink.
                                float b5 = (rectHolder.right - rectHolder.left) - min;
                                float e2 = (rectHolder.bottom - rectHolder.top) - min;

                                long topLeft = RadiusMath.shrink(min, rectHolder.topLeftRadius);
                                long topRight = RadiusMath.shrink(min, rectHolder.topRightRadius);
                                long bottomLeft = RadiusMath.shrink(min, rectHolder.bottomLeftRadius);
                                long bottomRight = RadiusMath.shrink(min, rectHolder.bottomRightRadius);
                                PathHolder.addRoundRect(insetPath, new RectHolder(min, min, b5, e2, topLeft, topRight, bottomRight, bottomLeft));
                                cachedPath.op(cachedPath, insetPath, 0);
                            }
                            ReconnectCallback cbx = new ReconnectCallback(3, cachedPath, obj);
                            result = drawScope.drawWith(cbx);
                        }
                    } else if (b3 instanceof RoundRectOutline) {
                        BorderBrush obj = drawContext.brush;
                        // Filled whole, the rectangle is painted from offset 0 at full size.
                        // Otherwise it is stroked at half-stroke offset with the inset size, so
                        // the stroke stays inside the bounds.
                        long topLeft = isFullCorner ? 0L : cornerRadius;
                        long size = isFullCorner ? drawScope.drawParams.getSize() : packedValue;
                        PaintStyle style = isFullCorner
                            ? FillStyle.INSTANCE
                            : new ClipRounding(min, 0.0f, 0, 0, 30);
                        result = drawScope.drawWith(new CornerLayer(obj, topLeft, size, style));
                    } else {
                        // result is null if noWhenBranchMatched returns.
                        Errors.noWhenBranchMatched();
                        result = null;
                    }
                } else {
                    result = drawScope.drawWith(new Noop(24));
                }
                return result;
            }
            case 9: {
                ActionTrigger trigger = (ActionTrigger) target;
                ToolbarEvent event = (ToolbarEvent) value;
                // The toolbar event argument is not used; any event triggers.
                trigger.trigger();
                return VoidResult.INSTANCE;
            }
            case 10: {
                EditCommand editCommand = (EditCommand) target;
                EditCommand it = (EditCommand) value;
                // The command that is the target itself is marked " > "; the others get three
                // spaces, so the log lines align. Text commands print only the text's length.
                String prefix = editCommand == it ? " > " : "   ";
                String str;
                if (it instanceof CommitTextCommand) {
                    StringBuilder sb2 = new StringBuilder("CommitTextCommand(text.length=");
                    sb2.append(((CommitTextCommand) it).text.value.length());
                    sb2.append(", newCursorPosition=");
                    str = InputBlock.appendAndBuild(sb2, ((CommitTextCommand) it).newCursorPosition, ')');
                } else if (it instanceof SetComposingTextCommand) {
                    StringBuilder sb3 = new StringBuilder("SetComposingTextCommand(text.length=");
                    sb3.append(((SetComposingTextCommand) it).text.value.length());
                    sb3.append(", newCursorPosition=");
                    str = InputBlock.appendAndBuild(sb3, ((SetComposingTextCommand) it).newCursorPosition, ')');
                } else if (it instanceof SetComposingRegionCommand) {
                    str = ((SetComposingRegionCommand) it).toString();
                } else if (it instanceof DeleteSurroundingCommand) {
                    str = ((DeleteSurroundingCommand) it).toString();
                } else if (it instanceof DeleteTextCommand) {
                    str = ((DeleteTextCommand) it).toString();
                } else if (it instanceof SetSelectionCommand) {
                    str = ((SetSelectionCommand) it).toString();
                } else if (it instanceof FinishComposingTextCommand) {
                    str = "FinishComposingTextCommand()";
                } else if (it instanceof DeleteAllCommand) {
                    str = "DeleteAllCommand()";
                } else {
                    // Other commands print their simple class name. A null name is replaced by
                    // "{anonymous EditCommand}".
                    String a6 = ClassReflector.classOf(it.getClass()).getSimpleName();
                    if (a6 == null) {
                        a6 = "{anonymous EditCommand}";
                    }
                    str = "Unknown EditCommand: ".concat(a6);
                }
                return prefix.concat(str);
            }
            case 11: {
                TextApplier textApplier = (TextApplier) target;
                FontParams fontParams = (FontParams) value;
                // The font is resolved from a copy of the parameters whose first field is null;
                // the other fields are kept.
                return textApplier.resolve(new FontParams(null, fontParams.fontFamily, fontParams.fontWeight, fontParams.fontStyle, fontParams.extra)).value;
            }
            case 12: {
                AnimatedValue animatedValue = (AnimatedValue) target;
                LayerProperties layer = (LayerProperties) value;
                layer.getClass();
                layer.setAlpha(((Number) animatedValue.getValue()).floatValue());
                // The scale runs from 0.92 at value 0 to 1.0 at value 1. A value of 0.5 gives
                // 0.96.
                float scale = 0.92f + (((Number) animatedValue.getValue()).floatValue() * 0.08f);
                layer.setScaleX(scale);
                layer.setScaleY(scale);
                return VoidResult.INSTANCE;
            }
            case 14: {
                ResultTarget resultTarget = (ResultTarget) target;
                ResultCollector resultCollector = (ResultCollector) value;
                return new ResultFactory(7, resultTarget);
            }
            case 15: {
                ResultSource resultSource = (ResultSource) target;
                ResultCollector resultCollector = (ResultCollector) value;
                return new ResultFactory(9, resultSource);
            }
            case 16: {
                DragScrollState scrollState = (DragScrollState) target;
                // The delta is negated on entry and again on return. Scrolling toward an edge that
                // can't scroll returns −0, meaning nothing was consumed.
                float floatValue = -((Float) value).floatValue();
                if ((floatValue < 0.0f && !scrollState.canScrollNegative()) || (floatValue > 0.0f && !scrollState.canScrollPositive())) {
                    return Float.valueOf(-0.0f);
                }
                // Precondition: no more than half a pixel may be pending when a drag step begins.
                if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                    Logs.illegalState("entered drag with non-zero pending scroll");
                }
                scrollState.dragging = true;
                scrollState.pendingScroll += floatValue;
                // A shift happens only past half a pixel, by the rounded amount; 2.6 pending
                // shifts by 3. If the layout or prefetch info can't be shifted, shifted stays null
                // and a remeasure is requested instead.
                if (Math.abs(scrollState.pendingScroll) > 0.5f) {
                    float f7 = scrollState.pendingScroll;
                    int round = Math.round(f7);
                    PageState tvb = ((PageState) scrollState.layoutInfo.getValue()).shiftedBy(round, !scrollState.reversed);
                    PageState shifted = null;
                    if (tvb != null) {
                        PageState pageState = scrollState.prefetchInfo;
                        if (pageState != null) {
                            PageState prefetchShifted = pageState.shiftedBy(round, true);
                            if (prefetchShifted != null) {
                                scrollState.prefetchInfo = prefetchShifted;
                                shifted = tvb;
                            }
                        } else {
                            shifted = tvb;
                        }
                    }
                    if (shifted != null) {
                        // The reported scroll is f7 less whatever pendingScroll still holds after
                        // the measure.
                        scrollState.applyMeasure(shifted, scrollState.reversed, true);
                        scrollState.scrollTrigger.setValue(VoidResult.INSTANCE);
                        scrollState.notifyScroll(f7 - scrollState.pendingScroll, shifted);
                    } else {
                        Subscription subscription = scrollState.remeasurement;
                        if (subscription != null) {
                            subscription.remeasure();
                        }
                        scrollState.notifyScroll(f7 - scrollState.pendingScroll, scrollState.currentInfo());
                    }
                }
                // Anything still pending beyond half a pixel counts as not consumed. It is taken
                // out of the delta and pending is cleared. For example, 10 pending and still left
                // gives −0, so nothing was consumed.
                if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                    floatValue -= scrollState.pendingScroll;
                    scrollState.pendingScroll = 0.0f;
                }
                return Float.valueOf(-floatValue);
            }
            case 17: {
                // A null matcher accepts every value.
                return ((Matcher) target) != null ? ((Matcher) target).matches(value) : Boolean.TRUE;
            }
            case 18: {
                CompletionHandle handle = (CompletionHandle) target;
                Throwable cause = (Throwable) value;
                // The cause is ignored; the handle is completed with null whether the job failed
                // or not.
                handle.complete(null);
                return VoidResult.INSTANCE;
            }
            // The width is the high 32 bits of the packed size, passed on as an int.
            case 22: {
                ((Progress) target).update((int) (((Sized) value).packed >> 32));
                return VoidResult.INSTANCE;
            }
            case 25: {
                Tracker tracker = (Tracker) target;
                int index = ((Integer) value).intValue();
                // Gives "name: serialName" for the element at that index, for example "id:
                // kotlin.String".
                return tracker.elementName(index) + ": " + tracker.elementDescriptor(index).serialName();
            }
            case 26: {
                ValueRef collector = (ValueRef) target;
                PrefetchCapable node = (PrefetchCapable) value;
                node.getClass();
                // The list is created on the first node and then grown. Returning SkipSubtree
                // stops the walk below a node once its state is collected.
                PrefetchState prefetchState = ((PrefetchStateNode) node).prefetchState;
                List targetList = (List) collector.value;
                if (targetList != null) {
                    targetList.add(prefetchState);
                } else {
                    targetList = CollectionHelpers.mutableListOf(new PrefetchState[]{prefetchState});
                }
                collector.value = targetList;
                return EventHostResult.SkipSubtreeAndContinueTraversal;
            }
            case 27: {
                ((ResultSink) target).accept(value);
                return VoidResult.INSTANCE;
            }
            case 28: {
                return onEffectCompleted(value);
            }
            default: {
                ((LogWriter2) target).write((EditCommand) value);
                return VoidResult.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
