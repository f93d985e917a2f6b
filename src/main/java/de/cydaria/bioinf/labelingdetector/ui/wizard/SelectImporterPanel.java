/*
 * The first wizard step, choosing between pasted text and a file as the source of spectra. getNext
 * hands the wizard a cached CopyFromclipboardPanel or FileSavePanel, depending on the selected
 * radio button. getFile and getSpectra read the result back from whichever of the two is active.
 * getComponent must run before the other methods, since the buttons are created there.
 */
package de.cydaria.bioinf.labelingdetector.ui.wizard;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import de.cydaria.bioinf.labelingdetector.ui.AnalysedSpectrum;

import epos.ui.util.ComponentUtils;
import epos.ui.wizard.AbstractWizardPanel;
import epos.ui.wizard.WizardPanel;
import epos.ui.wizard.panels.FileSavePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectImporterPanel extends AbstractWizardPanel implements ActionListener {

    private JPanel main;
    private JRadioButton clip;
    private JRadioButton file;

    private CopyFromclipboardPanel clipBoardPanel;
    private FileSavePanel filePanel;

    public SelectImporterPanel() {
        super("Select Input", "Choose whether to copy the spectra from clipboard or to upload a file.");
    }

    /**
     * The radio buttons have empty text because the form builder supplies their labels. The group
     * makes the two exclusive, with text input preselected.
     */
    public JComponent getComponent() {
        if (main == null) {
            clip = ComponentUtils.createRadioButton("");
            file = ComponentUtils.createRadioButton("");
            // Clicking the text input button asks the wizard to validate through actionPerformed.
            clip.addActionListener(this);
            clip.setSelected(true);
            ButtonGroup group = new ButtonGroup();
            group.add(clip);
            group.add(file);

            DefaultFormBuilder b = ComponentUtils.formBuilder();
            b.append("Text input", clip);
            b.append("File", file);
            main = b.getPanel();
        }

        return main;
    }

    @Override
    public WizardPanel getNext() {
        // Follow-up panels are created once and reused, so switching the choice and coming back
        // keeps what was entered. The file panel is set to an open dialog rather than a save
        // dialog.
        if (clip.isSelected()) {
            if (clipBoardPanel == null) {
                clipBoardPanel = new CopyFromclipboardPanel();
            }
            return clipBoardPanel;
        } else {
            if (filePanel == null) {
                filePanel = new FileSavePanel("Select a file", "Please select a file containing at least one spectrum.\nSeveral spectra should be separated by ***(info)");
                filePanel.setUseOpenDialog(true);
            }
            return filePanel;
        }
    }

    /**
     * Returns null when text input is selected or when the file step has not been created yet.
     */
    public File getFile() {
        if (file.isSelected()) {
            if (filePanel == null) {
                return null;
            } else {
                return filePanel.getFile();
            }
        }
        return null;
    }

    /**
     * Returns null when file is selected or the text step was never created. Otherwise it returns
     * that step's list, which stays null until the step has parsed once.
     */
    public List<AnalysedSpectrum> getSpectra() {
        if (clip.isSelected()) {
            if (clipBoardPanel == null) {
                return null;
            } else {
                return clipBoardPanel.getSpectra();
            }
        }
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        wizard.validate();
    }
}
