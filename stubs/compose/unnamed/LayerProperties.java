package unnamed;

/** Compose's GraphicsLayerScope: alpha, scaleX, scaleY. */
public interface LayerProperties {
    void setAlpha(float alpha);

    void setScaleX(float scale);

    void setScaleY(float scale);
}
