/*
 * A wizard step where the user pastes spectra as text. Whenever the wizard validates, the text is
 * parsed by Utils.readInputSpectra and the resulting list is kept for getSpectra. Each key release
 * asks the wizard to validate again, so the step is rechecked as the user types.
 */
package de.cydaria.bioinf.labelingdetector.ui.wizard;

import de.cydaria.bioinf.labelingdetector.ui.AnalysedSpectrum;
import de.cydaria.bioinf.labelingdetector.ui.Utils;

import epos.ui.util.ComponentUtils;
import epos.ui.wizard.AbstractWizardPanel;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CopyFromclipboardPanel extends AbstractWizardPanel {

    private JTextArea textArea;
    private JComponent main;
    private List<AnalysedSpectrum> spectra;

    public CopyFromclipboardPanel() {
        super("Enter Spectra", "Please enter spectra of the following format:\nPeak\tIntensity\nPeak\tIntensity\n...\nSeveral spectra can be added separated by ***");
    }

    /**
     * Builds the text area once, so repeat calls return the same panel with its entered text.
     */
    public JComponent getComponent() {
        if(main == null) {
            textArea = ComponentUtils.createTextArea();
            textArea.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    wizard.validate();
                }
            });
            main = new JPanel(new BorderLayout());
            JScrollPane scroll = ComponentUtils.createScrollPane(textArea);
            main.add(scroll, BorderLayout.CENTER);
        }
        return main;
    }

    /**
     * Needs getComponent to have run first, since textArea is created there. Each validation
     * re-parses the text and stores the result. Text without any parsable peak is refused.
     */
    @Override
    public String validate() {
        // Whitespace-only text is refused before parsing. Any exception from the parser becomes a
        // format message instead of propagating to the wizard.
        if(textArea.getText().trim().length() == 0) {
            return "Please enter at least one spectrum!";
        } else {
            try {
                spectra = Utils.readInputSpectra(textArea.getText());
                if (spectra.isEmpty()) return "Please enter at least one spectrum!";
            } catch (Exception ex) {
                return "Error while creating spectra! Check format!";
            }
        }

        return super.validate();
    }

    /**
     * Holds the result of the last parse that returned normally, which may be an empty list. It is
     * null before any such parse.
     */
    public List<AnalysedSpectrum> getSpectra() {
        return spectra;
    }
}
