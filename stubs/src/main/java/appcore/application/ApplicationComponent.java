// Stand-in for the unserved application framework: a part of the main window.
package appcore.application;

import javax.swing.JComponent;

public interface ApplicationComponent {
    enum Position {TOP}

    /** The Swing component this part stands for. */
    JComponent getComponent();
}
