// Stand-in for Tetra's ModuleModel (not shipped): a model's variant type and render layer.
package se.mickelus.tetra.module.data;

public class ModuleModel {
    public final String type;
    private final int renderLayer;

    public ModuleModel(String type, int renderLayer) {
        this.type = type;
        this.renderLayer = renderLayer;
    }

    public int getRenderLayer() {
        return renderLayer;
    }
}
