package androidx.h.a.a;

import android.graphics.Path;

import androidx.core.graphics.PathParser;
import androidx.core.graphics.PathParser.PathDataNode;

abstract class s extends r {
    protected PathDataNode[] l = null;

    String m;

    int n = 0;

    int o_2;

    public s() {
    }

    public s(s copy) {
        m = copy.m;
        o_2 = copy.o_2;
        l = PathParser.deepCopyNodes(copy.l);
    }

    public void a(Path path) {
        // The path is always reset first, so with a null l it ends up empty instead of keeping
        // earlier contours.
        path.reset();
        if (l != null) {
            PathDataNode.nodesToPath(l, path);
        }
    }

    public boolean a() {
        return false;
    }

    public String c() {
        return m;
    }
}
