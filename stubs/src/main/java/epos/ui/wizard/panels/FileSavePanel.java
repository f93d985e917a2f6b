// Stand-in for the unserved application framework: a wizard step that chooses a file.
package epos.ui.wizard.panels;

import epos.ui.wizard.AbstractWizardPanel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileSavePanel extends AbstractWizardPanel {
    private boolean useOpenDialog;
    private File file;
    private JPanel main;
    private final JTextField path = new JTextField(30);

    public FileSavePanel(String title, String description) {
        super(title, description);
    }

    /** Whether the file is chosen through an open dialog (an existing file) instead of a save dialog. */
    public void setUseOpenDialog(boolean useOpenDialog) {
        this.useOpenDialog = useOpenDialog;
    }

    public File getFile() {
        return file;
    }

    @Override
    public JComponent getComponent() {
        if (main == null) {
            path.setEditable(false);
            JButton choose = new JButton("Choose...");
            choose.addActionListener(e -> {
                JFileChooser chooser = new JFileChooser();
                int answer = useOpenDialog ? chooser.showOpenDialog(main) : chooser.showSaveDialog(main);
                if (answer == JFileChooser.APPROVE_OPTION) {
                    file = chooser.getSelectedFile();
                    path.setText(file.getPath());
                    wizard.validate();
                }
            });
            JPanel row = new JPanel(new BorderLayout());
            row.add(path, BorderLayout.CENTER);
            row.add(choose, BorderLayout.EAST);
            main = new JPanel(new BorderLayout());
            main.add(row, BorderLayout.NORTH);
        }
        return main;
    }

    @Override
    public String validate() {
        return file == null ? "Please select a file!" : null;
    }
}
