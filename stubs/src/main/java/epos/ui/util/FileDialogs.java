// Stand-in for the unserved application framework: file dialogs.
package epos.ui.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class FileDialogs {
    /** Returns the chosen file, or null when the dialog is cancelled. */
    public static File showSaveDialog(Component parent) {
        JFileChooser chooser = new JFileChooser();
        return chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
