package com.bramerel.sticker.view;

/**
 * What a touch on the MeshView does: nothing, warp the mesh, or erase.
 */
public enum EditMode {
    NONE, ADJUST, ERASE
}
