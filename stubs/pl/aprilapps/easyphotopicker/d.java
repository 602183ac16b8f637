// Stand-in for EasyImage's picture source.
package pl.aprilapps.easyphotopicker;

public enum d {
    CAMERA,
    GALLERY,
    DOCUMENTS
}
