// Stand-in for the unserved application framework: a BSAF task of the running application.
package epos.ui.util;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

public abstract class EposTask<T> extends Task<T, Void> {
    private final Component parent;

    public EposTask(Component parent, String title) {
        super(Application.getInstance());
        this.parent = parent;
        setTitle(title);
    }

    /** Shows the failure to the user over the parent component. */
    @Override
    protected void failed(Throwable cause) {
        super.failed(cause);
        JOptionPane.showMessageDialog(parent, String.valueOf(cause.getMessage()), getTitle() + " failed", JOptionPane.ERROR_MESSAGE);
    }
}
