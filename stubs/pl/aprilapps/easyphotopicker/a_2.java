// Stand-in for EasyImage's picker callbacks.
package pl.aprilapps.easyphotopicker;

import java.util.List;

public abstract class a_2 {
    // Picking failed
    public abstract void a(Exception e, d source, int type);

    // Pictures were picked: a List of java.io.File
    public abstract void a(List imageFiles, d source, int type);

    // The user cancelled
    public abstract void a(d source, int type);
}
