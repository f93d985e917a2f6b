// Stand-in for the unserved application framework: the application shown in the main window.
package appcore.application;

import javax.swing.JComponent;

public abstract class AbstractApplication<T> {

    public abstract JComponent getBody();

    /** The menu at the given position of the main window, or null for none. */
    public ApplicationComponent getMenu(ApplicationComponent.Position position) {
        return null;
    }
}
