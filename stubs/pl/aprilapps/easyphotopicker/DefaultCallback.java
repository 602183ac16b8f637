// Stand-in for EasyImage's callback base class: the app fills in all three callbacks.
package pl.aprilapps.easyphotopicker;

/**
 * Implements none of the callbacks, so a subclass must write all three; the library's version
 * already gives onImagePickerError and onCanceled empty bodies.
 */
public abstract class DefaultCallback implements EasyImage.Callbacks {
}
