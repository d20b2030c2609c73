/*
 * Builds face detection components from a ComponentLookup; which component a shared instance
 * builds depends on its kind.
 */
package face.detector;

import components.ComponentCreator;
import components.ComponentLookup;

import mlcore.BackgroundExecutor;
import mlcore.SharedContext;

public final class FaceComponentFactory implements ComponentCreator {
    public final static FaceComponentFactory CONTEXT_FACTORY = new FaceComponentFactory(0);
    public final static FaceComponentFactory DETECTOR_FACTORY = new FaceComponentFactory(1);
    public final int kind;

    public FaceComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentLookup container) {
        // Kind 0 builds a FaceModelLoader from the SharedContext; any other kind builds a
        // FaceDetectorProvider from the FaceModelLoader and BackgroundExecutor already in the
        // container.
        switch (kind) {
            case 0:
                return new FaceModelLoader((SharedContext) container.get(SharedContext.class));
            default:
                return new FaceDetectorProvider((FaceModelLoader) container.get(FaceModelLoader.class), (BackgroundExecutor) container.get(BackgroundExecutor.class));
        }
    }
}
