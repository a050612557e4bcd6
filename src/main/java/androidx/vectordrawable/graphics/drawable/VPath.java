package androidx.vectordrawable.graphics.drawable;

import android.graphics.Path;

import androidx.core.graphics.PathParser;
import androidx.core.graphics.PathParser.PathDataNode;

abstract class VPath extends VObject {
    protected PathDataNode[] mNodes = null;

    String mPathName;

    int mFillRule = 0;

    int mChangingConfigurations;

    public VPath() {
    }

    public VPath(VPath copy) {
        mPathName = copy.mPathName;
        mChangingConfigurations = copy.mChangingConfigurations;
        mNodes = PathParser.deepCopyNodes(copy.mNodes);
    }

    public void toPath(Path path) {
        // The path is always reset first, so with null nodes it ends up empty instead of keeping
        // earlier contours.
        path.reset();
        if (mNodes != null) {
            PathDataNode.nodesToPath(mNodes, path);
        }
    }

    public boolean isClipPath() {
        return false;
    }

    public String getPathName() {
        return mPathName;
    }
}
