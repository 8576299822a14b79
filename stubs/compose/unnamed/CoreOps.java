package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compose helpers under another holder: graphicsLayer runs its block on the view (rotation, scale,
 * translation, alpha), canvas draws with its block on a plain view, areEqual is Intrinsics.areEqual.
 */
public final class CoreOps {
    private CoreOps() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static Modifier graphicsLayer(u21 modifier, Block block) {
        return Modifiers.then(modifier, s -> s.layer = block);
    }

    public static void canvas(u21 modifier, Block painter, ne0 composer, int changed) {
        CanvasView view = (CanvasView) composer.node(CanvasView::new);
        view.painter = painter;
        Modifiers.apply(view, modifier);
        view.invalidate();
        composer.endGroup(true);
    }

    /** The graphics layer scope of the stand-in: the view's own transform. Angles in degrees, offsets in dp. */
    public static final class Layer {
        final View view;

        Layer(View view) {
            this.view = view;
        }

        public void setRotationZ(float degrees) {
            view.setRotation(degrees);
        }

        public void setScale(float scale) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

        public void setTranslationY(float dp) {
            view.setTranslationY(dp * view.getResources().getDisplayMetrics().density);
        }

        public void setAlpha(float alpha) {
            view.setAlpha(alpha);
        }
    }

    /** The draw scope of the stand-in: an Android canvas with the view's size. Sizes in dp. */
    public static final class Draw {
        public final float width;
        public final float height;
        final Canvas canvas;
        final float density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Draw(Canvas canvas, float width, float height, float density) {
            this.canvas = canvas;
            this.width = width;
            this.height = height;
            this.density = density;
        }

        /** An arc of the largest circle inside the view, as a stroke of strokeDp. */
        public void drawArc(long color, float startAngle, float sweepAngle, float strokeDp) {
            float inset = strokeDp * density / 2f;
            paint.setColor(Colors.toArgb(color));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeDp * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            float size = Math.min(width, height);
            canvas.drawArc(new RectF(inset, inset, size - inset, size - inset), startAngle, sweepAngle, false, paint);
        }
    }

    /** A view that draws with a painter block. */
    static final class CanvasView extends View {
        Block painter;

        CanvasView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (painter != null) {
                painter.i(new Draw(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density));
            }
        }
    }
}
