/*
 * Calls a no-argument getFilename method declared directly on the parameter's own class, not an
 * inherited one, and passes the returned string to the wrapped method on its target.
 */
package ui.gui;

import java.lang.reflect.Method;

/**
 * Passes the filename of the handled object to the target method.
 */
final class ReflectiveFilenameHandler extends ReflectiveAction {
    ReflectiveFilenameHandler(final String name, final Object owner, final Method method) {
        super(name, owner, method);
    }

    @Override
    public boolean handle(final Object parameter) {
        // A null parameter or any failure in lookup, cast or call is skipped silently, and the
        // event is still reported as handled.
        if (parameter != null) {
            try {
                final String text =
                    (String) (parameter.getClass().getDeclaredMethod("getFilename",
                        (Class<?>[]) null).invoke(parameter, (Object[]) null));
                this.method.invoke(this.target, text);
            }
            catch (final Exception e) {
                // Failures are ignored.
            }
        }
        return true;
    }
}
